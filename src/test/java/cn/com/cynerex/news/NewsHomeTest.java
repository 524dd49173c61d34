/*
 * Robolectric tests of the News tab inside HKTabActivity: its column tabs, the first column's
 * story list with paging, the screen a tapped story opens, and choosing a channel. startNewsTab
 * blocks until the pager has its adapter, the first list has stories and the video header shows,
 * and clears the intents the start itself queued. row() scrolls until a position is bound, and
 * titles() and rowOf() read tv_title row by row through it. Several tests add an interceptor to
 * OkGo's shared client that holds column, lives or list answers on semaphores, to check that late
 * or reordered answers still give one page per column and the chosen channel's list. pull()
 * reaches SwipeRefreshLayout's private listener by reflection, since the spinner animation that
 * would call it does not run.
 */
package cn.com.cynerex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.fragment.home.NewsFragment;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;
import cn.com.cynerex.video.DKLivePlayerActivity;
import cn.com.cynerex.video.DKVideoPlayerActivity;
import cn.com.lzy.okgo.OkGo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** The News tab as HKTabActivity shows it: columns, the story lists, opening a story, choosing a channel. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** HKTabActivity (the News tab is first) once the first column's stories and its video header are shown. */
    private static HKTabActivity startNewsTab() {
        // setup() takes the activity through create, start and resume, so the News tab's first
        // requests are already sent.
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Waits for the pager adapter, then for more than three items in the first column's list,
        // meaning stories have arrived.
        TestSupport.waitUntil(() -> pager.getAdapter() != null && list(pager, 0).getAdapter().getItemCount() > 3);
        // getItem(0) gives the first page's fragment; its view holds the video header.
        View home = ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView();
        TestSupport.waitUntil(() -> home.findViewById(R.id.view_player).getVisibility() == View.VISIBLE);
        // Draining the queue leaves later getNextStartedActivity calls with only what the test's
        // own taps start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start itself opened is not looked at here
        }
        return activity;
    }

    private static RecyclerView list(ViewPager pager, int page) {
        View root = ((ViewPageAdapter) pager.getAdapter()).getItem(page).getView();
        // Null while the fragment has no view yet; the test that loads late checks for that.
        return root == null ? null : root.findViewById(R.id.recycle_view);
    }

    private static View row(RecyclerView list, int position) {
        // the home header may still change the list's height while it starts
        TestSupport.waitUntil(() -> {
            // A bound position ends the wait; otherwise the list scrolls to it and the next round
            // checks again, since the header may still change the layout.
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the story row with this title; row 0, the banner, shows story titles too. */
    private static int rowOf(RecyclerView list, String title) {
        // Starts at 1 to skip the banner; the loop stops only on a match, so the title has to be
        // in the list.
        for (int i = 1; ; i++) {
            TextView text = row(list, i).findViewById(R.id.tv_title);
            if (text != null && title.equals(text.getText().toString())) {
                return i;
            }
        }
    }

    /** The title each row shows (null for a row without one) by position, up to (not with) the load-more footer. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The last adapter item is the load-more footer, so it is left out.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            TextView title = row(list, i).findViewById(R.id.tv_title);
            titles.add(title == null ? null : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void newsTabShowsTheColumnsAndTheFirstColumnsStories() {
        HKTabActivity activity = startNewsTab();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            columns.add(tabs.getTitleView(i).getText().toString());
        }
        // the column at position 9 gets no tab
        assertEquals(Arrays.asList("首頁", "新聞", "直播", "民生", "健康", "專欄"), columns);
        List<String> titles = titles(list(activity.findViewById(R.id.view_pager), 0));
        assertTrue(titles.containsAll(Arrays.asList("立法會通過新一年度財政預算案", "維港夜景燈光匯演圖輯", "本港科技園新一批初創企業進駐")));
        assertFalse(titles.contains("歐洲央行宣布減息")); // next page
        TextView header = activity.findViewById(R.id.notice_top_marquee);
        assertEquals("直播：行政長官記者會", header.getText().toString());
    }

    @Test
    public void newsButtonBeforeTheColumnsArriveLeavesOnePagePerColumn() {
        // a slow network: each column answer, and the lives answers, come when the test lets them
        Semaphore columnAnswers = new Semaphore(0);
        Semaphore livesAnswers = new Semaphore(0); // once let through, each lives answer lets the next one through
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.endsWith("/api/v1/columns")) {
                // Each columns request takes one permit, so each answer comes only when the test
                // releases one.
                columnAnswers.acquireUninterruptibly();
            } else if (path.endsWith("/api/v1/lives")) {
                livesAnswers.acquireUninterruptibly();
                // Gives the permit back at once: after a single release every lives request
                // passes.
                livesAnswers.release();
            }
            return chain.proceed(chain.request());
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        // The button is clicked before any columns answer, which gives the toast checked below and
        // a second columns request.
        activity.findViewById(R.id.tab_layout_news).performClick(); // asks for the columns a second time
        assertEquals("欄目獲取中", ShadowToast.getTextOfLatestToast());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The first release lets one columns answer through and the pager gets its adapter; the
        // second lets the other through.
        columnAnswers.release();
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        columnAnswers.release();
        // Waits until both columns requests have finished, so the pager has seen both answers.
        TestSupport.waitUntil(() -> client.dispatcher().runningCalls().stream()
                .noneMatch(call -> call.request().url().encodedPath().endsWith("/api/v1/columns")));
        // The lives answers come only after both columns answers, so the lists load after the
        // pages have settled.
        livesAnswers.release();
        TestSupport.waitUntil(() -> list(pager, 0) != null && list(pager, 0).getAdapter().getItemCount() > 3);
        // Six tabs and six pages after two columns answers: the second answer did not add another
        // set of pages.
        assertEquals(6, ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(6, pager.getAdapter().getCount());
        RecyclerView list = list(pager, 0);
        row(list, rowOf(list, "立法會通過新一年度財政預算案")).performClick();
        // peek leaves the intent in the queue for getNextStartedActivity to read.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CyneRexDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsTheNextPageThenEnds() {
        RecyclerView list = list(startNewsTab().findViewById(R.id.view_pager), 0);
        int count = list.getAdapter().getItemCount();
        // Scrolling to the last item, the footer, asks for the next page.
        row(list, count - 1);
        // The next page adds three stories, so the count grows by exactly three.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count + 3);
        List<String> titles = titles(list);
        assertTrue(titles.contains("本港科技園新一批初創企業進駐")); // the first page stays
        assertEquals(Arrays.asList("歐洲央行宣布減息", "亞洲股市普遍上升", "颱風季節將至 政府呼籲市民做好準備"),
                titles.subList(titles.size() - 3, titles.size()));
        // The footer has moved to position count + 2 and shows its end view: no further page
        // follows.
        TestSupport.waitUntil(() -> row(list, count + 2).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        assertEquals(count + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAStoryOpensTheScreenItsTypeNames() {
        Object[][] cases = {
                {"立法會通過新一年度財政預算案", CyneRexDetailsActivity.class},
                {"維港夜景燈光匯演圖輯", GalleryActivity.class},
                {"專題：香港回歸紀念活動一覽", HKSpecialListActivity.class},
                {"短片：天星小輪125周年", DKVideoPlayerActivity.class},
                {"活動：夏日文化節報名開始", HKSloganActivity.class},
                {"直播：行政長官記者會", DKLivePlayerActivity.class},
        };
        for (Object[] c : cases) {
            // a new screen each time: the list ignores a second tap within 500 ms
            HKTabActivity activity = startNewsTab();
            RecyclerView list = list(activity.findViewById(R.id.view_pager), 0);
            row(list, rowOf(list, (String) c[0])).performClick();
            TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The story title is the assertion message, so a failure names the case.
            assertEquals(c[0].toString(), ((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            if (c[1] == HKSpecialListActivity.class) {
                assertEquals("sp-2024", intent.getStringExtra("columnUrl"));
            } else if (c[1] == HKSloganActivity.class) {
                assertTrue(intent.getStringExtra("web_slogan_url").endsWith("/pages/s107.html"));
            }
        }
    }

    @Test
    public void choosingAChannelSwitchesToItsColumn() {
        HKTabActivity activity = startNewsTab();
        activity.findViewById(R.id.view_channel).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(HKChannelSelectedActivity.class.getName(), request.getComponent().getClassName());

        HKChannelSelectedActivity channels = Robolectric.buildActivity(HKChannelSelectedActivity.class, request).setup().get();
        ExpandableListView groups = channels.findViewById(R.id.expand_list_view);
        // Group 1 is 新聞; idling lets it expand so that its channels become children of the list.
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1)); // 新聞 opens
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("國際", ((TextView) groups.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        groups.performItemClick(groups.getChildAt(3), 3, groups.getItemIdAtPosition(3));
        assertTrue(channels.isFinishing());
        // Hands the channel screen's result to the tab activity as a finished
        // startActivityForResult would.
        shadowOf(activity).receiveResult(request, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The chosen channel belongs to 新聞, so the second tab, index 1, is current.
        assertEquals(1, tabs.getCurrentTab());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestSupport.waitUntil(() -> list(pager, 1).getAdapter().getItemCount() > 1);
        List<String> titles = titles(list(pager, 1));
        assertTrue(titles.contains("多國領袖出席氣候峰會 承諾減排目標"));
        assertFalse(titles.contains("天文台：明日天氣酷熱 注意防暑")); // a story of 新聞 itself
        // the chosen channel's label is the one marked
        ViewGroup labels = ((ViewPageAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.view_column);
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView label = labels.getChildAt(i).findViewById(R.id.tv_level);
            // The marked label is the one drawn in the app_theme colour.
            if (label.getCurrentTextColor() == activity.getResources().getColor(R.color.app_theme)) {
                marked.add(label.getText().toString());
            }
        }
        assertEquals(Arrays.asList("國際"), marked);
    }

    @Test
    public void logoDoubleTapBeforeTheColumnsArriveDoesNothing() {
        // Columns answers are held until after the double tap; ten permits cover every columns
        // request the start and the taps make.
        Semaphore columnAnswers = new Semaphore(0);
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/api/v1/columns")) {
                columnAnswers.acquireUninterruptibly();
            }
            return chain.proceed(chain.request());
        }).build());
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        View logo = null;
        // The logo is in the NewsFragment's own view, so the fragment is found first.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                logo = f.getView().findViewById(R.id.rl_logo);
            }
        }
        logo.performClick();
        logo.performClick();
        columnAnswers.release(10);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Passes if the tab still reaches its loaded state once the columns arrive.
        TestSupport.waitUntil(() -> pager.getAdapter() != null && list(pager, 0).getAdapter().getItemCount() > 3);
    }

    @Test
    public void choosingAChannelWhileItsColumnLoadsShowsTheChosenChannel() {
        HKTabActivity activity = startNewsTab();
        // the column's own list, then the chosen channel's, answer when the test lets them
        Semaphore newsAnswer = new Semaphore(0);
        Semaphore worldAnswer = new Semaphore(0);
        // The first path is the News column's own list, the second the chosen channel's; each
        // request waits for a permit.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.endsWith("/api/v1/lists/5e3a624be4b0bc94ee54a485")) {
                newsAnswer.acquireUninterruptibly();
            } else if (path.endsWith("/api/v1/lists/col-world")) {
                worldAnswer.acquireUninterruptibly();
            }
            return chain.proceed(chain.request());
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Switching to tab 1 asks for the News column's list, which is held.
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.view_channel).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        HKChannelSelectedActivity channels = Robolectric.buildActivity(HKChannelSelectedActivity.class, request).setup().get();
        ExpandableListView groups = channels.findViewById(R.id.expand_list_view);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        groups.performItemClick(groups.getChildAt(3), 3, groups.getItemIdAtPosition(3)); // 國際
        shadowOf(activity).receiveResult(request, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The News column's answer is let through first and must finish before the channel's
        // answer is released.
        newsAnswer.release(10);
        TestSupport.waitUntil(() -> client.dispatcher().runningCalls().stream()
                .noneMatch(call -> call.request().url().encodedPath().endsWith("/5e3a624be4b0bc94ee54a485")));
        shadowOf(Looper.getMainLooper()).idle();
        worldAnswer.release(10);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        SwipeRefreshLayout refresh = ((ViewPageAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.sr_layout);
        // Done when no call runs, the spinner has stopped and the chosen channel's story shows;
        // the late column answer must not have replaced it.
        TestSupport.waitUntil(() -> client.dispatcher().runningCalls().isEmpty() && !refresh.isRefreshing()
                && titles(list(pager, 1)).contains("多國領袖出席氣候峰會 承諾減排目標"));
        assertFalse(titles(list(pager, 1)).contains("天文台：明日天氣酷熱 注意防暑"));
    }

    @Test
    public void specialListRefreshThatFailsStopsTheSpinner() {
        HKSpecialListActivity special = Robolectric.buildActivity(HKSpecialListActivity.class,
                new Intent().putExtra("columnUrl", "sp-2024").putExtra("columnTitle", "專題")).setup().get();
        RecyclerView list = special.findViewById(R.id.recycle_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        int shown = list.getAdapter().getItemCount();
        // the server fails from now on
        AtomicInteger asked = new AtomicInteger();
        // Every request from here on gets a 500 without touching the network, and asked counts
        // them.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            asked.incrementAndGet();
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("down")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build());
        SwipeRefreshLayout refresh = special.findViewById(R.id.sr_layout);
        pull(refresh);
        TestSupport.waitUntil(() -> asked.get() > 0 && !refresh.isRefreshing());
        // The failed refresh stops the spinner and leaves the rows that were already shown.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /**
     * What a pull to refresh ends in: the spinner shows and the layout tells its listener (the
     * layout does that at the end of its spinner animation, which Robolectric does not run).
     */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // mListener is private, so it is read by reflection.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set first, so the listener runs with refreshing already true, as
            // after a real pull.
            layout.setRefreshing(true);
            // Layouts with no listener set only show the spinner.
            if (listener.get(layout) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            }
        } catch (ReflectiveOperationException e) {
            // A missing field means the library changed its private layout, which fails the test.
            throw new AssertionError(e);
        }
    }
}
