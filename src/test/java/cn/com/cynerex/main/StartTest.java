/*
 * Robolectric tests of the launch path. They cover WelcomeActivity on first and later runs, with a
 * stored picture ad, a stored video ad and an expired ad, and DownloadService fetching the served
 * ad. They also cover HKTabActivity switching tabs, greying in mourning style, renewing or
 * dropping tokens, and warning on the first back press. storeAd plants an ad as a database row
 * plus a media file, so the splash finds it as if it had been downloaded on an earlier run.
 * waitUntil and nextScreen drive the main looper, and real sleeps let the splash's countdown fall
 * due.
 */
package cn.com.cynerex.main;

import static cn.com.cynerex.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.obj.Advertisement;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.service.DownloadService;
import cn.com.cynerex.tools.database.DaoUtilsStore;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.ConstantsUtil;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** The launcher path: splash (first run, cached launch ad, expired ad), the ad download, the tab screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Base URL of the server replacement; only setHomeStyle uses it.
     */
    private String server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    private static Intent launchIntent() {
        // The launcher action and category, as sent when the app's icon is tapped.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    /** Runs the main looper until the splash has started its next screen. */
    private static Intent nextScreen(WelcomeActivity activity) {
        // peek leaves the intent queued, so polling does not use it up; get then takes it once it
        // exists.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A launch ad row as DownloadService leaves it, with its media file in place. */
    private static void storeAd(String contentType, String endTime, int seconds) throws Exception {
        // Fields are set the way DownloadService stores them; setDownload(true) marks the media as
        // already on disk.
        Advertisement ad = new Advertisement();
        ad.setUuid("ad-test");
        ad.setStartTime("2020-01-01");
        ad.setEndTime(endTime);
        ad.setContentType(contentType);
        ad.setDownload(true);
        ad.setAdvertisementDuration(seconds);
        // The ad page URL is only compared in these tests, never opened.
        ad.setAdvertisementUrl("http://127.0.0.1/pages/launch-ad.html");
        DaoUtilsStore.getInstance().getAdvertisementUtils().insert(ad);
        // Media lives in the app's external files folder, under a name chosen by content type.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The same 27 x 48 PNG bytes are written for both types; a video ad only gets the mp4 file
        // name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "video/mp4".equals(contentType) ? "dotdotnews.mp4" : "dotdotnews.png"))) {
            Bitmap.createBitmap(27, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Marks a later run, so the splash looks for a stored ad instead of taking the first-run
        // path.
        SPUtilHttpLibrary.setBooleanShareData("user_first", false);
    }

    /** Starts the splash over a stored picture ad and runs the main looper until the ad shows. */
    private static WelcomeActivity showPictureAd(int seconds) throws Exception {
        // An end day far in the future keeps the ad current.
        storeAd("image/png", "2099-12-31", seconds);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();
        View launchView = activity.findViewById(R.id.launch_view);
        // The ad view only shows once the splash has read the stored row, hence the wait.
        waitUntil(() -> launchView.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_bg)).getDrawable());
        // While the ad is up, no next screen has been started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        return activity;
    }

    @Test
    public void firstRunOpensTabsWithLaunchExtrasAndStartsAdDownload() {
        // The storyId extra checks that the splash passes launch extras on to the tab screen.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class,
                launchIntent().putExtra("storyId", "s101")).setup().get();

        Intent next = nextScreen(activity);
        assertEquals(HKTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("storyId"));
        assertTrue(activity.isFinishing());
        // The first run clears the first-run flag; with a default of true, a missing key would
        // fail this assertion.
        assertFalse(SPUtilHttpLibrary.getBooleanShareData("user_first", true));
        // The first run starts DownloadService to fetch an ad for later launches.
        assertEquals(DownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutCachedAdGoesStraightOn() {
        // A later run with no stored ad: the splash moves on without showing one.
        SPUtilHttpLibrary.setBooleanShareData("user_first", false);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class,
                launchIntent().putExtra("from", "launcher")).setup().get();

        Intent next = nextScreen(activity);
        assertEquals(HKTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("launcher", next.getStringExtra("from"));
    }

    @Test
    public void cachedPictureAdIsShownAndSkipGoesOn() throws Exception {
        WelcomeActivity activity = showPictureAd(5);

        // Skip goes on at once, without waiting out the 5 s duration.
        activity.findViewById(R.id.tv_btn_skip).performClick();
        assertEquals(HKTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cachedPictureAdGoesOnWhenItsTimeIsUp() throws Exception {
        // With a one-second ad, nextScreen waits (up to 30 s) for the countdown to start the tab
        // screen.
        WelcomeActivity activity = showPictureAd(1);

        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void tapOnCachedAdOpensAdPage() throws Exception {
        WelcomeActivity activity = showPictureAd(5);

        // Tapping the picture opens the ad's page in HKSloganActivity.
        activity.findViewById(R.id.iv_bg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HKSloganActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pages/launch-ad.html", next.getStringExtra("web_slogan_url"));
        // The type extra names the launch ad as where the page came from.
        assertEquals("Launch", next.getStringExtra("web_slogan_type"));
    }

    @Test
    public void cachedVideoAdIsShownAndSkipGoesOn() throws Exception {
        // A video ad shows the video container instead of the picture.
        storeAd("video/mp4", "2099-12-31", 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The video has its own skip button.
        activity.findViewById(R.id.tv_video_btn_skip).performClick();
        assertEquals(HKTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the splash over the stored video ad and has its player report the video prepared. */
    private static ActivityController<WelcomeActivity> preparedVideoAd() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup();
        waitUntil(() -> controller.get().findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);
        // Robolectric's VideoView never prepares anything, so the listener is called directly with
        // a prepared player.
        video(controller.get()).getOnPreparedListener().onPrepared(player());
        return controller;
    }

    /** A player prepared with the ad video, as the video view hands it to its listeners. */
    private static MediaPlayer player() {
        // Registers media info for the data source (5000 ms duration, no preparation delay) so the
        // shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("dotdotnews.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            // Same name as registered above; prepare throws when no info is registered for it.
            player.setDataSource("dotdotnews.mp4");
            player.prepare();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return player;
    }

    private static ShadowVideoView video(WelcomeActivity activity) {
        // The shadow exposes the listeners the splash set on its video view.
        return shadowOf((VideoView) activity.findViewById(R.id.video_view));
    }

    /** Lets a pending 1 s countdown run out; tells whether a screen was started meanwhile. */
    private static boolean screenStartedWithin1500ms() throws InterruptedException {
        // A real 1.5 s wait gets past a 1 s countdown; idling then runs whatever the countdown
        // posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the application's shadow, so a start from any activity counts;
        // getNextStartedActivity also removes the entry it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null;
    }

    /** The video ad's countdown opens the main screen once at most, whatever ends the ad first. */
    @Test
    public void videoAdCountdownOpensTheMainScreenOnlyOnce() throws Exception {
        // A one-second ad, so each case's countdown can fall due within screenStartedWithin1500ms.
        storeAd("video/mp4", "2099-12-31", 1);
        // the video fails partway: the main screen opens now and not again when the time is up
        WelcomeActivity failed = preparedVideoAd().get();
        // An error partway through the video goes on to the tab screen at once.
        video(failed).getOnErrorListener().onError(player(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(HKTabActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // The countdown started on prepare must not open the tab screen a second time.
        assertFalse(screenStartedWithin1500ms());

        // back from the background the player is prepared again: still one countdown
        WelcomeActivity comeBack = preparedVideoAd().get();
        // A second onPrepared, as after coming back from the background, must not start a second
        // countdown.
        video(comeBack).getOnPreparedListener().onPrepared(player());
        // The single countdown still opens the tab screen once.
        assertEquals(HKTabActivity.class.getName(), nextScreen(comeBack).getComponent().getClassName());
        assertFalse(screenStartedWithin1500ms());

        // back pressed during the ad: the splash is gone and opens nothing later
        preparedVideoAd().pause().stop().destroy();
        // Destroying the splash during the ad must keep its countdown from opening anything.
        assertFalse(screenStartedWithin1500ms());
    }

    @Test
    public void adWhoseEndDayHasPassedIsNotShown() throws Exception {
        // The end day lies in the past, so the stored ad is not shown.
        storeAd("image/png", "2021-01-01", 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();

        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The ad view stays INVISIBLE rather than GONE when no ad is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.launch_view).getVisibility());
    }

    @Test
    public void downloadServiceStoresTheServedAdAndItsPicture() {
        // startCommand(0, 1) passes flags 0 and start id 1, like a single start.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);

        // The service stops itself when it is done, which marks the end of the download.
        waitUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
        List<Advertisement> list = DaoUtilsStore.getInstance().getAdvertisementUtils().queryAll();
        // Exactly one ad row is stored from the served data, flagged as downloaded.
        assertEquals(1, list.size());
        assertEquals("launch-2024", list.get(0).getUuid());
        assertTrue(list.get(0).getDownload());
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dotdotnews.png");
        // The picture was written with content, under the picture file name the splash reads.
        assertTrue(file.length() > 0);
    }

    @Test
    public void tabScreenSwitchesTabs() {
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        // News is the tab shown at start.
        waitUntil(() -> activity.news.isVisible());
        assertTrue(activity.findViewById(R.id.iv_news).isSelected());

        // The three arrays are aligned by index (tab button, its icon, its fragment), and the
        // order ends back on news.
        int[] tabs = {R.id.tab_layout_video, R.id.tab_layout_meeting, R.id.tab_layout_service, R.id.tab_layout_my, R.id.tab_layout_news};
        int[] icons = {R.id.iv_video, R.id.iv_meeting, R.id.iv_service, R.id.iv_my, R.id.iv_news};
        Fragment[] fragments = {activity.video, activity.time, activity.service, activity.my, activity.news};
        for (int i = 0; i < tabs.length; i++) {
            // The first step leaves news, which was shown at start; every later step leaves the
            // previous array entry.
            Fragment previous = i == 0 ? activity.news : fragments[i - 1];
            Fragment shown = fragments[i];
            activity.findViewById(tabs[i]).performClick();
            // Fragment visibility only changes once the transaction runs, so the wait idles the
            // looper.
            waitUntil(() -> shown.isVisible() && !previous.isVisible());
            assertTrue(activity.findViewById(icons[i]).isSelected());
            // The icon of the tab just left is no longer selected.
            assertFalse(activity.findViewById(i == 0 ? R.id.iv_news : icons[i - 1]).isSelected());
        }
    }

    @Test
    public void mourningStyleTurnsTheNewsTabGrey() throws Exception {
        // The style is set on the server before the tab screen starts, because the screen reads it
        // when it starts.
        setHomeStyle("mourning");
        try {
            HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            // The grey paint is applied through a hardware layer on the decor view, so the layer
            // type shows it has taken effect.
            waitUntil(() -> decor.getLayerType() == View.LAYER_TYPE_HARDWARE);
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 gives the grey matrix the paint's filter is expected to hold.
            grey.setSaturation(0);
            assertArrayEquals(grey.getArray(), filterOf(activity).getArray(), 0f);

            activity.findViewById(R.id.tab_layout_video).performClick();
            // Other tabs get the identity matrix, a filter that leaves colours unchanged.
            assertArrayEquals(new ColorMatrix().getArray(), filterOf(activity).getArray(), 0f);
            activity.findViewById(R.id.tab_layout_news).performClick();
            assertArrayEquals(grey.getArray(), filterOf(activity).getArray(), 0f);
        } finally {
            // Both the server's style and the static ConstantsUtil.homeStyle are reset, so later
            // tests start in normal style.
            setHomeStyle("normal");
            ConstantsUtil.homeStyle = "normal";
        }
    }

    private static ColorMatrix filterOf(HKTabActivity activity) {
        // getColorMatrix copies the filter's matrix into this one; the cast holds while the
        // paint's filter is a ColorMatrixColorFilter.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) activity.paint.getColorFilter()).getColorMatrix(matrix);
        return matrix;
    }

    /** The editors' switch of the home style on the server. */
    private void setHomeStyle(String style) throws Exception {
        // The same server replacement the app reads its home style from.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/www/json/home_style.json").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is built by concatenation, so the style must not contain a quote or a
            // backslash.
            out.write(("{\"style\":\"" + style + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code also sends the request; anything but 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void tabScreenRenewsTheTokensOfASignedInUser() {
        // An array holds the tokens because the anonymous callback can only assign through an
        // effectively final reference.
        String[] tokens = new String[2];
        // Logs in through the app's own HttpManager, so the tokens are real ones issued by the
        // server replacement.
        HttpManager.getInstance().login("amy", "amy12345", new JsonCallback<LzyResponse<LoginObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                tokens[0] = response.body().data.getAccess_token();
                tokens[1] = response.body().data.getRefresh_token();
            }
        });
        // Both tokens are set together in onSuccess, so a non-null refresh token means both have
        // arrived.
        waitUntil(() -> tokens[1] != null);
        SPUtilHttpLibrary.setStringShareData("access_token", tokens[0]);
        SPUtilHttpLibrary.setStringShareData("refresh_token", tokens[1]);

        Robolectric.buildActivity(HKTabActivity.class).setup();
        // The default is the old token, so a missing key does not count as renewed; the wait ends
        // once the stored refresh token has changed.
        waitUntil(() -> !tokens[1].equals(SPUtilHttpLibrary.getStringShareData("refresh_token", tokens[1])));
        assertFalse(SPUtilHttpLibrary.getStringShareData("access_token", "").isEmpty());
        assertFalse(tokens[0].equals(SPUtilHttpLibrary.getStringShareData("access_token", "")));
    }

    @Test
    public void tabScreenSignsOutWhenTheSessionHasExpired() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty user object stored under the user key makes the app treat someone as signed in.
        SPUtil.saveObject(app, "sp_user_message_key", new UserMessageObj());
        SPUtilHttpLibrary.setStringShareData("access_token", "old");
        // The test expects the server to refuse this refresh token, so renewal fails.
        SPUtilHttpLibrary.setStringShareData("refresh_token", "expired");

        Robolectric.buildActivity(HKTabActivity.class).setup();
        // The tab screen's failed renewal clears the access token; the empty default also covers a
        // removed key.
        waitUntil(() -> SPUtilHttpLibrary.getStringShareData("access_token", "").isEmpty());
        assertFalse(HKLoginActivity.IsLogin(app));
    }

    @Test
    public void firstBackOnTabScreenOnlyWarns() {
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        waitUntil(() -> activity.news.isVisible());

        // The first back press only shows the exit toast; idling lets the toast be posted.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // The screen stays open after a single back press.
        assertFalse(activity.isFinishing());
    }
}
