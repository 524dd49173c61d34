/*
 * Drives the app's video and live screens under Robolectric against the server at the base address
 * TestSupport.setUp returns. The tests check list routing, playback, the floating window,
 * orientation sensor release and the comment and message lists. The helpers build on each other:
 * media registers a stream with the shadow media player, and open turns a story into the router's
 * intent. videoScreen starts the screen and completes its page load, and playingVideo combines
 * these and taps the cover. find, count, fragment and messages walk the live view and fragment
 * trees, so most checks read what is on screen; some tests also read the screens' mList and data
 * fields directly.
 */
package cn.com.cynerex.video;

import static org.junit.Assert.*;
import static cn.com.cynerex.news.StoryReadingTest.login;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.fragment.home.VideoFragment;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.news.fragment.CommentFragment;
import cn.com.cynerex.obj.BarrageObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.video.fragment.IntroFragment;
import cn.com.cynerex.video.fragment.MessageFragment;
import cn.com.cynerex.video.util.FloatingStandardVideoController;
import cn.com.cynerex.view.component.FloatView;
import cn.com.cynerex.view.component.PipControlView;
import com.renravia.jsplayersdk.JSPlayer;
import com.renravia.jsplayersdk.JSPlayerController;
import com.renravia.jsplayersdk.player.VideoPlayer;
import newsserver.NewsServer;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/** Video and live stories, the floating window and the Video tab (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {
    /**
     * Expected title of story s106, compared exactly against the Video tab's row and the screens'
     * title views.
     */
    private static final String VIDEO_TITLE = "短片：天星小輪125周年";
    /**
     * Messages the live story s105 already holds; tests wait with containsAll, so order and any
     * extra messages do not matter.
     */
    private static final List<String> ROOM = java.util.Arrays.asList("記者會開始了", "聲音清楚", "關注房屋政策", "支持！");
    private String base;
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test and returns the server base. Story JSON and media URLs are built
        // from it, so media registrations and router intents must share this prefix.
        base = TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // The host is on Wi-Fi (on a mobile network DKPlayer asks before it plays).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The host's media player knows this stream only (any other address fails to prepare). */
    private void media(String path, int durationMs) {
        // The key is the full URL, so the same path under another base stays unknown. durationMs
        // is what the shadow reports once prepared: 95000 for the s106 clip, 3600000 for the live
        // stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The intent a list row of the story starts, through the app's router. */
    private Intent open(String id, int contentType) {
        // A bare launcher activity takes the list screen's place, because the router needs an
        // Activity to start from; its shadow records the started intent instead of opening a
        // screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        StoryObj story = new StoryObj();
        story.setId(id);
        story.setContentType(contentType);
        // This URL is what the Video tab test later expects as the started intent's url extra.
        story.setJsonUrl(base + "/www/json/stories/" + id + ".json");
        ActivityRequest.goDetailsActivity(list, story);
        // peekNextStartedActivity does not consume the intent, so the wait can poll it;
        // getNextStartedActivity then takes it off the queue.
        TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens the video screen; the host's WebView reports the story page loaded. */
    private DKVideoPlayerActivity videoScreen(Intent intent) {
        DKVideoPlayerActivity screen = Robolectric.buildActivity(DKVideoPlayerActivity.class, intent).setup().get();
        // Both the parsed story and the WebView's loadDataWithBaseURL call must have happened. The
        // shadow WebView renders nothing and never reports progress itself, so the test sends the
        // 100 percent progress by hand.
        TestSupport.waitUntil(() -> screen.data != null && shadowOf(screen.wView).getLastLoadDataWithBaseURL() != null);
        shadowOf(screen.wView).getWebChromeClient().onProgressChanged(screen.wView, 100);
        return screen;
    }

    private static VideoView player(Activity screen) {
        // Relies on the VideoView being the first child of player_container; any other first child
        // throws ClassCastException.
        return (VideoView) ((FrameLayout) screen.findViewById(R.id.player_container)).getChildAt(0);
    }

    /** The s106 video screen, after the user taps the cover and the stream plays. */
    private DKVideoPlayerActivity playingVideo() {
        // Registered before the screen opens, so the shadow media player can prepare the stream
        // once playback starts.
        media("/www/media/s106.mp4", 95000);
        DKVideoPlayerActivity screen = videoScreen(open("s106", 5));
        VideoView player = player(screen);
        // Clicking the prepare view starts playback. Waiting for STATE_PLAYING means callers
        // always begin with a playing player.
        find(player, PrepareView.class).performClick();
        TestSupport.waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        return screen;
    }

    /** The float button, then the user allows drawing over other apps in the system screen it opens. */
    private FloatView toFloatingWindow(DKVideoPlayerActivity screen) {
        // Overlays are not allowed yet, so this first tap leads to the overlay permission settings
        // screen rather than the window.
        player(screen).findViewById(R.id.btn_floating_window).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // Permission is granted before the result is delivered, as on a device where the user
        // toggles the setting and then returns. The screen's result handling therefore finds
        // overlays allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // receiveResult routes the result to the activity's onActivityResult. The screen then
        // finishes and hands its player to the pip manager.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        TestSupport.waitUntil(screen::isFinishing);
        assertTrue(App.getInstance().getPipManager().isStartFloatWindow());
        // floatView is still readable after the screen finishes; tests use it to reach the window
        // and its controls.
        return screen.floatView;
    }

    private static <T> T find(View root, Class<T> type) {
        // Searches depth first with the root first, and returns the first match in child order or
        // null when there is none. For example, a PrepareView nested inside a controller is still
        // found from the player.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static int count(View root, Class<?> type) {
        // Counts the root itself plus every match below it, so a control added twice gives 2 where
        // the live test requires 1.
        int n = type.isInstance(root) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), type);
        }
        return n;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments added to the activity's own manager are seen; fragments nested inside
        // other fragments are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throwing AssertionError makes a missing fragment fail the test with its name rather than
        // with a later NullPointerException.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String introPage(FragmentActivity screen) {
        WebView page = fragment(screen, IntroFragment.class).getView().findViewById(R.id.wv_content);
        // Returns the HTML of the last loadDataWithBaseURL call; if none has happened yet,
        // getLastLoadDataWithBaseURL gives null and this throws.
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> messages(FragmentActivity screen) {
        RecyclerView list = fragment(screen, MessageFragment.class).getView().findViewById(R.id.recycle_view);
        List<String> texts = new ArrayList<>();
        // Reads the adapter's backing data, not the laid-out rows, so messages count even when
        // scrolled off. Every item must be a BarrageObj.
        for (Object m : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((BarrageObj) m).getContent());
        }
        return texts;
    }

    @Test
    public void videoTabListsTheVideoColumnAndOpensAVideoStory() {
        HKTabActivity tabs = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        // Clicking the tab shows the VideoFragment. Three or more laid-out rows means the column's
        // stories have arrived.
        tabs.findViewById(R.id.tab_layout_video).performClick();
        RecyclerView list = fragment(tabs, VideoFragment.class).getView().findViewById(R.id.recycle_view);
        TestSupport.waitUntil(() -> list.getChildCount() >= 3);
        List<String> titles = new ArrayList<>();
        View videoRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped, so the expected list holds only the titled
            // stories, in display order.
            if (title != null) titles.add(title.getText().toString());
            if (title != null && VIDEO_TITLE.contentEquals(title.getText())) videoRow = list.getChildAt(i);
        }
        // Passing this assertion also guarantees videoRow was found before it is clicked.
        assertEquals("[直播：行政長官記者會, 回看：颱風消息記者會, " + VIDEO_TITLE + "]", titles.toString());

        videoRow.performClick();
        // Read from the tabs activity's shadow: the row starts the video screen and passes the
        // story JSON URL as its url extra.
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DKVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "/www/json/stories/s106.json", started.getStringExtra("url"));
    }

    @Test
    public void videoStoryPlaysItsStreamAndCountsThePlay() {
        DKVideoPlayerActivity screen = playingVideo();
        // headerView is the list header that carries the story's title.
        assertEquals(VIDEO_TITLE, ((TextView) screen.headerView.findViewById(R.id.tv_title)).getText().toString());
        // its comments and related stories below
        TestSupport.waitUntil(() -> screen.mList.stream().anyMatch(e -> e.getItemType() == 2)
                && screen.mList.stream().anyMatch(e -> e.getItemType() == 3 && "細個成日搭天星。".equals(e.getcClassEntity().getObj().getContent())));
        // The test ends once the server has recorded a play event for s106, which shows the screen
        // reported the play.
        TestSupport.waitUntil(() -> NewsServer.events().stream()
                .anyMatch(e -> "play".equals(e.get("type")) && "s106".equals(e.get("itemId"))));
    }

    @Test
    public void floatingWindowTakesThePlayerAndGivesItBack() {
        DKVideoPlayerActivity screen = playingVideo();
        VideoView player = player(screen);
        FloatView window = toFloatingWindow(screen);
        // The window now holds the very same VideoView, and it is still playing, so playback was
        // not restarted.
        assertSame(window, player.getParent());
        assertNotNull("the window is on screen", window.getParent());
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());

        // back to the story from the window: the new screen takes the same, still playing player
        find(window, PipControlView.class).getChildAt(2).performClick();
        // The window's control at child index 2 starts the story again. The intent is read from
        // the application's shadow because the window belongs to no activity. Reordering
        // PipControlView's children changes which control this taps.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals("s106", back.getStringExtra("id"));
        DKVideoPlayerActivity again = videoScreen(back);
        // The reopened screen takes over the same player instance, detaching it from the window
        // and clearing the app's pip manager.
        assertSame(player, player(again));
        assertNull(window.getParent());
        assertNull(App.getInstance().getPipManager());
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
    }

    @Test
    public void playerControlsFollowBufferingErrorsAndTheLock() {
        VideoView player = player(playingVideo());
        View loading = player.findViewById(R.id.loading);
        // BUFFERING_START shows the spinner. The error that follows must hide it again, so it does
        // not cover the error view.
        player.onInfo(AbstractPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        player.onError();
        assertEquals(VideoView.STATE_ERROR, player.getCurrentPlayState());
        assertEquals("no spinner over the error", View.GONE, loading.getVisibility());

        // locked in full screen, the floating-window button stays hidden when playback pauses and resumes
        player.replay(true);
        // replay(true) restarts after the error, and the spinner must be gone once playback
        // resumes.
        TestSupport.waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(View.GONE, loading.getVisibility());
        FloatingStandardVideoController controls = find(player, FloatingStandardVideoController.class);
        View floating = controls.findViewById(R.id.btn_floating_window);
        // The lock is tapped in full screen with the controls shown, as a user would do it.
        player.startFullScreen();
        controls.show();
        controls.findViewById(R.id.lock).performClick();
        assertTrue(controls.isLocked());
        assertEquals(View.GONE, floating.getVisibility());
        // Each state change is checked on its own, because either pausing or resuming could reveal
        // the button.
        player.pause();
        assertEquals(View.GONE, floating.getVisibility());
        player.resume();
        assertEquals(View.GONE, floating.getVisibility());
    }

    @Test
    public void closedVideoAndLiveScreensStopListeningToTheOrientationSensor() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer, the screens would have no orientation sensor to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        media("/www/media/live.m3u8", 3600000);
        // The baseline is taken after the sensor is added. Later counts are compared to it rather
        // than to zero, so listeners belonging to anything else do not matter.
        int listening = shadowOf(sensors).getListeners().size();
        ActivityController<HKLiveDetailsActivity> live = Robolectric.buildActivity(HKLiveDetailsActivity.class, new Intent(app, HKLiveDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s105.json").putExtra("id", "s105")).setup();
        TestSupport.waitUntil(() -> live.get().data != null);
        // Runs the full lifecycle to destroy. The listener count must come back to the baseline
        // for both the live and the video screen.
        live.pause().stop().destroy();
        assertEquals("the screen's listeners are released", listening, shadowOf(sensors).getListeners().size());

        ActivityController<HKVideoDetailsActivity> video = Robolectric.buildActivity(HKVideoDetailsActivity.class, new Intent(app, HKVideoDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s106.json").putExtra("id", "s106")).setup();
        TestSupport.waitUntil(() -> video.get().data != null);
        video.pause().stop().destroy();
        assertEquals("the screen's listeners are released", listening, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void liveScreensClosedBeforeTheirStoryArrivesTakeNoLateReply() {
        media("/www/media/live.m3u8", 3600000);
        // Routes s105 through the app's router to get the live player screen's intent.
        Intent routed = open("s105", 3);
        // Both live screens are created and destroyed at once, before their story requests can
        // reply.
        Robolectric.buildActivity(HKLiveDetailsActivity.class, new Intent(app, HKLiveDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s105.json").putExtra("id", "s105")).create().destroy();
        Robolectric.buildActivity(DKLivePlayerActivity.class, routed).create().destroy();
        // The two-second wait lets pending replies arrive after destroy. The test asserts nothing,
        // and passes as long as nothing thrown during the wait reaches it.
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void closingTheFloatingWindowReleasesThePlayer() {
        DKVideoPlayerActivity screen = playingVideo();
        VideoView player = player(screen);
        FloatView window = toFloatingWindow(screen);
        // The control at child index 1 closes the window; it is picked by position, like the back
        // control in the floating-window test.
        find(window, PipControlView.class).getChildAt(1).performClick();
        assertNull(window.getParent());
        assertNull(player.getParent());
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        assertNull(App.getInstance().getPipManager());
    }

    @Test
    public void liveStoryPlaysAndShowsItsIntroAndMessages() {
        media("/www/media/live.m3u8", 3600000);
        // Opened through the router intent, the live screen starts playing by itself; unlike
        // playingVideo, no cover tap is needed.
        DKLivePlayerActivity live = Robolectric.buildActivity(DKLivePlayerActivity.class, open("s105", 3)).setup().get();
        VideoView player = live.findViewById(R.id.player);
        TestSupport.waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // each control of the live player is there once
        for (Class<?> control : java.util.Arrays.asList(PrepareView.class, CompleteView.class, ErrorView.class, TitleView.class,
                LiveControlView.class, GestureView.class)) {
            // Each controller component is counted across the player's whole tree, so a component
            // added twice gives 2 and fails.
            assertEquals(control.getSimpleName(), 1, count(player, control));
        }
        assertTrue(introPage(live).contains("<body><p>行政長官出席行政會議前會見傳媒。</p>"));
        TestSupport.waitUntil(() -> messages(live).containsAll(ROOM));

        // a message the user posts from the comment bar joins the room's messages
        login("tom", "tom12345");
        // The user must be logged in before the comment bar is used. The input dialog is the
        // latest one shown, and its commit posts the text that must then appear among the room's
        // messages.
        fragment(live, CommentFragment.class).getView().findViewById(R.id.ll_input).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_editText)).setText("現場直擊");
        input.findViewById(R.id.tv_commit).performClick();
        TestSupport.waitUntil(() -> messages(live).contains("現場直擊"));
    }

    @Test
    public void unroutedLiveAndVideoScreensShowTheirStory() {
        media("/www/media/live.m3u8", 3600000);
        // The HK screens are started directly with url and id extras instead of through the
        // router.
        HKLiveDetailsActivity live = Robolectric.buildActivity(HKLiveDetailsActivity.class, new Intent(app, HKLiveDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s105.json").putExtra("id", "s105")).setup().get();
        TestSupport.waitUntil(() -> live.data != null && messages(live).containsAll(ROOM));
        assertTrue(introPage(live).contains("<body><p>行政長官出席行政會議前會見傳媒。</p>"));

        HKVideoDetailsActivity video = Robolectric.buildActivity(HKVideoDetailsActivity.class, new Intent(app, HKVideoDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s106.json").putExtra("id", "s106")).setup().get();
        TestSupport.waitUntil(() -> video.data != null && shadowOf(video.wView).getLastLoadDataWithBaseURL() != null);
        // As in videoScreen, the page load is completed by hand before the title is read.
        shadowOf(video.wView).getWebChromeClient().onProgressChanged(video.wView, 100);
        assertEquals(VIDEO_TITLE, video.title.getText().toString());
    }

    /** The unrouted live screen once its story has set up and started its JSPlayer. */
    private ActivityController<HKLiveDetailsActivity> liveScreen() {
        media("/www/media/live.m3u8", 3600000);
        ActivityController<HKLiveDetailsActivity> screen = Robolectric.buildActivity(HKLiveDetailsActivity.class,
                new Intent(app, HKLiveDetailsActivity.class).putExtra("url", base + "/www/json/stories/s105.json").putExtra("id", "s105")).setup();
        JSPlayer player = screen.get().findViewById(R.id.player);
        // Waiting for both data and the JSPlayer's MediaPlayer gives a player that is ready for
        // showFrames.
        TestSupport.waitUntil(() -> screen.get().data != null && player.getMediaPlayer() != null);
        return screen;
    }

    /** The host's TextureView hands the player its surface (as a device's does on drawing); the stream prepares and shows. */
    private static void showFrames(JSPlayer player) {
        // Calling the surface callback by hand with a 320 by 180 size is what lets the player
        // prepare.
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        TestSupport.waitUntil(player::isPrepared);
        // RENDERING_START is sent by hand because the shadow media player never renders; after it,
        // the player must report playing.
        shadowOf(player.getMediaPlayer()).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertTrue(player.isPlaying());
    }

    @Test
    public void jsPlayerRangePlaysAgainAndNothingOutlivesTheScreen() {
        ActivityController<HKLiveDetailsActivity> screen = liveScreen();
        JSPlayer player = screen.get().findViewById(R.id.player);
        showFrames(player);
        // a range that ends where it starts: the player stops at its end, and a new start opens the stream again
        player.start(0, 0);
        // start(0, 0) ends where it starts, so the player releases its MediaPlayer and the field
        // becomes null. A plain start() must then open a new one.
        TestSupport.waitUntil(() -> player.getMediaPlayer() == null);
        player.start();
        assertNotNull(player.getMediaPlayer());
        showFrames(player);

        // a range still playing, and buffering, when the screen closes: its timer thread ends with the player,
        // and the 15 s buffering timeout neither reopens the stream nor offers a reload
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The thread snapshot taken just before lets only the new java.util.Timer thread (named
        // Timer-N) be picked. get() throws if starting the range made no such thread.
        player.start(0, 3600000);
        Thread ticks = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
        // Buffering is under way when the screen is destroyed.
        shadowOf(player.getMediaPlayer()).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        screen.pause().stop().destroy();
        TestSupport.waitUntil(() -> !ticks.isAlive());
        // Sixteen seconds of main-looper time passes the 15 s timeout, so any timeout still posted
        // would have run; the player must stay released and idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(player.getMediaPlayer());
        assertTrue(player.isIdle());
    }

    @Test
    public void jsPlayerGoesFromFullScreenToTheFloatingWindow() {
        JSPlayer player = liveScreen().get().findViewById(R.id.player);
        // Overlays are allowed first so the player can open its tiny window.
        ShadowSettings.setCanDrawOverlays(true);
        player.enterFullScreen();
        assertTrue(player.isFullScreen());
        player.enterTinyWindow();
        assertTrue(player.isTinyWindow());
    }

    @Test
    public void jsPlayerTakesAnAspectModeBeforeItsFirstStart() {
        JSPlayer player = new JSPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        // The mode is set on a fresh player that was never started, and must read back unchanged.
        player.setAspectMode(VideoPlayer.AspectRatioMode.Full);
        assertEquals(VideoPlayer.AspectRatioMode.Full, player.getAspectMode());
    }

    @Test
    public void jsPlayerListModeLabelsAVodAsVod() {
        JSPlayer player = new JSPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        player.setListMode(true);
        find(player, JSPlayerController.class).setViewMode(JSPlayerController.ViewMode.Vod);
        // Idling the main looper runs any UI work that setViewMode posted before the icons are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.vodicon).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.liveicon).getVisibility());
    }

    @Test
    public void jsPlayerLetsGoOfTheOrientationSensorWhenEnded() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        JSPlayer player = new JSPlayer(screen);
        // Constructing the player registers exactly one sensor listener. end() must remove it,
        // leaving none.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        player.end();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    /** Posts a comment from the screen's comment bar, as the user types it. */
    private static void postComment(FragmentActivity screen, String text) {
        fragment(screen, CommentFragment.class).getView().findViewById(R.id.ll_input).performClick();
        // The dialog opened by the tap is the latest one shown. Callers must log in first, as the
        // tests do.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_editText)).setText(text);
        input.findViewById(R.id.tv_commit).performClick();
    }

    /** Every row the list lays out shows the entry at its own place (the header comes first). */
    private static void assertRowsShowTheirEntries(RecyclerView list, List<NewsContentEntity> entries) {
        // An exact size of 320 by 20000 pixels lets the list lay out every row at once, so the
        // count check at the end sees every entry.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 20000);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // Layout position 0 is the header, so position p shows entry p - 1; for example, the
            // row at position 3 must show entry 2. Positions outside the entries are skipped.
            int index = row.getLayoutPosition() - 1;
            if (index < 0 || index >= entries.size()) continue;
            NewsContentEntity entry = entries.get(index);
            // Type 3 rows show tv_text, taken from getcClassEntity's content, and type 2 rows show
            // tv_title, taken from getlClassEntity's title. Any other type compares null with
            // null.
            String shown = entry.getItemType() == 3 ? ((TextView) row.itemView.findViewById(R.id.tv_text)).getText().toString()
                    : entry.getItemType() == 2 ? ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString() : null;
            String expected = entry.getItemType() == 3 ? entry.getcClassEntity().getObj().getContent()
                    : entry.getItemType() == 2 ? entry.getlClassEntity().getObj().getTitle() : null;
            assertEquals("row " + index, expected, shown);
            rows++;
        }
        // Every entry must have had exactly one laid-out row.
        assertEquals(entries.size(), rows);
    }

    @Test
    public void refreshedCommentsAndRelatedStoriesShowInTheirRows() {
        // Rows are checked before and after a posted comment refreshes the list, first on the
        // routed screen and then on the unrouted one.
        DKVideoPlayerActivity screen = videoScreen(open("s106", 5));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        TestSupport.waitUntil(() -> screen.mList.stream().anyMatch(e -> e.getItemType() == 2)
                && screen.mList.stream().anyMatch(e -> e.getItemType() == 3));
        assertRowsShowTheirEntries(list, screen.mList);
        login("tom", "tom12345");
        postComment(screen, "船好舊");
        TestSupport.waitUntil(() -> screen.mList.stream().anyMatch(e -> e.getItemType() == 3 && "船好舊".equals(e.getcClassEntity().getObj().getContent())));
        assertRowsShowTheirEntries(list, screen.mList);

        HKVideoDetailsActivity video = Robolectric.buildActivity(HKVideoDetailsActivity.class, new Intent(app, HKVideoDetailsActivity.class)
                .putExtra("url", base + "/www/json/stories/s106.json").putExtra("id", "s106")).setup().get();
        TestSupport.waitUntil(() -> video.data != null && shadowOf(video.wView).getLastLoadDataWithBaseURL() != null);
        shadowOf(video.wView).getWebChromeClient().onProgressChanged(video.wView, 100);
        RecyclerView rows = video.findViewById(R.id.recycle_view);
        // The unrouted screen starts with two type 3 entries, and the posted comment must make
        // three.
        TestSupport.waitUntil(() -> video.mList.stream().filter(e -> e.getItemType() == 3).count() == 2
                && video.mList.stream().anyMatch(e -> e.getItemType() == 2));
        assertRowsShowTheirEntries(rows, video.mList);
        postComment(video, "天星好靚");
        TestSupport.waitUntil(() -> video.mList.stream().filter(e -> e.getItemType() == 3).count() == 3);
        assertRowsShowTheirEntries(rows, video.mList);
    }
}
