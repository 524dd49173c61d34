/*
 * Plays a live or on-demand video for one story, with a comment panel and an intro and message tab
 * pager below it. The player controller and prepare view are built first. A display-area check is
 * then sent for the "id" extra and the stored user's uuid; only when the server answers readable 0
 * is the story fetched from the "url" extra. That fetch fills the shared fields (data, THUMB,
 * isLive), builds the tabs, attaches the controller components chosen by the live status, and
 * starts playback. The comment fragment and the tab pager call back into the activity for posting
 * and sharing.
 */
package cn.com.cynerex.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityLivePlayerBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.fragment.CommentFragment;
import cn.com.cynerex.obj.DisplayAreaObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.cynerex.video.fragment.IntroFragment;
import cn.com.cynerex.video.fragment.MessageFragment;
import cn.com.cynerex.view.component.PlayerMonitor;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Receives its own top-bar clicks and the comment fragment's post and share callbacks.
 */
public class DKLivePlayerActivity extends SimpleActivity<ActivityLivePlayerBinding> implements View.OnClickListener, CommentFragment.OnActivityListener {



    /**
     * URL of the story's first thumbnail; it stays empty when the story has no thumbnails, and it
     * is loaded into the prepare view's thumb image.
     */
    private String THUMB = "";

    private String LIVE_URL = "";

    /**
     * Tab titles, filled by initView. The pager adapter holds this same list, not a copy.
     */
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Index 0 is the intro page and index 1 the message page; onPostCommentClick depends on that
     * order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private MyPagerAdapter myPagerAdapter;
    String[] mTitles = new String[]{};



    /**
     * Null until the story request succeeds; the share button checks it before use.
     */
    StoryObj data;
    PrepareView prepareView;

    /**
     * Created in initVideoView before any request is sent, so the story callback can add
     * components to it.
     */
    StandardVideoController controller;


    /**
     * Decides which control bar is added and whether seeking is allowed; it is set from the
     * story's liveStatus.
     */
    boolean isLive = true;


    /**
     * Reuses a CommentFragment that is already present, so a recreated screen does not load a
     * second one.
     */
    SupportFragment firstFragment;
    @Override
    protected int getLayout() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.imgRight.setOnClickListener(this);
        initVideoView();
        checkPlayerVisible(getIntent().getStringExtra("url"));

        // The "" default keeps equals from failing when the "from" key is absent; only launches
        // from a notification clear the badge.
        if (getIntent().getExtras().getString("from", "").equals("notification")) {
            NotificationUtils.removeShortCutBadger(this);
        }

        firstFragment = findFragment(CommentFragment.class);
        if (firstFragment == null) {
            firstFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"));
            ((CommentFragment)firstFragment).setType("Live");
        }
        // The container stays hidden until the story arrives and requestData makes it visible.
        loadRootFragment(R.id.fl_content, firstFragment, true, true);

