/*
 * Drives the screen where a newly registered user fills in their profile. getHospitalList fills
 * the hospital picker, fetching once and serving later calls from mHospitalBeanList. editInfo
 * validates the name and hospital, sends them with introduce, expertin and the token, and on
 * success stores the returned user. Each network call opens a wait dialog that the success or
 * failure callback closes, after checking that baseView is still set.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.RegisterEditInfoContract;
import com.welrafen.yrt.mvp.model.RegisterEditInfoModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册时填写信息逻辑处理类
 */

public class RegisterEditInfoPresenter extends RegisterEditInfoContract.RegisterIEditInfoPresenter {

    /**
     * Cache of the last non-empty hospital list; it stays null after an empty or failed reply, so
     * the next getHospitalList call goes back to the network.
     */
    private List<HospitalBean> mHospitalBeanList;

    @Override
    public RegisterEditInfoContract.RegisterEditInfoModel getModel() {
        return new RegisterEditInfoModel();
    }

    @Override
    public void getHospitalList() {
        if (baseView == null) {
            return;
        }
        // A cached list is handed over at once, with no wait dialog and no request.
        if (mHospitalBeanList != null && mHospitalBeanList.size() > 0) {
            baseView.getHospitalListSuccess(mHospitalBeanList);
        } else {
            baseView.showWaitDialog("正在获取医院列表...");
            model.addHospitalListParams(new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(result, "status");
                    if (status == 0) {
                        JSONArray jsonArray = JsonUtil.getJSONArray(result, "data");
                        // An empty array counts as failure: the cache is left unset and a toast is
                        // shown, so a later call retries the request.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<HospitalBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
                                if (jsonObject != null) {
                                    HospitalBean bean = convertBean(jsonObject.toString(), HospitalBean.class);
                                    list.add(bean);
                                }
                            }
                            mHospitalBeanList = list;
                            baseView.getHospitalListSuccess(mHospitalBeanList);
                        } else {
                            baseView.showToast("获取医院列表失败");
                        }
                    } else {
                        // On a non-zero status the server's msg is shown as the toast text.
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.showToast(msg);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    baseView.showToast("获取医院列表失败,请稍后重试");
                }
            });
        }
    }

    @Override
    public void editInfo() {
        if (baseView == null) {
            return;
        }
        // checkInput shows its own toast when it fails, so nothing else is needed when it returns
        // false.
        if (checkInput()) {
            baseView.showWaitDialog("正在提交...");
            EVPIParams params = new EVPIParams();
            params.setToken(baseView.getToken());
            params.setRname(baseView.getRname());
            params.setHospital_id(baseView.getHospitalId());
            params.setIntroduce(baseView.getIntroduce());
            // Introduce and expertin are sent as read, with no check; only the name and hospital
            // id are required.
            params.setExpertin(baseView.getExpertin());
            model.addEditInfoParams(params, new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(result, "status");
                    if (status == 0) {
                        JSONObject data = JsonUtil.getJSONObject(result, "data");
                        // The user stored under AppConstants.KEY_USER is replaced with the
                        // returned data; if data is missing the old stored user stays, yet the
                        // edit still reports success.
                        if (data != null) {
                            SPUtils.setUser(UiUtils.getContext(), AppConstants.KEY_USER, convertBean(data.toString(), UserBean.class));
                        }
                        baseView.showToast("修改成功");
                        baseView.editInfoSuccess();
                    } else {
                        String msg = JsonUtil.getString(result, "msg");
                        baseView.showToast(msg);

                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) {
                        return;
                    }
                    baseView.dismissWaitDialog();
                    // Unlike the hospital list, a failed submit shows the error text passed to
                    // onFail.
                    baseView.showToast(error);
                }
            });
        }
    }

    /**
     * Checks the name first and then the hospital id, stopping at the first empty one, so only one
     * toast appears per attempt.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(baseView.getRname())) {
            baseView.showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(baseView.getHospitalId())) {
            baseView.showToast("请选择您所在的医院");
            return false;
        }

        return true;
    }
}
