package com.welrafen.yrt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrafen.yrt.base.App;
import com.welrafen.yrt.bean.UserBean;

/**
 * Local storage in one SharedPreferences file; the user is kept as JSON.
 */
public class SPUtils {

    private static final String FILE_NAME = "yrt_config";

    private static SharedPreferences sp(Context context) {
        Context ctx = context != null ? context : App.getContext();
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when none is stored (def is the stored text to assume then).
     */
    public static UserBean getUser(Context context, String key, String def) {
        return JsonUtil.JsonToBean(sp(context).getString(key, def), UserBean.class);
    }

    /**
     * A null user removes the stored one.
     */
    public static void setUser(Context context, String key, UserBean user) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (user == null)
            editor.remove(key);
        else
            editor.putString(key, JsonUtil.toJson(user));
        editor.apply();
    }

    public static void clearAllSP(Context context) {
        sp(context).edit().clear().apply();
    }
}
