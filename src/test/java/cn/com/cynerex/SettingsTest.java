/*
 * Robolectric tests of the settings screen and the update check. Each test builds real activities
 * against the loopback news-server replacement, whose base URL setUp stores. The tests then check
 * what the app leaves behind: web view zoom, cache folder contents, stored tokens and shown
 * dialogs. Tests that change the server's update record first read it with call("GET"), then put
 * it back in a finally block so later tests see the seeded record. updateDialog picks the update
 * dialog out of every dialog shown so far.
 */
package cn.com.cynerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.my.HKSystemSettingActivity;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings screen: font size, clear cache, logout; the update check on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Base URL of the news-server replacement as returned by TestSupport.setUp; every request path
     * in this class is appended to it.
     */
    private String server;
    /**
     * Application from Robolectric's runtime, used for the cache folder, intents and the login
     * check.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before any activity is built, so the server, permissions and SDK provider are in
        // place when the app starts making requests.
        server = TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void fontSizeChosenInSettingsIsTheArticles() {
        // setup() takes the activity through create, start and resume, so the seek bar exists and
        // holds its loaded value before the test moves it.
        HKSystemSettingActivity settings = Robolectric.buildActivity(HKSystemSettingActivity.class).setup().get();
        ((SeekBar) settings.findViewById(R.id.progressBar)).setProgress(70);
        // The title's right-hand button saves the chosen size; the next assertion expects saving
        // to finish the screen.
        settings.findViewById(R.id.rl_title_right).performClick();
        assertTrue(settings.isFinishing());

        // The article is opened straight from an intent carrying a story JSON URL on the server
        // replacement and its id, not through the news list.
        Intent intent = new Intent(app, CyneRexDetailsActivity.class)
                .putExtra("url", server + "/www/json/stories/s101.json").putExtra("id", "s101");
        ActivityController<CyneRexDetailsActivity> article = Robolectric.buildActivity(CyneRexDetailsActivity.class, intent).setup();
        // The web view is looked up again on every poll because the content may only be laid out
        // after the story reply arrives; progress 70 set above is expected to show as a text zoom
        // of 120.
        TestSupport.waitUntil(() -> article.get().findViewById(R.id.wv_content) != null
                && ((WebView) article.get().findViewById(R.id.wv_content)).getSettings().getTextZoom() == 120);
        article.pause().stop().destroy(); // its login receiver would outlive the test
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        // The file sits in a subfolder, so the assertions below also show that clearing removes
        // nested folders and not only top-level files.
        File cached = new File(app.getCacheDir(), "pictures/one.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 zero bytes, so the size label is expected to read 4096 / 1024 = 4.00 with a K
            // suffix.
            out.write(new byte[4096]);
        }
        HKSystemSettingActivity settings = Robolectric.buildActivity(HKSystemSettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_clear_data);
        // The label is computed when the screen is created, so the file had to be written before
        // the activity was built.
        assertEquals("4.00K", size.getText().toString());

        settings.findViewById(R.id.tv_clear).performClick();
        // The clear button only asks; nothing is removed until the confirm dialog's positive
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // An empty listFiles() result means the pictures folder went too, not just one.jpg inside
        // it.
        assertEquals(0, app.getCacheDir().listFiles().length);
        // The label is refreshed in place after clearing, so the same TextView now reads zero.
        assertEquals("0.00K", size.getText().toString());
    }

    @Test
    public void autoClearCacheEmptiesABigCacheWhenTheAppStarts() throws IOException {
        HKSystemSettingActivity settings = Robolectric.buildActivity(HKSystemSettingActivity.class).setup().get();
        // Turns automatic clearing on; the choice only counts once the title's right-hand button
        // saves it on the next line.
        settings.findViewById(R.id.rb_auto_clear_cache_open).performClick();
        settings.findViewById(R.id.rl_title_right).performClick();

        File cached = new File(app.getCacheDir(), "video.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // setLength grows the file without writing data; 1 << 20 is 1,048,576 bytes, one
            // megabyte, well under the threshold.
            file.setLength(1L << 20);
            // Starting the tab screen is where the app decides whether to clear, and the file
            // still being there shows a small cache is left alone.
            Robolectric.buildActivity(HKTabActivity.class).setup();
            assertTrue(cached.exists()); // 20 MB is the limit
            // 21 << 20 is 22,020,096 bytes; the try block closes the file before the next start,
            // so no open handle remains on it.
            file.setLength(21L << 20);
        }
        Robolectric.buildActivity(HKTabActivity.class).setup();
        // After the second start the whole 21 MB file is gone.
        assertFalse(cached.exists());
    }

    @Test
    public void logoutInSettingsForgetsTheUser() {
        // Signs in through the real login screen, so the token and user data are stored exactly as
        // the app stores them.
        HKLoginActivity login = Robolectric.buildActivity(HKLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_account_edit_text)).setText("amy");
        ((EditText) login.findViewById(R.id.input_password_edit_text)).setText("amy12345");
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.login_btn).performClick();
        // The login reply arrives on a network thread, so the main looper is run until the app
        // reports a signed-in user.
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(app));

        HKSystemSettingActivity settings = Robolectric.buildActivity(HKSystemSettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.logout_btn);
        // A signed-in user sees the logout button; the test checks this before clicking it.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // As with clearing the cache, logout waits for the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(HKLoginActivity.IsLogin(app));
        // Logout must drop the stored access token as well as the user; with the empty default, a
        // removed key and an empty value both pass.
        assertEquals("", SPUtilHttpLibrary.getStringShareData("access_token", ""));
        // The settings screen hands result code 201 back to its caller and finishes.
        assertEquals(201, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    /** The main screen asks for the update record: a newer version shows the update dialog, an older one does not. */
    @Test
    public void newerUpdateRecordShowsTheDialogOlderDoesNot() throws IOException {
        // The record as seeded on the server; only its version field is changed below, and the
        // whole text is put back in the finally block.
        String seeded = call("GET", null);
        try {
            JsonObject record = JsonParser.parseString(seeded).getAsJsonObject();
            // Every other field of the record keeps its seeded value.
            record.addProperty("version", "2.3.0");
            call("PUT", record.toString());
            // Starting the tab screen makes it fetch the record; the reply comes later, hence the
            // wait for the dialog.
            Robolectric.buildActivity(HKTabActivity.class).setup();
            TestSupport.waitUntil(() -> updateDialog() != null);
            // The title carries the record's version with a V prefix.
            assertEquals("發現新版本V2.3.0", ((TextView) updateDialog().findViewById(R.id.txt_title)).getText().toString());
            // confirm goes to the store; this host has neither a store nor a browser
            updateDialog().findViewById(R.id.txt_confirm).performClick();
            // The toast is posted through the main looper, so the looper is idled before the
            // latest toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("請安裝瀏覽器或Google play", ShadowToast.getTextOfLatestToast());
            // Dismissed so later lookups only find a newly shown update dialog, since updateDialog
            // skips dialogs no longer showing.
            updateDialog().dismiss();
            // the settings' version row checks again
            Robolectric.buildActivity(HKSystemSettingActivity.class).setup().get()
                    .findViewById(R.id.tv_version_container).performClick();
            // A second update dialog comes from the settings screen's own check, with the record
            // still at 2.3.0.
            TestSupport.waitUntil(() -> updateDialog() != null);
            updateDialog().dismiss();

            // A version older than the app's, so no update should be offered.
            record.addProperty("version", "2.2.9");
            call("PUT", record.toString());
            Robolectric.buildActivity(HKTabActivity.class).setup();
            // an older record leads to the privacy summary instead
            TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && d.findViewById(R.id.tv_dialog_title) != null
                    && "用戶私隱政策概要".equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString())));
            // Checked only once the privacy dialog shows, which means the record reply has been
            // handled; asserting straight away could pass before the check even ran.
            assertEquals(null, updateDialog());
        } finally {
            // Restores the seeded record even when an assertion failed, so other tests see the
            // original version.
            call("PUT", seeded);
        }
    }

    /** On a device whose locale writes a decimal comma the update dialog still shows the size of the update. */
    @Test
    public void updateDialogShowsItsSizeUnderADecimalCommaLocale() throws IOException {
        // Seeded record kept for the finally block, as in the test above.
        String seeded = call("GET", null);
        // The JVM's default locale is global, so the current one is saved and restored in the
        // finally block.
        Locale locale = Locale.getDefault();
        try {
            // This locale writes decimals with a comma, so 5.5 would be formatted as 5,5.
            Locale.setDefault(Locale.GERMANY);
            JsonObject record = JsonParser.parseString(seeded).getAsJsonObject();
            record.addProperty("version", "2.3.0");
            call("PUT", record.toString());
            Robolectric.buildActivity(HKTabActivity.class).setup();
            TestSupport.waitUntil(() -> updateDialog() != null);
            // The size must still read with a decimal point while the default locale uses a comma.
            assertEquals("更新包大小：5.5MB", ((TextView) updateDialog().findViewById(R.id.text_total_size)).getText().toString());
            updateDialog().dismiss();
        } finally {
            // The locale is restored first, so a failing PUT cannot leave it changed.
            Locale.setDefault(locale);
            call("PUT", seeded);
        }
    }

    /**
     * Returns the first dialog that is still showing and holds the size text view, which marks it
     * as the update dialog; returns null when none is up.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs as well, so isShowing filters them out.
            if (d.isShowing() && d.findViewById(R.id.text_total_size) != null) {
                return d;
            }
        }
        return null;
    }

    /** The server's update record, read or replaced. */
    private String call(String method, String body) throws IOException {
        // Always the same resource: the update record the app fetches.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/www/json/android_update.json").openConnection();
        // GET reads the record; PUT with a body replaces it.
        c.setRequestMethod(method);
        // A null body means no request body is written, as for GET.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream sends the request and throws IOException on an error status, which fails
        // the calling test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }
}
