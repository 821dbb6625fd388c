/*
 * Declares the view, presenter and model for loading a follow list with a token; the result
 * reaches the view as PatientBean objects.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface FollowListContract {
    interface IFollowListView extends IBaseView {

        String getToken();

        /**
         * The result callback: it receives the fetched list.
         */
        void getFollowListSuccess(List<PatientBean> list);
    }

    abstract class IFollowListPresenter extends BasePresenter<IFollowListView, IFollowListModel> {

        public abstract void requestFollowList();
    }

    abstract class IFollowListModel extends BaseNetModel {

        /**
         * The token is the only request input; the presenter's action takes no arguments, and the
         * view's getToken is the one method in this contract that returns it.
         */
        public abstract void addFollowListParams(String token, INetCallBack<JSONObject> callBack);
    }
}
