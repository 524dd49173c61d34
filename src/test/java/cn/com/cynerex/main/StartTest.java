package cn.com.cynerex.main;

import static cn.com.cynerex.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.main.obj.Advertisement;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.service.DownloadService;
import cn.com.cynerex.tools.database.DaoUtilsStore;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The launcher path: splash (first run, cached launch ad, expired ad), the ad download, the tab screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static Intent launchIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    /** Starts the splash and runs the main looper until it has started its next screen. */
    private static Intent nextScreen(WelcomeActivity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A launch ad row as DownloadService leaves it, with its media file in place. */
    private static void storeAd(String contentType, String endTime, int seconds) throws Exception {
        Advertisement ad = new Advertisement();
        ad.setUuid("ad-test");
        ad.setStartTime("2020-01-01");
        ad.setEndTime(endTime);
        ad.setContentType(contentType);
        ad.setDownload(true);
        ad.setAdvertisementDuration(seconds);
        ad.setAdvertisementUrl("http://127.0.0.1/pages/launch-ad.html");
        DaoUtilsStore.getInstance().getAdvertisementUtils().insert(ad);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "video/mp4".equals(contentType) ? "dotdotnews.mp4" : "dotdotnews.png"))) {
            Bitmap.createBitmap(27, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SPUtilHttpLibrary.setBooleanShareData("user_first", false);
    }

    /** Starts the splash over a stored picture ad and runs the main looper until the ad shows. */
    private static WelcomeActivity showPictureAd(int seconds) throws Exception {
        storeAd("image/png", "2099-12-31", seconds);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();
        View launchView = activity.findViewById(R.id.launch_view);
        waitUntil(() -> launchView.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_bg)).getDrawable());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        return activity;
    }

    @Test
    public void firstRunOpensTabsWithLaunchExtrasAndStartsAdDownload() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class,
                launchIntent().putExtra("storyId", "s101")).setup().get();

        Intent next = nextScreen(activity);
        assertEquals(HKTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("storyId"));
        assertTrue(activity.isFinishing());
        assertFalse(SPUtilHttpLibrary.getBooleanShareData("user_first", true));
        assertEquals(DownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutCachedAdGoesStraightOn() {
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

        activity.findViewById(R.id.tv_btn_skip).performClick();
        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cachedPictureAdGoesOnWhenItsTimeIsUp() throws Exception {
        WelcomeActivity activity = showPictureAd(1);

        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void tapOnCachedAdOpensAdPage() throws Exception {
        WelcomeActivity activity = showPictureAd(5);

        activity.findViewById(R.id.iv_bg).performClick();
        Intent next = nextScreen(activity);
        assertEquals(HKSloganActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pages/launch-ad.html", next.getStringExtra("web_slogan_url"));
        assertEquals("Launch", next.getStringExtra("web_slogan_type"));
    }

    @Test
    public void cachedVideoAdIsShownAndSkipGoesOn() throws Exception {
        storeAd("video/mp4", "2099-12-31", 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_video_btn_skip).performClick();
        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void adWhoseEndDayHasPassedIsNotShown() throws Exception {
        storeAd("image/png", "2021-01-01", 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();

        assertEquals(HKTabActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.launch_view).getVisibility());
    }

    @Test
    public void downloadServiceStoresTheServedAdAndItsPicture() {
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);

        waitUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
        List<Advertisement> list = DaoUtilsStore.getInstance().getAdvertisementUtils().queryAll();
        assertEquals(1, list.size());
        assertEquals("launch-2024", list.get(0).getUuid());
        assertTrue(list.get(0).getDownload());
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dotdotnews.png");
        assertTrue(file.length() > 0);
    }

    @Test
    public void tabScreenSwitchesTabs() {
        ActivityController<HKTabActivity> controller = Robolectric.buildActivity(HKTabActivity.class).setup();
        HKTabActivity activity = controller.get();
        waitUntil(() -> activity.news.isVisible());
        assertTrue(activity.findViewById(R.id.iv_news).isSelected());

        activity.findViewById(R.id.tab_layout_video).performClick();
        waitUntil(() -> activity.video.isVisible() && !activity.news.isVisible());
        assertTrue(activity.findViewById(R.id.iv_video).isSelected());
        assertFalse(activity.findViewById(R.id.iv_news).isSelected());

        activity.findViewById(R.id.tab_layout_my).performClick();
        waitUntil(() -> activity.my.isVisible() && !activity.video.isVisible());

        activity.findViewById(R.id.tab_layout_news).performClick();
        waitUntil(() -> activity.news.isVisible() && !activity.my.isVisible());
    }
}
