/*
 * Gets the hospital list and submits a doctor's verification details. The submission copies the
 * fields of an EVPIParams into a form and adds device details. The two optional text fields are
 * included only when they hold text. Both calls go through the inherited request helpers, and
 * results come back through the callback.
 */
package com.welrafen.yrt.mvp.model;

import android.text.TextUtils;

import com.welrafen.yrt.bean.EVPIParams;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EVPIContract;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EVPIModel extends EVPIContract.IEVPIModel {
    @Override
    public void addHospitalListParams(INetCallBack<JSONObject> callBack) {
        // Sent without any parameters, so the response depends only on the endpoint.
        String method = "api/doctor/getHospital";
        doGet(method, callBack);
    }

    @Override
    public void addEVPIParams(EVPIParams evpiParams, INetCallBack<JSONObject> callBack) {
        // The required fields are put into the map without any checks, so a getter that returns
        // null is stored as a null value instead of being skipped.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", evpiParams.getToken());
        paramsMap.put("idcard", evpiParams.getIdcard());
        paramsMap.put("rname", evpiParams.getRname());
        paramsMap.put("hospital_id", evpiParams.getHospital_id());
        paramsMap.put("depart", evpiParams.getDepart());
        paramsMap.put("title", evpiParams.getTitle());
        paramsMap.put("operat_system", "Android");
        paramsMap.put("mobile_brand", SystemUtil.getDeviceBrand());
        paramsMap.put("app_version", AppUtils.getAppVersionName());
        // TextUtils.isEmpty is true for both null and "", so either case leaves the key out of the
        // form entirely.
        if (!TextUtils.isEmpty(evpiParams.getIntroduce())) {
            paramsMap.put("introduce", evpiParams.getIntroduce());
        }
        if (!TextUtils.isEmpty(evpiParams.getExpertin())) {
            paramsMap.put("expertin", evpiParams.getExpertin());
        }

        String method = "api/doctor/evpi";
        doPost(method, paramsMap, callBack);

    }
}
