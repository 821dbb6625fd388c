/*
 * Reads the app's version name and a package's version code from PackageManager. Both go through
 * one helper that returns null for a null context, a null name or a missing package; the callers
 * turn that null into "" and 0.
 */
package com.welrafen.yrt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welrafen.yrt.base.App;

public class AppUtils {

    /**
     * The app's versionName, "" when it cannot be read.
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo(App.getContext(), getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The versionCode of the package, 0 when it cannot be read.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        // Also 0 when context or packageName is null.
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null)
            return null;
        try {
            // Flags of 0 ask for the basic PackageInfo, which already carries versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException, thrown for a package that is not installed, becomes null
            // instead of propagating.
            return null;
        }
    }
}
