/*
 * Queries one patient-operation endpoint with a GET. The value of otype decides which extra
 * parameter is added. The token comes from UserUtils, not from the caller.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MedicationPlanModel extends BaseNetModel {

    public void getData(String uid, int otype, int shift, INetCallBack<JSONObject> iNetCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserUtils.getToken());
        // The uid is a String, so this resolves to String.valueOf(Object), and a null uid is sent
        // as the text "null".
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("otype", String.valueOf(otype));
        // otype 2 or 3 adds a fixed date, 4 adds shift, and 5 adds a fixed title; any other otype
        // sends only token, uid and otype.
        if (otype == 2 || otype == 3) {
            paramsMap.put("date", "2019-02");
        }
        if (otype == 4) {
            paramsMap.put("shift", String.valueOf(shift));
        }
        if (otype == 5) {
            paramsMap.put("title", "CAT");
        }

        // Logs each call's inputs under the tag "test".
        LogUtils.e("test", "uid : " + uid);
        LogUtils.e("test", "otype : " + otype);
        LogUtils.e("test", "shift : " + shift);

        String method = "/api/Doctor/patientOperation?";
        doGet(method, paramsMap, iNetCallBack);
    }

    public void getData(String uid, int otype, INetCallBack<JSONObject> iNetCallBack) {
        // Passes shift 0, which is only sent when otype is 4.
        getData(uid,otype,0,iNetCallBack);
    }
}
