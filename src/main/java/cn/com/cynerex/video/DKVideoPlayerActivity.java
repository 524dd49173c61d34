/*
 * Shows a single story with a video player, its HTML body, comments and related stories in one
 * scrolling list, plus optional text-to-speech playback of the story. The intent's "url" extra
 * drives requestData, which stores the story in data and loads built HTML into the header WebView.
 * When that page first reaches 100% progress, showWidget fills the header and attaches the video
 * player, and comments and related stories are then fetched into mList. The video player is held
 * by a PIPManager that can move into a floating window and be handed to a later instance through
 * App. Speech playback is tied to an AudioFocusManager, and the video is paused whenever speech or
 * in-page video starts.
 */
package cn.com.cynerex.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.ActivityManager;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsContentAdapter;
import cn.com.cynerex.databinding.ActivityVideoPlayerBinding;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.GalleryActivity;
import cn.com.cynerex.news.HKCommentReplyDetailsActivity;
import cn.com.cynerex.news.HKCommentReportActivity;
import cn.com.cynerex.news.HKSearchTagsActivity;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.news.fragment.CommentFragment;
import cn.com.cynerex.obj.AdvertisementObj;
import cn.com.cynerex.obj.BlockObj;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.obj.WebviewObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.AudioFocusManager;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.manager.WebViewManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.CommonDialog;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.cynerex.tools.utils.SpeechUtils;
import cn.com.cynerex.tools.utils.StringUtils;
import cn.com.cynerex.tools.utils.Util;
import cn.com.cynerex.video.util.FloatingStandardVideoController;
import cn.com.cynerex.video.util.PIPManager;
import cn.com.cynerex.video.util.IntentKeys;
import cn.com.cynerex.view.MyFlowLayout;
import cn.com.cynerex.view.component.FloatView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The activity is its own click handler, comment-fragment callback target and audio focus
 * listener; most state below is filled asynchronously by network callbacks and read later by
 * showWidget and the list click handlers.
 */
public class DKVideoPlayerActivity extends SimpleActivity<ActivityVideoPlayerBinding> implements View.OnClickListener, CommentFragment.OnActivityListener, AudioFocusManager.OnAudioFocusChangeListener {
    /**
     * URL of the story's first thumbnail, set in showWidget; it is loaded into the controller's
     * thumb view only when playback is not being resumed from a floating window.
     */
    private String THUMB = "";
    private PIPManager mPIPManager;
    /**
     * Stream URL from the story's media stream, given to the VideoView on a fresh setup.
     */
    private String LIVE_URL = "";
    /**
     * Whether speech playback is running; the speech listener, startVoiceAbout and stopVoiceAbout
     * update it, and the iv_start click reads it to choose between pause and start.
     */
    boolean isPlay = false;
    boolean isAuto = false;
    /**
     * Rows behind the adapter: after showWidget, index 0 is the comments title, then the rows held
     * in comments, then the ad slogan row, and related-story rows are appended later. The adapter
     * also holds one header view, so adapter positions are one more than mList indexes.
     */
    List<NewsContentEntity> mList = new ArrayList<>();
    NewsContentAdapter mAdapter;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Guards the 100% branch of onProgressChanged so the header, player and requests are set up
     * once, even if the progress callback reports 100 again.
     */
    boolean isLoad = false;
    View headerView;
    TextView  title, subTitle, time;
    WebView wView;
    SupportFragment firstFragment;
    /**
     * The comment-section rows currently inside mList, either comment rows or a single "no
     * comments" placeholder; kept so the whole section can be removed with removeAll and
     * reinserted at index 1.
     */
    List<NewsContentEntity> comments;
    /**
     * Total comment count from the server, decremented locally after a delete and pushed to the
     * comment fragment.
     */
    int commentCount = 0;
    /**
     * Filled by requestAdData; if no ad block arrives, adPath stays null and adUrl keeps its
     * initial value, which pushActivity still opens.
     */
    String adPath, adUrl = "https://ads.example/landing.html";
    /**
     * data is the story being shown and stays null until requestData succeeds; storyObj is the
     * first story of the ad block and is null when no ad was found.
     */
    StoryObj data, storyObj;
    MyFlowLayout flowLayout;
    LinearLayout flowLinearLayout;
    /**
     * Logged-in user's uuid, set once at startup and sent with ad tracking events; it stays empty
     * for guests.
     */
    String userId = "";

    private int initialPlayerWidth;
    private int initialPlayerHeight;


    /**
     * Created once with the application context in showWidget so the floating window it backs can
     * outlive this activity.
     */
    public FloatView floatView;

