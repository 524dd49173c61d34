/*
 * Robolectric tests that drive the app's screens and data-binding layer. GlideLoader fills
 * ImageViews with placeholders and sized bitmaps. HKSearchResultActivity pages its results and
 * guards against a double tap. HKTabActivity shows and hides its tab fragments and records page
 * start and end entries in NeuService.EVENTS. Every layout file is inflated to check that exactly
 * the tagged ones yield a binding. Each test starts from TestSupport.setUp() and polls
 * asynchronous work with waitUntil; contentBinding reads the binding of the root view an activity
 * placed in its content frame.
 */
package cn.com.cynerex;

import static cn.com.cynerex.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivitySearchResultBindingImpl;
import cn.com.cynerex.databinding.ActivityTabBindingImpl;
import cn.com.cynerex.databinding.FragmentServiceListBindingImpl;
import cn.com.cynerex.fragment.home.NewsFragment;
import cn.com.cynerex.fragment.home.ServiceFragment;
import cn.com.cynerex.main.HKSearchResultActivity;
import cn.com.cynerex.main.HKTabActivity;

import com.neusoft.sdk.NeuService;

/** The base library, the stand-ins it stands on and the data-binding layer, as the app's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * Runs before every test so each one starts from the shared state TestSupport prepares.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * The layout root set by setContentView is the first child of the android.R.id.content frame;
     * getBinding returns that root's binding, or null if it was not inflated through data binding.
     */
    private static ViewDataBinding contentBinding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** A banner shows the default drawable it is given while its image loads. */
    @Test
    public void bannerShowsItsDefaultDrawableWhileLoading() {
        // setup() takes the plain Activity through create, start and resume, so the view can be
        // laid out and shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.ImageView banner = new android.widget.ImageView(activity);
        activity.setContentView(banner);
        // The assertions follow right after this call with no waitUntil, so they check only the
        // drawable the loader sets before any reply for the address arrives.
        new cn.com.cynerex.tools.utils.GlideLoader().loadBannerImage(banner, "http://127.0.0.1:9/banner.jpg", R.drawable.icon_head_default);
        assertNotNull(banner.getDrawable());
        // Matching the resource id proves the drawable is the default that was passed in, not just
        // any drawable.
        assertEquals(R.drawable.icon_head_default, shadowOf(banner.getDrawable()).getCreatedFromResId());
    }

    /** A centred image fits inside its view, also after another image was loaded cropped. */
    @Test
    public void centreImageFitsInsideAfterACroppedLoad() {
        // setUp() is called again only for its return value, the address prefix under which the
        // test picture is fetched.
        String picture = TestSupport.setUp() + "/www/media/s106.jpg";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        android.widget.ImageView cropped = new android.widget.ImageView(activity);
        android.widget.ImageView centred = new android.widget.ImageView(activity);
        // Both views are pinned at 100 by 100 pixels so the loaded drawables can be measured
        // against a known size.
        root.addView(cropped, new FrameLayout.LayoutParams(100, 100));
        root.addView(centred, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        cn.com.cynerex.tools.utils.GlideLoader loader = new cn.com.cynerex.tools.utils.GlideLoader();
        // The same file is loaded cropped first and centred second; if the centred view were
        // handed the cropped result, its height would be 100 and the last assertion would fail.
        loader.loadImage(cropped, picture, R.drawable.icon_image_default);
        loader.loadCenterImage(centred, picture, R.drawable.icon_image_default);
        // Both views hold a BitmapDrawable only once the placeholders have been replaced by the
        // loaded picture.
        waitUntil(() -> cropped.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && centred.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(100, cropped.getDrawable().getIntrinsicHeight());
        assertEquals(100, centred.getDrawable().getIntrinsicWidth());
        // Fitting a 16:9 picture to a width of 100 gives a height of about 56 (100 × 9 / 16),
        // which is under 100. The cropped view is filled to 100 instead.
        assertTrue("the 16:9 picture is not cropped", centred.getDrawable().getIntrinsicHeight() < 100);
    }

    /** SimpleActivity: binding and mContext; the adapter's footer pages through the results; a double tap opens one story. */
    @Test
    public void simpleActivityBindsPagesAndIgnoresDoubleTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKSearchResultActivity.class)
                .putExtra("search_key_word", "新");
        HKSearchResultActivity activity = Robolectric.buildActivity(HKSearchResultActivity.class, intent).setup().get();
        ActivitySearchResultBindingImpl binding = (ActivitySearchResultBindingImpl) contentBinding(activity);
        assertEquals("新", binding.searchKeyWordEditText.getText().toString());
        RecyclerView list = binding.searchResultList;
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        // The first page holds 10 stories, and the footer logic below relies on that first page
        // being complete.
        waitUntil(() -> adapter.getData().size() == 10);

        // Every story holds the word: the footer asks for the next pages, then shows the end.
        waitUntil(() -> {
            // Each poll scrolls to the last adapter position, the footer, which asks for the next
            // page. The footer sits right after the data rows, so its position equals the data
            // size. Polling stops once the footer shows its end view.
            list.scrollToPosition(adapter.getItemCount() - 1);
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(adapter.getData().size());
            return footer != null && footer.itemView.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE;
        });
        assertTrue(adapter.getData().size() > 10);

        // The list is scrolled back and the test waits until row 0 is bound, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Both clicks land before the main looper runs any posted work; only one details screen
        // may come of them.
        first.performClick();
        first.performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // below still finds it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Pending main-thread work runs here, so any start caused by the second click would
        // surface before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** BaseActivity with its presenter; the tab fragments are loaded, shown and hidden, and follow visibility. */
    @Test
    public void baseActivityLoadsTabsAndSwitchesVisibleFragment() {
        // The event list's size is noted before the activity exists, so only entries this activity
        // adds are searched.
        int start = NeuService.EVENTS.size();
        HKTabActivity activity = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        ActivityTabBindingImpl binding = (ActivityTabBindingImpl) contentBinding(activity);
        NewsFragment news = activity.findFragment(NewsFragment.class);
        ServiceFragment service = activity.findFragment(ServiceFragment.class);
        assertTrue(news.isVisible());
        assertTrue(service.isHidden());
        assertTrue(NeuService.EVENTS.subList(start, NeuService.EVENTS.size()).contains("pageStart|新聞首頁"));
        // The hidden service fragment has already created its view with its data binding.
        assertTrue(DataBindingUtil.getBinding(service.getView()) instanceof FragmentServiceListBindingImpl);

        // A second mark limits the next check to the entries the tab switch produces.
        int before = NeuService.EVENTS.size();
        binding.viewBottomBar.tabLayoutService.performClick();
        // Idling the main looper lets the fragment show and hide work run before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isVisible());
        assertTrue(news.isHidden());
        List<String> events = NeuService.EVENTS.subList(before, NeuService.EVENTS.size());
        // The list is passed as the message so a failure prints the entries that did arrive.
        assertTrue(events.toString(), events.contains("pageEnd|新聞首頁"));
        assertTrue(events.toString(), events.contains("pageStart|服務"));
    }

    /** Every layout inflates; the data-binding ones (root tag layout/...) get their binding through the app's mapper. */
    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        // The app theme is applied so that theme attributes used by the layouts resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src/main/res.
        File[] files = new File("src/main/res/layout").listFiles();
        int bound = 0;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // The layout id is read by reflection from the generated R.layout field named after
            // the file; a file without a field fails with NoSuchFieldException.
            int id = R.layout.class.getField(name).getInt(null);
            // A data-binding layout carries the root tag "layout/<name>_0", so a file foo.xml
            // tagged "layout/foo_0" must yield a binding and any untagged file must yield null.
            boolean tagged = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("android:tag=\"layout/" + name + "_0\"");
            try {
                // A throwaway FrameLayout parent supplies layout params, and attachToRoot false
                // keeps the inflated view detached from it.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);
                assertEquals(name, tagged, binding != null);
                bound += tagged ? 1 : 0;
            } catch (RuntimeException e) {
                // The layout name is attached so an inflation failure identifies the file.
                throw new AssertionError(name, e);
            }
        }
        // Both counts are fixed: adding or removing a data-binding layout changes the 73, and
        // deleting layouts can drop the total below 118.
        assertEquals(73, bound);
        assertTrue(files.length >= 118);
    }
}
