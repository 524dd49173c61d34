/*
 * Keeps one process-wide list of live activities. SimpleActivity adds each activity in onCreate
 * and removes it in onDestroy, so any code can ask whether a page of a given class is open.
 */
package cn.com.belrovio.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the activities that are alive; the base activities register themselves.
 */
public enum AppUtils {
    instance;

    private final List<Activity> mActivities = new ArrayList<>();

    void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Compares exact runtime classes, so a subclass of cls does not count, and an empty list
     * always gives false.
     */
    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }
}
