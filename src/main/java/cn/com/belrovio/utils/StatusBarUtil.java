/*
 * Two ways to style the status bar through the activity window: a transparent bar with the layout
 * running behind it, or a solid colour with a choice of light or dark icons. Both first clear the
 * translucent-status flag and ask the window to draw the system bar backgrounds, which
 * setStatusBarColor needs before the colour takes effect. Calling one after the other replaces the
 * colour; the icon choice starts from whatever system UI flags are already on the decor view.
 */
package cn.com.belrovio.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * Transparent status bar with the content drawn under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the reported insets fixed when the bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Status bar in the given colour; darkText asks for dark icons (Android 6 and later).
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorId, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is a resource id, resolved against the activity's theme by ContextCompat
        // before it is applied.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        // The light-status-bar flag only exists from API 23; on older devices the colour is still
        // set and darkText is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Starts from the current flags so other system UI bits, such as the layout flags from
            // setTranslucentStatus, survive the change.
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit gives light icons, for dark bar colours.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
