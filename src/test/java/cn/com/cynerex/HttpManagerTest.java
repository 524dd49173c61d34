/*
 * HttpManager requests are run against the news server whose base address TestSupport.setUp()
 * returns. Each callback hands one value to see(), which also asserts the callback runs on the
 * main looper. The tests wait for the list of seen values to reach a size and then read entries by
 * index, so index order is call order. The last test loads a second copy of RequestUrl through an
 * isolated class loader, with the newsapp.server property cleared, to read the addresses built
 * into it.
 */
package cn.com.cynerex;

import static cn.com.cynerex.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.callback.FileCallback;
import cn.com.lzy.okgo.model.Response;

/** HttpManager against the server replacement: one call of each reply shape, errors, and the default addresses. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /**
     * Address prefix returned by TestSupport.setUp(). Downloads and the expected RequestUrl
     * results are built on it.
     */
    private String base;
    /** What the callbacks saw, each noted with whether it ran on the main thread. */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        base = TestSupport.setUp();
    }

    private void see(Object value) {
        assertTrue("callback on the main thread", Looper.myLooper() == Looper.getMainLooper());
        seen.add(value);
    }

    @Test
    public void eachReplyShapeReachesItsCallback() throws Exception {
        // Expected values are read from the seed file itself, so the assertions follow whatever
        // the seed holds.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/newsserver/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpManager http = HttpManager.getInstance();
        http.getColumnData(new JsonCallback<LzyResponse<List<ColumnObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<ColumnObj>>> response) {
                see(response.body().data.get(0).getName());
            }
        });
        waitUntil(() -> seen.size() == 1);
        assertEquals(seed.getAsJsonArray("columns").get(0).getAsJsonObject().get("name").getAsString(), seen.get(0));

        // Every story holds the word: two pages at least, the second one going on from the first.
        for (int page = 0; page < 2; page++) {
            // seen already holds the column name, so page 0 waits for 2 entries and page 1 for 3.
            int count = page + 2;
            http.getSearchStoryInfo("新", page, RequestUrl.createChannelId(), new JsonCallback<LzyResponse<SearchStoryListObj>>() {
                @Override
                public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                    SearchStoryListObj result = response.body().data;
                    // Each page's reply must report at least two pages in total, or the paging
                    // check below means nothing.
                    assertTrue(result.getTotalPages() >= 2);
                    List<String> ids = new ArrayList<>();
                    for (StoryObj story : result.getContent()) {
                        ids.add(story.getId());
                    }
                    see(ids);
                }
            });
            waitUntil(() -> seen.size() == count);
        }
        // Entry 1 is page 0 with a full 10 ids. Entry 2 is page 1, which must be non-empty and
        // share no id with page 0, showing it goes on from the first page rather than repeating
        // it.
        assertEquals(10, ((List<?>) seen.get(1)).size());
        assertFalse(((List<?>) seen.get(2)).isEmpty());
        assertTrue(Collections.disjoint((List<?>) seen.get(1), (List<?>) seen.get(2)));

        http.getUpdate(new JsonCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response<UpdateBean> response) {
                see(response.body().getVersion());
            }
        });
        waitUntil(() -> seen.size() == 4);
        // The update reply arrives as entry 3 and is compared with the seed's "update" version.
        assertEquals(seed.getAsJsonObject("update").get("version").getAsString(), seen.get(3));

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The FileCallback writes the body to test.png in the app's cache folder, and onSuccess
        // receives that File.
        http.downloadPic(base + "/www/media/test.png", new FileCallback(dir.getPath(), "test.png") {
            @Override
            public void onSuccess(Response<File> response) {
                see(response.body());
            }
        });
        waitUntil(() -> seen.size() == 5);
        assertEquals(new File(dir, "test.png"), seen.get(4));
        // The first four bytes of the saved file are compared, so an empty or truncated file
        // fails.
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(dir, "test.png").toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServerMessage() {
        HttpManager.getInstance().login("demo", "wrong", new JsonCallback<LzyResponse<LoginObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginObj>> response) {
                see("success");
            }

            @Override
            public void onError(Response<LzyResponse<LoginObj>> response) {
                // The exception is cast to MyException; its ErrorBean carries the server's code
                // and message, which are joined with one space.
                MyException.ErrorBean error = ((MyException) response.getException()).getErrorBean();
                see(error.code + " " + error.message);
            }
        });
        waitUntil(() -> seen.size() == 1);
        // Only onError produces this string; a call to onSuccess would add "success" and fail the
        // comparison.
        assertEquals("400 賬號或密碼錯誤", seen.get(0));
    }

    /** Without the newsapp.server setting RequestUrl keeps the given addresses; with it, all point here. */
    @Test
    public void defaultAddressesStayUnlessTheSettingIsGiven() throws Exception {
        // With the setting in place, createUrl puts the given path after base plus "/www".
        assertEquals(base + "/www/x", RequestUrl.createUrl("/x"));
        // clearProperty returns the previous value, which the finally block restores so later
        // tests keep using the server address.
        String setting = System.clearProperty("newsapp.server");
        Class<?> fresh;
        try {
            String url = RequestUrl.class.getResource("RequestUrl.class").toString();
            // The class's resource URL ends with its name in path form, which has the same length
            // as the dotted name; cutting that length plus ".class" leaves the class-path root.
            URL root = new URL(url.substring(0, url.length() - RequestUrl.class.getName().length() - ".class".length()));
            // A null parent keeps the new loader from delegating to the test's loader, so
            // RequestUrl is defined afresh and its static state is built again.
            fresh = new URLClassLoader(new URL[]{root}, null).loadClass(RequestUrl.class.getName());
            // loadClass does not initialise the class; this first static call does, and it runs
            // while the property is cleared, so the built-in addresses get fixed.
            fresh.getMethod("createUrl", String.class).invoke(null, "");
        } finally {
            System.setProperty("newsapp.server", setting);
        }
        String[][] expected = {
                {"createUrl", "https://www.newsapp.example/x"},
                {"createUserUrl", "https://www.newsapp.example/ucs/x"},
                {"createEnglishUrl", "https://english.newsapp.example/x"},
                {"createSearchUrl", "https://search.newsapp.example/x"},
                {"createPlayVideoUrl", "https://statis.newsapp.example/x"},
                {"createAdminUrl", "https://admin.dailypaper.example/x"}};
        // The fresh class differs from the RequestUrl the test was compiled against, so each
        // method is looked up and invoked by reflection.
        for (String[] pair : expected) {
            Method create = fresh.getMethod(pair[0], String.class);
            assertEquals(pair[1], create.invoke(null, "/x"));
        }
    }
}
