/*
 * A Robolectric test that walks the app's start chain. It builds the launch activity, runs the
 * main looper until OkGo's HTTP calls are done, and then follows each activity the app started in
 * turn until none are left. The last activity's decor view and any shown dialogs are printed as a
 * view tree and drawn into one bitmap, which is saved as a PNG.
 */
package cn.com.cynerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the app as a launcher tap would, with the server replacement on loopback.
 * The host starts each screen the app asks for and waits for the network; the app does the rest.
 * Prints the visible views of the last screen and saves a screenshot under the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi") // a phone screen
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Runs before any activity exists, so requests made during creation already see what it
        // sets up; its result is printed as is.
        System.out.println("server replacement: " + TestSupport.setUp());
        Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, and then the loop is skipped.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("start " + intent.getComponent().getClassName());
            // setup() drives create, start, post-create, resume and visible, so the activity is
            // laid out before the wait.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            waitUntilQuiet();
            // Pops the oldest intent the app started, so each requested screen is started once, in
            // order.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("screen " + activity.getClass().getName() + ":");
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        // Uses the decor's laid-out size: 411x891 dp at xhdpi gives 822x1782 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Dialogs the app shows lie over it, centred, on a dimmed screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog " + dialog.getClass().getName() + ":");
                View window = dialog.getWindow().getDecorView();
                dump(window, "  ");
                // A dimAmount of 0.5, for example, becomes black at alpha 127 over the whole
                // screen.
                canvas.drawColor(Color.argb((int) (255 * dialog.getWindow().getAttributes().dimAmount), 0, 0, 0));
                canvas.save();
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // test-classes/cn/com/cynerex/AppLauncher.class -> the build folder
        File png = new File(Paths.get(AppLauncher.class.getResource("AppLauncher.class").toURI())
                .getParent().getParent().getParent().getParent().getParent().toFile(), "screenshot.png");
        // Overwrites any earlier screenshot; PNG is lossless, so quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Runs the main looper until it and the network have been idle for a second (at most 20 s). */
    private static void waitUntilQuiet() throws InterruptedException {
        // Only OkGo's client is watched; requests made through other clients do not hold the wait.
        Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        // Any pass with pending main-thread work or running or queued calls restarts the quiet
        // second. For example, a call ending at 3.2 s lets the loop end near 4.2 s.
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle() || network.runningCallsCount() + network.queuedCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            // Runs the tasks due now, which delivers callbacks that network threads posted to the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets real network threads make progress between looper passes.
            Thread.sleep(20);
        }
    }

    /** One line per visible view: class, id name, text. */
    private static void dump(View view, String indent) {
        // A view with no visible area is skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) { // a resource id, not a generated one
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are escaped so each view stays on one output line.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
