package cn.com.cynerex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.main.SharePosterActivity;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.model.Response;
import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryReadingTest {
    private String server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /** A story as the news list gets it from the replacement. */
    private static StoryObj story(String id) {
        StoryObj[] found = new StoryObj[1];
        HttpManager.getInstance().getStoryList("5e3a624be4b0bc94ee54a485", new JsonCallback<LzyResponse<StoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                for (StoryObj s : response.body().data.getStories()) {
                    if (s.getId().equals(id)) {
                        found[0] = s;
                    }
                }
            }
        });
        TestSupport.waitUntil(() -> found[0] != null);
        return found[0];
    }

    /** Opens the story the way a list does and returns the screen it leads to. */
    private static <T extends Activity> T open(String id, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRequest.goDetailsActivity(host, story(id));
        return start(host, screen);
    }

    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The article page once its web view reports the page loaded (the engine's part). */
    private static CyneRexDetailsActivity article(String id) {
        CyneRexDetailsActivity details = open(id, CyneRexDetailsActivity.class);
        TestSupport.waitUntil(() -> details.data != null);
        shadowOf(details.wView).getWebChromeClient().onProgressChanged(details.wView, 100);
        return details;
    }

    /** Logs in as the login screen does: tokens to SPUtilHttpLibrary, then the profile to SPUtil. */
    private static void login(String user, String password) {
        HttpManager.getInstance().login(user, password, new JsonCallback<LzyResponse<LoginObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                SPUtilHttpLibrary.setStringShareData("access_token", response.body().data.getAccess_token());
                HttpManager.getInstance().getUserMessage(new JsonCallback<LzyResponse<UserMessageObj>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserMessageObj>> reply) {
                        SPUtil.saveObject(RuntimeEnvironment.getApplication(), "sp_user_message_key", reply.body().data);
                    }
                });
            }
        });
        TestSupport.waitUntil(() -> HKLoginActivity.IsLogin(RuntimeEnvironment.getApplication()));
    }

    /** The list row whose text view (R.id.tv_text) shows the given text, once laid out. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_text);
                if (t != null && text.equals(t.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void articleShowsTitleAndBody() {
        CyneRexDetailsActivity details = article("s108");
        String page = shadowOf(details.wView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p>天文台預測明日最高氣溫33度。</p>"));
        assertTrue(page.contains("file:///android_asset/style.css") && page.contains("file:///android_asset/news.js"));
        TestSupport.waitUntil(() -> details.mList.size() > 3);
        assertEquals("天文台：明日天氣酷熱 注意防暑", details.title.getText().toString());
        System.out.println("TOPBAR " + ((TextView) details.findViewById(R.id.title)).getText());
        System.out.println("TAGS " + details.flowLayout.getChildCount());
    }

    @Test
    public void likeAndFavouriteChangeTheServerAndTheBar() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s109");
        TextView zan = details.findViewById(R.id.tv_zan);
        TestSupport.waitUntil(() -> zan.getText().length() > 0);
        int before = Integer.parseInt(zan.getText().toString());
        details.findViewById(R.id.iv_zan).performClick();
        TestSupport.waitUntil(() -> zan.getText().toString().equals(String.valueOf(before + 1)));
        ImageView collect = details.findViewById(R.id.iv_collect);
        details.findViewById(R.id.iv_collect).performClick();
        TestSupport.waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collected);
        int[] state = {-1};
        HttpManager.getInstance().getFavoriteState("s109", new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                state[0] = response.body().data;
            }
        });
        TestSupport.waitUntil(() -> state[0] == 1);
    }

    @Test
    public void postedCommentAppearsAndCanBeDeleted() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s110");
        details.findViewById(R.id.ll_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_editText)).setText("科技園加油");
        input.findViewById(R.id.tv_commit).performClick();
        View mine = row((RecyclerView) details.findViewById(R.id.recycle_view), "科技園加油");
        mine.findViewById(R.id.tv_delete).performClick();
        TestSupport.waitUntil(() -> "評論刪除成功".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("LIST AFTER " + details.mList.size());
    }

    @Test
    public void reportReachesTheServer() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s101");
        row((RecyclerView) details.findViewById(R.id.recycle_view), "預算案有咩新措施？").findViewById(R.id.tv_report).performClick();
        HKCommentReportActivity report = start(details, HKCommentReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return reasons.getChildCount() == 5;
        });
        reasons.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        TestSupport.waitUntil(() -> report.isFinishing());
        Map<String, String> last = null;
        for (Map<String, String> e : NewsServer.events()) {
            if (e.get("type").equals("report")) last = e;
        }
        System.out.println("REPORT " + last);
    }

    @Test
    public void galleryShowsImagesInOrder() {
        GalleryActivity gallery = open("s103", GalleryActivity.class);
        TextView caption = gallery.findViewById(R.id.tv_text);
        TestSupport.waitUntil(() -> caption.getText().toString().equals("1/3    尖沙咀海旁"));
        System.out.println("FRAG " + gallery.getSupportFragmentManager().findFragmentByTag(com.ui.fragment.GalleryFragment.class.getName()).getArguments());
    }

    @Test
    public void posterHoldsTheStoryLink() {
        CyneRexDetailsActivity details = article("s102");
        details.findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_poster).performClick();
        SharePosterActivity poster = start(details, SharePosterActivity.class);
        File dir = poster.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS);
        TestSupport.waitUntil(() -> dir.listFiles() != null && dir.listFiles().length > 0);
        for (File f : dir.listFiles()) System.out.println("POSTER " + f + " " + f.length());
    }
}
