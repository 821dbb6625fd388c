/*
 * Declares the view, presenter and model for changing a password: the view supplies phone, token,
 * old and new password, and the model builds one request from them.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import org.json.JSONObject;

public interface EditPwdContract {
    interface IEditPwdView extends IBaseView {

        String getPhone();

        String getToken();

        String getOldPwd();

        String getNewPwd();

        void editPwdSuccess();
    }

    abstract class IEditPwdPresenter extends BasePresenter<IEditPwdView, IEditPwdModel> {
        public abstract void editPwd();
    }

    abstract class IEditPwdModel extends BaseNetModel {
        /**
         * Argument order is token, mobile, old password, new password, while the view's getters
         * list phone before token; all four are Strings, so a swapped pair still compiles.
         */
        public abstract void addEditPwdParams(String token, String mobile, String oldpassword,
                                              String newpassword, INetCallBack<JSONObject> callBack);
    }
}
