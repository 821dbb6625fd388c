/*
 * Receives one request's outcome: success flag, code, message and payload.
 */
package com.welrafen.yrt.myhttp.service;

public interface HttpCallback<T> {
    void onResult(boolean isOk, int code, String msg, T info);
}
