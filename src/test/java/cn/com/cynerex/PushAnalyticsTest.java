/*
 * Tests of the push path from message to story, badge counting, analytics reports and the guide
 * screen. A JPush open broadcast, a JMessageExtra extra on HKTabActivity, and a tapped
 * notification built by NotificationUtils should each start CyneRexDetailsActivity with the story
 * id. extras() builds the push payload that points at a story's JSON on the server. Reports are
 * counted from NewsServer.events(), and each count is compared with a baseline or filtered by
 * device, because the event log persists across tests. Other tests cover the notification access
 * dialog, the badge count that NotificationMonitorService keeps in SPUtilHttpLibrary, and the
 * guide pager.
 */
package cn.com.cynerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.belrovio.base.AppUtils;
import cn.com.cynerex.main.HKGuideWelcomeActivity;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.main.obj.GuideWelcomeEntity;
import cn.com.cynerex.my.HKSystemSettingActivity;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.service.NotificationMonitorService;
import cn.com.cynerex.tools.utils.DeviceIdUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Push notifications, badges, the notification listener, analytics reports and the guide screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAnalyticsTest {
    private String server;
    private Application app;

    @Before
    public void setUp() {
        // The returned server address prefixes every story and image URL these tests send.
        server = TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * For example, extras("s102") gives storyId s102, contentType 0, storyType ARTICLE and a
     * jsonUrl of server + "/www/json/stories/s102.json".
     */
    private String extras(String id) {
        return "{\"storyId\":\"" + id + "\",\"contentType\":0,\"storyType\":\"ARTICLE\",\"jsonUrl\":\""
                + server + "/www/json/stories/" + id + ".json\"}";
    }

    /**
     * Counts every logged ciReport event whose actionType and categoryId match; for story views
     * the story id is the categoryId.
     */
    private static long reports(String action, String category) {
        return NewsServer.events().stream().filter(e -> "ciReport".equals(e.get("type"))
                && action.equals(e.get("actionType")) && category.equals(e.get("categoryId"))).count();
    }

    @Test
    public void openedNotificationOpensItsStory() {
        // the main screen is started first unless one is alive (earlier tests leave theirs)
        boolean tabAlive = AppUtils.instance.isActivityExist(HKTabActivity.class);
        // The broadcast is limited to the app's package and carries the app's package as a
        // category, with the payload under EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras("s102")));
        // Idling delivers the broadcast, and its receiver runs, before started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity(); // the latest first
        assertEquals(CyneRexDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s102", details.getStringExtra("id"));
        // A second start, of the main screen, is expected only when none was alive beforehand.
        if (!tabAlive) {
            assertEquals(HKTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // The count is taken before the screen opens, so the wait below sees only the view report
        // this screen sends.
        long views = reports("view", "s102");
        ActivityController<CyneRexDetailsActivity> article = Robolectric.buildActivity(CyneRexDetailsActivity.class, details).setup();
        TestSupport.waitUntil(() -> reports("view", "s102") > views);
        // The details screen is taken through to destroy so its lifecycle completes inside this
        // test.
        article.pause().stop().destroy();
    }

    /** A notification that starts the main screen hands its data on in JMessageExtra. */
    @Test
    public void mainScreenOpensTheStoryOfItsNotification() {
        // The push payload sits under n_extras inside the JMessageExtra string.
        Intent start = new Intent(app, HKTabActivity.class).putExtra("JMessageExtra", "{\"n_extras\":" + extras("s108") + "}");
        HKTabActivity tab = Robolectric.buildActivity(HKTabActivity.class, start).setup().get();
        Intent details = shadowOf(tab).getNextStartedActivity();
        assertEquals(CyneRexDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s108", details.getStringExtra("id"));
    }

    /** A link that is no push message, or push data lacking one of its members, opens no story and keeps the main screen. */
    @Test
    public void mainScreenOpensNoStoryForDataItCannotRead() {
        // A plain web link in the intent data is not a push message and must start nothing.
        Intent link = new Intent(app, HKTabActivity.class).setData(Uri.parse("https://www.example.com/news/1.html"));
        ActivityController<HKTabActivity> tab = Robolectric.buildActivity(HKTabActivity.class, link).setup();
        assertNull(shadowOf(tab.get()).getNextStartedActivity());
        String noUrl = "{\"storyId\":\"s108\",\"contentType\":0,\"storyType\":\"ARTICLE\"}";
        // The first message has no n_extras and the second has extras without jsonUrl; newIntent
        // hands each one to the running screen.
        for (String message : new String[]{"{\"n_title\":\"news\"}", "{\"n_extras\":" + noUrl + "}"}) {
            tab.newIntent(new Intent(app, HKTabActivity.class).putExtra("JMessageExtra", message));
            assertNull(shadowOf(tab.get()).getNextStartedActivity());
        }
        // Unreadable data must not close the main screen either.
        assertFalse(tab.get().isFinishing());
    }

    @Test
    public void tappingAStoryNotificationOpensTheStory() {
        StoryObj story = new StoryObj();
        story.setId("s108");
        story.setContentType(0);
        story.setStoryType("ARTICLE");
        story.setJsonUrl(server + "/www/json/stories/s108.json");
        NotificationUtils.showNotification(app, "天文台", "明日天氣酷熱", story);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 0 is read back, and the intent inside its PendingIntent
        // is the one a tap would send.
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        HKTabActivity tab = Robolectric.buildActivity(HKTabActivity.class, tap).setup().get();
        Intent details = shadowOf(tab).getNextStartedActivity();
        assertEquals(CyneRexDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s108", details.getStringExtra("id"));
    }

    /** Each coming to the foreground is reported once, with the device (each test's app has its own id). */
    @Test
    public void openingTheAppIsReported() {
        // Open events are filtered by this test's device id, so reports left by other tests are
        // not counted.
        String device = DeviceIdUtils.getDeviceId(app);
        Supplier<Long> opens = () -> NewsServer.events().stream().filter(e -> "open".equals(e.get("actionType"))
                && "open_app".equals(e.get("categoryId")) && device.equals(e.get("deviceId"))).count();
        // The first screen brings the app to the foreground and one open is reported. The second
        // is created while the first is alive, so it should report nothing.
        ActivityController<HKSystemSettingActivity> first = Robolectric.buildActivity(HKSystemSettingActivity.class).setup();
        TestSupport.waitUntil(() -> opens.get() == 1);
        ActivityController<HKSystemSettingActivity> second = Robolectric.buildActivity(HKSystemSettingActivity.class).setup();
        second.pause().stop();
        // Pausing and stopping both screens sends the app to the background, so the third screen
        // counts as a new arrival and makes the total 2.
        first.pause().stop();
        Robolectric.buildActivity(HKSystemSettingActivity.class).setup();
        TestSupport.waitUntil(() -> opens.get() >= 2);
        // Waiting for at least 2 and then asserting exactly 2 also catches an extra report.
        assertEquals(2, (long) opens.get());
    }

    /** The seed record equals the app's version: no update dialog, the first start asks for notification access. */
    @Test
    public void firstStartAsksForNotificationAccess() {
        Robolectric.buildActivity(HKTabActivity.class).setup();
        // The dialog appears asynchronously after start, so the test polls for it.
        TestSupport.waitUntil(() -> accessDialog() != null);
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(listener));

        accessDialog().findViewById(R.id.tv_dialog_positive).performClick();
        boolean settingsOpened = false;
        // All started intents are drained, because the settings screen may not be the first one
        // started.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            settingsOpened |= Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(next.getAction());
        }
        assertTrue(settingsOpened);
    }

    /**
     * Returns the showing dialog titled "權限申請", or null while there is none, so it can be polled.
     */
    private static Dialog accessDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_dialog_title);
            if (d.isShowing() && title != null && "權限申請".equals(title.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void notificationListenerCountsTheBadge() {
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        // The count is stored in shared data and may already be non-zero, so changes are measured
        // from this baseline.
        int before = SPUtilHttpLibrary.getIntShareData("badgeCount", 0);
        StatusBarNotification news = new StatusBarNotification(app.getPackageName(), app.getPackageName(), 1, null,
                0, 0, 0, new Notification(), Process.myUserHandle(), System.currentTimeMillis());
        service.onNotificationPosted(news);
        // Posting the same notification twice raises the count by 2, so duplicates are counted;
        // one removal lowers it by 1.
        service.onNotificationPosted(news);
        assertEquals(before + 2, SPUtilHttpLibrary.getIntShareData("badgeCount", 0));
        service.onNotificationRemoved(news);
        assertEquals(before + 1, SPUtilHttpLibrary.getIntShareData("badgeCount", 0));
    }

    @Test
    public void guideShowsItsPagesAndGoesOnToTheMainScreen() {
        ArrayList<GuideWelcomeEntity> pages = new ArrayList<>();
        for (String title : new String[]{"港鐵新綫下月通車", "歐洲央行宣布減息"}) {
            pages.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"imageUrl\":\"" + server + "/www/media/guide.jpg\"}",
                    GuideWelcomeEntity.class));
        }
        // Both pages are passed to the guide in the "guideData" extra.
        Intent start = new Intent(app, HKGuideWelcomeActivity.class).putExtra("guideData", pages);
        HKGuideWelcomeActivity guide = Robolectric.buildActivity(HKGuideWelcomeActivity.class, start).setup().get();
        ViewPager pager = guide.findViewById(R.id.news_image_switcher);
        assertEquals(2, pager.getAdapter().getCount());
        View button = guide.findViewById(R.id.btn_guide);

        // Moving to the last page must update the title and show the button.
        pager.setCurrentItem(1);
        assertEquals("歐洲央行宣布減息", ((TextView) guide.findViewById(R.id.hot_news_tittle)).getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Advancing the main looper clock by 1200 ms runs the delayed work the click posts, which
        // starts the main screen and finishes the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(HKTabActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The page the guide opens on is set up too: with a single page its title and the button show at once. */
    @Test
    public void guideOfOnePageShowsItsTitleAndTheButton() {
        ArrayList<GuideWelcomeEntity> pages = new ArrayList<>();
        pages.add(new Gson().fromJson("{\"title\":\"港鐵新綫下月通車\",\"imageUrl\":\"" + server + "/www/media/guide.jpg\"}",
                GuideWelcomeEntity.class));
        Intent start = new Intent(app, HKGuideWelcomeActivity.class).putExtra("guideData", pages);
        HKGuideWelcomeActivity guide = Robolectric.buildActivity(HKGuideWelcomeActivity.class, start).setup().get();
        // With no page change, the title and button come from setting up the opening page.
        assertEquals("港鐵新綫下月通車", ((TextView) guide.findViewById(R.id.hot_news_tittle)).getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_guide).getVisibility());
    }
}
