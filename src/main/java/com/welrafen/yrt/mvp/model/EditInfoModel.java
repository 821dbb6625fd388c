/*
 * Gets the hospital list and posts profile edits taken from an EVPIParams. Only the token, name
 * and hospital id are sent every time; the introduction and expertise fields are sent only when
 * they hold text. No id card, department, title or device fields are sent here.
 */
package com.welrafen.yrt.mvp.model;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EditInfoContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditInfoModel extends EditInfoContract.IEditInfoModel {
    @Override
    public void addHospitalListParams(INetCallBack<JSONObject> callBack) {
        String method = "api/doctor/getHospital";
        doGet(method, callBack);
    }

    @Override
    public void addEditInfoParams(EVPIParams evpiParams, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", evpiParams.getToken());
        paramsMap.put("rname", evpiParams.getRname());
        paramsMap.put("hospital_id", evpiParams.getHospital_id());
        // An empty or null introduction is left out rather than sent blank, so this edit cannot
        // clear the field.
        if (!TextUtils.isEmpty(evpiParams.getIntroduce())) {
            paramsMap.put("introduce", evpiParams.getIntroduce());
        }
        if (!TextUtils.isEmpty(evpiParams.getExpertin())) {
            paramsMap.put("expertin", evpiParams.getExpertin());
        }

        String method = "api/doctor/editInfo";
        doPost(method, paramsMap, callBack);
    }
}
