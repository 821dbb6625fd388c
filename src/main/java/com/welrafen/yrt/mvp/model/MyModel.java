package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.MyContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyModel extends MyContract.IMyModel {
    /**
     * Reads the profile for the given token with a GET. The token is the only parameter.
     */
    @Override
    public void addGetInfoParams(String token, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);

        String method = "api/doctor/getUserInfo";

        doGet(method, paramsMap, callBack);
    }

    @Override
    public void addUpdateHeadParams(String path, INetCallBack<JSONObject> callBack) {
    }
}
