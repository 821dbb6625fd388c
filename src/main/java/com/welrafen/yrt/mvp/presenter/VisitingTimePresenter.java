/*
 * Saves a visiting-time setting for the current user, then refreshes the cached user profile.
 * setWorkTime reads the token and content from the view, shows a wait dialog and sends both
 * through the model. If that reply has status 0, it chains a user-info request, converts its data
 * to a UserBean, stores it through SPUtils and tells the view. Non-zero statuses and network
 * failures end in a 设置失败 toast. Every callback first checks that the view is still attached,
 * because replies arrive after the request starts.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.VisitingTimeContract;
import com.welrafen.yrt.mvp.model.VisitingTimeModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import org.json.JSONObject;

public class VisitingTimePresenter extends VisitingTimeContract.IVisitingTimePresenter {

    @Override
    public VisitingTimeContract.IVisitingTimeModel getModel() {
        return new VisitingTimeModel();
    }

    @Override
    public void setWorkTime() {
        // With no view, token or content, nothing is sent and no dialog or toast appears.
        if (baseView == null) return;
        if (TextUtils.isEmpty(baseView.getToken())) return;
        if (TextUtils.isEmpty(baseView.getContent())) return;
        baseView.showWaitDialog("加载中...");
        Log.e("test","content : "+baseView.getContent());
        model.addSetWorkTimeParams(baseView.getToken(), baseView.getContent(), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (baseView == null) return;
                // Status 0 means the save was accepted; any other value goes to the else branch,
                // which logs the server's msg field.
                int status = JsonUtil.getInt(response, "status");
                if (status == 0) {
                    // Saved successfully: reload the user info and cache it
                    model.addGetInfoParams(baseView.getToken(), new INetCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (baseView == null) return;
                            // Dismissed before the status check, so every reply to the refresh
                            // clears the dialog, even when data is null and the view gets no
                            // success call.
                            baseView.dismissWaitDialog();
                            int status1 = JsonUtil.getInt(response, "status");
                            if (status1 == 0) {
                                JSONObject data = JsonUtil.getJSONObject(response, "data");
                                if (data != null) {
                                    Log.e("test","data : "+data.toString());
                                    UserBean user = convertBean(data.toString(), UserBean.class);
                                    SPUtils.setUser(UiUtils.getContext(), AppConstants.KEY_USER, user);
                                    baseView.setVisitingTimeSuccess();
                                }
                            }else {
                                // Reached only after the save returned 0, so the view still gets
                                // the success call, followed by the failure toast.
                                baseView.setVisitingTimeSuccess();
                                baseView.showToast("设置失败");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (baseView == null) return;
                            baseView.dismissWaitDialog();
                            baseView.showToast("设置失败");
                        }
                    });
                } else {
                    Log.e("test","msg ："+JsonUtil.getString(response,"msg"));
                    baseView.showToast("设置失败");
                    baseView.dismissWaitDialog();
                }
            }

            @Override
            public void onFail(String msg) {
                if (baseView == null) return;
                baseView.dismissWaitDialog();
                baseView.showToast("设置失败");
            }
        });
    }
}
