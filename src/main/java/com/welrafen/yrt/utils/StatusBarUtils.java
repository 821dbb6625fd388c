package com.welrafen.yrt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Lets the content reach under a translucent status bar; true when the system supports it.
     */
    public static boolean setTranslucentStatus(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return false;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return true;
    }

    /**
     * Dark status bar icons and text when lightMode is true, light ones otherwise (API 23+).
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * A fully transparent status bar over the content (API 21+).
     */
    public static void tranStatusBG(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Makes the status bar translucent and fits a 47dp title bar to it. When the status bar is
     * translucent, the title grows by the status bar height and is padded down by it. For example,
     * if dp2px(47) gives 94 px and the bar is 48 px, the height is 142 px with 48 px top padding.
     */
    public static void setTranslucentTitle(Activity activity, View title) {
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        if (setTranslucentStatus(activity)) {
            int statusBarHeight = getStatusBarHeight(UiUtils.getContext());
            layoutParams.height = DimenUtils.dp2px(47) + statusBarHeight;
            title.setPadding(0, statusBarHeight, 0, 0);
        } else {
            layoutParams.height = DimenUtils.dp2px(47);
        }
        title.setLayoutParams(layoutParams);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
