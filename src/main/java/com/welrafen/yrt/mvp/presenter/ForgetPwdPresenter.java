/*
 * Drives the forgot-password screen: sendCode checks the phone number from the view and asks the
 * model to send a verification code, and forgetPwd checks phone, new password and code before
 * submitting them. Both show a wait dialog, then in the later callback dismiss it and branch on
 * the response's integer status, where 0 means success and any other value shows the server's msg.
 * A network failure shows a fixed toast instead. All inputs are read from baseView at call time,
 * so the view must be attached and filled in before either method runs.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ForgetPwdContract;
import com.welrafen.yrt.mvp.model.ForgetPwdModel;
import com.welrafen.yrt.utils.JsonUtil;

import org.json.JSONObject;

public class ForgetPwdPresenter extends ForgetPwdContract.IForgetPresenter {

    @Override
    public void sendCode() {
        // Without an attached view there is nothing to read inputs from or report to, so the
        // request is skipped.
        if (baseView == null) {
            return;
        }

        if (checkPhone()) {
            baseView.showWaitDialog("正在发送验证码");

            // The callback fires after the request finishes, so it checks baseView again before
            // touching it.
            model.sendCode(baseView.getPhone(), baseView.getSendCodeType(), new INetCallBack<JSONObject>() {

                @Override
                public void onSuccess(JSONObject jsonObject) {

                    if (baseView == null) {
                        return;
                    }

                    // The dialog is closed before branching, so it goes away for both success and
                    // server-reported errors.
                    baseView.dismissWaitDialog();

                    int status = JsonUtil.getInt(jsonObject, "status");

                    if (status == 0) {
                        baseView.showToast("验证码发送成功");
                        baseView.sendCodeSuccess();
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

                    baseView.showToast("验证码发送失败,请稍后重试");

                }
            });
        }
    }

    @Override
    public void forgetPwd() {
        if (baseView == null) {
            return;
        }

        // checkInput starts with checkPhone, so a bad phone shows the same toasts as in sendCode
        // and stops here.
        if (checkInput()) {

            baseView.showWaitDialog("正在提交资料...");

            model.addForgetPwdParams(baseView.getPhone(), baseView.getPwd(), baseView.getCode()
                    , new INetCallBack<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {

                            if (baseView == null) {
                                return;
                            }

                            baseView.dismissWaitDialog();

                            int status = JsonUtil.getInt(jsonObject, "status");

                            if (status == 0) {
                                baseView.showToast("找回密码成功,请重新登录");
                                baseView.forgetPwdSuccess();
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

                            baseView.showToast("找回密码失败,请重试");
                        }
                    });
        }
    }

    @Override
    public ForgetPwdContract.IForgetModel getModel() {
        // Creates a new model on each call; the requests above go through the inherited model
        // field.
        return new ForgetPwdModel();
    }

    /**
     * Rejects an empty phone and any phone whose length is not exactly 11 characters. Only the
     * length is checked, so "12345678901" passes. Each failure shows its own toast and returns
     * false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(baseView.getPhone())) {
            baseView.showToast("请输入手机号");
            return false;
        } else if (baseView.getPhone().length() != 11) {
            baseView.showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order (phone, password, code) and stop at the first failure, so only
     * one toast appears per attempt. For example, a valid phone with an empty password and an
     * empty code shows only the password prompt.
     */
    private boolean checkInput() {
        if (!checkPhone()) {
            return false;
        }

        if (TextUtils.isEmpty(baseView.getPwd())) {
            baseView.showToast("请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(baseView.getCode())) {
            baseView.showToast("请输入验证码");
            return false;
        }

        return true;
    }
}
