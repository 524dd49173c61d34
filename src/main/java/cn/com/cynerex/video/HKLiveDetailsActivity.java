/*
 * Shows a live story in a video player with a comment panel and two tab pages, but only after a
 * server check allows it. initEventAndData wires the top bar, then checkPlayerVisible asks the
 * server whether the story (intent extra "id") is readable; if so, requestData loads the story
 * from the intent's "url" extra, stores it in data, hands it to the comment fragment, builds the
 * intro/message pager and starts the stream. An orientation listener replaces system rotation: the
 * screen stays portrait and the player enters or leaves fullscreen instead. The lifecycle
 * callbacks start, pause and end the player.
 */
package cn.com.cynerex.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityPlayerDetailsBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.fragment.CommentFragment;
import cn.com.cynerex.obj.DisplayAreaObj;
import cn.com.cynerex.obj.LiveObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.cynerex.video.fragment.IntroFragment;
import cn.com.cynerex.video.fragment.MessageFragment;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.renravia.jsplayersdk.JSPlayer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 2个fragment界面，公用一个详情数据
 */
public class HKLiveDetailsActivity extends SimpleActivity<ActivityPlayerDetailsBinding> implements View.OnClickListener , CommentFragment.OnActivityListener {
    /**
     * First thumbnail URL, used as the player poster; stays empty when the story has no
     * thumbnails.
     */
    private String THUMB = "";
    /**
     * Stream URL last passed to player setup; requestData and requestAuthKey overwrite it.
     */
    private String LIVE_URL = "";
    /**
     * Parallel to mFragmentList: entry i titles page i. Both lists are filled only by initView.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Index 1 must hold the MessageFragment, because onPostCommentClick casts that entry.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;

    String[] mTitles = {};

    /**
     * CommentFragment hosted in fl_content; it gets the story through setData once it loads.
     */
    SupportFragment firstFragment;
    /**
     * Null until getStoryInfo succeeds, so handlers that use it must run after the load or check
     * for null.
     */
    StoryObj data;
    boolean isLive = true;
    /**
     * Kept as a field so onDestroy can disable it.
     */
    OrientationEventListener mOrientationEventListener;

    @Override
    protected int getLayout() {
        return R.layout.activity_player_details;
    }

    @Override
    public void onReloadData() {

    }
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.imgRight.setOnClickListener(this);

        // The permission check comes first. The story, the pager and the player load only after
        // the server allows it.
        checkPlayerVisible(getIntent().getStringExtra("url"));



        // A launch from a notification also clears the launcher badge.
        if (getIntent().getExtras().getString("from","").equals("notification")){
            NotificationUtils.removeShortCutBadger(this);
        }
        initVideoView();
        // Reuses a CommentFragment already in the fragment manager, for example after recreation,
        // so a second one is not stacked.
        if ((firstFragment = findFragment(CommentFragment.class)) == null) {
            firstFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"));
            ((CommentFragment) firstFragment).setType("Live");
        }
        // fl_content stays hidden until requestData makes it visible.
        loadRootFragment(R.id.fl_content, firstFragment,true,true);

