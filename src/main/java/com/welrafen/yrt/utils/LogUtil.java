package com.welrafen.yrt.utils;

/**
 * Same as {@link LogUtils}.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.d(msg);
    }
}
