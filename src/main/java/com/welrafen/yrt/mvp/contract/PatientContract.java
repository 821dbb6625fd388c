/*
 * Declares the view, presenter and model for fetching a patient list with a token; the view
 * receives the whole result as one List of PatientBean.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface PatientContract {
    interface IPatientView extends IBaseView {

        String getToken();

        void requestDataSuccess(List<PatientBean> data);
    }

    abstract class IPatientPresenter extends BasePresenter<IPatientView, IPatientModel> {

        public abstract void getPatientList();
    }

    abstract class IPatientModel extends BaseNetModel {

        /**
         * refresh and p are typed as String; the presenter's getPatientList takes no arguments,
         * and the view exposes only the token.
         */
        public abstract void getPatientListParams(String token, String refresh, String p, INetCallBack<JSONObject> callBack);
    }
}
