/*
 * Declares the view, presenter and model for resetting a forgotten password with a phone number, a
 * verification code and a new password; the code-sending request is inherited from SendCodeModel.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;
import com.welrafen.yrt.mvp.model.SendCodeModel;

import org.json.JSONObject;

public interface ForgetPwdContract {
    interface IForgetPwdView extends IBaseView {

        String getPhone();

        String getCode();

        String getPwd();

        int getSendCodeType();

        void sendCodeSuccess();

        void forgetPwdSuccess();
    }

    abstract class IForgetPresenter extends BasePresenter<IForgetPwdView, IForgetModel> {

        public abstract void sendCode();

        public abstract void forgetPwd();
    }

    abstract class IForgetModel extends SendCodeModel {
        /**
         * Order is phone, new password, then code, unlike the view's getter order of phone, code,
         * password; all are Strings, so a swap still compiles.
         */
        public abstract void addForgetPwdParams(String phone,String pwd,String vCode,INetCallBack<JSONObject> callBack);
    }
}
