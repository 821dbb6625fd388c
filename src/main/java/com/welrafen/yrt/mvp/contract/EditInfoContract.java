/*
 * Declares the view, presenter and model for editing profile fields and loading the hospital list,
 * with the same field getters, the same hospital list request and the same EVPIParams bundle as
 * EVPIContract; only the names of the submit action, its model method and its success callback
 * differ.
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

public interface EditInfoContract {
    interface IEditInfoView extends IBaseView {

        String getRname();

        String getExpertin();

        String getIntroduce();

        String getHospitalId();

        String getToken();

        void editInfoSuccess();

        void getHospitalListSuccess(List<HospitalBean> data);
    }

    abstract class IEditInfoPresenter extends BasePresenter<IEditInfoView, IEditInfoModel> {

        public abstract void editInfo();

        public abstract void getHospitalList();
    }

    abstract class IEditInfoModel extends BaseNetModel {
        /**
         * Takes the fields as one EVPIParams, the same bean EVPIContract's model takes, so a
         * change to that bean reaches both screens.
         */
        public abstract void addEditInfoParams(EVPIParams params, INetCallBack<JSONObject> callBack);

        public abstract void addHospitalListParams(INetCallBack<JSONObject> callBack);
    }
}
