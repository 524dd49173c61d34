/*
 * Enum singleton toast helper. init keeps the application context; showToast hops onto the main
 * thread when called from another thread, cancels the toast still on screen and shows the new text
 * for the short duration.
 */
package cn.com.belrovio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message replaces the one on screen.
 */
public enum CustomToast {
    INSTANCE;

    private Context mContext;
    private Toast mToast;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        // Keeping the application context avoids holding an activity. init must run before any
        // showToast call, or mContext is null when the toast is built.
        mContext = context.getApplicationContext();
    }

    public void showToast(int resId) {
        // Resolves the string resource and takes the same path as a plain text toast.
        showToast(mContext.getString(resId));
    }

    public void showToast(final String text) {
        // A toast needs a looper thread to be created on; reposting to the main looper lets
        // background threads call this method, and the toast then appears once the main thread
        // runs the task.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