    /**
     * Requests audio focus when speech starts and releases it when speech stops or the activity is
     * destroyed.
     */
    AudioFocusManager manager;
    //OnAudioFocusChangeListener接口
    private AudioFocusManager.OnAudioFocusChangeListener onAudioFocusChangeListener;


    @Override
    protected int getLayout() {
        return R.layout.activity_video_player;
    }

    /**
     * Order matters: listeners and the audio focus manager come first, initView must run before
     * wView is touched, and the story and ad requests then run in parallel. The comment fragment
     * is reused when one already exists, so a restored activity does not stack a second copy.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Reads the "movie_playing_open" preference, defaulting to false.
        isAuto = (Boolean) SPUtil.get(this, "movie_playing_open", false);
        ActivityManager.addActivity(this);
        registerListener();
        //创建AudioFocusManager对象
        onAudioFocusChangeListener = (AudioFocusManager.OnAudioFocusChangeListener) mContext;
        manager = new AudioFocusManager(mContext);
        //设置音频焦点管理的OnAudioFocusChangeListener
        manager.setOnAudioFocusChangeListener(onAudioFocusChangeListener);
        initView();
        // The WebView is made visible but fully transparent so it can lay out and load;
        // onProgressChanged fades it in once the page is complete.
        wView.setAlpha(0);
        wView.setVisibility(View.VISIBLE);
        requestAdData("609ba552e4b0dcb7f69c739f");
        requestData(getIntent().getStringExtra("url"));
        // Requires the intent to carry extras, since getExtras() is dereferenced directly;
        // launches from a notification also clear the launcher badge.
        if (getIntent().getExtras().getString("from", "").equals("notification")) {
            NotificationUtils.removeShortCutBadger(this);
        }
        firstFragment = findFragment(CommentFragment.class);
        if (firstFragment == null) {
            firstFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"));
        }
        loadRootFragment(R.id.fl_content, firstFragment, true, true);
        // For logged-in users, the visit reports a score of "1" and caches the user's uuid for ad
        // tracking.
        if (HKLoginActivity.IsLogin(mContext)) {
            addScore("1");
            userId = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
    }

    /**
     * Every top-bar and listen-bar button is routed to the single onClick switch.
     */
    private void registerListener() {
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.imgListen.setOnClickListener(this);
        mBinding.viewTopBar.imgRight.setOnClickListener(this);
        mBinding.listenLayout.ivStart.setOnClickListener(this);
        mBinding.listenLayout.ivCancel.setOnClickListener(this);
    }

