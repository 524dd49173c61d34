/*
 * Drives the main tab screen under Robolectric through its timeline, its English edition and its
 * Service tab, checking what the lists show and which screens get started. Each test starts from
 * the tab activity that setUp builds after switching the default time zone to Hong Kong, and
 * tearDown puts the zone back. Several tests replace OkGo's OkHttp client with a copy that has an
 * interceptor, which fakes, fails or holds chosen endpoints and passes every other request to the
 * test server. Helpers find a fragment's view, tap a view at its centre, search a grid cell by its
 * name, build canned responses and read a list adapter's row types.
 */
package cn.com.cynerex.main;

import static cn.com.cynerex.news.NewsHomeTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.fragment.home.NewsFragment;
import cn.com.cynerex.fragment.home.NewsLineFragment;
import cn.com.cynerex.fragment.home.ServiceFragment;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;
import cn.com.cynerex.news.HKDayNewsActivity;
import cn.com.cynerex.news.HKEnglishActivity;
import cn.com.lzy.okgo.OkGo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** The timeline tab and its day news, the English edition, the Service tab. */
@RunWith(RobolectricTestRunner.class)
public class TimelineServiceTest {

    /**
     * The default zone as it was before setUp changed it, so tearDown can restore it; without
     * that, later tests in the same JVM would keep the Hong Kong zone.
     */
    private TimeZone zone;
    /**
     * The controller is kept so tests can pause the tab screen before they build the screen it
     * starts, and so a test can build a new one after changing the client.
     */
    private ActivityController<HKTabActivity> tabScreen;
    private HKTabActivity tab;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // The seed's times are Hong Kong times; days are shown in the device's zone.
        zone = TimeZone.getDefault();
        // Set before the activity is built, because the lists load and group their stories by day
        // while the screen starts.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));
        tabScreen = Robolectric.buildActivity(HKTabActivity.class).setup();
        tab = tabScreen.get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Returns the root view of the tab activity's fragment of this type, as SearchTest.fragment
     * finds it.
     */
    private View tabView(Class<? extends Fragment> type) {
        return SearchTest.fragment(tab, type).getView();
    }

