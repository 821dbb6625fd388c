/*
 * Shows short toasts from any thread, posting them to the main looper when the caller is not on
 * it.
 */
package com.welrafen.yrt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrafen.yrt.base.App;

public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A short toast; an empty or null msg shows nothing. May be called from any thread.
     */
    public static void show(Context context, String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        // The application context keeps a pending toast from holding an Activity.
        Context ctx = context != null ? context.getApplicationContext() : App.getContext();
        if (ctx == null)
            return;
        // A Toast must be made on a looper thread, so other threads hand the work to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
