package cn.com.cynerex.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.com.cynerex.R;
import cn.com.cynerex.TestSupport;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {
    private String base;

    @Before
    public void setUp() {
        base = TestSupport.setUp();
        // the host is on Wi-Fi (a mobile network makes DKPlayer ask first)
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    private Intent open(String id, int contentType) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StoryObj story = new StoryObj();
        story.setId(id);
        story.setContentType(contentType);
        story.setJsonUrl(base + "/www/json/stories/" + id + ".json");
        ActivityRequest.goDetailsActivity(host, story);
        TestSupport.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void videoStoryPlays() {
        String stream = base + "/www/media/s106.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(95000, 0));
        Intent intent = open("s106", 5);
        System.out.println("INTENT " + intent);
        DKVideoPlayerActivity activity = Robolectric.buildActivity(DKVideoPlayerActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.data != null && shadowOf(activity.wView).getLastLoadDataWithBaseURL() != null);
        shadowOf(activity.wView).getWebChromeClient().onProgressChanged(activity.wView, 100);
        FrameLayout container = activity.findViewById(R.id.player_container);
        System.out.println("CHILDREN " + container.getChildCount());
        VideoView player = (VideoView) container.getChildAt(0);
        View prepare = (View) player.findViewById(R.id.start_play).getParent();
        while (!(prepare instanceof xyz.doikki.videocontroller.component.PrepareView)) prepare = (View) prepare.getParent();
        prepare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("STATE " + player.getCurrentPlayState());
        TestSupport.waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }
}
