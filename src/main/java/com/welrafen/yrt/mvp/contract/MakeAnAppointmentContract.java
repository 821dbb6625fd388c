/*
 * Declares the view, presenter and model for a paged list of AppiontmentBean items requested with
 * a token and an int type. It has the same paging shape as ITestContract: the view gets each page
 * with end and refresh flags, a failure callback and a switch for its refreshing state.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.AppiontmentBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface MakeAnAppointmentContract {
    interface IMakeAnAppointmentView extends IBaseView {

        String getToken();

        /**
         * An int, the same type as the model's type argument.
         */
        int getType();

        void requestDataSuccess(List<AppiontmentBean> data, boolean isEnd, boolean isRefresh);

        void requestDataFail();

        void setRefreshing(boolean isRefresh);
    }

    abstract class IMakeAnAppointmentPresenter extends BasePresenter<IMakeAnAppointmentView, IMakeAnAppointmentModel> {

        public abstract void requestData(boolean isRefresh);
    }

    abstract class IMakeAnAppointmentModel extends BaseNetModel {

        /**
         * The request carries token, type and an int page. The refresh flag itself is not passed
         * to the model.
         */
        public abstract void addMakeAnAppointmentParams(String token, int type, int page, INetCallBack<JSONObject> callBack);
    }
}
