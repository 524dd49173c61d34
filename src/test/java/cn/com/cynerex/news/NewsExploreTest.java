package cn.com.cynerex.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewsExploreTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static RecyclerView list(ViewPager pager, int page) {
        Fragment f = ((ViewPageAdapter) pager.getAdapter()).getItem(page);
        return f.getView() == null ? null : f.getView().findViewById(R.id.recycle_view);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String tap(Activity a, RecyclerView rv, int pos) {
        idle(1000);
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? "none" : i.getComponent().getShortClassName() + " " + i.getExtras();
    }

    @Test
    public void explore() {
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        TestSupport.waitUntil(() -> tabs.getTabCount() > 0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestSupport.waitUntil(() -> list(pager, 0) != null && list(pager, 0).getAdapter().getItemCount() > 3);
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        RecyclerView rv = list(pager, 0);
        for (int p : new int[]{3, 4, 6, 7, 8, 9, 10}) {
            String r = tap(activity, rv, p);
            System.out.println("TAP " + p + " -> " + r);
            if (p == 8) { TestSupport.waitUntil(() -> { Intent i = shadowOf(activity).peekNextStartedActivity(); return i != null; }); System.out.println("LIVE -> " + shadowOf(activity).getNextStartedActivity().getComponent()); }
        }
        // drag view
        View drag = activity.findViewById(R.id.view_drag);
        System.out.println("DRAG vis " + drag.getVisibility());
        drag.performClick(); idle(10);
        Intent di = shadowOf(activity).getNextStartedActivity();
        System.out.println("DRAG -> " + (di == null ? null : di.getComponent() + " " + di.getExtras()));
        // search + english
        activity.findViewById(R.id.rl_search_btn).performClick();
        System.out.println("SEARCH -> " + shadowOf(activity).getNextStartedActivity().getComponent());
        activity.findViewById(R.id.rl_right).performClick();
        System.out.println("EN -> " + shadowOf(activity).getNextStartedActivity().getComponent());
        // header
        View root0 = ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView();
        System.out.println("HEADER " + root0.findViewById(R.id.view_player).getVisibility());
        View small = root0.findViewById(R.id.smallBtn);
        System.out.println("SMALL " + small.getVisibility());
        small.performClick(); idle(500);
        System.out.println("TOOLS " + root0.findViewById(R.id.tools_bottom).getVisibility());
        root0.findViewById(R.id.tools_bottom_mute).performClick(); idle(10);
        root0.findViewById(R.id.tools_bottom_big).performClick(); idle(500);
        System.out.println("TOOLS " + root0.findViewById(R.id.tools_bottom).getVisibility());
        root0.findViewById(R.id.exitBtn).performClick(); idle(10);
        System.out.println("HEADER after exit " + root0.findViewById(R.id.view_player).getVisibility());
        // channel
        activity.findViewById(R.id.view_channel).performClick();
        Intent ci = shadowOf(activity).getNextStartedActivity();
        System.out.println("CHANNEL -> " + ci.getComponent());
        HKChannelSelectedActivity sel = Robolectric.buildActivity(HKChannelSelectedActivity.class, ci).setup().get();
        ExpandableListView el = sel.findViewById(R.id.expand_list_view);
        System.out.println("GROUPS " + el.getExpandableListAdapter().getGroupCount());
        el.expandGroup(1); shadowOf(Looper.getMainLooper()).idle();
        el.performItemClick(null, 3, 0); // flat pos: g0,g1,c0,c1 -> c1 = 國際
        System.out.println("SEL finished " + sel.isFinishing() + " result " + shadowOf(sel).getResultCode());
        shadowOf(activity).receiveResult(ci, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        idle(10);
        System.out.println("TAB now " + tabs.getCurrentTab());
        RecyclerView r1 = list(pager, 1);
        TestSupport.waitUntil(() -> r1.getAdapter().getItemCount() > 1);
        idle(100);
        for (int i = 0; i < r1.getAdapter().getItemCount(); i++) System.out.println(" r1 " + i + " " + r1.getAdapter().getItemViewType(i));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