    /** Presses and lifts a finger on the view, as a tap on the screen. */
    private static void tap(View view) {
        // Window coordinates of the view's top-left corner; half the width and height are added to
        // reach its centre, so a 200 by 100 view at (40, 300) is touched at (140, 350).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The events go to the root view rather than to the view itself, so they travel down the
        // hierarchy as a real touch does and parents such as a RecyclerView see them as well.
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, and the up comes 50 ms later, well inside Android's
        // long-press timeout, so the pair counts as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click that follows a lifted finger is posted to the main looper, so it has to be
        // idled before the caller looks for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timelineListsStoriesByDayAndAChosenDayOpensItsStories() {
        // This tab button switches the tab screen to the timeline fragment.
        tab.findViewById(R.id.tab_layout_meeting).performClick();
        ViewGroup screen = (ViewGroup) tabView(NewsLineFragment.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // All 17 stories of the Chinese edition (two pages), newest first, grouped under their day.
        assertEquals(Arrays.asList("2024-06-05 直播：行政長官記者會", "立法會通過新一年度財政預算案",
                "多國領袖出席氣候峰會 承諾減排目標", "維港夜景燈光匯演圖輯", "天文台：明日天氣酷熱 注意防暑", "港鐵新綫下月通車",
                "2024-06-04 專題：香港回歸紀念活動一覽", "短片：天星小輪125周年", "活動：夏日文化節報名開始",
                "本港科技園新一批初創企業進駐", "歐洲央行宣布減息", "回歸紀念：升旗儀式",
                "2024-06-03 回歸紀念：文藝晚會", "回看：颱風消息記者會", "回歸紀念：社區嘉年華", "亞洲股市普遍上升",
                "颱風季節將至 政府呼籲市民做好準備"), SearchTest.rows(list, seen -> seen.size() == 17));

        // The floating day bar opens the date picker; the chosen day opens its stories.
        View bar = null;
        // The day bar is looked for among the direct children of the fragment's root view only.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.suspension_bar) {
                bar = screen.getChildAt(i);
            }
        }
        bar.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 5 is the sixth month; the chosen day
        // is the one the day screen's title is then expected to show.
        picker.updateDate(2024, 5, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's listener starts the day screen; idling runs anything it posted
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen started, in order.
        Intent day = shadowOf(tab).getNextStartedActivity();
        assertEquals(HKDayNewsActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("2024-06-04", day.getStringExtra("title"));
        // The day screen is built from the very intent the timeline started, and setup() runs it
        // through create, start, resume and visible, so it loads only that day's six stories.
        HKDayNewsActivity dayScreen = Robolectric.buildActivity(HKDayNewsActivity.class, day).setup().get();
        assertEquals(Arrays.asList("專題：香港回歸紀念活動一覽", "短片：天星小輪125周年", "活動：夏日文化節報名開始",
                "本港科技園新一批初創企業進駐", "歐洲央行宣布減息", "回歸紀念：升旗儀式"),
                SearchTest.rows(dayScreen.findViewById(R.id.recycler_view), seen -> seen.size() == 6));
    }

    @Test
    public void englishEditionShowsTheEnglishColumns() {
        // The rl_right button of the news fragment starts the English edition.
        tabView(NewsFragment.class).findViewById(R.id.rl_right).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(HKEnglishActivity.class.getName(), open.getComponent().getClassName());
        tabScreen.pause(); // as Android pauses the main screen under the one it starts (its late pages must not resume)
        // Only create() runs here, so the top bar can be tapped before the columns have arrived;
        // the rest of the lifecycle follows after the taps.
        ActivityController<HKEnglishActivity> englishScreen = Robolectric.buildActivity(HKEnglishActivity.class, open).create();
        // a double tap on the top bar before the columns have come does nothing
        View topBar = englishScreen.get().findViewById(R.id.view_top_bar);
        topBar.performClick();
        topBar.performClick();
        HKEnglishActivity english = englishScreen.start().postCreate(null).resume().visible().get();
        SlidingTabLayout tabs = english.findViewById(R.id.tab_layout);
        // The columns come from the server, so their count is waited for rather than read at once.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Home", tabs.getTitleView(0).getText().toString());
        assertEquals("Hong Kong", tabs.getTitleView(1).getText().toString());
        assertEquals("World", tabs.getTitleView(2).getText().toString());
        // Opening the English edition has switched the app to English, as App.isEn reports.
        assertTrue(App.getInstance().isEn());

        // Home: the banner, then the English stories newest first; the next column: its banner and stories.
        ViewPager pager = english.findViewById(R.id.view_pager);
        // The first title shows twice: once as the banner's and once as the first story row.
        assertEquals(Arrays.asList("Legislature passes new budget", "Legislature passes new budget",
                "Leaders pledge deeper emission cuts", "Harbour light show draws crowds", "New rail line opens next month",
                "Video: Star Ferry turns 125", "Asian markets rise"), SearchTest.rows(page(pager, 0), seen -> seen.size() == 7));
        // rl_next moves the pager to the following column, which the getCurrentItem check below
        // confirms is index 1.
        english.findViewById(R.id.rl_next).performClick();
        assertEquals(Arrays.asList("Harbour light show draws crowds", "Legislature passes new budget",
                "Harbour light show draws crowds", "New rail line opens next month", "Video: Star Ferry turns 125"),
                SearchTest.rows(page(pager, 1), seen -> seen.size() == 5));
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * ViewPageAdapter.getItem gives the fragment of that column; its list has the id recycle_view,
     * unlike the timeline's recycler_view.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        return ((ViewPageAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void aServiceItemOpensItsPage() {
        tab.findViewById(R.id.tab_layout_service).performClick();
        RecyclerView sections = tabView(ServiceFragment.class).findViewById(R.id.recycle_view);
        // The sections load from the server, so the test waits until all four names show before it
        // taps one.
        TestSupport.waitUntil(() -> SearchTest.texts(sections).containsAll(Arrays.asList("生活資訊", "交通", "政府服務", "醫療預約")));

        // Each cell's intent carries the shown name as web_view_title and a page URL ending under
        // /www/pages/.
        tap(cell(sections, "醫療預約"));
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(HKSimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("醫療預約", page.getStringExtra("web_view_title"));
        assertTrue(page.getStringExtra("web_view_url").endsWith("/www/pages/clinic.html"));
        tap(cell(sections, "交通"));
        page = shadowOf(tab).getNextStartedActivity();
        assertTrue(page.getStringExtra("web_view_url").endsWith("/www/pages/traffic.html"));

        // The web screen built from the traffic intent must show that name as its title and load
        // exactly the URL it was given, read from the WebView's shadow.
        HKSimpleWebViewActivity web = Robolectric.buildActivity(HKSimpleWebViewActivity.class, page).setup().get();
        assertEquals("交通", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(page.getStringExtra("web_view_url"), shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /** The grid cell whose name is shown. */
    private static View cell(View view, String name) {
        // A depth-first search: a tv_name TextView with the matching text yields its parent, the
        // whole cell.
        if (view.getId() == R.id.tv_name && ((TextView) view).getText().toString().equals(name)) {
            return (View) view.getParent();
        }
        // The instanceof test in the loop condition stops at leaf views; children are searched in
        // order and the first match wins, and null comes back when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the request with this status and JSON body instead of the server. */
    private static okhttp3.Response answer(Interceptor.Chain chain, int code, String json) {
        // The response is tied to the chain's own request, and HTTP/1.1, an empty status message
        // and a JSON body complete what the builder needs, so the app gets it as if the server had
        // answered.
        return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    @Test
    public void timelineRefreshThatBringsNoStoriesEmptiesTheList() {
        tab.findViewById(R.id.tab_layout_meeting).performClick();
        ViewGroup screen = (ViewGroup) tabView(NewsLineFragment.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.sr_layout);
        // Waiting for the first load to finish, with more than one row shown, lets the refresh
        // start from a filled list instead of racing that first load.
        TestSupport.waitUntil(() -> !refresh.isRefreshing() && list.getChildCount() > 1);
        // Only the timeline search path gets an empty page, with no content and zero totals; every
        // other request still reaches the server.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.request().url().encodedPath().endsWith("/api/v1/search/timeline")
                        ? answer(chain, 200, "{\"code\":0,\"data\":{\"content\":[],\"totalElements\":0,\"totalPages\":0,\"number\":0,\"size\":10}}")
                        : chain.proceed(chain.request())).build());
        pull(refresh);
        // An item count of zero shows the adapter was emptied; the child count follows only after
        // a layout pass, which idling the main looper runs.
        TestSupport.waitUntil(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void serviceTabWhoseFirstLoadFailedLoadsOnPull() {
        AtomicInteger asked = new AtomicInteger();
        // The && short-circuits, so only requests to the services path are counted: the first one
        // gets a 500 and every later one goes through.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.request().url().encodedPath().endsWith("/api/v1/services") && asked.incrementAndGet() == 1
                        ? answer(chain, 500, "{}") : chain.proceed(chain.request())).build());
        // The setUp activity already loaded with the plain client, so a new tab screen is built
        // for its Service tab's first load to meet the failing answer.
        tabScreen = Robolectric.buildActivity(HKTabActivity.class).setup(); // loads its tabs with that server
        tab = tabScreen.get();
        tab.findViewById(R.id.tab_layout_service).performClick();
        SwipeRefreshLayout refresh = tabView(ServiceFragment.class).findViewById(R.id.sr_layout);
        // The pull must come after the failed first call has been counted and its spinner has
        // stopped, so it makes a second request, which the interceptor lets through.
        TestSupport.waitUntil(() -> asked.get() == 1 && !refresh.isRefreshing());
        pull(refresh);
        RecyclerView sections = tabView(ServiceFragment.class).findViewById(R.id.recycle_view);
        TestSupport.waitUntil(() -> SearchTest.texts(sections).containsAll(Arrays.asList("生活資訊", "交通")));
    }

    /**
     * Opens the English edition as the earlier test does, but runs its whole lifecycle at once
     * with setup(), after pausing the tab screen.
     */
    private HKEnglishActivity english() {
        tabView(NewsFragment.class).findViewById(R.id.rl_right).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        tabScreen.pause();
        return Robolectric.buildActivity(HKEnglishActivity.class, open).setup().get();
    }

    @Test
    public void englishColumnWhoseStoriesFailToLoadStopsTheSpinner() {
        // Every request for the en-hk list fails with a 500; other endpoints work.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.request().url().encodedPath().endsWith("/api/v1/lists/en-hk")
                        ? answer(chain, 500, "{}") : chain.proceed(chain.request())).build());
        HKEnglishActivity english = english();
        SlidingTabLayout tabs = english.findViewById(R.id.tab_layout);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
        english.findViewById(R.id.rl_next).performClick();
        ViewPager pager = english.findViewById(R.id.view_pager);
        // The second column's fragment holds the list that the failing endpoint feeds, so its
        // spinner is the one that must stop.
        SwipeRefreshLayout refresh = ((ViewPageAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.sr_layout);
        TestSupport.waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void englishHomeLoadsEachFurtherPageOnce() {
        // pages of three stories; the first try at the second page fails
        AtomicInteger secondPage = new AtomicInteger();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.HttpUrl url = chain.request().url();
            // Only the English home's search calls, with channelId somenewsen, are touched; the
            // rest pass unchanged.
            if (!url.encodedPath().endsWith("/api/v1/search") || !"somenewsen".equals(url.queryParameter("channelId"))) {
                return chain.proceed(chain.request());
            }
            // Page numbers count from 0, so page 1 is the second page; the counter fails only its
            // first request.
            if ("1".equals(url.queryParameter("page")) && secondPage.incrementAndGet() == 1) {
                return answer(chain, 500, "{}");
            }
            // Each search passed on is rewritten to size 3, so one page holds three stories and a
            // further page is needed soon.
            return chain.proceed(chain.request().newBuilder().url(url.newBuilder().setQueryParameter("size", "3").build()).build());
        }).build());
        ViewPager pager = english().findViewById(R.id.view_pager);
        // Waiting for three columns ensures the first column's fragment and its list exist.
        TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        RecyclerView list = page(pager, 0);
        // Each poll scrolls to the end to set off loading more, until the footer at the last
        // position shows its load-failed view.
        TestSupport.waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            return footer != null && footer.itemView.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
        });
        // After the failed second page the data holds the banner (5), three stories (3) and a
        // special entry (11); the footer is not part of getData.
        assertEquals(Arrays.asList(5, 3, 3, 3, 11), types(list));
        // Clicking the failed footer asks for the second page again, which the interceptor now
        // passes through.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        TestSupport.waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return types(list).size() == 8;
        });
        // The second page's three items (story, video, story) appear once, after the first page's
        // five, and no more pages follow.
        assertEquals(Arrays.asList(5, 3, 3, 3, 11, 3, 1, 3), types(list));
    }

    @Test
    public void englishHomePulledWhileAPageLoadsShowsTheFirstPageThenTheNext() {
        // pages of three stories; the second page, then the refresh's answers, wait for the test
        AtomicBoolean holdMore = new AtomicBoolean(true);
        // holdMore blocks every second-page request from the start; holdRefresh turns on only just
        // before the pull, so the first load is not held.
        AtomicBoolean holdRefresh = new AtomicBoolean(false);
        Semaphore more = new Semaphore(0);
        Semaphore refreshed = new Semaphore(0);
        // Interceptors run on OkHttp's dispatcher threads, so a call blocked on a semaphore stays
        // among the running calls that asking() reads.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.HttpUrl url = chain.request().url();
            // This lists path is checked before the channel filter because it is not a search call
            // but is still part of the refresh.
            if (url.encodedPath().endsWith("/api/v1/lists/5ec50efbe4b048346665adc9") && holdRefresh.get()) {
                refreshed.acquireUninterruptibly();
            }
            if (!url.encodedPath().endsWith("/api/v1/search") || !"somenewsen".equals(url.queryParameter("channelId"))) {
                return chain.proceed(chain.request());
            }
            if ("1".equals(url.queryParameter("page")) && holdMore.get()) {
                more.acquireUninterruptibly();
            } else if ("0".equals(url.queryParameter("page")) && holdRefresh.get()) {
                refreshed.acquireUninterruptibly();
            }
            return chain.proceed(chain.request().newBuilder().url(url.newBuilder().setQueryParameter("size", "3").build()).build());
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
        ViewPager pager = english().findViewById(R.id.view_pager);
        TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        RecyclerView list = page(pager, 0);
        // Scroll until the second page's request is running and held.
        TestSupport.waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return asking(client, "1");
        });
        // The pull starts a refresh while the second page is still held, and the test waits until
        // the refreshed first page is also in flight.
        holdRefresh.set(true);
        pull(((ViewPageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.sr_layout));
        TestSupport.waitUntil(() -> asking(client, "0"));
        // Turning holdMore off before releasing lets any later second-page request pass; ten
        // permits are more than the calls that can be waiting.
        holdMore.set(false);
        more.release(10);
        TestSupport.waitUntil(() -> !asking(client, "1"));
        // Idling delivers the second page's reply to the main thread before the refresh's answers
        // are released.
        shadowOf(Looper.getMainLooper()).idle();
        holdRefresh.set(false);
        refreshed.release(10);
        // The final list must equal the one an undisturbed load gives: the refreshed first page,
        // then the second page, with its first story at index 1.
        TestSupport.waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return !asking(client, "0") && !asking(client, "1") && types(list).size() == 8;
        });
        assertEquals(Arrays.asList(5, 3, 3, 3, 11, 3, 1, 3), types(list));
        assertEquals("Legislature passes new budget", ((NewsListEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1))
                .getBigClassEntity().getObj().getTitle());
    }

    /** Whether the client is waiting for this page of the English home. */
    private static boolean asking(OkHttpClient client, String page) {
        // runningCalls holds the calls now executing, including those held inside the interceptor;
        // a call matches when it is for this page of channel somenewsen.
        return client.dispatcher().runningCalls().stream().anyMatch(call -> page.equals(call.request().url().queryParameter("page"))
                && "somenewsen".equals(call.request().url().queryParameter("channelId")));
    }

    /** The row types of the list's items (5 banner, 11 special entry, 1 video, 3 story). */
    private static List<Integer> types(RecyclerView list) {
        // Read from the adapter's data rather than from views, so rows scrolled out of sight still
        // count and the load-more footer does not.
        List<Integer> types = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            types.add(((NewsListEntity) item).getItemType());
        }
        return types;
    }
}
