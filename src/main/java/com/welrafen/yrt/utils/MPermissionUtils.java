/*
 * Checks which permissions are not yet granted and asks the system only for those. A listener with
 * nothing to ask hears onPermissionGranted straight away. Otherwise the request code and listener
 * wait in static fields until onRequestPermissionsResult is forwarded with the same code. Only one
 * request can wait at a time: a second request made before the first is answered replaces the
 * first one's listener.
 */
package com.welrafen.yrt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.welrafen.yrt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the listener hears at once when all are granted, otherwise after the
 * system dialog, through onRequestPermissionsResult (forwarded by BaseActivity and BaseFragment).
 */
public class MPermissionUtils {

    /**
     * Code of the waiting request; -1 when none waits.
     */
    private static int mRequestCode = -1;
    /**
     * Listener of the waiting request; null when none waits.
     */
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        String[] denied = getDeniedPermissions(activity, permissions);
        // Also taken when permissions is null or empty, which counts as all granted.
        if (denied.length == 0) {
            if (listener != null)
                listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        // Asks only for the missing permissions, so the result arrays cover only those.
        ActivityCompat.requestPermissions(activity, denied, requestCode);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        // A detached fragment gives a null context, and every permission is then counted as
        // denied.
        String[] denied = getDeniedPermissions(fragment.getContext(), permissions);
        if (denied.length == 0) {
            if (listener != null)
                listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        // Asked through the fragment so the system's answer reaches the fragment's own
        // onRequestPermissionsResult.
        fragment.requestPermissions(denied, requestCode);
    }

    /**
     * Answers the pending request with this code, if any.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another code, or that arrive after the waiting request was answered, are
        // ignored.
        if (mOnPermissionListener == null || requestCode != mRequestCode)
            return;
        OnPermissionListener listener = mOnPermissionListener;
        // The state is cleared before the listener runs, so a listener that starts a new request
        // keeps it, and a repeated result is not delivered twice.
        mOnPermissionListener = null;
        mRequestCode = -1;
        // Empty grantResults, as when the system dialog is cancelled, count as denied.
        if (allGranted(grantResults))
            listener.onPermissionGranted();
        else
            listener.onPermissionDenied();
    }

    /**
     * Tells the user the permission is needed and offers the app's settings page.
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.base_permission_title)
                .setMessage(R.string.base_permission_tips)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    private static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // With no context nothing can be checked, so each permission is treated as denied
                // and left for the system to ask about.
                if (context == null || ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED)
                    denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0)
            return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
