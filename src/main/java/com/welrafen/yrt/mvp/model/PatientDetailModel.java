/*
 * Loads one patient's details and adds a follow for that patient. Both are POSTs keyed by the
 * caller's token and the patient's uid.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.PatientDetailContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PatientDetailModel extends PatientDetailContract.IPatientDetailModel {
    @Override
    public void addGetPatientDetailParams(String token, String uid, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("uid", uid);

        String method = "api/Doctor/patientDetails";

        doPost(method, paramsMap, callBack);
    }

    @Override
    public void addFollowParams(String token, String uid, int type, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("uid", uid);
        // The type is sent as a decimal string alongside token and uid; its meaning is decided by
        // the server.
        paramsMap.put("type", String.valueOf(type));

        String method = "api/Doctor/addPatientFollow";

        doPost(method, paramsMap, callBack);
    }
}
