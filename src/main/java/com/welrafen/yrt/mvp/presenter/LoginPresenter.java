/*
 * Handles login: login copies phone and password from the view into fields, checks them with
 * checkInput, and sends them through the model. On a status-0 response the data object decides the
 * outcome. A parseable user is stored in shared preferences and loginSuccess is called, a missing
 * data object routes to loginSuccessEVPI with the server msg, and a user that cannot be converted
 * shows a failure toast. Other statuses show the server msg, and network failures show a fixed
 * toast.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ILoginContract;
import com.welrafen.yrt.mvp.model.LoginModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import org.json.JSONObject;

public class LoginPresenter extends ILoginContract.ILoginPresenter {

    /**
     * Snapshot of the view's inputs taken at the start of login; checkInput and the request both
     * read these, so they see the same values.
     */
    private String mPhone;
    private String mPwd;
    @Override
    public ILoginContract.ILoginModel getModel() {
        return new LoginModel();
    }

    @Override
    public void login() {
        if (baseView == null) {
            return;
        }

        // Reading the inputs once means later edits in the view cannot make the checked values
        // differ from the sent ones.
        mPhone = baseView.getPhone();
        mPwd = baseView.getPwd();

        if (checkInput()) {
            baseView.showWaitDialog("正在登录...");

            model.addLoginParams(mPhone, mPwd, new INetCallBack<JSONObject>() {

                @Override
                public void onSuccess(JSONObject jsonObject) {

                    if (baseView == null) {
                        return;
                    }

                    baseView.dismissWaitDialog();

                    int status = JsonUtil.getInt(jsonObject, "status");

                    // Only status 0 is success; any other value shows the server's msg.
                    if (status == 0) {
                        JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                        if (data != null) {
                            UserBean bean = convertBean(data.toString(), UserBean.class);
                            // A null bean counts as failure: nothing is stored and the view is not
                            // told that login succeeded.
                            if (bean != null) {
                                // The user is saved before loginSuccess, so whatever the view does
                                // next can already read it from storage.
                                SPUtils.setUser(UiUtils.getContext(), AppConstants.KEY_USER, bean);
                                baseView.showToast("登录成功");
                                baseView.loginSuccess();
                            } else {
                                Log.e("test","1111");
                                baseView.showToast("登录失败, 请稍后重试");
                            }
                        } else {
                            // A successful status without a data object is treated as a logged-in
                            // account that still has to complete its information; the server msg
                            // is passed on to the view.
                            String msg = JsonUtil.getString(jsonObject, "msg");
                            baseView.showToast("登录成功, 请先完善信息");
                            baseView.loginSuccessEVPI(msg);
                        }


                    } else {
                        String msg = JsonUtil.getString(jsonObject, "msg");
                        baseView.showToast(msg);
                    }

                }

                @Override
                public void onFail(String msg) {
                    if (baseView == null) {
                        return;
                    }

                    baseView.dismissWaitDialog();
                    Log.e("test","msg : " + msg);
                    baseView.showToast("登录失败, 请稍后重试");

                }
            });
        }
    }

    /**
     * Checks the cached fields in order: an empty phone, a phone that is not exactly 11 characters
     * long, then an empty password, each with its own toast. The first failure wins.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mPhone)) {
            baseView.showToast("请输入手机号");
            return false;
        } else if (mPhone.length() != 11) {
            baseView.showToast("请输入正确手机号");
            return false;
        }

        if (TextUtils.isEmpty(mPwd)) {
            baseView.showToast("请输入密码");
            return false;
        }

        return true;
    }

}
