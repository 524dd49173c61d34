/*
 * One shared holder of a Context. setsContext keeps the application context when there is one, so
 * an activity passed in is not held. getsContext returns null until setsContext has run.
 */
package cn.com.httpbaselibrary.utils;

import android.content.Context;

/**
 * Holds the application context for the http module.
 */
public class ContextUtil {

    private static final ContextUtil instance = new ContextUtil();

    private Context sContext;

    public static ContextUtil getInstance() {
        return instance;
    }

    public void setsContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getsContext() {
        return sContext;
    }
}
