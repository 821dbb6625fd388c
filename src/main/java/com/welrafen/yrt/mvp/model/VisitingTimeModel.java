/*
 * Saves the doctor's visiting times and reads the profile, both keyed by the caller's token.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.VisitingTimeContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VisitingTimeModel extends VisitingTimeContract.IVisitingTimeModel {
    @Override
    public void addSetWorkTimeParams(String token, String content, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        // The content string is posted unchanged, so the caller must format it before calling.
        paramsMap.put("content", content);

        String method = "api/Doctor/setWorkTime";
        doPost(method, paramsMap, callBack);
    }

    @Override
    public void addGetInfoParams(String token, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);

        // Same endpoint and single token parameter as MyModel's profile read.
        String method = "api/doctor/getUserInfo";

        doGet(method, paramsMap, callBack);
    }
}
