/*
 * Gets the hospital list and posts profile edits taken from an EVPIParams. It uses the same
 * endpoints and fields as EditInfoModel: token, name and hospital id every time, with the
 * introduction and expertise only when they hold text.
 */
package com.welrafen.yrt.mvp.model;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.RegisterEditInfoContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterEditInfoModel extends RegisterEditInfoContract.RegisterEditInfoModel {
    @Override
    public void addHospitalListParams(INetCallBack<JSONObject> callBack) {
        String method = "api/doctor/getHospital";
        doGet(method, callBack);
    }

    @Override
    public void addEditInfoParams(EVPIParams evpiParams, INetCallBack<JSONObject> iNetCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", evpiParams.getToken());
        paramsMap.put("rname", evpiParams.getRname());
        paramsMap.put("hospital_id", evpiParams.getHospital_id());
        // A null or empty value leaves the key out, so the server receives no entry for that field
        // rather than an empty one.
        if (!TextUtils.isEmpty(evpiParams.getIntroduce())) {
            paramsMap.put("introduce", evpiParams.getIntroduce());
        }
        if (!TextUtils.isEmpty(evpiParams.getExpertin())) {
            paramsMap.put("expertin", evpiParams.getExpertin());
        }
        String method = "api/doctor/editInfo";
        doPost(method, paramsMap, iNetCallBack);
    }
}
