package cn.com.cynerex.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static RecyclerView list(ViewPager pager, int page) {
        Fragment f = ((ViewPageAdapter) pager.getAdapter()).getItem(page);
        return f.getView() == null ? null : f.getView().findViewById(R.id.recycle_view);
    }

    static void dump(RecyclerView rv) {
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_title);
            System.out.println("ITEM " + i + " type " + rv.getAdapter().getItemViewType(i) + " " + (t == null ? "" : t.getText()) + " h=" + (h == null ? -1 : h.itemView.getHeight()));
        }
    }

    @Test
    public void explore() {
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        TestSupport.waitUntil(() -> tabs.getTabCount() > 0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestSupport.waitUntil(() -> list(pager, 0) != null && list(pager, 0).getAdapter().getItemCount() > 3);
        RecyclerView rv = list(pager, 0);
        View player = pager.getRootView().findViewById(R.id.view_player);
        System.out.println("PLAYER vis " + ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.view_player).getVisibility());
        TestSupport.waitUntil(() -> ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.view_player).getVisibility() == View.VISIBLE);
        System.out.println("PLAYER vis " + ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.view_player).getVisibility());
        dump(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 15);
        dump(rv);
        for (int p = 1; p < tabs.getTabCount(); p++) {
            tabs.setCurrentTab(p);
            final int pp = p;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("PAGE " + p + " " + tabs.getTitleView(p).getText());
            RecyclerView r = list(pager, p);
            if (r != null) {
                try { TestSupport.waitUntil(() -> r.getAdapter().getItemCount() > 1); } catch (AssertionError e) { System.out.println("EMPTY"); }
                dump(r);
            }
        }
    }
}
