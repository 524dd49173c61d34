/*
 * Robolectric tests of the Chinese and English search screens, run against the news-server
 * replacement. Each test builds the real activities and types keywords through search. It follows
 * the intents each screen starts via shadowOf(...).getNextStartedActivity, then builds the next
 * screen from them. The static helpers read what lists show: texts gathers visible TextView texts,
 * titles reads the titles of attached rows, and rows scrolls a RecyclerView while collecting each
 * adapter position's row once.
 */
package cn.com.cynerex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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
        // Prepares the server, provider and permissions; the server URL is not needed here, so the
        // return value is dropped.
        TestSupport.setUp();
    }

    /** Texts of all TextViews shown under the view. */
    static List<String> texts(View view) {
        // Walks the view tree depth first, so texts come out in the order of the children.
        List<String> out = new ArrayList<>();
        // A visible TextView adds its text and is not searched further; a TextView that is not
        // visible adds nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Story titles (R.id.tv_title) of the list rows shown. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only the children laid out right now count, so rows scrolled off screen are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without R.id.tv_title are skipped.
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /**
     * Scrolls the list down (load more included) until the rows seen so far satisfy done, and
     * returns per row the title (R.id.tv_title), preceded by the day bar's text where a timeline
     * row starts a day.
     */
    static List<String> rows(RecyclerView list, Predicate<List<String>> done) {
        // Keyed by adapter position, so a row seen again after a scroll overwrites its entry
        // instead of being added twice. Insertion order keeps rows in the order first seen, which
        // is list order when scrolling down.
        Map<Integer, String> rows = new LinkedHashMap<>();
        // The whole scan runs inside waitUntil: each poll idles the looper, reads the attached
        // rows and scrolls on, stopping once done holds or 30 s pass.
        TestSupport.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.tv_title);
                View bar = row.findViewById(R.id.suspension_bar);
                if (title != null) {
                    // The day text is prefixed only when the bar is visible, so a row starting a
                    // day reads day text, a space, then the title.
                    String day = bar != null && bar.getVisibility() == View.VISIBLE
                            ? ((TextView) row.findViewById(R.id.tv_time_top)).getText() + " " : "";
                    rows.put(list.getChildAdapterPosition(row), day + title.getText());
                }
            }
            // Scrolling 200 px per poll lays out new rows and moves the list toward its end, where
            // more are loaded.
            list.scrollBy(0, 200);
            // done gets a copy, so it cannot change the collected rows.
            return done.test(new ArrayList<>(rows.values()));
        });
        return new ArrayList<>(rows.values());
    }

    /**
     * Returns the first fragment of the given type on the tab screen, and throws if none is
     * attached yet.
     */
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
        // Delivers the keyboard's search action as if the key were pressed, without any real
        // keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static RecyclerView list(android.app.Activity activity, int id) {
        // The generic findViewById lets callers get a RecyclerView without a cast.
        return activity.findViewById(id);
    }

    @Test
    public void keywordSearchFromNewsTabShowsOnlyStoriesHoldingIt() {
        // The search button sits in the tab screen's news fragment; its click only queues an
        // intent, which is then used to build the search screen.
        HKTabActivity tab = Robolectric.buildActivity(HKTabActivity.class).setup().get();
        fragment(tab, NewsFragment.class).getView().findViewById(R.id.rl_search_btn).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(HKSearchActivity.class.getName(), open.getComponent().getClassName());
        HKSearchActivity searchScreen = Robolectric.buildActivity(HKSearchActivity.class, open).setup().get();

        // An empty keyword is tried first, and it may queue no activity.
        search(searchScreen, "");
        assertNull("an empty keyword starts no search", shadowOf(searchScreen).getNextStartedActivity());

        // A real keyword starts the result screen, which fetches the results itself.
        search(searchScreen, "颱風");
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKSearchResultActivity.class.getName(), results.getComponent().getClassName());
        HKSearchResultActivity resultScreen = Robolectric.buildActivity(HKSearchResultActivity.class, results).setup().get();
        RecyclerView shown = list(resultScreen, R.id.search_result_list);
        // Results come from the server, so the test waits for at least two rows before comparing.
        TestSupport.waitUntil(() -> titles(shown).size() >= 2);
        // The replacement's stories that hold the keyword, newest first, and no other.
        assertEquals(Arrays.asList("回看：颱風消息記者會", "颱風季節將至 政府呼籲市民做好準備"), titles(shown));

        // A new keyword in the result box replaces the results; they page in as the list scrolls.
        search(resultScreen, "記者");
        // Seventeen stories hold this keyword, more than fit on screen, so rows keeps scrolling
        // until every page has been seen.
        List<String> all = rows(shown, seen -> seen.size() >= 17);
        assertEquals(17, all.size());
        // The first collected row is the newest match.
        assertEquals("直播：行政長官記者會", all.get(0));
        // The new keyword goes in while the list is still scrolled far down.
        search(resultScreen, "颱風");
        // scrolled before they come, the list shows none of the old rows (a tap on one opened nothing valid)
        shown.scrollBy(0, -400);
        // The list drops its old rows as soon as a new search starts, so nothing stale is left to
        // tap.
        assertEquals(0, shown.getChildCount());
        // the new results laid out, not the old rows still on screen while the list reloads
        TestSupport.waitUntil(() -> titles(shown).size() == 2 && shown.getChildAdapterPosition(shown.getChildAt(1)) == 1);

        // A result opens its story, and the story's tag lists the stories tagged with it.
        shown.getChildAt(1).performClick();
        Intent story = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(CyneRexDetailsActivity.class.getName(), story.getComponent().getClassName());
        CyneRexDetailsActivity details = Robolectric.buildActivity(CyneRexDetailsActivity.class, story).setup().get();
        // The article's web view reports the page loaded (the engine's part), then the tags show.
        WebView page = details.findViewById(R.id.wv_content);
        // Waits until the page data has been handed to the web view before reporting progress.
        TestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // Robolectric's web view loads no pages, so the test calls the chrome client with progress
        // 100 itself.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // The tags appear in flow_layout only after that; two are expected, and the first is the
        // searched keyword.
        TestSupport.waitUntil(() -> details.findViewById(R.id.flow_layout) != null
                && ((ViewGroup) details.findViewById(R.id.flow_layout)).getChildCount() == 2);
        ((ViewGroup) details.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        // The tag click starts the tag list screen with the tag as its search_key_word extra.
        Intent tagged = shadowOf(details).getNextStartedActivity();
        assertEquals(HKSearchTagsActivity.class.getName(), tagged.getComponent().getClassName());
        assertEquals("颱風", tagged.getStringExtra("search_key_word"));
        HKSearchTagsActivity tagScreen = Robolectric.buildActivity(HKSearchTagsActivity.class, tagged).setup().get();
        RecyclerView tagList = list(tagScreen, R.id.search_result_list);
        TestSupport.waitUntil(() -> titles(tagList).size() >= 2);
        // The tag list shows the same two stories as the keyword search did.
        assertEquals(Arrays.asList("回看：颱風消息記者會", "颱風季節將至 政府呼籲市民做好準備"), titles(tagList));
    }

    @Test
    public void historyKeepsTheLastFiveSearchesNewestFirst() {
        // The controller is kept so pause and resume can be driven; the history list is shown
        // again on resume.
        ActivityController<HKSearchActivity> controller = Robolectric.buildActivity(HKSearchActivity.class).setup();
        HKSearchActivity searchScreen = controller.get();
        // With no history yet, the clear-all button is hidden.
        assertEquals(View.GONE, searchScreen.findViewById(R.id.clear_all_history).getVisibility());
        // Seven searches with c repeated. After a to f the five newest read f, e, d, c, b, and a
        // falls out; searching c again moves it to the front, giving c, f, e, d, b.
        for (String word : Arrays.asList("a", "b", "c", "d", "e", "f", "c")) {
            search(searchScreen, word);
        }
        // The result-screen intents queued by the searches are not built here; pause and resume
        // make the search screen show the stored history.
        controller.pause().resume();
        RecyclerView history = list(searchScreen, R.id.search_history_list);
        TestSupport.waitUntil(() -> history.getChildCount() == 5);
        // Each history row is read through texts, so only visible TextViews count.
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), texts(history));

        // A search made on the result screen joins the same history.
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        // A result screen built from a queued intent shares the same stored history.
        HKSearchResultActivity resultScreen = Robolectric.buildActivity(HKSearchResultActivity.class, results).setup().get();
        // g pushes the oldest entry, b, out, giving g, c, f, e, d.
        search(resultScreen, "g");
        controller.pause().resume();
        TestSupport.waitUntil(() -> texts(history).size() == 5 && texts(history).get(0).equals("g"));
        assertEquals(Arrays.asList("g", "c", "f", "e", "d"), texts(history));

        // Removing one keyword is kept over a resume; a tapped keyword is searched again and moves up.
        history.getChildAt(1).findViewById(R.id.end_img).performClick();
        controller.pause().resume();
        // Removing the row at index 1, c, leaves g, f, e, d.
        TestSupport.waitUntil(() -> history.getChildCount() == 4);
        assertEquals(Arrays.asList("g", "f", "e", "d"), texts(history));
        // Index 2 is e; tapping it searches e again and moves it to the front, giving e, g, f, d.
        history.getChildAt(2).performClick();
        assertEquals("e", shadowOf(searchScreen).getNextStartedActivity().getStringExtra("search_key_word"));
        controller.pause().resume();
        TestSupport.waitUntil(() -> texts(history).get(0).equals("e"));
        assertEquals(Arrays.asList("e", "g", "f", "d"), texts(history));
        // Clearing empties the list, and after the resume the button is hidden again.
        searchScreen.findViewById(R.id.clear_all_history).performClick();
        controller.pause().resume();
        TestSupport.waitUntil(() -> history.getChildCount() == 0);
        assertEquals(View.GONE, searchScreen.findViewById(R.id.clear_all_history).getVisibility());
    }

    @Test
    public void hotWordsFromTheServerOpenTheirResults() {
        HKSearchActivity searchScreen = Robolectric.buildActivity(HKSearchActivity.class).setup().get();
        // Six hot words come from the server; the list is looked up again on every poll.
        TestSupport.waitUntil(() -> list(searchScreen, R.id.hot_search_list).getChildCount() == 6);
        RecyclerView hot = list(searchScreen, R.id.hot_search_list);
        assertEquals("財政預算", texts(hot).get(0));
        // Tapping a hot word searches it directly, passing the word as the search_key_word extra.
        hot.getChildAt(0).performClick();
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("財政預算", results.getStringExtra("search_key_word"));
    }

    @Test
    public void englishSearchShowsOnlyEnglishStoriesHoldingTheKeyword() {
        // The English section has its own search button and screens, separate from the Chinese
        // ones.
        HKEnglishActivity english = Robolectric.buildActivity(HKEnglishActivity.class).setup().get();
        english.findViewById(R.id.rl_search_btn).performClick();
        Intent open = shadowOf(english).getNextStartedActivity();
        assertEquals(HKEnSearchActivity.class.getName(), open.getComponent().getClassName());
        HKEnSearchActivity searchScreen = Robolectric.buildActivity(HKEnSearchActivity.class, open).setup().get();
        // Waits for the six hot words to show before searching.
        TestSupport.waitUntil(() -> list(searchScreen, R.id.hot_search_list).getChildCount() == 6);

        // As on the Chinese screen, an empty keyword starts nothing.
        search(searchScreen, "");
        assertNull(shadowOf(searchScreen).getNextStartedActivity());
        search(searchScreen, "harbour");
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(HKEnSearchResultActivity.class.getName(), results.getComponent().getClassName());
        HKEnSearchResultActivity resultScreen = Robolectric.buildActivity(HKEnSearchResultActivity.class, results).setup().get();
        RecyclerView shown = list(resultScreen, R.id.search_result_list);
        TestSupport.waitUntil(() -> titles(shown).size() >= 1);
        // Exactly one English story holds the keyword.
        assertEquals(Arrays.asList("Harbour light show draws crowds"), titles(shown));
    }
}
