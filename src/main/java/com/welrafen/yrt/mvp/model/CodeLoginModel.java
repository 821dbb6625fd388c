/*
 * Builds the request parameters for logging in with a verification code. One method asks the
 * server for a code for a phone number; the other submits that phone and code along with device
 * details. Each call fills its own map and passes it, with the caller's callback, to the inherited
 * request helpers.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.CodeLoginContract;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CodeLoginModel extends CodeLoginContract.ICodeLoginModel {
    @Override
    public void sendCode(String phone, int type, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        // The int goes out as its decimal string, so type 2 is sent as "2".
        paramsMap.put("type", String.valueOf(type));
        String method = "api/Doctor/sendcode";
        doGet(method, paramsMap, callBack);
    }

    @Override
    public void addCodeLoginParams(String phone, String vCode, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("vcode", vCode);
        // These three device fields are read fresh on every call, so the login always reports the
        // brand and app version at the time of the request.
        paramsMap.put("operat_system", "Android");
        paramsMap.put("mobile_brand", SystemUtil.getDeviceBrand());
        paramsMap.put("app_version", AppUtils.getAppVersionName());
        String method = "api/doctor/quick_login";
        doPost(method, paramsMap, callBack);
    }
}
