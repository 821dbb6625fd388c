/*
 * Declares a second view, presenter and model for submitting profile fields and loading hospitals,
 * matching EditInfoContract's in every method and differing only in the type names. The model
 * again takes the fields bundled in EVPIParams.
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

public interface RegisterEditInfoContract {
    interface RegisterIEditInfoView extends IBaseView {

        String getRname();

        String getExpertin();

        String getIntroduce();

        String getHospitalId();

        /**
         * The view supplies the token here as well; EVPIParams is the only data argument the
         * model's submit method takes.
         */
        String getToken();

        void editInfoSuccess();

        void getHospitalListSuccess(List<HospitalBean> data);
    }

    abstract class RegisterIEditInfoPresenter extends BasePresenter<RegisterIEditInfoView, RegisterEditInfoModel> {

        public abstract void editInfo();

        public abstract void getHospitalList();
    }

    abstract class RegisterEditInfoModel extends BaseNetModel {
        public abstract void addEditInfoParams(EVPIParams params, INetCallBack<JSONObject> callBack);

        public abstract void addHospitalListParams(INetCallBack<JSONObject> callBack);
    }
}
