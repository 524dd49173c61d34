/*
 * Starts Google sign-in from an activity, asking for the account's e-mail as well as its basic
 * profile.
 */
package cn.com.cynerex.lib.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class LoginUtils {

    /**
     * Request code the calling screen reads the Google sign-in result with.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 102;

    /**
     * Opens Google sign-in; the account comes back to the activity's onActivityResult.
     */
    public static void loginByGoogle(Context context) {
        // requestEmail adds the address that HKLoginActivity sends as "email".
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The context must be an Activity, or the cast below throws ClassCastException. The code
        // 102 must match the one HKLoginActivity checks.
        GoogleSignInClient client = GoogleSignIn.getClient(context, options);
        ((Activity) context).startActivityForResult(client.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }
}
