/*
 * Shows one video story: it fetches the story named by the intent's "url" extra, renders its HTML
 * body in a WebView inside the RecyclerView header, and sets up the JSPlayer with a poster and a
 * stream. When the WebView first reaches 100% progress, showWidget builds the list rows, and the
 * comment and related-story requests then fill them. mList is shared by all these callbacks: the
 * comment title sits at index 0 and comment rows start at index 1. Speech, the video player and
 * the page's own media are kept apart through callJS, player pauses and an AudioFocusManager.
 * Device rotation drives the player's full-screen state, and a CommentFragment receives the story
 * and the comment count.
 */
package cn.com.cynerex.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsContentAdapter;
import cn.com.cynerex.databinding.ActivityVideoDetailsBinding;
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
import cn.com.cynerex.obj.CoverImageObj;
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
import cn.com.cynerex.view.MyFlowLayout;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.google.gson.Gson;
import com.renravia.jsplayersdk.JSPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The activity is its own click listener, comment-fragment listener, audio-focus listener and
 * cover-image callback. initEventAndData casts mContext to the focus listener, so mContext has to
 * be this activity for that cast to succeed.
 */
public class HKVideoDetailsActivity extends SimpleActivity<ActivityVideoDetailsBinding> implements View.OnClickListener, CommentFragment.OnActivityListener, AudioFocusManager.OnAudioFocusChangeListener, JSPlayer.CoverImageCallback {


