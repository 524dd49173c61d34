// Stand-in for the Neusoft analytics SDK (not served here): only the members this app calls.
package com.neusoft.sdk;

import android.app.Application;

public class NeuSdkApplication {

    public static void onRegister(Application application) {
        NeuService.record("register", application.getPackageName());
    }
}
