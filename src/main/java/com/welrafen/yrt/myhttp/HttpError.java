package com.welrafen.yrt.myhttp;

/**
 * Kinds of request failure; each constant's comment gives its meaning.
 */
public enum HttpError {
    //请求取消
    CANCEL,
    //请求失败
    CONNECT_FAILED,
    //请求超时
    CONNECT_TIME_OUT,
    //请求响应错误
    HTTP_RESPONSE_ERROR,
    //其他错误
    ERROR,
    //内存溢出
    OUT_OF_MEMORY
}
