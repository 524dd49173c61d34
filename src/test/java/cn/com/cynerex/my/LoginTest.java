/*
 * Exercises login, favourites, password change, feedback and logout from the main tab screen's My
 * tab under Robolectric, against the test server whose base URL TestSupport.setUp returns. setUp
 * opens the tab screen on its My tab and keeps the MyFragment it hosts; tests click its entries,
 * take the intent each click starts and build that screen from it. Login state is read through
 * HKLoginActivity.IsLogin and the stored access_token, while the reported events and the server's
 * event log confirm side effects. tearDown runs the tab screen through pause, stop and destroy.
 */
package cn.com.cynerex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.fragment.home.MyFragment;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.OkGo;
import com.neusoft.sdk.NeuService;
import newsserver.NewsServer;

/** Login and the My tab, reached as the app reaches them: HKTabActivity's My tab and MyFragment's entries. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Base URL of the test server, used to build a story's JSON address.
     */
    private String server;
    private Application app;
    private ActivityController<HKTabActivity> tabScreen;
    private HKTabActivity tab;
    private MyFragment my;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        tabScreen = Robolectric.buildActivity(HKTabActivity.class).setup();
        tab = tabScreen.get();
        tab.findViewById(R.id.tab_layout_my).performClick();
        // Idling completes the tab switch so that MyFragment exists before findFragment looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        my = tab.findFragment(MyFragment.class);
    }

    @After
    public void tearDown() {
        tabScreen.pause().stop().destroy(); // MyFragment's login receiver would outlive the test
    }

    private TextView name() {
        return my.getView().findViewById(R.id.tv_name);
    }

    /** Taps a My-tab entry and starts the screen it asks for. */
    private <T extends Activity> T entry(int id, Class<T> screen) {
        my.getView().findViewById(id).performClick();
        // start() checks the target class before building the screen, so a click that opens the
        // wrong screen fails at that check.
        return start(tab, screen);
    }

    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // The next started intent is removed as it is read, so each call sees the screen the
        // latest click started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void typeAndLogin(HKLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.input_account_edit_text)).setText(account);
        ((EditText) login.findViewById(R.id.input_password_edit_text)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Logs in through the header's login screen. */
    private void login(String account, String password) {
        HKLoginActivity login = entry(R.id.view_header, HKLoginActivity.class);
        // Every login in this file ticks this checkbox before pressing the login button.
        login.findViewById(R.id.checkbox).performClick();
        typeAndLogin(login, account, password);
        // The login answer comes back asynchronously, so the stored login state is waited for.
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(app));
    }

    @Test
    public void loginStoresTheUserAndMyTabShowsTheName() {
        assertEquals("未登錄", name().getText().toString());
        HKLoginActivity login = entry(R.id.view_header, HKLoginActivity.class);
        login.findViewById(R.id.checkbox).performClick();
        typeAndLogin(login, "tom", "wrong-password");
        // A wrong password shows the error toast, leaves the user logged out and keeps the login
        // screen open.
        TestSupport.waitUntil(() -> "賬號或密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HKLoginActivity.IsLogin(app));
        assertFalse(login.isFinishing());

        // The number of events reported so far; the sublist from this index holds only what the
        // successful login reported, which must include the user id event.
        int reported = NeuService.EVENTS.size();
        typeAndLogin(login, "tom", "tom12345");
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(app));
        assertTrue(login.isFinishing());
        assertFalse(SPUtilHttpLibrary.getStringShareData("access_token", "").isEmpty());
        assertTrue(NeuService.EVENTS.subList(reported, NeuService.EVENTS.size()).contains("userId|u1003"));
        assertEquals("阿Tom", name().getText().toString());
    }

    @Test
    public void favouriteAddedOnAStoryShowsInMyFavourites() {
        login("tom", "tom12345");
        // the story opens as a list row opens it
        StoryObj story = new StoryObj();
        story.setId("s111");
        story.setContentType(0);
        story.setStoryType("ARTICLE");
        story.setJsonUrl(server + "/www/json/stories/s111.json");
        ActivityRequest.goDetailsActivity(tab, story);
        Intent toStory = shadowOf(tab).getNextStartedActivity();
        ActivityController<CyneRexDetailsActivity> article = Robolectric.buildActivity(CyneRexDetailsActivity.class, toStory).setup();
        CyneRexDetailsActivity details = article.get();
        // The right-hand icon appearing marks the story screen as loaded.
        TestSupport.waitUntil(() -> details.findViewById(R.id.img_right).getVisibility() == View.VISIBLE);
        ImageView collect = details.findViewById(R.id.iv_collect);
        // the bar's favourite state first: its reply, asked before the tap but landing after it, would put the icon back
        TestSupport.waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        collect.performClick();
        // The favourite icon is checked by the resource it was last created from, which becomes
        // the collected drawable.
        TestSupport.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collected);
        article.pause().stop().destroy(); // its login receiver would outlive the test

        RecyclerView list = entry(R.id.tv_collect_container, HKMyFavoriteActivity.class).findViewById(R.id.favorite_list);
        TestSupport.waitUntil(() -> {
            // Each poll advances the main looper clock by 20 ms so posted work runs while the
            // favourites list loads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && "歐洲央行宣布減息".equals(title.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The changed password logs in, the old one no longer does; the tab shows the user again. */
    @Test
    public void changedPasswordLogsIn() {
        login("may", "may12345");
        my.getView().findViewById(R.id.tv_change_password_container).performClick();
        // The change-password entry starts its screen for a result, so it is read with
        // getNextStartedActivityForResult.
        IntentForResult toChange = shadowOf(tab).getNextStartedActivityForResult();
        HKChangePasswordActivity change = Robolectric.buildActivity(HKChangePasswordActivity.class, toChange.intent).setup().get();
        assertEquals("may", ((TextView) change.findViewById(R.id.account_num)).getText().toString());
        ((EditText) change.findViewById(R.id.old_password_et)).setText("may12345");
        ((EditText) change.findViewById(R.id.new_password_et)).setText("may67890");
        ((EditText) change.findViewById(R.id.confine_password_et)).setText("may67890");
        change.findViewById(R.id.rl_title_right).performClick();
        // A successful change logs the user out and clears the stored token.
        TestSupport.waitUntil(() -> !HKLoginActivity.IsLogin(app));
        assertEquals("", SPUtilHttpLibrary.getStringShareData("access_token", ""));

        IntentForResult toLogin = shadowOf(change).getNextStartedActivityForResult();
        // The change screen asks for the login screen with request code 211.
        assertEquals(211, toLogin.requestCode);
        HKLoginActivity login = Robolectric.buildActivity(HKLoginActivity.class, toLogin.intent).setup().get();
        login.findViewById(R.id.checkbox).performClick();
        typeAndLogin(login, "may", "may12345");
        TestSupport.waitUntil(() -> "賬號或密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        typeAndLogin(login, "may", "may67890");
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(app));

        // A cancelled login result handed to the change screen still leaves that screen with
        // result code 210; handing 210 to the tab makes the My tab show the logged-in user's name
        // again.
        shadowOf(change).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
        assertEquals(210, shadowOf(change).getResultCode());
        shadowOf(tab).receiveResult(toChange.intent, 210, null);
        assertEquals("May", name().getText().toString());
    }

    @Test
    public void feedbackReachesTheServer() {
        login("tom", "tom12345");
        HKFeedbackActivity feedback = entry(R.id.tv_feedback_container, HKFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望加入深色模式");
        ((EditText) feedback.findViewById(R.id.feedback_phone)).setText("91234567");
        feedback.findViewById(R.id.tv_operate).performClick();
        TestSupport.waitUntil(feedback::isFinishing);
        boolean found = false;
        // All server events are scanned; |= keeps found true once any feedback event matches both
        // the content and the phone, and a failure prints every event.
        for (Map<String, String> e : NewsServer.events()) {
            found |= "feedback".equals(e.get("type")) && "希望加入深色模式".equals(e.get("content"))
                    && "91234567".equals(e.get("phone"));
        }
        assertTrue(NewsServer.events().toString(), found);
    }

    /** Logout in the settings the My tab opens: the user is gone and the header reads logged out. */
    @Test
    public void logoutClearsTheUser() {
        login("tom", "tom12345");
        my.getView().findViewById(R.id.tv_sys_container).performClick();
        IntentForResult toSettings = shadowOf(tab).getNextStartedActivityForResult();
        HKSystemSettingActivity settings = Robolectric.buildActivity(HKSystemSettingActivity.class, toSettings.intent).setup().get();
        settings.findViewById(R.id.logout_btn).performClick();
        // Counted after the logout button but before the dialog's confirm, so the sublist holds
        // what confirming reported, including a userId event with no id.
        int reported = NeuService.EVENTS.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(HKLoginActivity.IsLogin(app));
        assertEquals("", SPUtilHttpLibrary.getStringShareData("access_token", ""));
        assertTrue(NeuService.EVENTS.subList(reported, NeuService.EVENTS.size()).contains("userId|"));
        // The tab is given the result code the settings screen set, after which the header reads
        // logged out again.
        shadowOf(tab).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), null);
        assertEquals("未登錄", name().getText().toString());
    }
}
