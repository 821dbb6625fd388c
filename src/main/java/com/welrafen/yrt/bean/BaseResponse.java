package com.welrafen.yrt.bean;

/**
 * What HttpService hands its callback: code (the reply's status), msg and the parsed data. code
 * stays -1 when a reply carries no status, so it never reads as success.
 */
public class BaseResponse<T> {
    public int code = -1;
    public String msg = "";
    public T data;
}
