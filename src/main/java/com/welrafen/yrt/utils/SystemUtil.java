package com.welrafen.yrt.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * The device brand, e.g. "HUAWEI".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
