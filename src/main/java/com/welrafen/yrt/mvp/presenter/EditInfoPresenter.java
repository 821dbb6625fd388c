/*
 * Backs an edit form for the user's name, hospital, introduction and expertise, and supplies the
 * hospital list that form picks from. The hospital list is fetched on first demand and cached in
 * mHospitalBeanList, so later calls reuse it without a request. editInfo validates name and
 * hospital, then sends the view's values and token as an EVPIParams through the model. It reports
 * success on a status 0 reply without reading any data from it, so no stored user is updated here.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EditInfoContract;
import com.welrafen.yrt.mvp.model.EditInfoModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditInfoPresenter extends EditInfoContract.IEditInfoPresenter {

    /**
     * Holds the hospital list after the first non-empty fetch. Only a later fetch replaces it, and
     * that cannot happen while it is non-empty.
     */
    private List<HospitalBean> mHospitalBeanList;

    @Override
    public EditInfoContract.IEditInfoModel getModel() {
        return new EditInfoModel();
    }

    @Override
    public void getHospitalList() {
        if (baseView == null) return;

        // The cached list is reused when it has entries; an empty or null cache falls through to a
        // request.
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
                        // An absent or empty array shows a failure toast and leaves the cache as
                        // it was.
                        if (data != null && data.length() > 0) {
                            List<HospitalBean> hospitalBeans = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = JsonUtil.getJSONObject(data,i);
                                // Null entries are dropped, so the list handed to the view can be
                                // shorter than the array.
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
    public void editInfo() {
        if (baseView == null) return;
        if (checkInput()) {
            baseView.showWaitDialog("正在提交...");
            // Uses the same parameter type as EVPIPresenter, filled from the current view values
            // after validation.
            EVPIParams params = new EVPIParams();
            params.setToken(baseView.getToken());
            params.setRname(baseView.getRname());
            params.setHospital_id(baseView.getHospitalId());
            params.setIntroduce(baseView.getIntroduce());
            params.setExpertin(baseView.getExpertin());
            model.addEditInfoParams(params, new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0)
                    {
                        baseView.showToast("修改成功");
                        baseView.editInfoSuccess();
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }

                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    // Unlike the other failure paths in these presenters, the view shows the error
                    // text handed to onFail rather than a fixed message.
                    baseView.showToast(error);
                }
            });
        }
    }

    /**
     * Name is checked before hospital id. Both must be non-empty; the other fields are optional.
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