    /**
     * Builds the list and its header; the header holds the title, subtitle, time, content WebView
     * and tag row, and scrolls together with the comments.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(layoutManager);
        mAdapter = new NewsContentAdapter(mList, this);
        mBinding.recycleView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mBinding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recycleView.setItemAnimator(null);
        headerView = getLayoutInflater().inflate(R.layout.rv_video_header, null);
        title = headerView.findViewById(R.id.tv_title);
        subTitle = headerView.findViewById(R.id.tv_subtitle);
        time = headerView.findViewById(R.id.tv_time);
        wView = headerView.findViewById(R.id.wv_content);
        flowLayout = headerView.findViewById(R.id.flow_layout);
        flowLinearLayout = headerView.findViewById(R.id.ll_flow);
        // The header is inflated without a parent, so full-width, wrap-content layout params are
        // set explicitly.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
        // Row clicks are dispatched by row type in pushActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            pushActivity(position);
        });
        // Every child action on a comment row needs a login, so guests are sent to the login
        // screen and nothing else happens.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
                return;
            }
            //        點讚／取消點讚
            if (view.getId() == R.id.iv_good || view.getId() == R.id.tv_good || view.getId() == R.id.tv_good_count) {
                // A liked flag of 0 means the user has not liked the comment yet, so the tap likes
                // it; any other value unlikes it.
                if (mList.get(position).getcClassEntity().getObj().getCommentLikedFlag() == 0) {
                    postCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                } else {
                    removeCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                }
                //      回復
            } else if (view.getId() == R.id.tv_comment) {
                startActivity(new Intent(DKVideoPlayerActivity.this, HKCommentReplyDetailsActivity.class).putExtra("data", mList.get(position).getcClassEntity().getObj()));
                //      刪除
            } else if (view.getId() == R.id.tv_delete) {
                deleteComments(mList.get(position).getcClassEntity().getObj().getUuid(), position);
            } else if (view.getId() == R.id.tv_report) {
                //      舉報
                Intent intent = new Intent(DKVideoPlayerActivity.this, HKCommentReportActivity.class);
                intent.putExtra("KEY_UUID", mList.get(position).getcClassEntity().getObj().getUuid());
                intent.putExtra("KEY_CONTENT", mList.get(position).getcClassEntity().getObj().getContent());
                startActivity(intent);
            } else if (view.getId() == R.id.tv_banned) {
                //      禁言
                CommonDialog commentDialog = new CommonDialog(DKVideoPlayerActivity.this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                       String bannedUserId= mList.get(position).getcClassEntity().getObj().getUserId();
                        postBanUser(bannedUserId);
                    }
                }).setTitle("封鎖用戶").setMessage("確定要封鎖該用戶嗎？").setNegtiveText("取消").setPositiveText("確定");

                commentDialog.setCancelable(false);
                commentDialog.setCanceledOnTouchOutside(false);
                commentDialog.show();
            }
        });
    }

    /**
     * Asks the server to block a user. A null data body counts as failure; on success the comment
     * list is reloaded so the blocked user's comments are refreshed.
     */
    private void postBanUser(String bannedUserId) {
        HttpManager.getInstance().postBanUser(bannedUserId,new JsonCallback<LzyResponse<MyBannedBean>>(){

            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                MyBannedBean banned = response.body().data;
                closeCircleProgress();
                if(banned == null){
                    CustomToast.INSTANCE.showToast("封鎖失敗！");
                }else {
                    CustomToast.INSTANCE.showToast("封鎖成功！");
                    getStoryCommentList(data.getId());
                }

            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only MyException carries a server error body, so other failures show no message.
                if(response.getException() instanceof MyException){
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }

            }
        });
    }

    /**
     * Loads the story for the given URL and reports a browse event. The English flag on App is set
     * from the channel id before the HTML is built, because getHtmlStringWithContent, showWidget
     * and the labels all read it.
     */
    private void requestData(String url) {
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                data = response.body().data;
                CiCustom.CIWithTypeWhenBrowse(data);
                if (data.getChannelId().equals("somenewsen")) {
                    App.getInstance().setEn(true);
                } else {
                    App.getInstance().setEn(false);
                }
                mBinding.viewTopBar.title.setText(StringUtils.subLongString(data.getColumnName()));
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                // wView is nulled in onDestroy, so a response arriving after the activity is gone
                // skips the WebView setup.
                if (wView != null) {

                    setupWebView(getHtmlStringWithContent(data));
                    ((CommentFragment) firstFragment).setData(data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Scans the story list for blocks whose order tag is 2059 and takes the first story of such a
     * block as the ad. Its first thumbnail must exist, otherwise get(0) throws. A later matching
     * block overwrites an earlier one.
     */
    private void requestAdData(String storyListId) {
        HttpManager.getInstance().getStoryList(storyListId, new JsonCallback<LzyResponse<StoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                StoryListObj storyList = response.body().data;
                for (BlockObj blockObj:storyList.getBlocks()){
                    // 詳情頁廣告位
                    if (blockObj.getOrderTag() == 2059){
                        if (blockObj.getStories().size()>0){
                            adPath = blockObj.getStories().get(0).getThumbnails().get(0).getUrl();
                            adUrl = blockObj.getStories().get(0).getOriginUrl();
                            storyObj = blockObj.getStories().get(0);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<StoryListObj>> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Reports the score to the server; the result is ignored.
     */
    private void addScore(String score) {
        HttpManager.getInstance().scoreInfosAdd(score, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Text zoom comes from the "text_size" preference, a percentage defaulting to 100. The JS
     * bridge is registered before the page loads, because a WebView only exposes added interfaces
     * to pages loaded afterwards. The base URL lets relative links in the content resolve against
     * the API host.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String html) {
        WebViewManager.init(mContext, wView);
        int textSize = (int) SPUtil.get(this, "text_size", 100);
        wView.getSettings().setTextZoom(textSize);
        //        將自定義對象，注入JavaScript上下文環境
        wView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        wView.loadDataWithBaseURL(RequestUrl.createUrl(""), html, mimeType, encoding, null);
        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar at 40 while the page is still loading; at
                // 100, the bar hides, the page fades in over 300 ms, the comment frame appears
                // when the fade ends, and showWidget, the comment request and the related-story
                // request each run once.
                if (newProgress == 100) {
                    if (!isLoad) {
                        isLoad = true;
                        mBinding.progressBar.setVisibility(View.GONE);
                        wView.animate()
                                .alpha(1)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The animation can end after onDestroy has destroyed and
                                        // nulled the WebView.
                                        if (wView != null) {
                                            wView.setVisibility(View.VISIBLE);
                                            mBinding.flContent.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                        showWidget();
                        getStoryCommentList(data.getId());
                        getSearchStoryInfo();
                    }
                } else {
                    if (!isLoad) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        mBinding.progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * This and onShareClick assume data is already loaded; only onReloadData checks it.
     */
    @Override
    public void onPostCommentClick() {
        getStoryCommentList(data.getId());
    }

    @Override
    public void onShareClick() {
        DialogUtils.showShareDialog(this, data);
    }

    @Override
    public void onReloadData() {
        if (data != null) {
            getStoryCommentList(data.getId());
        }
    }

    /**
     * Coming back from the floating window clears the tiny-screen flag, so a later onDestroy
     * resets the player again. Each resume also reports a view event once the story is known.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPIPManager != null) {
            if (PIPManager.isTinyScreen) {
                PIPManager.isTinyScreen = false;
            }
            mPIPManager.resume();
        }
        if (data != null) {
            NewCIUtils.miniCiReport(this, "view", data.getId(), "{}", NewCIUtils.getTraceId());
        }
    }

    /**
     * Returns an empty page when the story has no content. Otherwise the content is wrapped in a
     * document with a fixed, non-zoomable viewport, stylesheets and font styles chosen by the
     * English flag, and the local news.js script. A remote widget script is added only when the
     * content contains the marker "twitter-tweet".
     */
    private String getHtmlStringWithContent(StoryObj content) {
        String html = content.getContent();
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // From here on, html holds the page being built, and the raw content is read again from
        // content.getContent().
        html = "<!DOCTYPE html><html><head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">" + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">";

        html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">";
        if (App.getInstance().isEn()) {
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style-en.css\">";
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-en-font-style.css\">";
        } else {
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">";
            html += "<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-font-style.css\">";
        }
        html += "<script  src = \"file:///android_asset/news.js\"></script>";

        if (content.getContent().indexOf("twitter-tweet") != -1) {
            html += "<script  src = \"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";
        }
        html += "</head>";
        html += "<body>";
        if (!TextUtils.isEmpty(html)) {

            html += content.getContent();
        }
        html += "</body>";

        html += "</html>";

        return html;
    }

    /**
     * Requires data, with a non-null media stream. It fills the header, attaches the video player,
     * seeds the list with the comments title, a "no comments" placeholder and the ad row, then
     * shows at most four tags.
     */
    private void showWidget() {
        if (!TextUtils.isEmpty(data.getTitle())) {
            mBinding.viewTopBar.imgListen.setVisibility(View.VISIBLE);
            mBinding.listenLayout.tvTitle.setText(data.getTitle());
        }
        if (App.getInstance().isEn()) {
            title.getPaint().setFakeBoldText(true);
        } else {
            title.getPaint().setFakeBoldText(false);
        }
        title.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getSubtitle())) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.getPaint().setFakeBoldText(App.getInstance().isEn());
            subTitle.setText(data.getSubtitle());
        }
        time.setText(DateUtil.getNormalByFormat(data.getPublishTime()));
        if (data.getThumbnails().size() > 0) {
            THUMB = data.getThumbnails().get(0).getUrl();
        }
        // A story without a media stream would throw here, before any player setup.
        LIVE_URL = data.getMediaStream().getUrl();
        FrameLayout playerContainer = findViewById(R.id.player_container);
        if (floatView == null) {
            floatView = new FloatView(App.getInstance(), 0, 0);
        }
        // There are three cases. With no shared manager, a new one is made under a fresh item id.
        // If the shared manager is floating a different story, that float is stopped and reset,
        // and the fresh id leaves mPIPManager to be created in the missing-VideoView branch below.
        // Otherwise this activity takes over the shared manager, and App's reference is cleared so
        // only this activity owns it.
        if (App.getInstance().getPipManager() == null) {
            PIPManager.itemId = String.valueOf(System.currentTimeMillis());
            mPIPManager = PIPManager.newInstance(floatView);
        } else {
            if (App.getInstance().getPipManager().isStartFloatWindow() && !PIPManager.url.equals(getIntent().getStringExtra("url"))) {
                App.getInstance().getPipManager().stopFloatWindow();
                App.getInstance().getPipManager().reset();
                PIPManager.itemId = String.valueOf(System.currentTimeMillis());
            } else {
                mPIPManager = App.getInstance().getPipManager();
                App.getInstance().setPipManager(null);
            }
        }
        // The VideoView is looked up by the current item id; when none is found, a new manager is
        // created and the lookup repeated.
        VideoView videoView = VideoViewManager.instance().get(PIPManager.itemId);
        if (videoView == null) {
            mPIPManager = PIPManager.newInstance(floatView);
            videoView = VideoViewManager.instance().get(PIPManager.itemId);

        }

        FloatingStandardVideoController controller = new FloatingStandardVideoController(mContext);

        // Playback over mobile data is not allowed without the player's own confirmation.
        VideoViewManager.instance().setPlayOnMobileNetwork(false);
        controller.addDefaultControlComponent(data.getTitle(), false);
        videoView.setVideoController(controller);
        // Each start of the stream counts as a play.
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PREPARED) {
                    playVideo();
                }
            }
        });

        // When this story was playing in the floating window, the float is stopped and the new
        // controller copies the player's current states, so playback continues without a reset.
        // Otherwise the thumbnail and stream URL are set for a fresh start.
        if (mPIPManager.isStartFloatWindow()) {
            mPIPManager.stopFloatWindow();
            controller.setPlayerState(videoView.getCurrentPlayerState());
            controller.setPlayState(videoView.getCurrentPlayState());
        } else {
            mPIPManager.setActClass(DKVideoPlayerActivity.class);
            ImageView thumb = controller.findViewById(R.id.thumb);
            Glide.with(mContext)
                    .load(THUMB)
                    .placeholder(android.R.color.darker_gray)
                    .into(thumb);
            videoView.setUrl(LIVE_URL);

        }

        // The VideoView may still be attached to the floating window or a previous container;
        // Android throws if a view with a parent is added again.
        IntentKeys.removeViewFromParent(videoView);
        playerContainer.addView(videoView);
        // The static URL and id let a later instance tell, in the comparison above, whether the
        // floating video belongs to the story it opens.
        PIPManager.url = getIntent().getStringExtra("url");
        PIPManager.id = getIntent().getStringExtra("id");

        controller.setOnItemClickListener(new FloatingStandardVideoController.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The flag tells onDestroy not to reset the player, because playback continues in
                // the floating window.
                PIPManager.isTinyScreen = true;
                startFloatWindow();
            }
        });
        // The comments title sits at index 0, and the placeholder at index 1 is what
        // getStoryCommentList later removes and replaces.
        NewsContentEntity titleEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
        titleEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Comments") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_comment)));
        mList.add(titleEntity);
        comments = new ArrayList<>();

        NewsContentEntity noCommentEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
//        第一次默認暫無評論
        NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
        noCommentEntity.setbClassEntity(buttonEntity);
        noCommentEntity.setbClassEntity(buttonEntity);
        comments.add(noCommentEntity);
        mList.addAll(comments);

        NewsContentEntity contentEntity = new NewsContentEntity(NewsContentEntity.TYPE_SLOGAN);
        contentEntity.setsClassEntity(new NewsContentEntity.SloganEntity(adPath));
        mList.add(contentEntity);


        flowLinearLayout.setVisibility(View.VISIBLE);
        if (App.getInstance().isEn()) {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText("Tag");
        } else {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText(getText(R.string.details_flow_layout_tag));
        }
        // Without keywords, the tag row stays visible with its label but has no tags.
        if (data.getKeywords() == null) return;
        // Example: six keywords are cut to the first four, and the click handler below indexes
        // into that shortened list.
        if (data.getKeywords().size() > 4) {
            data.setKeywords(data.getKeywords().subList(0, 4));
        }
        // Each tag click opens the tag search with the tapped keyword and this story's id.
        flowLayout.initData(data.getKeywords(), 7, 7, 0,
                0, R.drawable.tag_bg, (position, e) -> {
                    Intent intent = new Intent(mContext, HKSearchTagsActivity.class);
                    intent.putExtra("search_key_word", data.getKeywords().get(position));
                    intent.putExtra("id", data.getId());
                    mContext.startActivity(intent);
                });
        // The tag views exist only after initData, so their text colour is set afterwards.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            ((TextView) flowLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.img_listen:
//                判断中英繁
                String lang = (String) SPUtil.get(this, "language_in_setting", "zh-rTW");
                int voiceType = (!Objects.equals(lang, "zh")) ? 1 : 0;
                if (App.getInstance().isEn()) {
                    voiceType = 2;
                }
                // SpeechUtils prepares audio from the server's text-to-audio URL for this story
                // and reports progress through speechListener.
                String url = RequestUrl.createUrl("/nls/text2Audio?itemId=") + data.getId() + "&voiceType=" + voiceType;
                SpeechUtils.getInstance().initSpeechOption(url, speechListener);
                break;
            case R.id.img_right:
                if (data != null) {
                    DialogUtils.showShareDialog(this, data);
                }
                break;
            case R.id.iv_start:
                if (isPlay) {
                    SpeechUtils.getInstance().pause();
                } else {
                    SpeechUtils.getInstance().start();
                }
                break;
            case R.id.iv_cancel:
                SpeechUtils.getInstance().stop();
                break;
            case R.id.view_top_bar:
                // A double tap on the top bar scrolls to the top, but only if the list is not
                // already there.
                if (isDoubleClick() && mBinding.recycleView.canScrollVertically(-1)) {
                    mBinding.recycleView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            //暂停播报
            SpeechUtils.getInstance().pause();
        }
    }

    /**
     * Bridge exposed to the page as "app_call". The page sends one JSON string whose type selects
     * the action: "image_click" opens the gallery at the given index, "video_play" pauses speech
     * and the main video so only one source plays, and "video_pause" only logs.
     */
    class Js2JavaInterface {
        private Context context;
        private String TAG = "JsUseJaveInterface";

        @JavascriptInterface
        public void jsToOcWithPrams(String params) {
            JLog.e("jsToOcWithPrams" + params);
            Gson gson = new Gson();
            // An empty message is dropped before parsing, since Gson would return null for it.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            WebviewObj webviewObj = gson.fromJson(params, WebviewObj.class);
            if (webviewObj.getType().equals("image_click")) {
                Intent intent = new Intent(DKVideoPlayerActivity.this, GalleryActivity.class);
                intent.putExtra("show_image_current_index", webviewObj.getIndex());
                intent.putExtra("show_image_path_list", webviewObj.getFile());
                intent.putExtra("show_image_page_num_visible", true);
                startActivity(intent);
                JLog.e("图片选择器");
            } else if (webviewObj.getType().equals("video_play")) {
                JLog.e("视频播放");
                // JavascriptInterface methods run on a WebView background thread, so the player
                // and speech calls are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtils.getInstance().pause();
                        if (mPIPManager != null) {
                            mPIPManager.pause();
                        }
                    }
                });
            } else if (webviewObj.getType().equals("video_pause")) {
                JLog.e("视频暂停");
            }
        }
    }

    /**
     * Calls the global callJS function in the loaded page; it runs when speech starts and whenever
     * the activity pauses.
     */
    public void callJS() {
        //调用JavaScript
        wView.loadUrl("javascript:callJS()");
    }

    /**
     * SpeechUtils calls these in order: onPrepare requests focus and shows the listen bar with its
     * button disabled, onPrepareFinished enables the button, and onStart and onPause toggle isPlay
     * and the icon. onStart also pauses the video, and onStop releases focus and hides the bar.
     */
    SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void onPrepare() {
            manager.requestFocus();
            DKVideoPlayerActivity.this.startVoiceAbout();
        }

        @Override
        public void onPrepareFinished() {
            mBinding.listenLayout.ivStart.setEnabled(true);
        }

        @Override
        public void onStart() {
            isPlay = true;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
            manager.requestFocus();
            if (mPIPManager != null) {
                mPIPManager.pause();
            }
//          调用JavaScript
            callJS();
        }

        @Override
        public void onPause() {
            isPlay = false;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_start);
        }

        @Override
        public void onStop() {
            //播报停止取消音频焦点
            manager.releaseAudioFocus();
            stopVoiceAbout();
        }
    };

    /**
     * Speech is stopped only while App reports a positive activity count.
     */
    @Override
    protected void onStop() {
        super.onStop();
//      播报停止
        if (App.getInstance().getActivityCount() > 0) {
            SpeechUtils.getInstance().stop();
        }
    }

    /**
     * The page is notified and the video paused whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
//        调用JavaScript
        callJS();
        if (mPIPManager != null) {
            mPIPManager.pause();
        }
    }

    /**
     * The player is reset only when it did not move to the floating window, so a floating video
     * keeps playing. The WebView is destroyed and nulled so late callbacks see null and skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpeechUtils.getInstance().stop();
        //播报停止取消音频焦点
        manager.releaseAudioFocus();
        if (mPIPManager != null) {
            if (!PIPManager.isTinyScreen) {
                mPIPManager.reset();
            }
        }
        ActivityManager.removeActivity(mContext);
        if (wView != null) {
            wView.destroy();
            wView = null;
        }

    }

    @Override
    public void onBackPressedSupport() {
        // If the manager reports that it handled the back press, the activity stays open.
        if (mPIPManager != null && mPIPManager.onBackPress()) return;
        super.onBackPressedSupport();
    }

    /**
     * The start button stays disabled until onPrepareFinished, and the listen icon stays disabled
     * so a second tap cannot start another preparation.
     */
    public void startVoiceAbout() {
        mBinding.listenLayout.rlPlayer.setVisibility(View.VISIBLE);
        mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
        mBinding.listenLayout.ivStart.setEnabled(false);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen_play);
        mBinding.viewTopBar.imgListen.setEnabled(false);
        isPlay = true;
        if (mPIPManager != null) {
            mPIPManager.pause();
        }
        callJS();
    }

    /**
     * Restores the top-bar listen icon and hides the listen bar, so a new speech session can be
     * started.
     */
    public void stopVoiceAbout() {
        mBinding.listenLayout.rlPlayer.setVisibility(View.GONE);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen);
        mBinding.viewTopBar.imgListen.setEnabled(true);
        isPlay = false;
    }

    /**
     * From Android M on, drawing the floating window needs overlay permission. Without it, the
     * settings screen opens with request code 10000 and the flow continues in onActivityResult.
     * Once allowed, the manager is handed to App so a later instance can take it back, and all
     * tracked activities are finished.
     */
    public void startFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10000);
                return;
            }
        }
        App.getInstance().setPipManager(mPIPManager);
        mPIPManager.startFloatWindow();
        mPIPManager.resume();
        ActivityManager.finishAllActivities();
    }

    /**
     * Repeats the float start only if the user granted overlay permission; otherwise nothing
     * happens and the video stays in the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 10000) {
                if (Settings.canDrawOverlays(this)) {
                    App.getInstance().setPipManager(mPIPManager);
                    mPIPManager.startFloatWindow();
                    mPIPManager.resume();
                    ActivityManager.finishAllActivities();
                }
            }
        }
    }

    private void getSearchStoryInfo() {
        // Related stories are appended after all existing rows under a new title row; an empty
        // result adds nothing.
        HttpManager.getInstance().getRelativeStory(data.getChannelId(), data.getId(), new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                if (response.body().data.getContent().size() == 0) {
                    return;
                } else {
                    NewsContentEntity titleEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
                    titleEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Related Topics") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_about_news)));
                    mList.add(titleEntity);

                    for (StoryObj obj : response.body().data.getContent()) {
                        NewsContentEntity newsContentEntity = new NewsContentEntity(NewsContentEntity.TYPE_LEFT);
                        newsContentEntity.setlClassEntity(new NewsContentEntity.LeftEntity(obj));
                        mList.add(newsContentEntity);
                    }
                    runOnUiThread(() -> mAdapter.notifyItemRangeInserted(mList.size() - response.body().data.getContent().size(), response.body().data.getContent().size() + 1));
                    mBinding.recycleView.setHasFixedSize(true);
                }

            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getStoryCommentList(String id) {
        // The uuid is read again on every call, so a login made after the activity opened is
        // reflected in the comment request.
        String userId = "";
        if (HKLoginActivity.IsLogin(mContext)) {
            UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
            userId = userMessageObj.getUuid();
        }

        // Requests comment page 0 for the story.
        HttpManager.getInstance().getComment(id, 0, userId, new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                // The previous comment section is replaced in place. Example: with three comments,
                // they go to indexes 1 to 3 right after the title, and the ad row moves to index
                // 4. With none, a single placeholder goes to index 1.
                mList.removeAll(comments);
                comments.clear();
                if (response.body().data.getContent().size() == 0) {
                    NewsContentEntity noCommentEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
                    noCommentEntity.setbClassEntity(buttonEntity);
                    comments.add(noCommentEntity);
                    mList.addAll(1, comments);
                } else {
                    for (int i = 0; i < response.body().data.getContent().size(); i++) {
                        CommentObj commentObj = response.body().data.getContent().get(i);
                        NewsContentEntity contentEntity = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                        contentEntity.setcClassEntity(new NewsContentEntity.CommentEntity(commentObj));
                        comments.add(contentEntity);
                    }
                    mList.addAll(1, comments);
                }
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
                // The count is the server's total, which can exceed the number of rows on the page
                // shown.
                commentCount = response.body().data.getTotalElements();
                ((CommentFragment) firstFragment).setCommentCount(commentCount);
            }

            @Override
            public void onError(Response<LzyResponse<CommentListObj>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * On success, the like count becomes the count held by obj plus one and the liked flag is set
     * to 1. The refresh targets position + 1 because of the header view.
     */
    private void postCommentsZan(CommentObj obj, int position) {
        HttpManager.getInstance().postCommentsZan(obj, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {

                mList.get(position).getcClassEntity().getObj().setCommentLikeCount(obj.getCommentLikeCount() + 1);
                //        已点赞
                mList.get(position).getcClassEntity().getObj().setCommentLikedFlag(1);
                mAdapter.notifyItemRangeChanged(position + 1, 1);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Clears the liked flag and lowers the count only while it is above 0, so it never goes
     * negative.
     */
    private void removeCommentsZan(CommentObj obj, int position) {
        HttpManager.getInstance().removeCommentsZan(obj, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                mList.get(position).getcClassEntity().getObj().setCommentLikedFlag(0);

                if (mList.get(position).getcClassEntity().getObj().getCommentLikeCount() > 0) {
                    mList.get(position).getcClassEntity().getObj().setCommentLikeCount(obj.getCommentLikeCount() - 1);
                }
                mAdapter.notifyItemRangeChanged(position + 1, 1);

            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Removes the row from both lists, then counts comment rows and placeholder rows across the
     * whole list. Example: deleting the only comment at index 1 leaves no comment and no
     * placeholder, so a "no comments" placeholder is inserted at index 1 and tracked in comments.
     */
    private void deleteComments(String uuid, int position) {
        HttpManager.getInstance().deleteComments(uuid, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Delete comment success" : ("評論刪除成功"));
                comments.remove(mList.get(position));
                mList.remove(position);
                int num = 0;
                boolean isBtn = false;
                for (NewsContentEntity obj : mList) {
                    if (obj.getcClassEntity() != null) {
                        num++;
                    }
                    if (obj.getbClassEntity() != null) {
                        isBtn = true;
                    }
                }
                if (num == 0 && !isBtn) {
                    NewsContentEntity noCommentEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
                    noCommentEntity.setbClassEntity(buttonEntity);
                    mList.add(position, noCommentEntity);
                    comments.add(mList.get(position));
                }
                mAdapter.notifyDataSetChanged();
                // The local total is decremented instead of refetched.
                commentCount = commentCount - 1;
                ((CommentFragment) firstFragment).setCommentCount(commentCount);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if(response.getException() instanceof MyException){
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Reports a play of this story with the device's unique id; the result is ignored.
     */
    private void playVideo() {
        HttpManager.getInstance().playVideo(data, Util.getUniqueId(mContext), new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {

            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Comment and placeholder rows do nothing on tap, and related rows open the story's details.
     */
    private void pushActivity(int position) {
        switch (mList.get(position).getItemType()) {
            case NewsContentEntity.TYPE_COMMENT:
                break;
            case NewsContentEntity.TYPE_BUTTON:
                break;
            case NewsContentEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
                break;
            // Tapping the ad row sends a tracking event only when an ad story was loaded, then
            // always opens the ad page with adUrl.
            case NewsContentEntity.TYPE_SLOGAN:
                if (storyObj != null) {
                    AdvertisementObj advertisementObj = new AdvertisementObj();
                    AdvertisementObj.TrackInfo trackInfo = new AdvertisementObj.TrackInfo();

                    // The client id and ad space id are chosen by the ad story's channel.
                    if (storyObj.getChannelId().equals("somenewsen")) {
                        advertisementObj.setClientId("YOUR_CLIENT_ID_EN");
                        trackInfo.setAdSpaceId("607688f0b59dabd5259d3324");
                    } else {
                        advertisementObj.setClientId("YOUR_CLIENT_ID_TC");
                        trackInfo.setAdSpaceId("607688f0b59dabd5259d331d");
                    }
                    advertisementObj.setEquipmentType("");
                    advertisementObj.setEventType("adBrowse");
                    advertisementObj.setReferLink(adUrl);
                    advertisementObj.setReportIp("");
                    advertisementObj.setReportSource("android");
                    advertisementObj.setStoryId(storyObj.getId());
                    advertisementObj.setUserId(userId);

                    trackInfo.setAdId(storyObj.getId());
                    trackInfo.setAdLink(adUrl);
                    trackInfo.setAdSpaceName("\u8a73\u60c5\u9801\u5ee3\u544a");
                    trackInfo.setAdTitle(storyObj.getTitle());
                    trackInfo.setAdType("link");
                    advertisementObj.setTrackInfo(trackInfo);

                    // The tracking object is sent to the server as a JSON string.
                    Gson gson = new Gson();
                    HttpManager.getInstance().getAdvertisingBuriedPoint(gson.toJson(advertisementObj));
                }
                Intent intent = new Intent();
                intent.setClass(mContext, HKSloganActivity.class);
                intent.putExtra("web_slogan_url", adUrl);
                startActivity(intent);
                break;
        }
    }
}
