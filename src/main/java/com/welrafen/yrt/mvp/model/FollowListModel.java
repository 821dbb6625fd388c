/*
 * Requests the doctor's followed-patient list with a GET whose only parameter is the caller's
 * token.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.FollowListContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FollowListModel extends FollowListContract.IFollowListModel {
    @Override
    public void addFollowListParams(String token, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);

        String method = "api/Doctor/myPatientFollow";
        doGet(method, paramsMap, callBack);
    }
}
