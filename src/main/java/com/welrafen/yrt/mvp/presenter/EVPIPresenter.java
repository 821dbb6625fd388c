/*
 * Supports a form that submits a user's real name, hospital, introduction and expertise, and
 * supplies the hospital list the form picks from. getHospitalList fetches the list once and keeps
 * it in mHospitalBeanList, so later calls hand the same list to the view without a request. evpi
 * validates name and hospital, then packs the view's fields and token into an EVPIParams. On a
 * status 0 reply with a data object, it stores the returned user under AppConstants.KEY_USER
 * before calling evpiSuccess.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EVPIContract;
import com.welrafen.yrt.mvp.model.EVPIModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EVPIPresenter extends EVPIContract.IEVPIPresenter {

    /**
     * Cache of the last non-empty hospital list. It stays null until a fetch returns at least one
     * entry, and this class never clears it.
     */
    private List<HospitalBean> mHospitalBeanList;

    @Override
    public void getHospitalList() {
        if (baseView == null) return;

        // A cached non-empty list is returned at once, with no wait dialog and no request.
        if (mHospitalBeanList != null && mHospitalBeanList.size() > 0) {
            baseView.getHospitalListSuccess(mHospitalBeanList);
        } else {
            baseView.showWaitDialog("正在获取医院列表...");
            model.addHospitalListParams(new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0)
                    {
                        JSONArray data = JsonUtil.getJSONArray(object,"data");
                        // A missing or empty data array is reported as a failure and leaves the
                        // cache untouched, so the next call requests again.
                        if (data != null && data.length() > 0) {
                            List<HospitalBean> hospitalBeans = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = JsonUtil.getJSONObject(data,i);
                                // Entries that are not JSON objects are skipped. If all of them
                                // are skipped, the cache becomes an empty list and the next call
                                // fetches again because of the size check above.
                                if (obj != null) {
                                    hospitalBeans.add(convertBean(obj.toString(),HospitalBean.class));
                                }
                            }
                            mHospitalBeanList = hospitalBeans;
                            baseView.getHospitalListSuccess(mHospitalBeanList);
                        } else {
                            baseView.showToast("获取医院列表失败");
                        }
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }

                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    baseView.showToast("获取医院列表失败,请稍后重试");
                }
            });
        }

    }

    @Override
    public void evpi() {
        if (baseView == null) return;
        if (checkInput()) {
            baseView.showWaitDialog("正在提交...");
            // The params are built from the view's current values after validation. Introduction
            // and expertise are not checked and are sent as the view returns them, even if empty.
            EVPIParams params = new EVPIParams();
            params.setToken(baseView.getToken());
            params.setRname(baseView.getRname());
            params.setHospital_id(baseView.getHospitalId());
            params.setIntroduce(baseView.getIntroduce());
            params.setExpertin(baseView.getExpertin());
            model.addEVPIParams(params, new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0)
                    {
                        // Status 0 alone is not enough: a reply without a data object shows the
                        // failure toast and evpiSuccess is not called.
                        JSONObject data = JsonUtil.getJSONObject(object,"data");
                        if (data != null) {
                            UserBean userBean = convertBean(data.toString(),UserBean.class);
                            SPUtils.setUser(UiUtils.getContext(),AppConstants.KEY_USER,userBean);
                            baseView.evpiSuccess();
                        } else {
                            baseView.showToast("提交资料失败,请检查网络");
                        }
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }

                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    baseView.showToast("提交资料失败,请检查网络");
                }
            });
        }
    }

    @Override
    public EVPIContract.IEVPIModel getModel() {
        return new EVPIModel();
    }

    /**
     * Only name and hospital id are required. A missing name is reported first, so an empty form
     * shows only the name toast.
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
