/*
 * Declares the view, presenter and model for logging in with phone and password; the view offers
 * two success callbacks, one of which also takes the token.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import org.json.JSONObject;

public interface ILoginContract {
    interface ILoginView extends IBaseView {

        String getPhone();

        String getPwd();

        void loginSuccess();

        void loginSuccessEVPI(String token);
    }

    abstract class ILoginPresenter extends BasePresenter<ILoginView, ILoginModel> {

        public abstract void login();
    }

    abstract class ILoginModel extends BaseNetModel {
        public abstract void addLoginParams(String phone, String pwd, INetCallBack<JSONObject> callBack);
    }
}
