/*
 * Drives a patient detail screen with two requests that both need the view's token and uid.
 * requestPatientDetail shows a loading state, fetches the detail, and either hands a parsed
 * PatientDetailBean to the view or shows an error screen whose click reloads. follow sends the
 * given type for the same patient behind a wait dialog. On status 0 it shows the server message
 * and reports the type back through followSuccess. Every callback checks baseView again, since
 * responses arrive after the request.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.welrafen.yrt.bean.PatientDetailBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.PatientDetailContract;
import com.welrafen.yrt.mvp.model.PatientDetailModel;
import com.welrafen.yrt.utils.JsonUtil;

import org.json.JSONObject;

public class PatientDetailPresenter extends PatientDetailContract.IPatientDetailPresenter {

    @Override
    public void requestPatientDetail() {
        if (baseView == null) {
            return;
        }

        // A missing token or uid ends the call silently, before any loading state is shown, so the
        // screen is left as it was.
        if (TextUtils.isEmpty(baseView.getToken())) {
            return;
        }

        if (TextUtils.isEmpty(baseView.getUid())) {
            return;
        }

        baseView.showLoading();

        model.addGetPatientDetailParams(baseView.getToken(), baseView.getUid(), new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (baseView == null) {
                    return;
                }

                // Content is shown before parsing; each failure path below then switches to the
                // error screen.
                baseView.showContent();

                int status = JsonUtil.getInt(jsonObject, "status");

                // A server error, a missing data object and a bean that cannot be converted all
                // end in the same retryable error screen.
                if (status == 0) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    if (data != null) {
                        PatientDetailBean bean = convertBean(data.toString(), PatientDetailBean.class);
                        if (bean != null) {
                            baseView.getPatientDetailSuccess(bean);
                        } else {
                            baseView.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseView.showLoading();
                                    // The retry goes back through requestPatientDetail, which
                                    // reads token and uid from the view again, so it stops
                                    // silently if either has become empty.
                                    requestPatientDetail();
                                }
                            });
                        }
                    } else {
                        baseView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseView.showLoading();
                                requestPatientDetail();
                            }
                        });
                    }
                } else {
                    baseView.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseView.showLoading();
                            requestPatientDetail();
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                if (baseView == null) {
                    return;
                }

                // A network failure goes straight to the error screen, which replaces the loading
                // state.
                baseView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseView.showLoading();
                        requestPatientDetail();
                    }
                });
            }
        });
    }

    @Override
    public void follow(final int type) {
        if (baseView == null) {
            return;
        }

        if (TextUtils.isEmpty(baseView.getToken())) {
            return;
        }

        if (TextUtils.isEmpty(baseView.getUid())) {
            return;
        }

        baseView.showWaitDialog("加载中...");

        model.addFollowParams(baseView.getToken(), baseView.getUid(), type, new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (baseView == null) {
                    return;
                }
                baseView.dismissWaitDialog();

                int status = JsonUtil.getInt(jsonObject, "status");

                if (status == 0) {
                    // On success the toast shows the server's msg rather than a fixed string, so
                    // its wording depends on the response.
                    String msg = JsonUtil.getString(jsonObject, "msg");
                    baseView.showToast(msg);
                    baseView.followSuccess(type);
                } else {
                    String msg = JsonUtil.getString(jsonObject, "msg");
                    baseView.showToast(msg);
                }
            }

            @Override
            public void onFail(String msg) {
                if (baseView == null) {
                    return;
                }
                // The wait dialog is closed on both outcomes so it never stays open after the
                // request ends.
                baseView.dismissWaitDialog();
                baseView.showToast("关注失败，请重试");
            }
        });
    }

    @Override
    public PatientDetailContract.IPatientDetailModel getModel() {
        // Creates a new model on each call; both requests go through the inherited model field.
        return new PatientDetailModel();
    }
}
