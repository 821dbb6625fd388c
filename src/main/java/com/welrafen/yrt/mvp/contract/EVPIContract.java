/*
 * Declares the view, presenter and model for submitting profile fields with a token and for
 * loading the hospital list. The view returns each field as its own String, but the model's submit
 * method takes them bundled in one EVPIParams, so they must be packed into it before the model is
 * called.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface EVPIContract {
    interface IEVPIView extends IBaseView {

        String getRname();

        String getExpertin();

        String getIntroduce();

        String getHospitalId();

        String getToken();

        void evpiSuccess();

        /**
         * Receives the hospital list as HospitalBean objects; the model's list request takes only
         * a callback and no token.
         */
        void getHospitalListSuccess(List<HospitalBean> data);
    }

    abstract class IEVPIPresenter extends BasePresenter<IEVPIView, IEVPIModel> {
        public abstract void evpi();

        public abstract void getHospitalList();
    }

    abstract class IEVPIModel extends BaseNetModel {
        public abstract void addEVPIParams(EVPIParams params, INetCallBack<JSONObject> callBack);

        public abstract void addHospitalListParams(INetCallBack<JSONObject> callBack);
    }
}
