/*
 * Loads the patient list for the current token and hands it to the view. getPatientList asks the
 * model for the list, and its callback either parses the data.list array into PatientBean objects
 * for requestDataSuccess or puts the view in an error state. That error state's click handler
 * shows loading and calls getPatientList again. Every step first checks baseView, since the reply
 * can arrive after the view has been cleared.
 */
package com.welrafen.yrt.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.welrafen.yrt.base.App;
import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.PatientContract;
import com.welrafen.yrt.mvp.model.PatientModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 患者列表逻辑处理类
 * <p>
 *   View和Model通过Presenter保持联系，
 *   IPatientPresenter通过泛型拿到View和Model，
 *   在这里写出对应的业务逻辑。
 */
public class PatientPresenter extends PatientContract.IPatientPresenter {

    @Override
    public void getPatientList() {
        // With no view there is nowhere to show the result, so no request is sent.
        if (baseView == null) {
            return;
        }

        model.getPatientListParams(baseView.getToken(), "", "", new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (baseView == null) {
                    return;
                }
                Log.e("test","result status :" + JsonUtil.getInt(result, "status"));
                // The expired-account text is matched anywhere in the raw JSON text, so any field
                // that carries it will match; only a toast follows and processing goes on.
                if(result.toString().contains("账号已失效，请重新登录")){
                    ToastUtils.show(App.getContext(),"账号已失效，请重新登录");
                }
                // Content is shown before the status is read, so an error status still passes
                // through showContent before showError is called.
                baseView.showContent();
                int status = JsonUtil.getInt(result, "status");
                if (status == 0) {
                    JSONObject data = JsonUtil.getJSONObject(result, "data");
                    List<PatientBean> list = new ArrayList<>();

                    // The list reaches the view only when a data object is present; a data object
                    // without a list array still delivers an empty list.
                    if(data != null ){
                        JSONArray jsonArray = JsonUtil.getJSONArray(data, "list");
                        if (jsonArray != null  ) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
                                // Entries that are not JSON objects are skipped, so the delivered
                                // list can be shorter than the array.
                                if (jsonObject != null) {
                                    PatientBean patientBean = convertBean(jsonObject.toString(), PatientBean.class);
                                    LogUtils.d("onSuccess() called with: entry = [" + i + "]");
                                    list.add(patientBean);
                                }
                            }

                        }
                        baseView.requestDataSuccess(list);
                    }

                } else {

                    // A non-zero status gets the same retry screen as a network failure, and each
                    // retry sends a fresh request.
                    baseView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重试
                            baseView.showLoading();
                            getPatientList();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                if (baseView == null) {
                    return;
                }
                baseView.showError(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //重试
                        baseView.showLoading();
                        getPatientList();
                    }

                });

            }

        });

    }


    /**
     * Each call returns a new PatientModel instance.
     */
    @Override
    public PatientContract.IPatientModel getModel() {
        return new PatientModel();
    }
}
