package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.constants.Api;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ForgetPwdContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Password reset by SMS code. Also used on its own by the phone-change screens for sendCode.
 */
public class ForgetPwdModel extends ForgetPwdContract.IForgetModel {

    /**
     * Builds the same GET request as the code-login and register models' sendCode.
     */
    @Override
    public void sendCode(String phone, int type, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("type", String.valueOf(type));
        String method = Api.SEND_CODE;
        doGet(method, paramsMap, callBack);
    }

    /**
     * ForgetPwdPresenter passes (phone, password, code). Field names follow register.
     */
    @Override
    public void addForgetPwdParams(String phone, String pwd, String vCode, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", pwd);
        paramsMap.put("vcode", vCode);
        String method = Api.FORGET_PWD;
        doPost(method, paramsMap, callBack);
    }
}
