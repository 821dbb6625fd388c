/*
 * Posts a password change. The token, phone, old password and new password are put into one form
 * and passed to the inherited POST helper.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EditPwdContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditPwdModel extends EditPwdContract.IEditPwdModel {
    @Override
    public void addEditPwdParams(String token, String phone, String oldPwd, String newPwd, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("phone", phone);
        paramsMap.put("oldpwd", oldPwd);
        // Each value is stored as given, including null, because HashMap accepts null values.
        paramsMap.put("newpwd", newPwd);

        String method = "api/doctor/editpwd";
        doPost(method, paramsMap, callBack);
    }
}
