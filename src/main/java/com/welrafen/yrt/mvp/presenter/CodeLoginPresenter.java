/*
 * Drives a phone-and-verification-code login screen. It validates the view's input, asks the model
 * to send a code or submit the login, and turns the JSON reply into view calls. Each request shows
 * a wait dialog, and every callback dismisses it before reading the reply. A reply whose status is
 * 0 counts as success, and any other status shows the server's msg text. A successful login with a
 * data object stores the parsed user under AppConstants.KEY_USER through SPUtils.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.CodeLoginContract;
import com.welrafen.yrt.mvp.model.CodeLoginModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import org.json.JSONObject;

public class CodeLoginPresenter
        extends CodeLoginContract.ICodeLoginPresenter {
    @Override
    public void sendCode() {
        // Calls made while no view is attached do nothing, since every step reads its input from
        // baseView.
        if (baseView == null) return;
        if (checkPhone()) {
            baseView.showWaitDialog("正在发送验证码");
            model.sendCode(baseView.getPhone(), baseView.getSendCodeType(), new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    // The view is checked again inside the callback because the field is read when
                    // the reply arrives, which can be after the view has been cleared.
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0)
                    {
                        baseView.showToast("验证码发送成功");
                        baseView.sendCodeSuccess();
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    baseView.showToast("验证码发送失败,请稍后重试");
                }
            });
        }
    }

    @Override
    public void login() {
        if (baseView == null) return;
        // checkInput runs the phone checks first, so a bad phone stops here with the phone toast
        // before the code is looked at.
        if (checkInput()) {
            baseView.showWaitDialog("正在登录...");
            model.addCodeLoginParams(baseView.getPhone(), baseView.getCode(), new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0) {
                        JSONObject data = JsonUtil.getJSONObject(object,"data");
                        // Status 0 with no data object still counts as a login. It goes to
                        // loginSuccessEVPI with the server's msg instead of storing a user.
                        if (data != null) {
                            UserBean userBean = convertBean(data.toString(),UserBean.class);
                            // If the data object cannot be converted into a UserBean, nothing is
                            // stored and the login is reported as failed.
                            if (userBean != null) {
                                SPUtils.setUser(UiUtils.getContext(),AppConstants.KEY_USER,userBean);
                                LogUtils.i("loginSuccess:",userBean.toString());
                                baseView.showToast("登录成功");
                                baseView.loginSuccess();
                            } else {
                                baseView.showToast("登录失败, 请稍后重试");
                            }
                        } else {
                            String msg = JsonUtil.getString(object,"msg");
                            baseView.showToast("登录成功, 请先完善信息");
                            baseView.loginSuccessEVPI(msg);
                        }
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }

                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    baseView.showToast("登录失败, 请稍后重试");
                }
            });
        }
    }

    @Override
    public CodeLoginContract.ICodeLoginModel getModel() {
        return new CodeLoginModel();
    }

    /**
     * Accepts only a non-empty phone of exactly 11 characters. For example, a 10-character entry
     * fails the second test and gets the correct-number toast. No check is made that the
     * characters are digits.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(baseView.getPhone())) {
            baseView.showToast("请输入手机号");
            return false;
        }
        if (baseView.getPhone().length() != 11) {
            baseView.showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    private boolean checkInput() {
        if (!checkPhone()) return false;
        if (TextUtils.isEmpty(baseView.getCode())) {
            baseView.showToast("请输入验证码");
            return false;
        }
        return true;
    }
}
