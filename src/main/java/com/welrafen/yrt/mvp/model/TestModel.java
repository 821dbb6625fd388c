/*
 * Fetches a numbered article list page with a GET.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.ITestContract;

import org.json.JSONObject;

public class TestModel extends ITestContract.ITestModel {
    @Override
    public void requestData(int page, INetCallBack<JSONObject> callBack) {
        // The page number goes into the path itself, not into a parameter, so page 0 requests
        // "article/list/0/json".
        doGet("article/list/" + page + "/json", callBack);
    }
}
