/*
 * Supports account registration. It can fetch the hospital list without parameters, request a
 * verification code for a phone, and post the registration form. The registration sends phone,
 * password, code and hospital id, with no device fields. Each call builds a new map and goes
 * through the inherited GET or POST helper.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.IRegisterContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterModel extends IRegisterContract.IRegisterModel {
    @Override
    public void addHospitalListParams(INetCallBack<JSONObject> callBack) {
        String method = "api/doctor/getHospital";
        doGet(method, callBack);
    }

    @Override
    public void addRegisterParams(String phone, String pwd, String vCode, String hospitalId, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", pwd);
        paramsMap.put("vcode", vCode);
        // The hospital id is passed through as a string, exactly as the caller supplies it.
        paramsMap.put("hospital_id", hospitalId);

        String method = "api/doctor/register";
        doPost(method, paramsMap, callBack);
    }

    @Override
    public void sendCode(String phone, int type, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        // Same parameters and endpoint as the code request in CodeLoginModel; type is sent as its
        // decimal string.
        paramsMap.put("type", String.valueOf(type));
        String method = "api/Doctor/sendcode";
        doGet(method, paramsMap, callBack);
    }
}
