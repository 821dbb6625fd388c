/*
 * Declares the view, presenter and model for saving a visiting-time text with a token: the view
 * supplies the content and is told when it has been saved.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import org.json.JSONObject;

public interface VisitingTimeContract {
    interface IVisitingTimeView extends IBaseView {

        String getToken();

        String getContent();

        void setVisitingTimeSuccess();
    }

    abstract class IVisitingTimePresenter extends BasePresenter<IVisitingTimeView, IVisitingTimeModel> {

        public abstract void setWorkTime();
    }

    abstract class IVisitingTimeModel extends BaseNetModel {

        /**
         * worktime is a single String, the same type that the view's getContent returns.
         */
        public abstract void addSetWorkTimeParams(String token, String worktime, INetCallBack<JSONObject> callBack);

        public abstract void addGetInfoParams(String token, INetCallBack<JSONObject> callBack);
    }
}
