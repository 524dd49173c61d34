/*
 * Drives the story screens end to end under Robolectric against the test server whose base URL
 * TestSupport.setUp returns. The static helpers chain together: story fetches a story object from
 * two list requests, open hands it to ActivityRequest.goDetailsActivity from a bare host activity,
 * and start builds whichever screen that intent names. article then waits for the story and ad
 * data and marks the web page loaded. Each test taps views, sends bridge calls or web client
 * callbacks, and checks the started intents, the views and the server state. Because server
 * replies arrive asynchronously, every check that depends on them goes through
 * TestSupport.waitUntil.
 */
package cn.com.cynerex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ui.fragment.GalleryFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.main.SharePosterActivity;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;

/** Reading a story: the article page, its bar, listening, the gallery, the poster and the web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryReadingTest {
    /**
     * Base URL of the test server, set fresh before each test; every page, media and share URL
     * asserted below is built from it.
     */
    private String server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /** A story as the news lists (home and news channels) get it from the replacement. */
    static StoryObj story(String id) {
        // A one-element array lets the anonymous callback store its result. If the id is in both
        // lists, the later reply overwrites the earlier one.
        StoryObj[] found = new StoryObj[1];
        for (String list : new String[]{"5e3a61fbe4b0bc94ee54a484", "5e3a624be4b0bc94ee54a485"}) {
            HttpManager.getInstance().getStoryList(list, new JsonCallback<LzyResponse<StoryListObj>>() {
                @Override
                public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                    for (StoryObj s : response.body().data.getStories()) {
                        if (s.getId().equals(id)) {
                            found[0] = s;
                        }
                    }
                }
            });
        }
        // Both list requests are sent before waiting, so the story may come from either channel.
        TestSupport.waitUntil(() -> found[0] != null);
        return found[0];
    }

    /** Opens the story the way a list does and returns the screen it leads to. */
    static <T extends Activity> T open(String id, Class<T> screen) {
        // A plain activity stands in for the list screen, so the intent that goDetailsActivity
        // starts can be read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRequest.goDetailsActivity(host, story(id));
        return start(host, screen);
    }

    /** Starts the screen the given one asked for, which must be of that class. */
    static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Takes the oldest started intent not yet read from this activity's shadow, so calls must
        // follow the order the screens were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the intent passes its extras to the screen; setup runs it through create,
        // start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The article page once its web view reports the page loaded (the engine's part), after story and ad arrived. */
    static CyneRexDetailsActivity article(String id) {
        CyneRexDetailsActivity details = open(id, CyneRexDetailsActivity.class);
        // The screen fills both fields from its own requests, so the web view's data is only
        // complete once both are set.
        TestSupport.waitUntil(() -> details.data != null && details.storyObj != null);
        // Robolectric's WebView never loads anything, so progress 100 is reported by hand to run
        // the screen's page-loaded path.
        shadowOf(details.wView).getWebChromeClient().onProgressChanged(details.wView, 100);
        return details;
    }

    /** Logs in as the login screen does: tokens to SPUtilHttpLibrary, then the profile to SPUtil. */
    public static void login(String user, String password) {
        HttpManager.getInstance().login(user, password, new JsonCallback<LzyResponse<LoginObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                // The token is stored inside the login reply, so it is already in place when the
                // profile request is sent.
                SPUtilHttpLibrary.setStringShareData("access_token", response.body().data.getAccess_token());
                HttpManager.getInstance().getUserMessage(new JsonCallback<LzyResponse<UserMessageObj>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserMessageObj>> reply) {
                        SPUtil.saveObject(RuntimeEnvironment.getApplication(), "sp_user_message_key", reply.body().data);
                    }
                });
            }
        });
        // Completion is judged by the app's own login check rather than by the callbacks, so the
        // test waits until both values are saved.
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(RuntimeEnvironment.getApplication()));
    }

    /** The list row with a view R.id.textId showing the text, scrolling down to it; at the end, back to the top (a reply may put it above). */
    static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        TestSupport.waitUntil(() -> {
            // Each poll advances the main looper by 20 ms so pending layout and scroll work runs
            // before the children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Only attached children are searched, so a row off screen is found only after
            // scrolling brings it in.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Scrolls 100 px per poll while the list can still move down. A row 350 px below the
            // viewport is reached after four polls.
            if (found[0] == null && list.canScrollVertically(1)) {
                list.scrollBy(0, 100);
            } else if (found[0] == null) {
                // At the bottom with no match, the next poll restarts from the top. This covers a
                // row that ended up above the visible part of the list.
                list.scrollToPosition(0);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void articleShowsTitleAndBodyFromTheServer() {
        CyneRexDetailsActivity details = article("s108");
        // The HTML the screen passed to loadDataWithBaseURL, which holds the story body inside the
        // app's page template.
        String page = shadowOf(details.wView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<body><p>天文台預測明日最高氣溫33度。</p><p>記者現場報道，詳情稍後更新。</p></body>"));
        // The template links a stylesheet and script from the app's assets.
        assertTrue(page.contains("file:///android_asset/style.css") && page.contains("file:///android_asset/news.js"));
        assertEquals("天文台：明日天氣酷熱 注意防暑", details.title.getText().toString());
        assertEquals("港聞", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("天氣", ((TextView) details.flowLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void articleLeadsToTagSearchRelatedStoryAdAndGallery() throws Exception {
        CyneRexDetailsActivity details = article("s116");
        // The first tag chip should start a tag search with that tag as the keyword.
        details.flowLayout.getChildAt(0).performClick();
        Intent tag = shadowOf(details).getNextStartedActivity();
        assertEquals(HKSearchTagsActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("颱風", tag.getStringExtra("search_key_word"));

        RecyclerView list = details.findViewById(R.id.recycle_view);
        // The related list is expected to hold s108, found by its title, and tapping it must start
        // a screen with that id.
        row(list, R.id.tv_title, "天文台：明日天氣酷熱 注意防暑").performClick(); // a related story (same column and tag)
        assertEquals("s108", shadowOf(details).getNextStartedActivity().getStringExtra("id"));

        // The ad row may sit above the related row just used, so the search starts again from the
        // top.
        list.scrollToPosition(0);
        View ad = row(list, R.id.tv_ad, "廣告");
        ad.performClick();
        HKSloganActivity slogan = start(details, HKSloganActivity.class);
        assertEquals(server + "/www/pages/ad3.html", shadowOf((WebView) slogan.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // the page's news.js reports a tap on its second picture through the app_call bridge
        Object bridge = shadowOf(details.wView).getJavascriptInterface("app_call");
        // index is zero-based into file: index 1 of two pictures is shown as "2/2" on the gallery
        // counter.
        invoke(bridge, "jsToOcWithPrams", "{\"type\":\"image_click\",\"index\":1,\"file\":[\"" + server
                + "/www/media/p1.jpg\",\"" + server + "/www/media/p2.jpg\"]}");
        GalleryActivity gallery = start(details, GalleryActivity.class);
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tv_num)).getText().toString());
        // a short pull down on the picture, let go: the preview stays, without the story's bar
        View picture = gallery.getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName()).getView();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. Each
        // event's second value is both its y and its time offset in ms, so the finger moves
        // 100→130→160 over 160 ms, a 60 px pull down at x 200.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_MOVE, 160}, {MotionEvent.ACTION_UP, 160}}) {
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], 200, e[1], 0));
        }
        // A pull this short must not close the preview.
        assertFalse(gallery.isFinishing());
        assertEquals(View.GONE, gallery.findViewById(R.id.tools).getVisibility());
        gallery.findViewById(R.id.iv_download).performClick();
        // String.valueOf turns "no toast yet" (null) into "null", so the check keeps polling
        // instead of throwing.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("圖片下載成功"));
        // Exactly one saved file means one download tap wrote one picture.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DotNewsPic").listFiles();
        assertEquals(1, saved.length);
        // Decoding the saved file and checking its width shows that real image bytes were written.
        assertEquals(320, ImageIO.read(saved[0]).getWidth());

        // the page's player reports a wide video through the bridge, on the bridge's own thread
        Throwable[] failed = new Throwable[1];
        // The bridge call runs off the main thread, as calls from page script do. Anything it
        // throws is kept so the test can fail on it.
        Thread page = new Thread(() -> {
            try {
                invoke(bridge, "jsToOcWithPrams", "{\"type\":\"getPlayerMessage\",\"message\":{\"videoWidth\":1920,\"videoHeight\":1080}}");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        page.start();
        // Joining makes sure the call has returned before its result is checked.
        page.join();
        assertNull(failed[0]);
        // Work that the bridge call handed to the main looper runs only once the looper is idled,
        // so the orientation is read afterwards. A 1920×1080 video is wider than tall, which is
        // why landscape is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, details.getRequestedOrientation());
    }

    /**
     * Calls a one-String method by name through reflection, so a bridge method that is not public
     * can still be reached.
     */
    private static void invoke(Object target, String method, String argument) {
        try {
            // getDeclaredMethod looks only at the object's own class, not its superclasses.
            Method m = target.getClass().getDeclaredMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            // A missing method, or an exception thrown inside it (wrapped as
            // InvocationTargetException), fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Test
    public void likeAndFavouriteChangeTheServerAndTheBar() {
        // Liking and favouriting are expected to need a logged-in user, so the login runs before
        // the screens open.
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s109");
        likeTapsToggle(details, "s109");
        // The gallery screen has its own bar, and it gets the same three-tap check on another
        // story.
        likeTapsToggle(open("s103", GalleryActivity.class), "s103");

        ImageView collect = details.findViewById(R.id.iv_collect);
        collect.performClick();
        // The tap's server request finishes asynchronously, so the test waits for the icon to
        // change before asking the server.
        TestSupport.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collected);
        // Asks the server directly, so the check does not depend on what the screen shows.
        assertEquals(1, serverInt(cb -> HttpManager.getInstance().getFavoriteState("s109", cb)));
        collect.performClick();
        TestSupport.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect);
        assertEquals(0, serverInt(cb -> HttpManager.getInstance().getFavoriteState("s109", cb)));
    }

    /** Like, take the like back, like again: the bar and the server agree after each tap. */
    private static void likeTapsToggle(Activity screen, String id) {
        TextView zan = screen.findViewById(R.id.tv_zan);
        ImageView icon = screen.findViewById(R.id.iv_zan);
        TestSupport.waitUntil(() -> zan.getText().length() > 0);
        // The starting count is read after the bar has filled it in, so each expected value is
        // relative to it.
        int before = Integer.parseInt(zan.getText().toString());
        // Expected liked states in tap order. Starting from 5, the count must read 6, then 5, then
        // 6, with the liked icon, the unliked icon, and the liked icon again.
        for (int liked : new int[]{1, 0, 1}) {
            icon.performClick();
            TestSupport.waitUntil(() -> zan.getText().toString().equals(String.valueOf(before + liked))
                    && shadowOf(icon.getDrawable()).getCreatedFromResId() == (liked == 1 ? R.mipmap.icon_zan : R.mipmap.icon_no_zan));
            // The server count must agree with the bar, and checkZan must report 1 for liked and 0
            // for not liked.
            assertEquals(before + liked, serverInt(cb -> HttpManager.getInstance().getZanCount(id, cb)));
            assertEquals(liked, serverInt(cb -> HttpManager.getInstance().checkZan(id, cb)));
        }
    }

    /**
     * Lets serverInt take any HttpManager request that replies with an Integer, written as a
     * lambda.
     */
    interface Query {
        void send(JsonCallback<LzyResponse<Integer>> callback);
    }

    private static int serverInt(Query query) {
        // A null value means the reply has not come yet, and the wait below polls for it.
        Integer[] value = new Integer[1];
        query.send(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                value[0] = response.body().data;
            }
        });
        TestSupport.waitUntil(() -> value[0] != null);
        return value[0];
    }

    @Test
    public void listenPlaysTheSpokenArticleUntilStopped() {
        // Built the same way as the audio URL the screen is expected to request: story id s115
        // with voice type 1.
        String audio = RequestUrl.createUrl("/nls/text2Audio?itemId=") + "s115&voiceType=1";
        // Registers that URL with Robolectric's MediaPlayer shadow as a 60000 ms clip with no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CyneRexDetailsActivity details = article("s115");
        View bar = details.findViewById(R.id.rl_player);
        details.findViewById(R.id.img_listen).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(details.findViewById(R.id.img_listen).isEnabled());
        // Waits until the player is ready (start enabled) and playing. The listen button stays
        // disabled while the bar is shown.
        TestSupport.waitUntil(() -> details.findViewById(R.id.iv_start).isEnabled() && details.isPlay);
        details.findViewById(R.id.iv_start).performClick();
        // Tapping start while playing pauses at once, with no server round trip.
        assertFalse(details.isPlay);
        details.findViewById(R.id.iv_cancel).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(details.findViewById(R.id.img_listen).isEnabled());
    }

    @Test
    public void galleryShowsItsImagesInOrderWithCaptions() {
        GalleryActivity gallery = open("s103", GalleryActivity.class);
        TextView caption = gallery.findViewById(R.id.tv_text);
        // The caption reads position/count, then four spaces, then that picture's text.
        TestSupport.waitUntil(() -> caption.getText().toString().equals("1/3    尖沙咀海旁"));
        GalleryFragment pictures = (GalleryFragment) gallery.getSupportFragmentManager().findFragmentByTag(GalleryFragment.class.getName());
        // The gallery fragment gets the picture URLs in story order under the "data" argument.
        assertEquals(Arrays.asList(server + "/www/media/s103-1.jpg", server + "/www/media/s103-2.jpg", server + "/www/media/s103-3.jpg"),
                pictures.getArguments().getStringArrayList("data"));
        View panel = gallery.findViewById(R.id.ll);
        swipeLeft(panel);
        assertEquals("2/3    中環摩天輪", caption.getText().toString());
        // Down and up at the same point with no move: a tap, which must leave the page unchanged.
        long t = SystemClock.uptimeMillis(); // a plain tap on the caption turns no page
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 40, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 250, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3    中環摩天輪", caption.getText().toString());
        swipeLeft(panel);
        assertEquals("3/3    灣仔會展", caption.getText().toString());
        // A third swipe on the last page stays on 3/3 instead of wrapping round.
        swipeLeft(panel);
        assertEquals("3/3    灣仔會展", caption.getText().toString());
    }

    /**
     * Swipes by sending the touch events straight to the view, then idles the looper so the page
     * change and caption update run.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 40, 0));
        // Moves 130 px left and 2 px down within 100 ms, clearly a horizontal swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 42, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 42, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void systemShareOffersTheStoryLinkWhenNoShareAppIsListed() {
        CyneRexDetailsActivity details = article("s102");
        details.findViewById(R.id.img_right).performClick();
        // Picks the system share option in the dialog the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_system).performClick();
        // The chooser is started through the application context, so it is read from the
        // application's shadow rather than the screen's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is fixed: a newline and the story's page URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + server + "/www/pages/s102.html"));
    }

    @Test
    public void posterHoldsAQrCodeOfTheStoryLink() throws Exception {
        CyneRexDetailsActivity details = article("s102");
        details.findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_poster).performClick();
        SharePosterActivity poster = start(details, SharePosterActivity.class);
        File dir = poster.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // The poster screen writes its image into this directory. The test waits for exactly one
        // file.
        TestSupport.waitUntil(() -> dir.listFiles() != null && dir.listFiles().length == 1);
        BufferedImage image = ImageIO.read(dir.listFiles()[0]);
        // Reads ARGB pixels row by row, the layout RGBLuminanceSource expects, so ZXing can
        // binarize and scan the image.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap qr = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // TRY_HARDER lets ZXing search the whole poster more thoroughly for the code, which must
        // decode to the story's page URL.
        assertEquals(server + "/www/pages/s102.html",
                new QRCodeReader().decode(qr, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
    }

    /** A main picture that fails to load leaves the poster without it, and the poster can still be shared. */
    @Test
    public void posterIsMadeWhenItsPictureFailsToLoad() {
        // Builds the poster intent directly. The saved file is named from articleId followed by
        // "poster.jpg", as the path below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterActivity.class)
                .putExtra("picUrl", server + "/www/nothing-here.jpg").putExtra("LogoUrl", server + "/www/pages/s102.html")
                .putExtra("articleId", "20240501093000").putExtra("title", "颱風季節將至");
        SharePosterActivity poster = Robolectric.buildActivity(SharePosterActivity.class, intent).setup().get();
        File file = new File(poster.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "20240501093000poster.jpg");
        // A non-empty file shows the poster was written even though its picture did not load.
        TestSupport.waitUntil(() -> file.length() > 0);
        poster.findViewById(R.id.ll_share_system).performClick();
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void linkStoryOpensInTheSloganPageWhoseBridgeOpensStories() {
        // Story s107 opens in the slogan web page, which loads the story's own page URL.
        HKSloganActivity slogan = open("s107", HKSloganActivity.class);
        WebView web = slogan.findViewById(R.id.wv_content);
        assertEquals(server + "/www/pages/s107.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("app_call");
        try {
            // The last argument is the content type. Type "1" must start the gallery screen for
            // s103.
            bridge.getClass().getDeclaredMethod("HtmlToAndroid", String.class, String.class, String.class, String.class)
                    .invoke(bridge, "s103", "ARTICLE", server + "/www/json/stories/s103.json", "1");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent next = shadowOf(slogan).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s103", next.getStringExtra("id"));

        // a voice story (content type 4) has no screen here: a toast says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks turned on just above, starting a screen that nothing resolves would
        // throw, so this call must neither start a screen nor throw.
        try {
            bridge.getClass().getDeclaredMethod("HtmlToAndroid", String.class, String.class, String.class, String.class)
                    .invoke(bridge, "s101", "ARTICLE", server + "/www/json/stories/s101.json", "4");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // No screen was started, and only a toast reports the failure.
        assertNull(shadowOf(slogan).getNextStartedActivity());
        assertEquals("無法打開該新聞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPagesDialTelLinksAndStopAtABadCertificate() {
        HKSloganActivity slogan = open("s107", HKSloganActivity.class);
        WebView web = slogan.findViewById(R.id.wv_content);
        // a tel: link opens the dialer with the number; the user places the call there
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:21234567"));
        Intent dial = shadowOf(slogan).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:21234567", dial.getDataString());

        // an expired certificate: the load stops, whichever button the user taps
        for (WebView view : new WebView[]{web, article("s102").wView}) {
            // Runs on both the slogan page and an article page, once for each dialog button: four
            // cases in all.
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                String[] answer = new String[1];
                // Records which of proceed or cancel the client called.
                SslErrorHandler handler = new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        answer[0] = "proceed";
                    }

                    @Override
                    public void cancel() {
                        answer[0] = "cancel";
                    }
                };
                // The certificate is valid only from 0 to 1 ms after the epoch, so it is long
                // expired, matching SSL_EXPIRED.
                SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("news", "ca", new Date(0), new Date(1)), server + "/www/pages/s107.html");
                shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, error);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Both buttons must end in cancel, so a bad certificate never lets the load go on.
                assertEquals("cancel", answer[0]);
            }
        }
    }

    @Test
    public void simpleWebPageShowsTitleAndUrlAndSharesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKSimpleWebViewActivity.class)
                .putExtra("web_view_title", "天氣").putExtra("web_view_url", server + "/www/pages/weather.html")
                .putExtra("web_view_share", true);
        HKSimpleWebViewActivity page = Robolectric.buildActivity(HKSimpleWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_content);
        assertEquals(server + "/www/pages/weather.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("天氣", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Marks the page loaded, as article does, before the share button is tapped.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        page.findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_poster).performClick();
        Intent poster = shadowOf(page).getNextStartedActivity();
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster gets the page URL as the link to encode.
        assertEquals(server + "/www/pages/weather.html", poster.getStringExtra("LogoUrl"));
    }
}
