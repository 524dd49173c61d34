/*
 * Shared setup for the Robolectric tests. setUp starts the news-server replacement, creates the
 * SDK's init provider when needed, grants the app's permissions and returns the server's base URL.
 * waitUntil polls a condition while running the main looper, so replies posted from network
 * threads get delivered.
 */
package cn.com.cynerex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import newsserver.NewsServer;

/** What the tests share: the news-server replacement on loopback, granted permissions, waiting for replies. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the server replacement once per JVM (before RequestUrl is first read), grants what the app asks for and,
     * as Android does at start, creates the manifest's Facebook init provider (Robolectric creates no provider itself).
     */
    public static String setUp() {
        // Tests append their request paths to the base URL returned here.
        String base = NewsServer.start();
        // Guarded so the provider is only created while the SDK is not yet initialized.
        if (!FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.modia.dotdotnews.FacebookInitProvider");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        return base;
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads); fails after 30 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 30 s from now; the condition is always tried at least once before the
        // deadline is checked.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs pending main-looper tasks, such as callbacks posted by network threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                // A short sleep gives other threads time to make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
