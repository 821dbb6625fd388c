/*
 * Declares the view, presenter and model for logging in with a phone number and a verification
 * code; the presenter is typed on both, and the model inherits its code-sending request from
 * SendCodeModel.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;
import com.welrafen.yrt.mvp.model.SendCodeModel;

import org.json.JSONObject;

public interface CodeLoginContract {
    interface ICodeLoginView extends IBaseView {

        String getPhone();

        String getCode();

        int getSendCodeType();

        void sendCodeSuccess();

        void loginSuccess();

        /**
         * A second login outcome besides loginSuccess, which also hands the view a token as a
         * String.
         */
        void loginSuccessEVPI(String token);
    }

    abstract class ICodeLoginPresenter extends BasePresenter<ICodeLoginView, ICodeLoginModel> {
        public abstract void sendCode();

        public abstract void login();
    }

    abstract class ICodeLoginModel extends SendCodeModel {
        public abstract void addCodeLoginParams(String phone, String code, INetCallBack<JSONObject> callBack);
    }
}
