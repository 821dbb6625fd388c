/*
 * Runs the registration screen: fetching the hospital list, sending a verification code to the
 * phone number and submitting the registration. getHospitalList caches the first non-empty reply
 * in mHospitalBeanList, and later calls reuse it. sendCode and register copy the view's inputs
 * into the m-prefixed fields first, because checkPhone and checkInput validate those fields rather
 * than reading the view. Each request opens a wait dialog that both callbacks close, after
 * returning early if baseView has been cleared.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.IRegisterContract;
import com.welrafen.yrt.mvp.model.RegisterModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterPresenter extends IRegisterContract.IRegisterPresenter {

    /**
     * Inputs captured at the start of register or sendCode; they hold the values of the last
     * attempt, not the live view text.
     */
    private String mPhone;
    private String mPwd;
    private String mCode;
    private String mHospital;
    /**
     * Hospital list cache; null or empty means the next getHospitalList call asks the server
     * again.
     */
    private List<HospitalBean> mHospitalBeanList;


    @Override
    public void getHospitalList() {
        if (baseView == null) {
            return;
        }
        // Reusing the cache skips both the wait dialog and the request.
        if (mHospitalBeanList != null && mHospitalBeanList.size() > 0) {
            baseView.getHospitalListSuccess(mHospitalBeanList);
        } else {
            baseView.showWaitDialog("正在获取医院列表...");
            model.addHospitalListParams(new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(result, "status");
                    if (status == 0) {
                        JSONArray jsonArray = JsonUtil.getJSONArray(result, "data");
                        // An empty data array is treated as failure and leaves the cache unset.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<HospitalBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
                                if (jsonObject != null) {
                                    HospitalBean bean = convertBean(jsonObject.toString(), HospitalBean.class);
                                    list.add(bean);
                                }
                            }
                            mHospitalBeanList = list;
                            baseView.getHospitalListSuccess(mHospitalBeanList);
                        } else {
                            baseView.showToast("获取医院列表失败");
                        }
                    } else {
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.showToast(msg);

                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    baseView.showToast("获取医院列表失败,请稍后重试");
                }
            });
        }
    }

    @Override
    public void register() {
        if (baseView == null) {
            return;
        }
        // 获取手机号
        mPhone = baseView.getPhone();
        // 获取密码
        mPwd = baseView.getPwd();
        // 获取验证码
        mCode = baseView.getCode();
        // 获取医院编号
        mHospital = baseView.gethospital();
        // 检查注册输入框
        boolean isFinish = checkInput();
        // When this is false, checkInput has already shown the toast for the first bad field.
        if (isFinish) {
            baseView.showWaitDialog("正在注册...");
            // The values sent are the ones validated just above, taken from the fields rather than
            // read again from the view.
            model.addRegisterParams(mPhone, mPwd, mCode, mHospital, new INetCallBack<JSONObject>() {

                @Override
                public void onSuccess(JSONObject result) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(result, "status");
                    if (status == 0) {
                        baseView.showToast("注册成功");
                        // The server's msg is passed to registerSuccess after the success toast.
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.registerSuccess(msg);
                    } else {
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.showToast(msg);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    // Network failures get a fixed message, while a non-zero status shows the
                    // server's msg instead.
                    baseView.showToast("注册失败");
                }
            });
        }
    }

    @Override
    public void sendCode() {
        if (baseView == null) {
            return;
        }
        // 获取手机号
        mPhone = baseView.getPhone();
        // 检查手机号
        boolean isFinish = checkPhone();
        if (isFinish) {
            baseView.showWaitDialog("正在发送验证码");
            // Only the phone is checked here; the code type is read from the view at call time.
            model.sendCode(mPhone, baseView.getSendCodeType(), new INetCallBack<JSONObject>() {

                @Override
                public void onSuccess(JSONObject result) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(result, "status");
                    if (status == 0) {
                        baseView.showToast("验证码发送成功");
                        baseView.sendCodeSuccess();
                    } else {
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.showToast(msg);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    baseView.showToast("验证码发送失败,请稍后重试");
                }
            });
        }
    }

    @Override
    public IRegisterContract.IRegisterModel getModel() {
        return new RegisterModel();
    }

    /**
     * Rejects an empty number, then any length other than 11; for example, a 10-character number
     * fails the second test. Only the length is checked, not whether the characters are digits.
     */
    private boolean checkPhone() {
        //校验手机号
        if (TextUtils.isEmpty(mPhone)) {
            baseView.showToast("请输入手机号");
            // 手机号为空
            return false;
        } else if (mPhone.length() != 11) {
            baseView.showToast("请输入正确手机号");
            // 手机号不为11位
            return false;
        }
        return true;
    }

    /**
     * Checks run phone, password, code, hospital, then the agreement, stopping at the first
     * failure so there is one toast per attempt. Because the agreement comes last, a user who has
     * not ticked it learns this only after filling every field.
     */
    private boolean checkInput() {
        //校验注册输入
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(mPwd)) {
            baseView.showToast("请输入密码");
            // 密码为空
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            baseView.showToast("请输入验证码");
            // 验证码为空
            return false;
        }
        if (TextUtils.isEmpty(mHospital)) {
            baseView.showToast("请输入医生的ID号码");
            // 医院号码为空
            return false;
        }
        // The agreement state is read from the view directly instead of from a captured field.
        if (!baseView.isUserAgreement()) {
            baseView.showToast("请先阅读用户协议");
            // 未同意用户协议
            return false;
        }
        return true;
    }
}