        // The score event is sent only for logged-in users, and its reply is ignored.
        if (HKLoginActivity.IsLogin(mContext))
            addScore("1");
    }


    /**
     * Builds the two tabs after the story is known, so IntroFragment gets the data and
     * MessageFragment gets its id. It appends to the lists, so it is meant to run once for each
     * successful story load. Titles follow the language flag that requestData sets just before the
     * call.
     */
    private void initView() {
        mTitleList.add(App.getInstance().isEn() ? "Introduction" : "簡介");
        mTitleList.add(App.getInstance().isEn() ? "Message" : "留言");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            list.add(mTitleList.get(i));
        }
        // The tab strip takes the titles as an array, while the adapter takes the list.
        mTitles = list.toArray(new String[list.size()]);

        IntroFragment introFragment = IntroFragment.newInstance(data);
        MessageFragment messageFragment = MessageFragment.newInstance(data.getId());
        mFragmentList.add(introFragment);
        mFragmentList.add(messageFragment);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        mBinding.vp.setAdapter(myPagerAdapter);
        //需要缓存的页面个数
        mBinding.vp.setOffscreenPageLimit(mFragmentList.size());
        //绑定
        mBinding.tab.setViewPager(mBinding.vp, mTitles);
    }

    /**
     * Only the controller and prepare view are made here. The other components are added in
     * requestData, once the live status decides between the live and on-demand control bars.
     */
    private void initVideoView(){
        //создаем контроллер
        controller=new StandardVideoController(mContext);
        controller.setEnableOrientation(true);
        prepareView=new PrepareView(mContext);
        prepareView.setClickStart();


    }

    /**
     * An empty uuid is sent when no user object is stored. With no "id" extra no request is made,
     * so the player is never set up.
     */
    private void checkPlayerVisible(String url) {

        String uuid = "";
        UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
        if (userMessageObj != null) {
            uuid = userMessageObj.getUuid();
        }
        if (getIntent().getStringExtra("id") != null) {
            HttpManager.getInstance().checkDisplayArea(getIntent().getStringExtra("id"), uuid, new JsonCallback<LzyResponse<DisplayAreaObj>>() {
                @Override
                public void onSuccess(Response<LzyResponse<DisplayAreaObj>> response) {
                    // Readable 0 means the user may watch. Any other value, like a failed request,
                    // shows the no-permission toast and closes the screen.
                    if (response.body().data.getReadable() == 0) {
                        requestData(url);
                    } else {
                        CustomToast.INSTANCE.showToast(getResources().getString(R.string.live_no_Permission));
                        DKLivePlayerActivity.this.finish();
                    }
                }

                @Override
                public void onError(Response<LzyResponse<DisplayAreaObj>> response) {
                    super.onError(response);
                    CustomToast.INSTANCE.showToast(getResources().getString(R.string.live_no_Permission));
                    DKLivePlayerActivity.this.finish();
                }
            });

        }


    }


    /**
     * Fetches the story by the passed URL and, on success, sets up tabs, comments and the player
     * in one pass.
     */
    private void requestData(String url) {
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                // A reply that comes after the screen was closed finds its fragments detached.
                if (isDestroyed()) return;
                data = response.body().data;
                CiCustom.CIWithTypeWhenBrowse(data);

                // Sets a global language flag: channel "somenewsen" switches the app to English,
                // and any other channel switches it off. initView reads this flag for the tab
                // titles.
                if (data.getChannelId().equals("somenewsen"))
                    App.getInstance().setEn(true);
                else
                    App.getInstance().setEn(false);

                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                mBinding.flContent.setVisibility(View.VISIBLE);
                if (firstFragment != null) {
                    ((CommentFragment) firstFragment).setData(response.body().data);
                }
                initView();
                // With an empty thumbnail list, THUMB keeps its previous value, which is "" on
                // first load.
                if (data.getThumbnails().size() > 0) {
                    THUMB = data.getThumbnails().get(0).getUrl();
                }

                // A liveStatus of "2" marks the stream as on-demand, so it gets a VOD control bar
                // and seeking. Any other value, such as "1", is treated as live.
                if (data.getProperties().getLiveStatus().equals("2")) {
                    isLive = false;
                } else {
                    isLive = true;
                }

                // Loads the thumbnail into the prepare view's "thumb" image, so it shows before
                // playback begins.
                ImageView imageView = prepareView.findViewById(R.id.thumb);
                Glide.with(((Activity) mContext)).load(THUMB).into(imageView);

                // Components are added in a fixed order: prepare, complete, error, title, the live
                // or VOD bar, gesture, then the monitor.
                controller.addControlComponent(prepareView);
                controller.addControlComponent(new CompleteView(mContext));
                controller.addControlComponent(new ErrorView(mContext));
                TitleView titleView = new TitleView(mContext);
                controller.addControlComponent(titleView);

                if (isLive) {
                    LiveControlView liveControlView = new LiveControlView(mContext);
                    controller.addControlComponent(liveControlView);
                } else {
                    VodControlView vodControlView = new VodControlView(mContext);
                    controller.addControlComponent(vodControlView);
                }

                GestureView gestureView = new GestureView(mContext);
                controller.addControlComponent(gestureView);
                // Seeking is off for live streams: isLive true gives false here.
                controller.setCanChangePosition(!isLive);
                titleView.setTitle(data.getTitle());

                controller.addControlComponent(new PlayerMonitor());
                // The controller is attached only after all its components have been added.
                mBinding.player.setVideoController(controller);

                LIVE_URL = data.getMediaStream().getUrl();
                mBinding.player.setUrl(LIVE_URL);

                mBinding.player.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {

                    }
                });

                // Playback starts right away, once the URL has been set from the story's media
                // stream.
                mBinding.player.start();

            }


            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
                DKLivePlayerActivity.this.finish();
            }
        });
    }


    /**
     * Serves the activity's own fragment and title lists and remembers the page that is shown.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {


        private List<String> mTitleList;
        private List<Fragment> mFragmentList;
        private Fragment fragment;


        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.mFragmentList = fragmentList;
            this.mTitleList = titleList;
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
            // Records the page the pager reports as primary, so getCurrentFragment can return it.
            fragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return fragment;
        }
    }

    /**
     * Sends a scoring event for this user. Success and failure are both ignored apart from the
     * base error handling.
     */
    private void addScore(String eventId) {
        HttpManager.getInstance().scoreInfosAdd(eventId, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);

            }
        });
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back:
                // The player is released before finishing, so playback stops at once on back.
                mBinding.player.release();
                DKLivePlayerActivity.this.finish();
                break;
            case R.id.img_right://share
                if (data != null) {
                    DialogUtils.showShareDialog(this, data);
                }
                break;
        }
    }

    /**
     * Refreshes the message page at index 1 after a comment is posted. This depends on initView
     * having filled the list.
     */
    @Override
    public void onPostCommentClick() {

        ((MessageFragment) mFragmentList.get(1)).onRefresh();
    }

    @Override
    public void onShareClick() {
        DialogUtils.showShareDialog(DKLivePlayerActivity.this, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on pause only while it is still preparing. In any other state it
        // is kept.
        if (mBinding.player.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
            mBinding.player.release();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player on every destroy, whatever its state.
        mBinding.player.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
