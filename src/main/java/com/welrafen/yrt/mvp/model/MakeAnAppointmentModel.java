/*
 * Requests one page of appointments with a GET.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.MakeAnAppointmentContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MakeAnAppointmentModel extends MakeAnAppointmentContract.IMakeAnAppointmentModel {
    @Override
    public void addMakeAnAppointmentParams(String token, int type, int page, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        // Both ints are sent as decimal strings, for example page 3 becomes "3"; the caller tracks
        // which page comes next.
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("page", String.valueOf(page));

        String method = "api/Doctor/myAppiontment";

        doGet(method, paramsMap, callBack);
    }
}
