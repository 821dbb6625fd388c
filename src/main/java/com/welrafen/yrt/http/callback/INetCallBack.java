/*
 * Result callback: onSuccess gets the parsed value, onFail a message.
 */
package com.welrafen.yrt.http.callback;

public interface INetCallBack<T> {
    void onSuccess(T t);

    void onFail(String msg);
}
