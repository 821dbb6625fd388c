/*
 * Tracks open activities in one process-wide list. addActivity skips nulls and duplicates,
 * removeActivity drops one activity, and popAllActivity finishes every activity still listed.
 */
package com.welrafen.yrt.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens (BaseActivity adds and removes itself).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Kept in order of first add; the contains check keeps each activity in the list at most once.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity))
            activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public void popAllActivity() {
        // Copying and then clearing means any removeActivity calls that finish() sets off do not
        // change the list being iterated.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // twice.
            if (!activity.isFinishing())
                activity.finish();
        }
    }
}
