/*
 * Turns the four-argument result into two hooks based on the isOk flag only: a failure passes msg
 * to ToastUtils.show with the app context, and a success goes to onSuccess, which is empty until
 * overridden; code is ignored.
 */
package com.welrafen.yrt.myhttp.service;

import com.welrafen.yrt.base.App;
import com.welrafen.yrt.utils.ToastUtils;

/**
 * 针对返回json字段做统一处理的回调 */
public class DSHttpCallback<T> implements HttpCallback<T> {

    /**
     * 失败时回调回来
     * @param msg 错误消息
     */
    public void onFail(String msg){
        ToastUtils.show(App.getContext(), msg);
    }

    /**
     * 成功时回调回来
     */
    public void onSuccess(T info){

    }

    @Override
    public void onResult(boolean isOk, int code, String msg, T info) {
        if(isOk) {
            onSuccess(info);
        } else {
            onFail(msg);
        }
    }
}
