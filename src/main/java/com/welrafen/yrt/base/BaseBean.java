/*
 * Generic reply envelope. The fields are public as well as readable by getters, and toString
 * prints data through its own toString.
 */
package com.welrafen.yrt.base;

/**
 * The reply envelope {"status": 0, "msg": "...", "data": ...}.
 */
public class BaseBean<T> {
    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
