/*
 * Declares the view, presenter and model for registration: sending a verification code, loading
 * hospitals, and registering with phone, password, code and hospital id. The view also reports
 * whether the user agreement is accepted, a value that is not among the model's register
 * arguments.
 */
package com.welrafen.yrt.mvp.contract;

import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BasePresenter;
import com.welrafen.yrt.mvp.base.IBaseView;
import com.welrafen.yrt.mvp.model.SendCodeModel;

import java.util.List;

import org.json.JSONObject;

public interface IRegisterContract {
    interface IRegisterView extends IBaseView {

        String getPhone();

        String getPwd();

        String getCode();

        int getSendCodeType();

        String gethospital();

        boolean isUserAgreement();

        void sendCodeSuccess();

        void getHospitalListSuccess(List<HospitalBean> data);

        void registerSuccess(String data);
    }

    abstract class IRegisterPresenter extends BasePresenter<IRegisterView, IRegisterModel> {

        public abstract void sendCode();

        public abstract void getHospitalList();

        public abstract void register();
    }

    abstract class IRegisterModel extends SendCodeModel {
        public abstract void addHospitalListParams(INetCallBack<JSONObject> callBack);

        /**
         * Order is phone, password, code, hospital id; all are Strings, so a swap among them still
         * compiles.
         */
        public abstract void addRegisterParams(String phone, String pwd, String vCode,
                                               String hospitalId, INetCallBack<JSONObject> callBack);
    }
}
