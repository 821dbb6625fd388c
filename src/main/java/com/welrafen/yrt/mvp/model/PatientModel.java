package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.PatientContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的患者
 */
public class PatientModel extends PatientContract.IPatientModel {
    @Override
    public void getPatientListParams(String token, String refresh, String p, INetCallBack<JSONObject> callBack) {
        // The presenter passes "" for refresh and p, so the whole list comes back in one page.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("refresh", refresh);
        paramsMap.put("p", p);

        String method = "api/Doctor/myPatient";
        doGet(method, paramsMap, callBack);
    }
}
