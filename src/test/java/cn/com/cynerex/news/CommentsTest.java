/*
 * Robolectric tests that drive the story screen, the full comment list and the reply screen
 * through their views, then check each result against what the server reports, read back through
 * HttpManager or NewsServer.events(). The helpers type into the most recent dialog and block on
 * TestSupport.waitUntil until an HttpManager callback has answered, so every server check sees a
 * finished request. The Network interceptor is put on OkGo's shared client to hold or fail comment
 * requests by method and page, which lets the paging test make replies come late against
 * refreshes. That test puts the plain client back in a finally block. Rows are located by their
 * text through StoryReadingTest's row helper.
 */
package cn.com.cynerex.news;

import static cn.com.cynerex.news.StoryReadingTest.article;
import static cn.com.cynerex.news.StoryReadingTest.login;
import static cn.com.cynerex.news.StoryReadingTest.row;
import static cn.com.cynerex.news.StoryReadingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.OkGo;
import cn.com.lzy.okgo.model.Response;
import newsserver.NewsServer;
import cn.com.lzy.okgo.OkGo;
import okhttp3.ResponseBody;

/** Comments under a story: post, delete, report, ban, the full list and the replies. The user is ken (seed), whom no other test uses. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Types the text into the comment dialog the screen just opened and publishes it. */
    private static void publish(String text) {
        // getLatestDialog returns the most recently shown dialog, so publish must come right after
        // the click that opens the comment input, before anything else shows a dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_editText)).setText(text);
        // Nothing here waits for the post to finish; callers wait by looking up the new row by its
        // text.
        input.findViewById(R.id.tv_commit).performClick();
    }

    /** The story's comments on the server as ken sees them (he is logged in). */
    private static List<CommentObj> serverComments(String storyId) {
        // A one-element array because the anonymous callback can only capture effectively final
        // locals; the wait ends only once getContent() has given a non-null list.
        Object[] page = new Object[1];
        // Always page 0, asked as u1004, so per-user values such as getCommentLikedFlag are that
        // reader's; a comment past the first page is not in the result.
        HttpManager.getInstance().getComment(storyId, 0, "u1004", new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                page[0] = response.body().data.getContent();
            }
        });
        TestSupport.waitUntil(() -> page[0] != null);
        // The cast is unchecked because the list travels through an Object[] slot.
        @SuppressWarnings("unchecked")
        List<CommentObj> list = (List<CommentObj>) page[0];
        return list;
    }

    private static boolean hasComment(String storyId, String text) {
        // The match is on exact content text and only over the first page that serverComments
        // fetches.
        return serverComments(storyId).stream().anyMatch(c -> c.getContent().equals(text));
    }

    private static RecyclerView list(Activity screen) {
        // The story screen, the comment list and a comment row's replies all use this id for their
        // RecyclerView, so one helper serves all of them.
        return screen.findViewById(R.id.recycle_view);
    }

    @Test
    public void postedCommentAppearsAndCanBeDeleted() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s110");
        details.findViewById(R.id.ll_input).performClick();
        publish("科技園加油");
        View mine = row(list(details), R.id.tv_text, "科技園加油");
        assertTrue(hasComment("s110", "科技園加油"));
        TextView count = details.findViewById(R.id.tv_count);
        // The count label must equal the number of comments on the server's first page, so it is
        // refreshed by the post.
        assertEquals(String.valueOf(serverComments("s110").size()), count.getText().toString());
        // On the reader's own comment the delete action shows and the ban action is hidden.
        assertTrue(mine.findViewById(R.id.tv_delete).isShown());
        assertFalse(mine.findViewById(R.id.tv_banned).isShown());

        mine.findViewById(R.id.tv_delete).performClick();
        // The delete has finished only when this toast appears; the server and the list are
        // checked after it.
        TestSupport.waitUntil(() -> "評論刪除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hasComment("s110", "科技園加油"));
        // Entries without a comment entity are other kinds of rows, so the null check has to come
        // before getObj().
        assertTrue(details.mList.stream().noneMatch(e -> e.getcClassEntity() != null
                && e.getcClassEntity().getObj().getContent().equals("科技園加油")));
    }

    @Test
    public void reportOfACommentReachesTheServer() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s101");
        row(list(details), R.id.tv_text, "希望紓困措施盡快落實。").findViewById(R.id.tv_report).performClick();
        HKCommentReportActivity report = start(details, HKCommentReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recycler_view);
        // Each round idles the main looper by 20 ms so the reasons list can load and lay out; the
        // test needs all five rows before it taps one.
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return reasons.getChildCount() == 5;
        });
        // The third reason (index 2); its value is the optionValue checked below.
        reasons.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        TestSupport.waitUntil(report::isFinishing);
        assertEquals("舉報成功", ShadowToast.getTextOfLatestToast());
        // All events are scanned and the last report by u1004 is kept, so an earlier report by the
        // same user cannot be the one checked.
        Map<String, String> sent = null;
        for (Map<String, String> e : NewsServer.events()) {
            if (e.get("type").equals("report") && e.get("user").equals("u1004")) {
                sent = e;
            }
        }
        // c1 is the uuid of the comment whose report icon was tapped; the reply test uses it for
        // the same comment.
        assertEquals("c1", sent.get("commentUuid"));
        assertEquals("人身攻擊", sent.get("optionValue"));
        assertEquals("希望紓困措施盡快落實。", sent.get("commentContent"));
    }

    @Test
    public void banningAUserHidesTheirComments() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s101");
        View theirs = row(list(details), R.id.tv_text, "多謝報道。");
        // Another user's comment: no delete action, which leaves the ban action to test.
        assertFalse(theirs.findViewById(R.id.tv_delete).isShown());
        list(details).scrollBy(0, theirs.getBottom() - 10); // down to the related stories, their comment's edge still in view
        theirs.findViewById(R.id.tv_banned).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        TestSupport.waitUntil(() -> "封鎖成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Done only when no comment entry in mList still has u1001, the author of the banned
        // comment, as its user id.
        TestSupport.waitUntil(() -> details.mList.stream().noneMatch(e -> e.getcClassEntity() != null
                && e.getcClassEntity().getObj().getUserId().equals("u1001")));
        assertFalse(hasComment("s101", "多謝報道。"));
        // the rows after the shorter comment block show their own entries, not the old ones
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView rows = list(details);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int position = rows.getChildAdapterPosition(row);
            // Each bound row's view type must match what the adapter reports now for its position;
            // a row kept from the old layout would differ.
            assertEquals(details.mAdapter.getItemViewType(position), rows.getChildViewHolder(row).getItemViewType());
            // Adapter position 0 is a header with no entry in mList, so position p reads
            // mList.get(p - 1); for example, position 3 reads index 2.
            NewsContentEntity entry = position > 0 ? details.mList.get(position - 1) : null;
            // Type 2 rows show a related story's title in tv_title, type 3 rows a comment's text
            // in tv_text; rows of other types are not compared.
            if (entry != null && entry.getItemType() == 2) {
                assertEquals(entry.getlClassEntity().getObj().getTitle(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            } else if (entry != null && entry.getItemType() == 3) {
                assertEquals(entry.getcClassEntity().getObj().getContent(), ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
            }
        }
    }

    @Test
    public void commentListPostsAndLikes() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s111");
        details.findViewById(R.id.iv_comment).performClick();
        HKCommentDetailsActivity comments = start(details, HKCommentDetailsActivity.class);
        // The story starts with no comments, so the list shows only the empty placeholder until
        // the post arrives.
        row(list(comments), R.id.tv_title, "暫無評論");
        comments.findViewById(R.id.ll_input).performClick();
        publish("減息利好");
        View mine = row(list(comments), R.id.tv_text, "減息利好");
        assertTrue(hasComment("s111", "減息利好"));

        TextView likes = mine.findViewById(R.id.tv_good_count);
        // The first tap likes; the count becomes visible and reads 1.
        mine.findViewById(R.id.iv_good).performClick();
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return likes.isShown() && likes.getText().toString().equals("1");
        });
        // get(0) is the reader's comment, since it is the only one under this story.
        assertEquals(1, serverComments("s111").get(0).getCommentLikedFlag());
        // The second tap takes the like back; at zero the count is hidden again.
        mine.findViewById(R.id.iv_good).performClick();
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return !likes.isShown();
        });
        assertEquals(0, serverComments("s111").get(0).getCommentLikedFlag());
    }

    @Test
    public void replyPageShowsRepliesAndPostsOne() {
        login("ken", "ken12345");
        CyneRexDetailsActivity details = article("s101");
        // tv_comment on a comment row opens the reply screen for that comment.
        row(list(details), R.id.tv_text, "希望紓困措施盡快落實。").findViewById(R.id.tv_comment).performClick();
        HKCommentReplyDetailsActivity replies = start(details, HKCommentReplyDetailsActivity.class);
        row(list(replies), R.id.tv_text, "同意！");
        replies.findViewById(R.id.ll_input).performClick();
        publish("我都同意");
        row(list(replies), R.id.tv_text, "我都同意");
        // The new reply must be stored under the parent comment c1, not as a comment of its own.
        assertTrue(serverComments("s101").stream().anyMatch(c -> c.getUuid().equals("c1")
                && c.getCommentReplyWrappers().stream().anyMatch(r -> r.getContent().equals("我都同意"))));
    }

    @Test
    public void replyRowsShowTheirLikeCounts() {
        // r1 under c1 has one like, not the reader's
        CyneRexDetailsActivity details = article("s101");
        View comment = row(list(details), R.id.tv_text, "希望紓困措施盡快落實。");
        // The replies are a nested list inside the comment row with the same view id, so row() can
        // search it directly.
        View reply = row(comment.findViewById(R.id.recycle_view), R.id.tv_text, "同意！");
        assertEquals("1", ((TextView) reply.findViewById(R.id.tv_good_count)).getText().toString());
    }

    @Test
    public void commentsWithoutAUserIdAreShown() {
        // the server sends the comments without their authors' ids
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Only the comment list response is rewritten; every other request passes through
            // unchanged.
            okhttp3.Response reply = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("/api/v1/comments")) {
                return reply;
            }
            okhttp3.MediaType type = reply.body().contentType();
            // Removes each "userId":"…", pair; only pairs followed by a comma match, so
            // {"userId":"u1","content":"x"} becomes {"content":"x"}.
            String body = reply.body().string().replaceAll("\"userId\":\"[^\"]*\",", "");
            // string() has already read the original body, so a new body is built with the same
            // content type.
            return reply.newBuilder().body(ResponseBody.create(type, body)).build();
        }).build());
        CyneRexDetailsActivity details = article("s101");
        View row = row(list(details), R.id.tv_text, "預算案有咩新措施？");
        // With no author id the row shows neither delete nor ban, on the story screen and on the
        // full list alike.
        assertFalse(row.findViewById(R.id.tv_delete).isShown() || row.findViewById(R.id.tv_banned).isShown());
        details.findViewById(R.id.iv_comment).performClick();
        HKCommentDetailsActivity comments = start(details, HKCommentDetailsActivity.class);
        row = row(list(comments), R.id.tv_text, "預算案有咩新措施？");
        assertFalse(row.findViewById(R.id.tv_delete).isShown());
    }

    @Test
    public void guestIsSentToLoginForLikeFavouriteAndComment() {
        CyneRexDetailsActivity details = article("s101");
        // Like, favourite and the comment input each send a guest to the login screen.
        for (int id : new int[]{R.id.iv_zan, R.id.iv_collect, R.id.ll_input}) {
            details.findViewById(id).performClick();
            // getNextStartedActivity takes the intent off the queue, so each round checks only
            // what that click started.
            Intent next = shadowOf(details).getNextStartedActivity();
            assertEquals(HKLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        View row = row(list(details), R.id.tv_text, "預算案有咩新措施？");
        assertFalse(row.findViewById(R.id.tv_delete).isShown() || row.findViewById(R.id.tv_banned).isShown());
        row.findViewById(R.id.iv_good).performClick();
        assertEquals(HKLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // No dialog was shown along the way, so the comment input did not open for a guest.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Holds or fails the comment requests the test names ("GET 1": page 1 of a list, "DELETE"), as a slow or broken network would. */
    private static final class Network implements Interceptor {
        /**
         * One latch per request key; a request with that key waits until release or at most 30
         * seconds.
         */
        final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
        /**
         * Keys of requests that reached the interceptor since their hold, so the test can wait
         * until a held request is really in flight.
         */
        final Set<String> arrived = ConcurrentHashMap.newKeySet();
        /**
         * Keys whose requests fail at once with an IOException, as a broken network would.
         */
        final Set<String> down = ConcurrentHashMap.newKeySet();

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            String page = request.url().queryParameter("page");
            // The key is the method plus the page query value: GET …?page=1 gives "GET 1", a
            // DELETE without a page gives "DELETE".
            String key = request.method() + (page != null ? " " + page : "");
            if (request.url().encodedPath().contains("/comments")) {
                // Recorded before failing or waiting, so a request counts as arrived whichever way
                // it ends.
                arrived.add(key);
                if (down.contains(key)) {
                    throw new IOException("network down");
                }
                CountDownLatch gate = held.get(key);
                try {
                    // A held request that waits past 30 seconds fails with an IOException instead
                    // of blocking the client thread for good.
                    if (gate != null && !gate.await(30, TimeUnit.SECONDS)) {
                        throw new IOException("held too long");
                    }
                } catch (InterruptedException e) {
                    // An interrupt comes out as an IOException, the only checked exception
                    // intercept may throw.
                    throw new IOException(e);
                }
            }
            return chain.proceed(request);
        }

        void hold(String key) {
            // The earlier arrival is dropped so that a wait on arrived sees only a request made
            // after this hold.
            arrived.remove(key);
            held.put(key, new CountDownLatch(1));
        }

        void release(String key) {
            // Must follow a hold of the same key and be called once for it; remove yields null
            // otherwise.
            held.remove(key).countDown();
        }
    }

    private static void post(StoryObj story, String text) {
        boolean[] done = new boolean[1];
        // Posts as u1004 straight through HttpManager and blocks until onSuccess, so the comment
        // is on the server before the next step.
        HttpManager.getInstance().postComment(story, text, "u1004", new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                done[0] = true;
            }
        });
        TestSupport.waitUntil(() -> done[0]);
    }

    /** The comments the list holds, in order. */
    private static List<String> shown(HKCommentDetailsActivity screen) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data in order and expects every item to carry a comment entity.
        for (Object e : ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData()) {
            out.add(((NewsContentEntity) e).getcClassEntity().getObj().getContent());
        }
        return out;
    }

    private static CommentObj entry(HKCommentDetailsActivity screen, int index) {
        // Returns the CommentObj instance held by the adapter, so later reads of its like flag see
        // changes made to that object.
        return ((NewsContentEntity) ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData().get(index)).getcClassEntity().getObj();
    }

    private static SwipeRefreshLayout pull(Activity screen) {
        return screen.findViewById(R.id.sr_layout);
    }

    private static void refresh(HKCommentDetailsActivity screen) {
        // Does not wait: callers wait on the spinner or on the rows that the reload brings.
        pull(screen).setRefreshing(true); // as a pull does
        screen.onRefresh();
    }

    @Test
    public void commentListPagesOnAfterSlowOrFailedReplies() {
        login("ken", "ken12345");
        StoryObj story = new StoryObj();
        story.setId("s112");
        List<String> page0 = new ArrayList<>();
        // After the loop page0 runs 第11樓 down to 第1樓; removing 第1樓 leaves the ten newest, 第11樓 to
        // 第2樓, which are page 0.
        for (int i = 1; i <= 11; i++) {
            post(story, "第" + i + "樓");
            page0.add(0, "第" + i + "樓");
        }
        page0.remove("第1樓"); // ten to a page, newest first
        // The plain client is kept so the finally block can put it back.
        OkHttpClient plain = OkGo.getInstance().getOkHttpClient();
        Network network = new Network();
        OkGo.getInstance().setOkHttpClient(plain.newBuilder().addInterceptor(network).build());
        try {
            // The comment list is launched directly with the story as its "object" extra, without
            // going through the story screen.
            HKCommentDetailsActivity comments = Robolectric.buildActivity(HKCommentDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HKCommentDetailsActivity.class).putExtra("object", story)).setup().get();
            RecyclerView rows = list(comments);
            row(rows, R.id.tv_text, "第11樓");

            // page 1 fails: the footer offers a retry, and a tap on it brings the last comment
            network.down.add("GET 1");
            View[] fail = new View[1];
            TestSupport.waitUntil(() -> {
                // Scrolls 200 px a round until the load-more footer shows its failure view.
                rows.scrollBy(0, 200);
                fail[0] = comments.findViewById(R.id.load_more_load_fail_view);
                return fail[0] != null && fail[0].isShown();
            });
            // Cleared before the retry tap so the second request for page 1 succeeds.
            network.down.clear();
            rows.findContainingItemView(fail[0]).performClick();
            row(rows, R.id.tv_text, "第1樓");

            // a pull to refresh while page 1 is on its way: the list starts again with page 0
            network.hold("GET 1");
            refresh(comments);
            // Scrolling after the refresh asks for page 1, which is held; the wait ends once that
            // request is in flight.
            TestSupport.waitUntil(() -> {
                rows.scrollBy(0, 200);
                return network.arrived.contains("GET 1");
            });
            network.hold("GET 0");
            refresh(comments);
            TestSupport.waitUntil(() -> network.arrived.contains("GET 0"));
            network.release("GET 1");
            // The late page 1 answer lands first and changes the count from the ten of the
            // refresh; page 0 comes after it and must still leave the newest ten, in order, at the
            // top.
            TestSupport.waitUntil(() -> shown(comments).size() != 10);
            network.release("GET 0");
            TestSupport.waitUntil(() -> !pull(comments).isRefreshing());
            assertEquals(page0, shown(comments).subList(0, 10));

            // a delete whose reply comes after a reload that moved the rows removes that comment
            network.hold("DELETE");
            // The delete is held while 第12樓 is added and the list reloads, which moves 第5樓 from
            // index 6 to 7; a delete applied by its old index would remove 第6樓.
            row(rows, R.id.tv_text, "第5樓").findViewById(R.id.tv_delete).performClick();
            TestSupport.waitUntil(() -> network.arrived.contains("DELETE"));
            post(story, "第12樓");
            refresh(comments);
            TestSupport.waitUntil(() -> shown(comments).contains("第12樓"));
            network.release("DELETE");
            TestSupport.waitUntil(() -> "評論刪除成功".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(shown(comments).contains("第5樓"));
            assertTrue(shown(comments).containsAll(Arrays.asList("第12樓", "第6樓", "第4樓")));

            // a like on the last row whose reply comes after a reload to page 0 alone: no other row takes the like
            View last = row(rows, R.id.tv_text, "第1樓");
            int at = shown(comments).indexOf("第1樓");
            CommentObj liked = entry(comments, at);
            network.hold("POST");
            // GET 1 is held so the reload brings page 0 alone and 第1樓 is not loaded back.
            network.hold("GET 1");
            last.findViewById(R.id.iv_good).performClick();
            TestSupport.waitUntil(() -> network.arrived.contains("POST"));
            refresh(comments);
            TestSupport.waitUntil(() -> !pull(comments).isRefreshing());
            // The entry now at the liked row's old index, or null if the shorter list no longer
            // reaches it.
            CommentObj there = at < shown(comments).size() ? entry(comments, at) : null;
            network.release("POST");
            // Either the liked object or the entry now at its old index must show the like before
            // the check can run.
            TestSupport.waitUntil(() -> liked.getCommentLikedFlag() == 1 || there != null && there.getCommentLikedFlag() == 1);
            assertTrue(there == null || there.getCommentLikedFlag() == 0);
        } finally {
            // Releases every latch still held, so held client threads finish even when an
            // assertion failed, then puts back the plain client.
            network.held.values().forEach(CountDownLatch::countDown);
            OkGo.getInstance().setOkHttpClient(plain);
        }
    }
}
