package com.welrafen.yrt.utils;

import android.content.Context;

/**
 * Same as {@link ToastUtils}.
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }
}
