// Stand-in for the Neusoft analytics SDK (not served here): only the members this app calls.
package com.neusoft.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The analytics service can't be reached here: every call is logged and kept in EVENTS
 * ("kind|value") in the order it came.
 */
public class NeuService {

    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    static void record(String kind, String value) {
        EVENTS.add(kind + "|" + value);
        Log.i("NeuService", kind + "|" + value);
    }

    public static void onResume(Activity activity, String pageName) {
        record("resume", pageName);
    }

    public static void onPause(Activity activity, String pageName) {
        record("pause", pageName);
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd", pageName);
    }

    public static void setUserId(Context context, String userId) {
        record("userId", userId);
    }

    public static void onEvent(String type, String value) {
        record(type, value);
    }
}
