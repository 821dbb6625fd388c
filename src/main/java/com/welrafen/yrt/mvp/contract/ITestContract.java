/*
 * Declares the view, presenter and model for a paged list of TestBean items with refresh: the view
 * gets each page with an end flag and a refresh flag, a failure callback, and a switch for its
 * refreshing state.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.TestBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface ITestContract {
    interface ITestView extends IBaseView {

        void requestDataSuccess(List<TestBean> data, boolean isOver, boolean isRefresh);

        /**
         * Takes no arguments, so the view gets no error detail.
         */
        void requestDataFail();

        void setRefreshing(boolean isRefresh);
    }

    abstract class ITestPresenter extends BasePresenter<ITestView, ITestModel> {

        public abstract void requestData(boolean isRefresh);
    }

    abstract class ITestModel extends BaseNetModel {

        /**
         * The model takes the page as an int, while the presenter takes a refresh boolean.
         */
        public abstract void requestData(int page, INetCallBack<JSONObject> callBack);
    }
}
