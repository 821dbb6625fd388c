/*
 * Returns a new Gson on each call that writes nulls, formats dates as yyyy-MM-dd, skips HTML
 * escaping and pretty-prints.
 */
package com.welrafen.yrt.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    public static Gson getIns() {
        return new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd").disableHtmlEscaping().setPrettyPrinting().create();
    }
}
