/*
 * Loads the list of patients for the current token and switches the view between loading, content
 * and error states. A status 0 reply becomes a list of PatientBean passed to getFollowListSuccess;
 * the list is empty when the data array is missing or empty. A failed request shows an error state
 * whose click handler starts the same request again.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.FollowListContract;
import com.welrafen.yrt.mvp.model.FollowListModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowListPresenter extends FollowListContract.IFollowListPresenter {
    @Override
    public void requestFollowList() {
        if (baseView == null) return;
        // An empty token skips the request without changing the view's state.
        if (TextUtils.isEmpty(baseView.getToken())) return;
        baseView.showLoading();
        model.addFollowListParams(baseView.getToken(), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (baseView == null) return;
                // Content state is restored before the status is read. A non-zero status therefore
                // shows the msg toast over the content view rather than the error state.
                baseView.showContent();
                int status = JsonUtil.getInt(object,"status");
                if( status == 0)
                {
                    JSONArray data = JsonUtil.getJSONArray(object,"data");
                    List<PatientBean> patientBeans = new ArrayList<>();
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(data,i);
                            patientBeans.add(convertBean(jsonObject.toString(),PatientBean.class));
                        }
                    }
                    baseView.getFollowListSuccess(patientBeans);
                }else{
                    String msg = JsonUtil.getString(object,"msg");
                    baseView.showToast(msg);
                }
            }

            @Override
            public void onFail(String error) {
                if (baseView == null) return;
                // Each retry goes back through requestFollowList. That call repeats the token
                // check and installs a fresh listener if the request fails again.
                baseView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseView.showLoading();
                        requestFollowList();
                    }
                });
            }
        });
    }

    @Override
    public FollowListContract.IFollowListModel getModel() {
        return new FollowListModel();
    }
}
