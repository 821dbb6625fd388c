/*
 * Static shortcuts that resolve colours and strings through the application context from
 * App.getContext().
 */
package com.welrafen.yrt.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.welrafen.yrt.base.App;

public class UiUtils {

    public static Context getContext() {
        return App.getContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static String getString(int strRes) {
        return getContext().getString(strRes);
    }
}
