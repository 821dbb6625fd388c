/*
 * Thin wrappers over android.util.Log that fall back to the "yrt" tag for an empty tag, and a
 * pretty-printer for JSON text.
 */
package com.welrafen.yrt.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    private static final String TAG = "yrt";

    public static void i(String tag, String msg) {
        // String.valueOf logs a null msg as the text "null".
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /**
     * Logs JSON text indented; anything else as it is.
     */
    public static void json(String tag, String json) {
        if (TextUtils.isEmpty(json)) {
            Log.d(tag(tag), "empty json");
            return;
        }
        String text = json;
        try {
            String trimmed = json.trim();
            // Only text starting with { or [ is parsed, then indented two spaces; if parsing
            // throws, text keeps the input as given.
            if (trimmed.startsWith("{"))
                text = new JSONObject(trimmed).toString(2);
            else if (trimmed.startsWith("["))
                text = new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
        }
        Log.d(tag(tag), text);
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }
}
