package com.welrafen.yrt.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reading of replies. A missing or unreadable value gives null, "", false, or -1 for
 * numbers, so an unreadable reply never reads as status 0.
 */
public class JsonUtil {

    public static final int NO_INT = -1;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Null when the text is not a JSON object.
     */
    public static JSONObject getJSONObject(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        if (object == null || key == null)
            return null;
        return object.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        if (array == null)
            return null;
        return array.optJSONObject(index);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        if (object == null || key == null)
            return null;
        return object.optJSONArray(key);
    }

    /**
     * Numbers and numeric strings ("0", "2.0") are read; anything else gives -1.
     */
    public static int getInt(JSONObject object, String key) {
        if (object == null || key == null || object.isNull(key))
            return NO_INT;
        Object value = object.opt(key);
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException ignored) {
                    return NO_INT;
                }
            }
        }
        return NO_INT;
    }

    /**
     * "" when absent or null; numbers and other values as their text.
     */
    public static String getString(JSONObject object, String key) {
        if (object == null || key == null || object.isNull(key))
            return "";
        Object value = object.opt(key);
        return value == null ? "" : value.toString();
    }

    public static boolean getBoolean(JSONObject object, String key) {
        if (object == null || key == null || object.isNull(key))
            return false;
        Object value = object.opt(key);
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof Number)
            return ((Number) value).intValue() != 0;
        if (value instanceof String)
            return "true".equalsIgnoreCase(((String) value).trim()) || "1".equals(((String) value).trim());
        return false;
    }

    /**
     * Null when the text is empty or does not fit the class.
     */
    public static <T> T JsonToBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null)
            return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Null for empty text; throws JsonParseException when the text does not fit the type, a class
     * or a TypeToken's (the caller reports that as a parse error).
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null)
            return null;
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
