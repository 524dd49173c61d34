/*
 * A view can have only one parent, so a view must be detached before it can be added elsewhere.
 * Null views and parents that are not ViewGroups are left as they are.
 */
package cn.com.cynerex.video.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class IntentKeys {

    /**
     * Takes the view out of its parent, so it can be added somewhere else.
     */
    public static void removeViewFromParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