        // 学分增加
        if (HKLoginActivity.IsLogin(mContext)){
            // Adds one score point on each creation of this screen, and only for a logged-in user.
            addScore("1");
        }
    }

    private void initVideoView() {
        // Most events are only logged; the two fullscreen events adjust window flags. The callback
        // returns false for every event.
        mBinding.player.setEventCallback(new JSPlayer.EventCallback() {
            @Override
            public boolean onLiveVideoEvent(JSPlayer.Event event, Object result) {
                JLog.e("JSPlayer", "LiveVideoEvent:" + event.toString());
                if (event == JSPlayer.Event.Ready) {
                    JLog.e("JSPlayer", "ready status :" + ((JSPlayer.ReadyStatus) result).name() + ", duration:" + mBinding.player.getDuration());
                    if (result == JSPlayer.ReadyStatus.VodProgress) {
                    }
                } else if (event == JSPlayer.Event.BeforePlay) {
                    // nothing to do before playback starts
                } else if (event == JSPlayer.Event.Play) {
                    JLog.e("JSPlayer", "duration:" + mBinding.player.getDuration());
                } else if (event == JSPlayer.Event.EnterFullScreen) {
                    //全屏
                    HKLiveDetailsActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the
                    // window draw past the screen insets while the player is fullscreen.
                    HKLiveDetailsActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else if (event == JSPlayer.Event.ExitFullScreen) {
                    //非全屏
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The content view is reset to match-parent with no top margin before the
                    // flags are cleared, restoring the normal layout.
                    lp.topMargin = 0;
                    HKLiveDetailsActivity.this.getWindow().getDecorView().findViewById(android.R.id.content).setLayoutParams(lp);
                    HKLiveDetailsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    HKLiveDetailsActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                return false;
            }
        });

        // Locks the activity to portrait. Rotation is read by the listener below, which only
        // toggles player fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mOrientationEventListener = new OrientationEventListener(this) {
            // Last applied state, so repeated readings in the same band do not call
            // enterFullScreen or exitFullScreen again.
            int currentOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            long delayTimestamp = -1;

            @Override
            public void onOrientationChanged(int degree) {

                long nowTime = System.currentTimeMillis();
                // Accepts at most one reading per second. With readings at 0 ms, 600 ms and 1100
                // ms, the 600 ms one is dropped. delayTimestamp moves only on accepted readings.
                if (delayTimestamp > 0 && (nowTime - delayTimestamp < 1000) )return;
                delayTimestamp = nowTime;

                // The unknown-orientation reading (-1) stays negative after % 360, so the angle >= 0
                // check skips it.
                int angle = degree % 360;
                if (angle >= 0) {
                    // Angles from 335 to 359 and from 0 to 24 count as portrait. Inside 25..334
                    // only three open bands act: 65..115 reverse landscape, 155..205 reverse
                    // portrait and 245..295 landscape. Any other angle, such as 40, changes
                    // nothing. For example, 90 enters fullscreen and 10 exits it.
                    if (angle >= 25 && angle < 335) {
                        if (angle < 115 && angle > 65) {
                            if( currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ){
                                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                                mBinding.player.enterFullScreen();
                            }
                        } else if (angle < 205 && angle > 155) {
                            if( currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ){
                                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                                mBinding.player.exitFullScreen();
                            }
                        } else if (angle < 295 && angle > 245) {
                            if( currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ){
                                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                mBinding.player.enterFullScreen();
                            }
                        }
                    } else {
                        if( currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ){
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            mBinding.player.exitFullScreen();
                        }
                    }
                }
            }
        };

        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Builds the two tab pages from data and needs it to be non-null. Page titles follow the
     * language flag that requestData sets just before this call. Each call appends to mTitleList
     * and mFragmentList rather than replacing them.
     */
    private void initView() {
        //第一步:先准备好数据源
        mTitleList.add(App.getInstance().isEn()?"Introduction":"簡介");
        mTitleList.add(App.getInstance().isEn()?"Message":"留言");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            titles.add(mTitleList.get(i));
        }
        // The tab strip takes its titles as an array, while the adapter uses the list.
        mTitles = titles.toArray(new String[titles.size()]);
        IntroFragment intro = IntroFragment.newInstance(this.data);
        MessageFragment message = MessageFragment.newInstance(this.data.getId());
        mFragmentList.add(intro);
        mFragmentList.add(message);

        //第二步:进行适配器绑定
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mBinding.vp.setAdapter(myPagerAdapter);
        //第四步：设置Slid To默认缓存的页面
        mBinding.vp.setOffscreenPageLimit(mFragmentList.size());
        mBinding.tab.setViewPager(mBinding.vp,mTitles);

    }

    private void checkPlayerVisible(String url) {

        // The user uuid comes from the saved user object. It is an empty string when no user is
        // saved.
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
        String uuid = user == null ? "" : user.getUuid();
        // Without an "id" extra no request is made, so the story, pager and player never load.
        if (getIntent().getStringExtra("id") != null) {
            HttpManager.getInstance().checkDisplayArea(getIntent().getStringExtra("id"), uuid, new JsonCallback<LzyResponse<DisplayAreaObj>>() {

                @Override
                public void onSuccess(Response<LzyResponse<DisplayAreaObj>> response) {
                    // A readable value of 0 allows loading. Any other value, like a failed
                    // request, shows a toast and closes the screen.
                    if (response.body().data.getReadable() == 0) {
                        //playable
                        requestData(url);
                    } else {
                        CustomToast.INSTANCE.showToast(getResources().getString(R.string.live_no_Permission));
                        finish();
                    }
                }

                @Override
                public void onError(Response<LzyResponse<DisplayAreaObj>> response) {
                    super.onError(response);
                    CustomToast.INSTANCE.showToast(getResources().getString(R.string.live_no_Permission));
                    finish();
                }
            });
        }

    }
    /**
     * Loads the story and sets up the whole screen from it. It runs only from a successful
     * permission check.
     */
    private void requestData(String url) {
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {

            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                // A reply that comes after the screen was closed finds its fragments detached.
                if (isDestroyed()) return;
                data = response.body().data;

                CiCustom.CIWithTypeWhenBrowse(data);
                // The channel id sets the app-wide language flag: "somenewsen" selects English,
                // anything else Chinese. The flag drives the page titles in initView and the
                // player's text resource.
                if (data.getChannelId().equals("somenewsen")) {
                    App.getInstance().setEn(true);
                } else {
                    App.getInstance().setEn(false);
                }

                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                mBinding.flContent.setVisibility(View.VISIBLE);
                // firstFragment is set in initEventAndData, so this branch normally runs.
                if (firstFragment != null) {
                    ((CommentFragment) firstFragment).setData(response.body().data);
                }

                // Page
                initView();

                if (data.getThumbnails().size() > 0) {
                    THUMB = data.getThumbnails().get(0).getUrl();
                }
                // A live status of "2" clears isLive; every other value sets it.
                if (data.getProperties().getLiveStatus().equals("2")) {
                 isLive = false;
                } else {
                    isLive = true;
                }

                // The player is configured in this order: unmute, text language, poster, then
                // setup with the story's media stream URL and start.
                mBinding.player.unmute();
                mBinding.player.setTextResource(App.getInstance().isEn());
                mBinding.player.setPoster(THUMB);
                LIVE_URL = data.getMediaStream().getUrl();
                mBinding.player.setup(LIVE_URL, null);
                mBinding.player.start();
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * 增加積分
     * @param score
     */
    private void addScore(String score) {
        HttpManager.getInstance().scoreInfosAdd(score, new JsonCallback<LzyResponse<String>>() {

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {

            }
        });
    }


    /**
     * Refreshes the message page at index 1 after a comment is posted. This assumes initView has
     * already filled mFragmentList.
     */
    @Override
    public void onPostCommentClick() {
        //刷新留言
        ((MessageFragment) mFragmentList.get(1)).onRefresh();
    }

    @Override
    public void onShareClick() {
        // Shares the currently loaded story.
        DialogUtils.showShareDialog(this,data);
    }

    /**
     * Fetches an m3u8 URL for the given url and plays it. On failure it shows the server's message
     * when the exception carries one, then plays the original url instead.
     */
    private void requestAuthKey(String url) {
        HttpManager.getInstance().getAuthKey(url, new JsonCallback<LzyResponse<LiveObj>>() {

            @Override
            public void onSuccess(Response<LzyResponse<LiveObj>> response) {
                LIVE_URL = response.body().data.getM3u8();
                mBinding.player.setup(LIVE_URL, null);
                mBinding.player.start();
            }

            @Override
            public void onError(Response<LzyResponse<LiveObj>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
                mBinding.player.setup(url, null);
                mBinding.player.start();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.img_right:
                // The share button is shown only after the story loads; this check guards taps
                // that come earlier.
                if(data != null){
                    DialogUtils.showShareDialog(this,data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player restarts on every resume and is paused in onPause.
        if (mBinding.player != null) {
            mBinding.player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding.player != null) {
            mBinding.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops orientation callbacks, so they do not reach the player after the screen is
        // destroyed.
        mOrientationEventListener.disable();
        if (mBinding.player != null) {
            mBinding.player.end();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves fullscreen first; only a second back press closes the screen.
        if (mBinding.player != null && mBinding.player.isFullScreen()) {
            mBinding.player.exitFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves the fixed page and title lists it is given and records which page is currently shown.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList;
        private Fragment fragment;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitleList) {
            super(fm);
            mFragmentList = mFragments;
            this.mTitleList = mTitleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The fragment the pager reports as primary is stored for getCurrentFragment.
            fragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return fragment;
        }
    }
}
