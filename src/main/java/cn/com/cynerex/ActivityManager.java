/*
 * Holds a static list of activities that can be finished together. addActivity skips an activity
 * already held, removeActivity drops one, and finishAllActivities finishes every activity not
 * already finishing and then empties the list.
 */
package cn.com.cynerex;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the video pages that are open, so they can all be closed when the video moves to the
 * floating window.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Context context) {
        // Takes a Context so that a caller can pass itself; a context that is not in the list
        // leaves the list unchanged.
        activities.remove(context);
    }

    public static void finishAllActivities() {
        // Loops over a copy so that removeActivity calls made while the activities finish cannot
        // break the loop with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
