/*
 * Declares an abstract network model whose only required operation is requesting a code for a
 * phone number and type.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.base.BaseNetModel;

import org.json.JSONObject;

public abstract class SendCodeModel extends BaseNetModel {
    public abstract void sendCode(String phone,int type, INetCallBack<JSONObject> callBack);
}
