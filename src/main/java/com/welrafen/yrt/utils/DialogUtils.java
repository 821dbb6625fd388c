/*
 * Keeps at most one confirm/cancel alert in a static field. Showing a new one first dismisses the
 * previous one, and dismissReeditDialog closes it and forgets it.
 */
package com.welrafen.yrt.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welrafen.yrt.R;

public class DialogUtils {

    /**
     * The dialog shown last, so it can be dismissed from elsewhere; null when there is none.
     */
    private static AlertDialog reeditDialog;

    /**
     * A message with confirm and cancel buttons; dismissReeditDialog() closes it.
     */
    public static void showNoTitleDialog(Activity activity, String msg, DialogInterface.OnClickListener confirm,
                                         DialogInterface.OnClickListener cancel) {
        // Runs before the activity check, so even a call that ends up showing nothing still closes
        // the previous dialog.
        dismissReeditDialog();
        // No dialog is built for a missing or finishing activity, because its window would not be
        // usable for showing it.
        if (activity == null || activity.isFinishing())
            return;
        reeditDialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.base_confirm, confirm)
                .setNegativeButton(R.string.base_cancel, cancel)
                .create();
        reeditDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public static void dismissReeditDialog() {
        if (reeditDialog != null) {
            try {
                // An IllegalArgumentException from dismiss is swallowed; the field is cleared
                // either way.
                if (reeditDialog.isShowing())
                    reeditDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
            reeditDialog = null;
        }
    }
}
