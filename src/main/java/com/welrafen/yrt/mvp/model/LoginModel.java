/*
 * Posts a phone-and-password login. The phone and password go into the form with the platform
 * name, the device brand and the app version, each read at call time. The result is passed to the
 * callback by the inherited POST helper.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ILoginContract;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginModel extends ILoginContract.ILoginModel {
    @Override
    public void addLoginParams(String phone, String pwd, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", pwd);
        paramsMap.put("operat_system", "Android");
        paramsMap.put("mobile_brand", SystemUtil.getDeviceBrand());
        paramsMap.put("app_version", AppUtils.getAppVersionName());

        String method = "api/doctor/login";
        doPost(method, paramsMap, callBack);
    }
}
