/*
 * Declares the view, presenter and model for a profile page that uploads a new head image and
 * fetches user info; on success the view gets the image URL or the user name.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import org.json.JSONObject;

public interface MyContract {
    interface IMyView extends IBaseView {

        String getToken();

        /**
         * File path of the new head image, which the model uploads with the stored token.
         */
        String getHeadFilePath();

        void updateHeadSuccess(String url);

        void showUserName(String name);
    }

    abstract class IMyPresenter extends BasePresenter<IMyView, IMyModel> {
        public abstract void updateHead();

        public abstract void getInfo();
    }

    abstract class IMyModel extends BaseNetModel {
        /**
         * Only the file path and the callback are passed in; addGetInfoParams is the one method
         * here that takes the token.
         */
        public abstract void addUpdateHeadParams(String path, INetCallBack<JSONObject> callBack);

        public abstract void addGetInfoParams(String token, INetCallBack<JSONObject> callBack);
    }
}
