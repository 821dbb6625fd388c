/*
 * Declares the view, presenter and model for one patient's detail page: loading the detail by
 * token and uid, and sending a follow request with an int flag.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.PatientDetailBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import org.json.JSONObject;

public interface PatientDetailContract {
    interface IPatientDetailView extends IBaseView {

        String getToken();

        String getUid();

        void getPatientDetailSuccess(PatientDetailBean data);

        /**
         * Receives an int, the same type as the follow value the presenter and model take.
         */
        void followSuccess(int hasfollow);
    }

    abstract class IPatientDetailPresenter extends BasePresenter<IPatientDetailView, IPatientDetailModel> {
        public abstract void requestPatientDetail();

        public abstract void follow(int follow);
    }

    abstract class IPatientDetailModel extends BaseNetModel {
        public abstract void addGetPatientDetailParams(String token, String uid, INetCallBack<JSONObject> callBack);

        public abstract void addFollowParams(String token, String uid, int follow, INetCallBack<JSONObject> callBack);
    }
}