    /**
     * THUMB and LIVE_URL are filled in showWidget from the story's first thumbnail and its media
     * stream. They are then handed to the player as poster and source.
     */
    private String THUMB = "";
    private String LIVE_URL = "";
    /**
     * Tracks whether speech is currently playing. The speech listener and
     * startVoiceAbout/stopVoiceAbout set it, and the iv_start button reads it to choose between
     * pause and start.
     */
    boolean isPlay = false;
    /**
     * Read from the "movie_playing_open" preference. When true, showWidget starts the player as
     * soon as it is set up.
     */
    boolean isAuto = false;
    /**
     * Backing list of the adapter, below the header view. Its order is comment title, comment rows
     * (or one placeholder), slogan row, then the related-stories title and rows.
     */
    List<NewsContentEntity> mList = new ArrayList<>();
    NewsContentAdapter mAdapter;
    /**
     * The exact entries of mList that currently form the comment section, either real comments or
     * a single "no comments" placeholder. Keeping them here lets a reload remove them with
     * removeAll.
     */
    List<NewsContentEntity> comments;
    AudioFocusManager manager;
    private AudioFocusManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    View headerView;
    TextView title;
    TextView subTitle;
    TextView time;
    WebView wView;
    MyFlowLayout flowLayout;
    LinearLayout flowLinearLayout;
    /**
     * The story returned by requestData. It stays null until that request succeeds, so handlers
     * that can run earlier check it first.
     */
    StoryObj data;
    /**
     * adPath, adUrl and storyObj are set by requestAdData. They feed the slogan row and the ad
     * report in pushActivity.
     */
    String adPath;
    StoryObj storyObj;

    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Becomes true once, when the WebView first reports 100% progress. It gates BeforePlay
     * handling and keeps the one-time setup in onProgressChanged from running again.
     */
    boolean isLoad = false;
    /**
     * Total comment count from the last comment fetch. It is decremented locally after each
     * successful delete.
     */
    int commentCount = 0;
    String adUrl = "https://advertiser.example/account-opening.html";
    /**
     * The logged-in user's uuid, or empty when logged out. It is sent as the user id in the ad
     * report.
     */
    String userId = "";
    SupportFragment firstFragment;
    OrientationEventListener mOrientationListener;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        isAuto = (boolean) SPUtil.get(HKVideoDetailsActivity.this, "movie_playing_open", false);
        registerListener();
        onAudioFocusChangeListener = (AudioFocusManager.OnAudioFocusChangeListener) mContext;
        manager = new AudioFocusManager(mContext);
        manager.setOnAudioFocusChangeListener(onAudioFocusChangeListener);
        initView();
        // The WebView starts fully transparent but visible, so it can lay out and load. It fades
        // in once loading completes.
        wView.setAlpha(0f);
        wView.setVisibility(View.VISIBLE);
        // The ad request and the story request run in parallel. Nothing orders their callbacks, so
        // adPath may still be unset when showWidget runs.
        requestAdData("609ba552e4b0dcb7f69c739f");
        requestData(getIntent().getStringExtra("url"));
        // When the screen was opened from a notification, the launcher badge is cleared.
        if (getIntent().getExtras().getString("from", "").equals("notification")) {
            NotificationUtils.removeShortCutBadger(this);
        }
        initVideoView();
        // An existing CommentFragment, for example one restored after recreation, is reused so a
        // second one is not added.
        firstFragment = findFragment(CommentFragment.class);
        if (firstFragment == null) {
            firstFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"));
        }
        loadRootFragment(R.id.fl_content, firstFragment, true, true);
        // Logged-in users get a score of "1" reported, and their uuid is cached for ad reporting.
        if (HKLoginActivity.IsLogin(mContext)) {
            addScore("1");
            userId = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }

    }


    /**
     * Every top-bar and listen-bar control routes to onClick, which switches on the view id.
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
     * Registers the player event callback and the rotation listener. The activity is locked to
     * portrait, so rotation never recreates it and only toggles the player's full-screen mode.
     */
    private void initVideoView() {
        mBinding.player.setEventCallback(new JSPlayer.EventCallback() {
            @Override
            public boolean onLiveVideoEvent(JSPlayer.Event event, Object result) {
                JLog.e("JSPlayer", "LiveVideoEvent:" + event.toString());
                // Ready only logs the status and duration.
                if (event == JSPlayer.Event.Ready) {
                    JSPlayer.ReadyStatus status = (JSPlayer.ReadyStatus) result;
                    JLog.e("JSPlayer", "ready status :" + status.name() + ", duration:" + mBinding.player.getDuration());
                } else if (event == JSPlayer.Event.BeforePlay) {
                    // BeforePlay acts only once the page has loaded, because callJS runs script
                    // inside the WebView's page. Page media is stopped, the play is reported and
                    // speech is paused, all on the UI thread.
                    if (isLoad) {
                        runOnUiThread(() -> {
                            manager.requestFocus();
                            callJS();
                            playVideo();
                            SpeechUtils.getInstance().pause();
                        });
                    }

                } else if (event == JSPlayer.Event.Play) {
                    //播放事件
                    setPlayerSize(initialPlayerHeight);
                    // On Play, the player height is first reset to the height measured in
                    // onWindowFocusChanged. The same callJS/report/pause sequence as BeforePlay
                    // then runs, without the isLoad check.
                    JLog.e("JSPlayer", "duration:" + mBinding.player.getDuration());
                    runOnUiThread(() -> {
                        callJS();
                        playVideo();
                        SpeechUtils.getInstance().pause();
                    });
                } else if (event == JSPlayer.Event.EnterFullScreen) {
                    // Full screen hides the status bar and lets the window extend past the screen
                    // insets.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else if (event == JSPlayer.Event.ExitFullScreen) {
                    // Leaving full screen resets the content view to match_parent with no top
                    // margin and clears both window flags set on entry.
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layout.topMargin = 0;
                    getWindow().getDecorView().findViewById(android.R.id.content).setLayoutParams(layout);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                // Returns false for every event.
                return false;
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mOrientationListener = new OrientationEventListener(HKVideoDetailsActivity.this) {
            // Remembers the last orientation applied, so crossing into a range triggers
            // enterFullScreen or exitFullScreen once rather than on every reading.
            int currentOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            long delayTimestamp = -1;

            @Override
            public void onOrientationChanged(int orientation) {
                long time = System.currentTimeMillis();
                long delay = time - delayTimestamp;
                // ignore orientation changes reported less than a second apart
                if (delayTimestamp > 0 && delay < 1000) {
                    return;
                }
                // The timestamp moves on each reading that passes, so readings are sampled at most
                // once per second.
                delayTimestamp = time;
                // ORIENTATION_UNKNOWN (-1) stays negative after % 360, so readings taken while the
                // device lies flat are dropped.
                int deg = orientation % 360;
                if (deg < 0) {
                    return;
                }
                // Readings below 25 or at 335 and above count as portrait. Inside that range,
                // 66–114 enters full screen (reverse landscape), 156–204 exits it, and 246–294
                // enters full screen (landscape). For example, 90 enters, 270 enters, 10 exits,
                // and 130 falls between bands and changes nothing.
                if (deg >= 25 && deg < 335) {
                    if (deg < 115 && deg > 65) {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            mBinding.player.enterFullScreen();
                        }
                    } else if (deg < 205 && deg > 155) {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                            mBinding.player.exitFullScreen();
                        }
                    } else if (deg < 295 && deg > 245) {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            mBinding.player.enterFullScreen();
                        }
                    }
                } else if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    mBinding.player.exitFullScreen();
                }
            }

        };
        // The listener is only enabled when the device has a usable sensor, yet onDestroy disables
        // it either way.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }


    /**
     * Builds the list with the story header as the adapter's header view. Because of that header,
     * adapter rows sit one position after the matching mList index.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(layoutManager);
        mAdapter = new NewsContentAdapter(mList, this);
        mBinding.recycleView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mBinding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item animations are removed altogether, so both full and ranged notifications redraw
        // rows without animation.
        mBinding.recycleView.setItemAnimator(null);
        // The header is inflated without a parent, so it gets explicit full-width, wrap-content
        // layout params below.
        headerView = getLayoutInflater().inflate(R.layout.rv_video_header, null);
        title = headerView.findViewById(R.id.tv_title);
        subTitle = headerView.findViewById(R.id.tv_subtitle);
        time = headerView.findViewById(R.id.tv_time);
        wView = headerView.findViewById(R.id.wv_content);
        flowLayout = headerView.findViewById(R.id.flow_layout);
        flowLinearLayout = headerView.findViewById(R.id.ll_flow);
        ViewGroup.LayoutParams hLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(hLayoutParams);
        mAdapter.addHeaderView(headerView);
        // The position is used directly as an index into mList by pushActivity.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            pushActivity(position);
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Every child click on a comment row needs a login first; logged-out users are sent to
            // the login screen instead.
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
            } else if (view.getId() == R.id.iv_good || view.getId() == R.id.tv_good || view.getId() == R.id.tv_good_count) {
                // A liked flag of 0 means the user has not liked this comment, so the tap likes
                // it; any other value unlikes it.
                if (mList.get(position).getcClassEntity().getObj().getCommentLikedFlag() == 0) {
                    //当前未点赞，点赞
                    postCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                } else {
                    //当前已点赞，取消点赞
                    removeCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                }
            } else if (view.getId() == R.id.tv_comment) {
                startActivity(new Intent(this, HKCommentReplyDetailsActivity.class).putExtra("data", mList.get(position).getcClassEntity().getObj()));
            } else if (view.getId() == R.id.tv_delete) {
                deleteComments(mList.get(position).getcClassEntity().getObj().getUuid(), position);
            } else if (view.getId() == R.id.tv_report) {
                Intent intent = new Intent(this, HKCommentReportActivity.class);
                intent.putExtra("KEY_UUID", mList.get(position).getcClassEntity().getObj().getUuid());
                intent.putExtra("KEY_CONTENT", mList.get(position).getcClassEntity().getObj().getContent());
                startActivity(intent);
            } else if (view.getId() == R.id.tv_banned) {
                // Blocking a commenter asks for confirmation first. Only the positive button sends
                // the request.
                CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                        // This is the commenter's id, not the current user's id held in the
                        // userId field.
                        String bannedUserId = mList.get(position).getcClassEntity().getObj().getUserId();
                        dialog.dismiss();
                        postBanUser(bannedUserId);
                    }
                });
                commonDialog.setTitle("封鎖用戶")
                        .setMessage("確定要封鎖該用戶嗎？")
                        .setNegtiveText("取消")
                        .setPositiveText("確定");
                // The dialog can be closed only through its buttons, not by back or an outside
                // touch.
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
            }
        });

    }

    /**
     * Posts the block for the given commenter id. The progress indicator is closed on both success
     * and error. A null data body is reported as failure; otherwise the current story's comments
     * are reloaded.
     */
    private void postBanUser(String bannedUserId) {
        HttpManager.getInstance().postBanUser(bannedUserId, new JsonCallback<LzyResponse<MyBannedBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                MyBannedBean banned = response.body().data;
                closeCircleProgress();
                if (banned == null) {
                    CustomToast.INSTANCE.showToast("封鎖失敗！");
                    return;
                } else {
                    CustomToast.INSTANCE.showToast("封鎖成功！");
                }
                getStoryCommentList(HKVideoDetailsActivity.this.data.getId());
            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only a MyException carries a server message to show; other errors show nothing
                // here.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }


    /**
     * Loads the story, records a browse event and sets the app-wide English flag. It then builds
     * the WebView page and passes the story to the comment fragment.
     */
    private void requestData(String url) {
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                HKVideoDetailsActivity.this.data = response.body().data;
                CiCustom.CIWithTypeWhenBrowse(data);
                // The "somenewsen" channel switches on English mode, which the HTML builder,
                // showWidget, labels and pushActivity all read through App.
                if (data.getChannelId().equals("somenewsen")){
                    App.getInstance().setEn(true);
                }else {
                    App.getInstance().setEn(false);
                }
                mBinding.viewTopBar.title.setText(StringUtils.subLongString(data.getColumnName()));
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                // wView is nulled in onDestroy, so a response arriving after destruction skips
                // building the page.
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
     * Fetches a story list and looks for the ad block. Only blocks with order tag 2059 and at
     * least one story count, and later matches overwrite earlier ones. The first story of the
     * chosen block supplies the image, link and story object.
     */
    private void requestAdData(String id) {
        HttpManager.getInstance().getStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                List<BlockObj> list = response.body().data.getBlocks();
                for (BlockObj obj : list) {
                    if (obj.getOrderTag() == 2059 && obj.getStories().size() > 0) {
                        adPath = obj.getStories().get(0).getThumbnails().get(0).getUrl();
                        adUrl = obj.getStories().get(0).getOriginUrl();
                        storyObj = obj.getStories().get(0);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<StoryListObj>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirstLoad) {
            initialPlayerWidth = mBinding.player.getMeasuredWidth();
            initialPlayerHeight = mBinding.player.getMeasuredHeight();
            isFirstLoad = false;
        }
    }

    /**
     * Fire-and-forget: neither callback does anything beyond the default error handling.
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
     * The text zoom comes from the "text_size" preference as a percentage, default 100. The page
     * gets the JavaScript bridge "app_call" and is loaded with the server base URL so relative
     * links resolve there.
     */
    private void setupWebView(String htmlString) {
        WebViewManager.init(mContext, wView);
        int textSize = (int) SPUtil.get(HKVideoDetailsActivity.this, "text_size", 100);
        wView.getSettings().setTextZoom(textSize);
        wView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        wView.loadDataWithBaseURL(RequestUrl.createUrl(""), htmlString, mimeType, encoding, null);
        wView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the progress bar hides, the page fades in over 300 ms, and the flContent
                // fragment area is shown after the fade. The list is then built and the comment
                // and related-story requests start.
                if (newProgress == 100) {
                    if (!isLoad) {
                        isLoad = true;
                        mBinding.progressBar.setVisibility(View.GONE);
                        wView.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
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
                    // Partial progress updates the bar only before the first full load, so later
                    // in-page navigations do not bring it back.
                    if (!isLoad) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        mBinding.progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * 生成正文的HTML页面
     *
     * @return HTML字符串，正文为空时返回空字符串
     */
    private String getHtmlStringWithContent(StoryObj data) {
        // Wraps the story body in a full page. The viewport is fixed at scale 1, local asset
        // stylesheets are chosen by the English flag, and news.js is included. An empty body gives
        // an empty page.
        String content = data.getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<!DOCTYPE html><html><head>");

        buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">");
        buffer.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
        buffer.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">");
        if (App.getInstance().isEn()) {
            buffer.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style-en.css\">");
            buffer.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-en-font-style.css\">");
        } else {
            buffer.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">");
            buffer.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-font-style.css\">");
        }
        buffer.append("<script  src = \"file:///android_asset/news.js\"></script>");
        // The external embed widget script is added only when the body contains the
        // "twitter-tweet" marker, so other stories load no network script.
        if (data.getContent().indexOf("twitter-tweet") != -1) {
            buffer.append("<script  src = \"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>");
        }
        buffer.append("</head>");

        buffer.append("<body>");
        if (!TextUtils.isEmpty(content)) {
            buffer.append(content);
        }
        buffer.append("</body>");

        buffer.append("</html>");
        return buffer.toString();
    }

    /**
     * Message 1 carries a player height in obj. The handler applies it on the thread that created
     * the handler, which here is the activity's main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int playerHeight = (int) msg.obj;
                setPlayerSize(playerHeight);
            }
        }
    };
    private int initialPlayerWidth;
    private int initialPlayerHeight;
    private boolean isFirstLoad = true;

    /**
     * Scales the player height to the cover's aspect ratio. Both sides are set to scale 2, and the
     * divide keeps scale 2 with half-up rounding. For example, 1280×720 with a stored width of
     * 1080 gives 720.00/1280.00 = 0.56, then 0.56 × 1080 = 604.80, then intValue 604. While
     * initialPlayerWidth is still 0 the height comes out 0.
     */
    @Override
    public void onCoverImageDownloaded(int width, int height) {
        BigDecimal bigDecimalWidth = new BigDecimal(width).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimalHeight = new BigDecimal(height).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimalResult = bigDecimalHeight.divide(bigDecimalWidth, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(initialPlayerWidth));
        Log.e("result", bigDecimalResult.toString());
        Message message = Message.obtain();
        message.what = 1;
        message.obj = bigDecimalResult.intValue();
        handler.sendMessage(message);
    }

    private void setPlayerSize(int playerHeight) {
        // The cast requires the player to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.player.getLayoutParams();
        layoutParams.height = playerHeight;
        mBinding.player.setLayoutParams(layoutParams);
    }

    private void showWidget() {
        // The listen button appears only for stories with a title, since speech is built from the
        // story.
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
        if(TextUtils.isEmpty(data.getSubtitle())){
            subTitle.setVisibility(View.GONE);
        }else {
            // Subtitles are bold only in English mode. An empty subtitle hides the view instead.
            subTitle.getPaint().setFakeBoldText(App.getInstance().isEn());
            subTitle.setText(data.getSubtitle());
        }
        time.setText(DateUtil.getNormalByFormat(data.getPublishTime()));

        // With no thumbnails THUMB keeps its previous value, initially empty.
        if (data.getThumbnails().size() > 0) {
            THUMB = data.getThumbnails().get(0).getUrl();
        }

        mBinding.player.setTextResource(App.getInstance().isEn());
        // The player is unmuted, given the poster with this activity as cover callback, and set to
        // the stream; it auto-starts only when isAuto is on.
        LIVE_URL = data.getMediaStream().getUrl();
        mBinding.player.unmute();
        mBinding.player.setPoster(THUMB, this);
        mBinding.player.setup(LIVE_URL, null);
        if (isAuto) {
            mBinding.player.start();
        }
        // The initial list is title, "no comments" placeholder, then slogan. getStoryCommentList
        // relies on the title staying at index 0.
        NewsContentEntity newsContentEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
        newsContentEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Comments") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_comment)));
        mList.add(newsContentEntity);
        NewsContentEntity noCommentBean = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
        NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
        noCommentBean.setbClassEntity(buttonEntity);
        noCommentBean.setbClassEntity(buttonEntity);
        // The placeholder is kept in comments so the first reload can remove it with removeAll.
        comments = new ArrayList<>();
        comments.add(noCommentBean);
        mList.addAll(comments);
        NewsContentEntity sloganBean = new NewsContentEntity(NewsContentEntity.TYPE_SLOGAN);
        // The slogan uses whatever adPath requestAdData has stored by now, which may still be
        // null.
        sloganBean.setsClassEntity(new NewsContentEntity.SloganEntity(adPath));
        mList.add(sloganBean);
        flowLinearLayout.setVisibility(View.VISIBLE);
        if (App.getInstance().isEn()) {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText("Tag");
        } else {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText(getText(R.string.details_flow_layout_tag));
        }
        // Without keywords the tag label stays visible, but the flow layout gets no tags.
        if (data.getKeywords() == null) {
            return;
        }
        // At most four tags are shown. For example, six keywords are replaced by a subList view of
        // the first four, which is also what the click handler indexes.
        if (data.getKeywords().size() > 4) {
            data.setKeywords(data.getKeywords().subList(0, 4));
        }
        flowLayout.initData(data.getKeywords(), 7, 7, 0, 0, R.drawable.tag_bg, (position, view) -> {
            Intent intent = new Intent(mContext, HKSearchTagsActivity.class);
            intent.putExtra("search_key_word", data.getKeywords().get(position));
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        });
        // Children exist only after initData, so the white text color is applied afterwards.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            ((TextView) flowLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @Override
    public void onPostCommentClick() {
        getStoryCommentList(data.getId());
    }

    @Override
    public void onShareClick() {
        DialogUtils.showShareDialog(HKVideoDetailsActivity.this, data);
    }

    @Override
    public void onReloadData() {
        if (data != null) {
            getStoryCommentList(data.getId());
        }
    }

    /**
     * A view event is reported on each resume, but only once the story has loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (data != null) {
            NewCIUtils.miniCiReport(this, "view", data.getId(), "{}", NewCIUtils.getTraceId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;
            case R.id.img_listen:
                int voiceType;
                // The default setting "zh-rTW" gives voiceType 1, and only "zh" gives 0. English
                // stories always use 2, whatever the setting.
                Object language = SPUtil.get(this, "language_in_setting", "zh-rTW");
                if (Objects.equals(language, "zh")) {
                    voiceType = 0;
                } else {
                    voiceType = 1;
                }
                if (App.getInstance().isEn()) {
                    voiceType = 2;
                }
                String url = RequestUrl.createUrl("/nls/text2Audio?itemId=")
                        + data.getId()
                        + "&voiceType="
                        + voiceType;
                SpeechUtils.getInstance().initSpeechOption(url, speechListener);
                break;
            case R.id.img_right:
                //分享
                if (data != null) {
                    DialogUtils.showShareDialog(HKVideoDetailsActivity.this, data);
                }

                break;
            case R.id.view_top_bar:
                // A double tap on the top bar scrolls to the top, but only when the list is not
                // already there.
                if (isDoubleClick()) {
                    boolean isTop = !mBinding.recycleView.canScrollVertically(-1);
                    if (!isTop) {
                        mBinding.recycleView.smoothScrollToPosition(0);
                    }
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
            default:
                break;
        }
    }

    /**
     * 语音播放回调
     */
    SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void onPrepare() {
            // Preparing takes audio focus and shows the listen bar. The start button stays
            // disabled until onPrepareFinished.
            manager.requestFocus();
            startVoiceAbout();
        }

        @Override
        public void onPrepareFinished() {
            mBinding.listenLayout.ivStart.setEnabled(true);
        }

        @Override
        public void onStart() {
            // When speech starts, the video player and page media are paused so only speech plays.
            isPlay = true;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
            manager.requestFocus();
            if (mBinding.player != null) {
                mBinding.player.pause();
            }
            callJS();
        }

        @Override
        public void onPause() {
            isPlay = false;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_start);
        }

        @Override
        public void onStop() {
            // Stopping gives up audio focus and hides the listen bar.
            manager.releaseAudioFocus();
            stopVoiceAbout();
        }
    };


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS: //焦点失去
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暫時失去焦點，比如打電話
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暫時失去焦點，但是可以小聲的繼續播放
                SpeechUtils.getInstance().pause();
                break;
        }
    }

    /**
     * 回调JS
     */
    public void callJS() {
        // Runs the page's own callJS function in the WebView. It is called whenever video or
        // speech starts and when the activity pauses.
        wView.loadUrl("javascript:callJS()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (App.getInstance().getActivityCount() > 0) {
            SpeechUtils.getInstance().stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the page's media handler runs and the video is paused.
        callJS();
        if (mBinding.player != null) {
            mBinding.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Speech and focus are released, the sensor is disabled and the player ended. The WebView
        // is destroyed and nulled so later callbacks that check wView skip it.
        super.onDestroy();
        SpeechUtils.getInstance().stop();
        manager.releaseAudioFocus();
        mOrientationListener.disable();
        if (mBinding.player != null) {
            mBinding.player.end();
        }
        if (wView != null) {
            wView.destroy();
            wView = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves full screen; only a second press finishes the activity.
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

    private void getSearchStoryInfo() {
        // Appends a related-stories title and one row per story after the slogan row. An empty
        // result adds nothing.
        HttpManager.getInstance().getRelativeStory(data.getChannelId(), data.getId(), new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                if (response.body().data.getContent().size() == 0) {
                    return;
                }
                NewsContentEntity newsContentEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
                newsContentEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Related Topics") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_about_news)));
                mList.add(newsContentEntity);

                for (StoryObj obj : response.body().data.getContent()) {
                    NewsContentEntity leftBean = new NewsContentEntity(NewsContentEntity.TYPE_LEFT);
                    leftBean.setlClassEntity(new NewsContentEntity.LeftEntity(obj));
                    mList.add(leftBean);
                }

                runOnUiThread(() -> mAdapter.notifyItemRangeInserted(mList.size() - response.body().data.getContent().size(), response.body().data.getContent().size() + 1));
                // setHasFixedSize is applied after the first related-stories insertion.
                mBinding.recycleView.setHasFixedSize(true);
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
            }
        });
    }


    private void getStoryCommentList(String id) {
        // Logged-out users send an empty uuid. Page 0 is requested.
        String uuid = "";
        if (HKLoginActivity.IsLogin(mContext)) {
            uuid = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
        HttpManager.getInstance().getComment(id, 0, uuid, new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                // Old comment rows are removed by the entries stored in comments, so rows of other
                // types are untouched.
                mList.removeAll(comments);
                comments.clear();
                if (response.body().data.getContent().size() == 0) {
                    NewsContentEntity noCommentBean = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
                    noCommentBean.setbClassEntity(buttonEntity);
                    comments.add(noCommentBean);
                    // The new rows go at index 1, right after the comment title.
                    mList.addAll(1, comments);
                } else {
                    for (int i = 0; i < response.body().data.getContent().size(); i++) {
                        CommentObj obj = response.body().data.getContent().get(i);
                        NewsContentEntity commentBean = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                        commentBean.setcClassEntity(new NewsContentEntity.CommentEntity(obj));
                        comments.add(commentBean);
                    }
                    mList.addAll(1, comments);
                }

                // The number of comment rows may have changed, so every row after them moves.
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
                // The fragment shows the server's total element count, not the number of rows on
                // this page.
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
     * On success the stored comment is marked liked and its count becomes the passed comment's
     * count plus 1. The adapter row is pos + 1 because of the header.
     */
    private void postCommentsZan(CommentObj comment, int pos) {
        HttpManager.getInstance().postCommentsZan(comment, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                mList.get(pos).getcClassEntity().getObj().setCommentLikeCount(comment.getCommentLikeCount() + 1);
                mList.get(pos).getcClassEntity().getObj().setCommentLikedFlag(1);
                mAdapter.notifyItemRangeChanged(pos + 1, 1);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Unliking clears the flag and lowers the count by one only when it is above 0, so it never
     * goes negative.
     */
    private void removeCommentsZan(CommentObj comment, int pos) {
        HttpManager.getInstance().removeCommentsZan(comment, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                mList.get(pos).getcClassEntity().getObj().setCommentLikedFlag(0);
                if (mList.get(pos).getcClassEntity().getObj().getCommentLikeCount() > 0) {
                    mList.get(pos).getcClassEntity().getObj().setCommentLikeCount(comment.getCommentLikeCount() - 1);
                }
                mAdapter.notifyItemRangeChanged(pos + 1, 1);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Removes the deleted row from both comments and mList. If no comment rows and no placeholder
     * remain, it inserts a placeholder where the row was. For example, deleting the only comment
     * at index 1 leaves zero comment rows, so a placeholder goes back in at index 1.
     */
    private void deleteComments(String uuid, int pos) {
        HttpManager.getInstance().deleteComments(uuid, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Delete comment success" : "評論刪除成功");
                comments.remove(mList.get(pos));
                mList.remove(pos);
                int commentRows = 0;
                int buttonCount = 0;
                // commentRows counts remaining comment rows. buttonCount is only a 0/1 flag for
                // an existing placeholder.
                for (NewsContentEntity bean : mList) {
                    if(bean.getcClassEntity()!=null){
                        ++commentRows;
                    }
                    if(bean.getbClassEntity()!=null){
                        buttonCount=1;
                    }
                }
                // Because the placeholder is also added to comments, the next reload removes it.
                if (commentRows == 0&&buttonCount==0) {
                    NewsContentEntity noCommentBean = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    NewsContentEntity.ButtonEntity buttonEntity = App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論");
                    noCommentBean.setbClassEntity(buttonEntity);
                    mList.add(pos, noCommentBean);
                    comments.add(mList.get(pos));
                }
                mAdapter.notifyDataSetChanged();
                ((CommentFragment) firstFragment).setCommentCount(--HKVideoDetailsActivity.this.commentCount);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void playVideo() {
        // Reports the play with the story and the device's unique id; both callbacks do nothing
        // beyond the default error handling.
        HttpManager.getInstance().playVideo(data, Util.getUniqueId(mContext), new JsonCallback<LzyResponse<String>>() {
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
     * Exposed to page script as "app_call". JavaScript interface methods are called on a WebView
     * background thread, not the main thread.
     */
    class Js2JavaInterface {
        private Context context;
        private String TAG = "JsUseJaveInterface";

        @JavascriptInterface
        public void jsToOcWithPrams(String params) {
            JLog.e("jsToOcWithPrams" + params);
            Gson gson = new Gson();
            // Empty parameters are ignored before parsing, so Gson never sees an empty string.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            WebviewObj obj = gson.fromJson(params, WebviewObj.class);
            // "image_click" opens the gallery at the tapped index with page numbers shown.
            // "video_play" pauses speech and the player on the UI thread, so only the page's media
            // plays. "video_pause" only logs.
            if (obj.getType().equals("image_click")) {
                //图片选择器
                Intent intent = new Intent(HKVideoDetailsActivity.this, GalleryActivity.class);
                intent.putExtra("show_image_current_index", obj.getIndex());
                intent.putExtra("show_image_path_list", obj.getFile());
                intent.putExtra("show_image_page_num_visible", true);
                startActivity(intent);
                JLog.e("图片选择器");
            } else if (obj.getType().equals("video_play")) {
                //视频播放
                JLog.e("视频播放");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtils.getInstance().pause();
                        if (mBinding.player != null) {
                            mBinding.player.pause();
                        }
                    }
                });
            } else if (obj.getType().equals("video_pause")) {
                //视频暂停
                JLog.e("视频暂停");
            }
        }
    }

    /**
     * Related-story rows open that story's details and slogan rows open the ad page. Every other
     * row type does nothing on click.
     */
    private void pushActivity(int pos) {
        switch (mList.get(pos).getItemType()) {
            case NewsContentEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, mList.get(pos).getlClassEntity().getObj());
                break;
            case NewsContentEntity.TYPE_SLOGAN:
                // The ad event is reported only once an ad story has loaded. The slogan page opens
                // either way with adUrl, which keeps its initial value if no ad arrived.
                if (storyObj != null) {
                    AdvertisementObj advertisementObj = new AdvertisementObj();
                    AdvertisementObj.TrackInfo trackInfo = new AdvertisementObj.TrackInfo();


                    // The ad story's channel chooses the client id and ad-space id pair for the
                    // report.
                    if (storyObj.getChannelId().equals("somenewsen")) {
                        advertisementObj.setClientId("YOUR_CLIENT_ID_EN");
                        trackInfo.setAdSpaceId("607688f0b59dabd5259d3324");
                    } else {
                        advertisementObj.setClientId("YOUR_CLIENT_ID");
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
                    trackInfo.setAdSpaceName("詳情頁廣告");
                    trackInfo.setAdTitle(storyObj.getTitle());
                    trackInfo.setAdType("link");

                    advertisementObj.setTrackInfo(trackInfo);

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

    /**
     * Shows the listen bar with the start button disabled and the pause icon. It marks speech as
     * playing, disables the top-bar listen icon, and pauses the video and page media.
     */
    public void startVoiceAbout() {
        mBinding.listenLayout.rlPlayer.setVisibility(View.VISIBLE);
        mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
        mBinding.listenLayout.ivStart.setEnabled(false);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen_play);
        mBinding.viewTopBar.imgListen.setEnabled(false);
        isPlay = true;
        if (mBinding.player != null) {
            mBinding.player.pause();
        }
        callJS();
    }

    /**
     * Reverses startVoiceAbout's UI changes and clears isPlay, making the listen icon usable
     * again.
     */
    public void stopVoiceAbout() {
        mBinding.listenLayout.rlPlayer.setVisibility(View.GONE);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen);
        mBinding.viewTopBar.imgListen.setEnabled(true);
        isPlay = false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_details;
    }
}
