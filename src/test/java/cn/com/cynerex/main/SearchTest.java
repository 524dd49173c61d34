package cn.com.cynerex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.fragment.home.NewsFragment;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.cynerex.news.HKEnglishActivity;
import cn.com.cynerex.news.HKSearchTagsActivity;

/** Search (Chinese and English): keyword results, history, hot words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Texts of all TextViews shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static <F extends Fragment> F fragment(HKTabActivity tab, Class<F> type) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not loaded");
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    static void search(android.app.Activity activity, String keyword) {
        EditText box = activity.findViewById(R.id.search_key_word_edit_text);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void keywordSearchFromNewsTabShowsOnlyStoriesHoldingIt() {
        HKTabActivity tab = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        fragment(tab, NewsFragment.class).getView().findViewById(R.id.rl_search_btn).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(HKSearchActivity.class.getName(), open.getComponent().getClassName());
        HKSearchActivity searchScreen = Robolectric.buildActivity(HKSearchActivity.class, open).setup().get();

        search(searchScreen, "");
        assertNull("an empty keyword starts no search", shadowOf(searchScreen).getNextStartedActivity());

        search(searchScreen, "颱風");
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKSearchResultActivity.class.getName(), results.getComponent().getClassName());
        HKSearchResultActivity resultScreen = Robolectric.buildActivity(HKSearchResultActivity.class, results).setup().get();
        RecyclerView shown = list(resultScreen, R.id.search_result_list);
        TestSupport.waitUntil(() -> shown.getAdapter().getItemCount() >= 2);
        List<String> seen = texts(shown);
        assertTrue(seen.toString(), seen.contains("颱風季節將至 政府呼籲市民做好準備"));
        assertTrue(seen.toString(), seen.contains("回看：颱風消息記者會"));
        assertFalse(seen.toString(), seen.contains("立法會通過新一年度財政預算案"));

        // A result opens its story, and the story's tag lists the stories tagged with it.
        shown.getChildAt(seen.indexOf("颱風季節將至 政府呼籲市民做好準備") < seen.indexOf("回看：颱風消息記者會") ? 0 : 1).performClick();
        Intent story = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(CyneRexDetailsActivity.class.getName(), story.getComponent().getClassName());
        CyneRexDetailsActivity details = Robolectric.buildActivity(CyneRexDetailsActivity.class, story).setup().get();
        TestSupport.waitUntil(() -> details.findViewById(R.id.flow_layout) != null
                && ((ViewGroup) details.findViewById(R.id.flow_layout)).getChildCount() == 2);
        ((ViewGroup) details.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        Intent tagged = shadowOf(details).getNextStartedActivity();
        assertEquals(HKSearchTagsActivity.class.getName(), tagged.getComponent().getClassName());
        assertEquals("颱風", tagged.getStringExtra("search_key_word"));
        HKSearchTagsActivity tagScreen = Robolectric.buildActivity(HKSearchTagsActivity.class, tagged).setup().get();
        RecyclerView tagList = list(tagScreen, R.id.search_result_list);
        TestSupport.waitUntil(() -> tagList.getAdapter().getItemCount() >= 2);
        System.out.println("TAGS " + texts(tagList));
    }

    @Test
    public void historyKeepsTheLastFiveSearchesNewestFirst() {
        ActivityController<HKSearchActivity> controller = Robolectric.buildActivity(HKSearchActivity.class).setup();
        HKSearchActivity searchScreen = controller.get();
        assertEquals(View.GONE, searchScreen.findViewById(R.id.clear_all_history).getVisibility());
        for (String word : Arrays.asList("a", "b", "c", "d", "e", "f", "c")) {
            search(searchScreen, word);
        }
        controller.pause().resume();
        RecyclerView history = list(searchScreen, R.id.search_history_list);
        TestSupport.waitUntil(() -> history.getChildCount() == 5);
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), texts(history));

        // A search made on the result screen joins the same history.
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        HKSearchResultActivity resultScreen = Robolectric.buildActivity(HKSearchResultActivity.class, results).setup().get();
        search(resultScreen, "g");
        controller.pause().resume();
        TestSupport.waitUntil(() -> texts(history).size() == 5 && texts(history).get(0).equals("g"));
        assertEquals(Arrays.asList("g", "c", "f", "e", "d"), texts(history));

        // Removing one keyword, then clearing all, is kept over a resume.
        history.getChildAt(1).findViewById(R.id.end_img).performClick();
        controller.pause().resume();
        TestSupport.waitUntil(() -> history.getChildCount() == 4);
        assertEquals(Arrays.asList("g", "f", "e", "d"), texts(history));
        searchScreen.findViewById(R.id.clear_all_history).performClick();
        controller.pause().resume();
        TestSupport.waitUntil(() -> history.getChildCount() == 0);
        assertEquals(View.GONE, searchScreen.findViewById(R.id.clear_all_history).getVisibility());
    }

    @Test
    public void hotWordsFromTheServerOpenTheirResults() {
        HKSearchActivity searchScreen = Robolectric.buildActivity(HKSearchActivity.class).setup().get();
        TestSupport.waitUntil(() -> list(searchScreen, R.id.hot_search_list).getChildCount() == 6);
        RecyclerView hot = list(searchScreen, R.id.hot_search_list);
        assertEquals("財政預算", texts(hot).get(0));
        hot.getChildAt(0).performClick();
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("財政預算", results.getStringExtra("search_key_word"));
    }

    @Test
    public void englishSearchShowsOnlyEnglishStoriesHoldingTheKeyword() {
        HKEnglishActivity english = Robolectric.buildActivity(HKEnglishActivity.class).setup().get();
        english.findViewById(R.id.rl_search_btn).performClick();
        Intent open = shadowOf(english).getNextStartedActivity();
        assertEquals(HKEnSearchActivity.class.getName(), open.getComponent().getClassName());
        HKEnSearchActivity searchScreen = Robolectric.buildActivity(HKEnSearchActivity.class, open).setup().get();
        TestSupport.waitUntil(() -> list(searchScreen, R.id.hot_search_list).getChildCount() == 6);

        search(searchScreen, "");
        assertNull(shadowOf(searchScreen).getNextStartedActivity());
        search(searchScreen, "harbour");
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKEnSearchResultActivity.class.getName(), results.getComponent().getClassName());
        HKEnSearchResultActivity resultScreen = Robolectric.buildActivity(HKEnSearchResultActivity.class, results).setup().get();
        RecyclerView shown = list(resultScreen, R.id.search_result_list);
        TestSupport.waitUntil(() -> shown.getAdapter().getItemCount() >= 1);
        System.out.println("EN " + texts(shown));
        assertTrue(texts(shown).contains("Harbour light show draws crowds"));
        assertFalse(texts(shown).contains("維港夜景燈光匯演圖輯"));
    }
}
