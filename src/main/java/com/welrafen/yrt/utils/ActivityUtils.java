package com.welrafen.yrt.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrafen.yrt.R;

public class ActivityUtils {

    /**
     * The main screen's fragment container (activity_main).
     */
    public static final int CONTAINER_ID = R.id.fl_container;

    /**
     * Shows the fragment in the container (adding it the first time) and hides the others there.
     */
    public static void switchFragment(FragmentManager manager, Fragment fragment) {
        if (manager == null || fragment == null)
            return;
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment added : manager.getFragments()) {
            if (added != null && added != fragment && added.getId() == CONTAINER_ID && !added.isHidden())
                transaction.hide(added);
        }
        if (fragment.isAdded())
            transaction.show(fragment);
        else
            transaction.add(CONTAINER_ID, fragment);
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
