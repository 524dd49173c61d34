/*
 * Shows one news story: the article HTML is rendered in a WebView that sits in a RecyclerView
 * header, and below it come the comment block, an ad row and related stories. initEventAndData
 * starts the ad-list and story requests. The story response builds and loads the HTML. The first
 * time the WebView reports progress 100, showWidget fills the header and seeds the list, and only
 * then are comments and related stories fetched. mList backs the adapter and is edited by every
 * callback, while comments records which mList entries form the comment block so refreshes can
 * swap it at index 1. Text-to-speech playback through SpeechUtils drives the listen bar and audio
 * focus, and the page talks back through the app_call JavaScript bridge.
 */
package cn.com.cynerex.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.logger.JLog;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsContentAdapter;
import cn.com.cynerex.databinding.ActivityNewsDetailsBinding;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.entity.NewsContentEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.fragment.CommentFragment;
import cn.com.cynerex.obj.AdvertisementObj;
import cn.com.cynerex.obj.BlockObj;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.CoverImageObj;
import cn.com.cynerex.obj.PlayerMessageObj;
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
import cn.com.cynerex.tools.utils.DensityUtil;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.cynerex.tools.utils.SpeechUtils;
import cn.com.cynerex.tools.utils.StringUtils;
import cn.com.cynerex.view.MyFlowLayout;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CyneRexDetailsActivity extends SimpleActivity<ActivityNewsDetailsBinding> implements View.OnClickListener, CommentFragment.OnActivityListener, AudioFocusManager.OnAudioFocusChangeListener {
    /**
     * Article WebView taken from the header view. onDestroy sets it to null, which is why the
     * story callback and the fade-in check it before use.
     */
    WebView wView;
    MyFlowLayout flowLayout;
    LinearLayout flowLinearLayout;
    TextView time;
    TextView title, subTitle;
    CommentFragment commentFragment;

    View headerView;
    NewsContentAdapter mAdapter;
    /**
     * Backing list of the adapter. Click listeners hand back indexes into this list, while the
     * notify calls add one for the header view.
     */
    List<NewsContentEntity> mList = new ArrayList<>();

    /**
     * MIME type and charset passed to loadDataWithBaseURL together with the generated page.
     */
    final String mimeType = "text/html";
    final String encoding = "utf-8";

    /**
     * Holds this activity itself, cast from mContext, and is registered with the focus manager so
     * focus changes reach onAudioFocusChange.
     */
    private AudioFocusManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    AudioFocusManager manager;
    /**
     * True while speech is playing or being prepared; the listen bar's start button pauses when it
     * is true and starts otherwise.
     */
    boolean isPlay = false;
    /**
     * Set the first time the page reaches 100 percent, so later progress events neither show the
     * bar again nor run showWidget and the list requests a second time.
     */
    boolean isLoad = false;
    /**
     * Total comment count from the last comment fetch, lowered by one per delete and pushed to the
     * comment fragment.
     */
    int commentCount = 0;
    /**
     * The story shown; null until requestData succeeds, and most handlers read it without a check.
     */
    StoryObj data;
    /**
     * The mList entries that currently form the comment block, either comment rows or a single
     * no-comments button. Created in showWidget, so comment refreshes must not run before it.
     */
    List<NewsContentEntity> comments;

    /**
     * Link opened by the ad row; kept as this default unless the ad request finds an ad story with
     * an origin URL.
     */
    String adUrl = "https://www.news.example/";
    /**
     * First story of the ad block, or null if none was found. In that case the ad row still opens
     * adUrl but sends no tracking.
     */
    StoryObj storyObj;
    /**
     * 广告图片地址
     */
    String adPath;
    /**
     * Uuid of the logged-in user, filled in initEventAndData and sent with ad tracking; empty when
     * not logged in.
     */
    String userId = "";
    /**
     * Makes the first view report come from requestData and later ones from onResume. On launch
     * onResume sees data null and skips. The story response reports and clears the flag. Returning
     * from another screen then reports again in onResume.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
        onAudioFocusChangeListener = (AudioFocusManager.OnAudioFocusChangeListener) mContext;
        manager = new AudioFocusManager(mContext);
        manager.setOnAudioFocusChangeListener(onAudioFocusChangeListener);

        // Alpha 0 keeps the page hidden while it is laid out and loading; onProgressChanged fades
        // it in once loading completes.
        wView.setAlpha(0);
        wView.setVisibility(View.VISIBLE);

        registerListener();
        // Runs alongside the story request. showWidget reads adPath and storyObj when the page
        // finishes, so the ad row carries whatever this response has stored by then.
        requestAdData("609ba552e4b0dcb7f69c739f");
        requestData(getIntent().getStringExtra("url"));
        // The default "" means a missing extra never matches, so the badge is cleared only for
        // launches marked as coming from a notification.
        if (getIntent().getExtras().getString("from", "").equals("notification")) {
            NotificationUtils.removeShortCutBadger(this);
        }
        // Reuses a fragment restored with the activity before creating a new one for the story id,
        // so recreation does not stack two fragments.
        commentFragment = findFragment(CommentFragment.class);
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"));
        }
        loadRootFragment(R.id.fl_content, commentFragment, true, true);

        //add score
        if (HKLoginActivity.IsLogin(mContext)) {
            addScore("1");
            userId = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeat view report when the user comes back to an already loaded story; see isFirst for
        // the first one.
        if (data != null && !isFirst) {
            NewCIUtils.miniCiReport(this, "view", data.getId(), "{}", NewCIUtils.getTraceId());
        }
    }

    private void registerListener() {
        // Every control in the top bar and the listen bar goes to onClick, which tells them apart
        // by view id.
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(this);
        mBinding.viewTopBar.imgListen.setOnClickListener(this);
        mBinding.viewTopBar.imgRight.setOnClickListener(this);
        mBinding.listenLayout.ivStart.setOnClickListener(this);
        mBinding.listenLayout.ivCancel.setOnClickListener(this);
    }

    private void initView() {
        // Sets up the list and builds the header that holds the WebView, title, subtitle, time and
        // tag views, so the article scrolls together with the rows below it.
        RecyclerView recyclerView = mBinding.recycleView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        mAdapter = new NewsContentAdapter(mList, this);
        mBinding.recycleView.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recycleView.setItemAnimator(null);
        //设置header
        headerView = getLayoutInflater().inflate(R.layout.rv_header, null);
        wView = headerView.findViewById(R.id.wv_content);
        title = headerView.findViewById(R.id.tv_title);
        subTitle = headerView.findViewById(R.id.tv_subtitle);
        time = headerView.findViewById(R.id.tv_time);
        flowLinearLayout = headerView.findViewById(R.id.ll_flow);
        flowLayout = headerView.findViewById(R.id.flow_layout);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //绑定到adapter
        mAdapter.addHeaderView(headerView);

        // Row taps go to pushActivity, which acts only on related-story and ad rows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            pushActivity(position);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every child action needs a login; otherwise the login screen opens and the tap is
            // dropped.
            if (!HKLoginActivity.IsLogin(mContext)) {
                startActivity(new Intent(mContext, HKLoginActivity.class));
                return;
            }
            if (view.getId() == R.id.iv_good || view.getId() == R.id.tv_good || view.getId() == R.id.tv_good_count) {
                // A liked flag of 0 means the user has not liked the comment yet, so the tap likes
                // it; any other value removes the like.
                if (mList.get(position).getcClassEntity().getObj().getCommentLikedFlag() == 0) {
                    postCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                } else {
                    removeCommentsZan(mList.get(position).getcClassEntity().getObj(), position);
                }
            } else if (view.getId() == R.id.tv_comment) {
                startActivity(new Intent(this, HKCommentReplyDetailsActivity.class).putExtra("data", mList.get(position).getcClassEntity().getObj()));
            } else if (view.getId() == R.id.tv_delete) {
                deleteComments(mList.get(position).getcClassEntity().getObj().getUuid(), position);
            } else if (view.getId() == R.id.tv_report) {
                //举报弹框
                Intent intent = new Intent(this, HKCommentReportActivity.class);
                intent.putExtra("KEY_UUID", mList.get(position).getcClassEntity().getObj().getUuid());
                intent.putExtra("KEY_CONTENT", mList.get(position).getcClassEntity().getObj().getContent());
                startActivity(intent);
            } else if (view.getId() == R.id.tv_banned) {
                // Asks for confirmation before banning. Cancelling and tapping outside are
                // disabled, so only the two buttons close it.
                CommonDialog dialog = new CommonDialog(this, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onNegativeClicked(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClicked(CommonDialog dialog) {
                        // Bans the author of the tapped comment. This local userId is the comment
                        // author's id, not the field with the viewer's uuid.
                        String userId = mList.get(position).getcClassEntity().getObj().getUserId();
                        postBanUser(userId);
                    }
                }).setTitle("封鎖用戶").setMessage("確定要封鎖該用戶嗎？").setNegtiveText("取消").setPositiveText("確定");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    private void postBanUser(String userId) {
        // Sends the ban request. A response with no data shows the failure toast. Otherwise the
        // comments of the current story are reloaded.
        HttpManager.getInstance().postBanUser(userId, new JsonCallback<LzyResponse<MyBannedBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<MyBannedBean>> response) {
                MyBannedBean data = response.body().data;
                closeCircleProgress();
                if (data == null) {
                    CustomToast.INSTANCE.showToast("封鎖失敗！");
                } else {
                    closeCircleProgress();
                    CustomToast.INSTANCE.showToast("封鎖成功！");
                    getStoryCommentList(CyneRexDetailsActivity.this.data.getId());
                }
            }

            @Override
            public void onError(Response<LzyResponse<MyBannedBean>> response) {
                super.onError(response);
                closeCircleProgress();
                // Only MyException carries a server message; other failures close the progress
                // without a toast.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void requestData(String url) {
        // Fetches the story for the url extra and starts loading it. The response sets the story,
        // sends the first view report and stores the App-wide English flag that later picks
        // labels, style sheets and the speech voice.
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                data = response.body().data;
                if (isFirst) {
                    NewCIUtils.miniCiReport(CyneRexDetailsActivity.this, "view", data.getId(), "{}", NewCIUtils.getTraceId());
                    isFirst = false;
                }
                CiCustom.CIWithTypeWhenBrowse(data);
                // Stories from channel "somenewsen" switch the app to English mode; any other
                // channel switches it back.
                if (data.getChannelId().equals("somenewsen")) {
                    App.getInstance().setEn(true);
                } else {
                    App.getInstance().setEn(false);
                }
                mBinding.viewTopBar.title.setText(StringUtils.subLongString(data.getColumnName()));
                mBinding.viewTopBar.imgRight.setVisibility(View.VISIBLE);
                // The WebView is null after onDestroy, so a late response neither loads the page
                // nor passes the story to the fragment.
                if (wView != null) {
                    setupWebView(getHtmlStringWithContent(data));
                    commentFragment.setData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                super.onError(response);
            }
        });
    }

    private void requestAdData(String id) {
        // Looks up the ad for the ad row in the story list with this fixed id. For each block
        // whose order tag is 2059 and that has stories, the first story's first thumbnail, origin
        // URL and story are kept; if several blocks match, the last one wins.
        HttpManager.getInstance().getStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryListObj>> response) {

                List<BlockObj> obj = response.body().data.getBlocks();
                for (BlockObj blockObj : obj) {
                    if (blockObj.getOrderTag() == 2059) {
                        if (blockObj.getStories().size() > 0) {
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

    private void addScore(String score) {
        // Reports the score to the server; the result is not used.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_back:
                finish();
                break;

            // Picks the voice: a saved language of "zh" gives 0, anything else, including the
            // default "zh-rTW", gives 1, and an English story overrides both with 2. For example
            // "zh" with an English story gives 2. The voice number and story id go into the
            // text-to-audio URL.
            case R.id.img_listen:
                int voiceType = 1;
                Object language = SPUtil.get(this, "language_in_setting", "zh-rTW");
                voiceType = Objects.equals(language, "zh") ? 0 : 1;

                voiceType = App.getInstance().isEn() ? 2 : voiceType;
                String params = RequestUrl.createUrl("/nls/text2Audio?itemId=") + data.getId() + "&voiceType=";
                params = params + voiceType;
                SpeechUtils.getInstance().initSpeechOption(params, speechListener);
                break;

            case R.id.iv_start:
                // isPlay decides the toggle, so it must track speechListener's start and pause
                // callbacks.
                if (isPlay) {
                    SpeechUtils.getInstance().pause();
                } else {
                    SpeechUtils.getInstance().start();
                }
                break;

            case R.id.iv_cancel:
                SpeechUtils.getInstance().stop();
                break;

            case R.id.img_right:
                if (data != null)
                    DialogUtils.showShareDialog(CyneRexDetailsActivity.this, data);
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

    private ImageView createBackView(WebChromeClient.CustomViewCallback callback) {
        // Builds the back button laid over full-screen video, 20dp from the top-left corner with
        // 10dp padding. Its click hides the custom view and itself restores portrait orientation,
        // the status bar and the system bars.
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20), 0, 0);
        params.gravity = Gravity.LEFT;
        imageView.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
        imageView.setBackgroundResource(R.drawable.jpush_ic_richpush_actionbar_back);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCustomViewHidden();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        return imageView;
    }

    private void setupWebView(String htmlString) {
        // Configures the WebView, applies the saved text size as a zoom percentage (100 by
        // default) and adds the app_call bridge before loading, so the page's scripts can reach
        // Js2JavaInterface from the start. The server base URL lets relative links in the content
        // resolve.
        WebViewManager.init(mContext, wView, data);
        int size = (int) SPUtil.get(CyneRexDetailsActivity.this, "text_size", 100);
        wView.getSettings().setTextZoom(size);
        wView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        wView.loadDataWithBaseURL(RequestUrl.createUrl(""), htmlString, mimeType, encoding, null);
        wView.setWebChromeClient(new WebChromeClient() {

            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs once, on the first 100: hides the progress bar, fades the page in over 300
                // ms, then fills the header and list. showWidget must come first, because
                // getStoryCommentList expects the comments list and the title row at index 0 that
                // it creates.
                if (newProgress == 100) {
                    // 网页加载完成
                    if (!isLoad) {
                        isLoad = true;
                        mBinding.progressBar.setVisibility(View.GONE);
                        wView.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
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
                    // 加载中
                    // 避免资源重复加载
                    if (!isLoad) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        mBinding.progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is shown is ignored. Otherwise the video
                // view and a back button go into the full-screen layer, which is brought to the
                // front, and the status and navigation bars are hidden with sticky immersive mode.
                if (mCustomView != null) {
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mBinding.flFullScreenPlay.addView(mCustomView);
                mBinding.flFullScreenPlay.addView(createBackView(callback));
                mBinding.flFullScreenPlay.setVisibility(View.VISIBLE);
                mBinding.flFullScreenPlay.bringToFront();
                // 隐藏状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }

            @Override
            public void onHideCustomView() {
                // Does nothing unless a custom view is shown. It removes the video view, hides the
                // layer, clears mCustomView so a new video can go full screen, and restores
                // portrait and the system bars.
                if (mCustomView == null) {
                    return;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                mBinding.flFullScreenPlay.removeView(mCustomView);
                mBinding.flFullScreenPlay.setVisibility(View.GONE);
                mCustomView = null;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            }
        });


    }

    private void showWidget() {
        // The listen button appears only for stories with a title, which is also shown in the
        // listen bar.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mBinding.viewTopBar.imgListen.setVisibility(View.VISIBLE);
            mBinding.listenLayout.tvTitle.setText(data.getTitle());
        }

        // English stories get fake-bold titles; an empty subtitle hides its view instead of
        // showing a blank line.
        title.getPaint().setFakeBoldText(App.getInstance().isEn());
        title.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getSubtitle())) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.getPaint().setFakeBoldText(App.getInstance().isEn());
            subTitle.setText(data.getSubtitle());
        }
        time.setText(DateUtil.getNormalByFormat(data.getPublishTime()));
        // Seeds the rows below the article in this order: comment section title, a no-comments
        // button that forms the initial comment block, and the ad row. After this the list is
        // [title, button, ad], and comment refreshes insert at index 1.
        NewsContentEntity ncEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
        ncEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Comments") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_comment)));
        mList.add(ncEntity);

        comments = new ArrayList<>();
        NewsContentEntity btnEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
        btnEntity.setbClassEntity(App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論"));
        comments.add(btnEntity);
        mList.addAll(comments);

        NewsContentEntity adEntity = new NewsContentEntity(NewsContentEntity.TYPE_SLOGAN);
        // The ad row takes adPath and storyObj as they stand now, and they may still be null if
        // the ad request has not finished.
        NewsContentEntity.SloganEntity sloganEntity = new NewsContentEntity.SloganEntity(adPath);
        NewsContentEntity.LeftEntity leftEntity = new NewsContentEntity.LeftEntity(this.storyObj);
        adEntity.setlClassEntity(leftEntity);
        adEntity.setsClassEntity(sloganEntity);
        mList.add(adEntity);

        flowLinearLayout.setVisibility(View.VISIBLE);
        if (App.getInstance().isEn()) {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText("Tag");
        } else {
            ((TextView) headerView.findViewById(R.id.tv_tag)).setText(getText(R.string.details_flow_layout_tag));
        }

        // Without keywords the tag label stays visible but no tag chips are added.
        if (data.getKeywords() == null) {
            return;
        }
        // At most four tags are shown. With six keywords the story's list is replaced by its first
        // four, so tag taps index the same shortened list.
        if (data.getKeywords().size() > 4) {
            data.setKeywords(data.getKeywords().subList(0, 4));
        }
        //TextView添加到MyFlowLayout里面
        flowLayout.initData(data.getKeywords(), 7, 7, 0, 0, R.drawable.tag_bg, (position, v) -> {
            // Tapping a tag opens tag search with the keyword and story id, and reports the
            // keyword as a search event.
            Intent intent = new Intent(mContext, HKSearchTagsActivity.class);
            intent.putExtra("search_key_word", data.getKeywords().get(position));
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);

            //CI report
            Map<String, Object> detailMap = new HashMap<>(1);
            detailMap.put("keywords", data.getKeywords().get(position));
            NewCIUtils.miniCiReport(this, "search", "search_tag", new Gson().toJson(detailMap), NewCIUtils.getTraceId());

        });

        // Colours the chips white after initData has created them as children of the flow layout.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textView = (TextView) flowLayout.getChildAt(i);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Bridge exposed to the page as app_call. The page sends a JSON string whose type picks the
     * action. JavascriptInterface methods run off the main thread, which is why the work on views,
     * the window and the WebView is posted with runOnUiThread.
     */
    class Js2JavaInterface {
        private Context context;
        private String TAG = "JsUseJaveInterface";

        @JavascriptInterface
        public void jsToOcWithPrams(String str) {
            //注意传递过来的是json字符串
            JLog.e("jsToOcWithPrams" + str);
            Gson gson = new Gson();
            // An empty message is dropped before parsing.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            WebviewObj webviewObj = gson.fromJson(str, WebviewObj.class);
            // An image tap opens the gallery at the tapped index with the page's image list and
            // the page number shown.
            if (webviewObj.getType().equals("image_click")) {
                //图片选择器
                Intent intent = new Intent(CyneRexDetailsActivity.this, GalleryActivity.class);
                intent.putExtra("show_image_current_index", webviewObj.getIndex());
                intent.putExtra("show_image_path_list", webviewObj.getFile());
                intent.putExtra("show_image_page_num_visible", true);
                startActivity(intent);
                JLog.e("图片选择器");
            } else if (webviewObj.getType().equals("video_play")) {
                JLog.e("视频播放");
                // When a page video starts, speech is paused and the page is told to pause its own
                // audio, so only one source plays.
                CyneRexDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtils.getInstance().pause();
                        callJSAudioPause();
                    }
                });

            } else if (webviewObj.getType().equals("video_pause")) {
                JLog.e("视频暂停");

            } else if (webviewObj.getType().equals("audio_play")) {
                JLog.e("音频播放");
                // When page audio starts, speech is paused and the page is told to go on with its
                // audio.
                CyneRexDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtils.getInstance().pause();
                        callJSAudioPlay();
                    }
                });
            } else if (webviewObj.getType().equals("audio_pause")) {
                JLog.e("音频暂停");

            } else if (webviewObj.getType().equals("getPlayerMessage")) {
                JLog.e("视频的宽高信息：" + str);
                // The same message is parsed again as player info. A video wider than tall turns
                // the screen to landscape and anything else keeps portrait, and in both cases the
                // window goes full screen with hidden navigation.
                PlayerMessageObj obj = gson.fromJson(str, PlayerMessageObj.class);
                CyneRexDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (obj.getMessage().getVideoWidth() > obj.getMessage().getVideoHeight()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                });

            } else {
                JLog.e("else");
            }

        }
    }

    private String getHtmlStringWithContent(StoryObj data) {
        // Empty content gives an empty string, so the WebView loads a blank page. Otherwise the
        // content is wrapped in a full page with a fixed, non-zoomable viewport, the English or
        // default style sheets from the assets, and news.js.
        String content = data.getContent();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder strings = new StringBuilder();
        strings.append("<!DOCTYPE html><html><head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
        //添加自定义css
        if (App.getInstance().isEn()) {
            strings.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style-en.css\">");
            strings.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-en-font-style.css\">");
        } else {
            strings.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/style.css\">");
            strings.append("<link rel=\"stylesheet\" type=\"text/css\" href = \"file:///android_asset/app-font-style.css\">");
        }
        strings.append("<script  src = \"file:///android_asset/news.js\"></script>");
        // The Twitter widgets script is added only when the content contains "twitter-tweet".
        if (data.getContent().indexOf("twitter-tweet") != -1)
            strings.append("<script  src = \"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>");
        strings.append("</head>");
        strings.append("<body>");
        //添加内容
        if (!TextUtils.isEmpty(content)) {
            strings.append(content);
        }
        strings.append("</body>");
        strings.append("</html>");
        return strings.toString();
    }


    @Override
    public void onPostCommentClick() {
        getStoryCommentList(data.getId());
    }

    @Override
    public void onShareClick() {
        DialogUtils.showShareDialog(CyneRexDetailsActivity.this, data);
    }

    @Override
    public void onReloadData() {
        if (data != null) {
            getStoryCommentList(data.getId());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every kind of focus loss pauses speech. Regaining focus does nothing, so playback never
        // resumes by itself.
        switch (focusChange) {
            //完全获得
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            //短暂性丢失音频焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //你应该暂停音频播放或者降低将输出音量
                SpeechUtils.getInstance().pause();
                break;
            //完全丢失音频焦点
            case AudioManager.AUDIOFOCUS_LOSS:
                //你应该暂停音频播放或者降低将输出音量

                SpeechUtils.getInstance().pause();
                break;
            //瞬间丢失音频焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //你应该暂停音频播放或者降低将输出音量
                SpeechUtils.getInstance().pause();

                break;
            default:
                break;
        }
    }

    /**
     * Connects SpeechUtils to the UI. Preparing requests focus and shows the player with its start
     * button disabled until preparation ends. Starting and pausing keep isPlay and the button icon
     * in step. Stopping releases focus and hides the player.
     */
    SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
        @Override
        public void onPrepare() {
            manager.requestFocus();
            startVoiceAbout();
        }

        @Override
        public void onPrepareFinished() {
            mBinding.listenLayout.ivStart.setEnabled(true);
        }

        @Override
        public void onStart() {

            isPlay = true;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
            // Focus is requested again on each start, since a pause caused by a focus loss may
            // have come first.
            manager.requestFocus();

            callJS();

        }

        @Override
        public void onPause() {
            isPlay = false;
            mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_start);
        }

        @Override
        public void onStop() {
            manager.releaseAudioFocus();
            stopVoiceAbout();
        }
    };

    public void callJS() {
        // The javascript: calls run functions of the loaded page and must be made on the main
        // thread, as all callers here do.
        wView.loadUrl("javascript:callJS()");//指定调用js方法，并且传入参数
    }

    public void callJSAudioPause() {
        wView.loadUrl("javascript:callJSAudioPause()");//指定调用js方法，并且传入参数
    }

    public void callJSAudioPlay() {
        wView.loadUrl("javascript:callJSAudioPlay()");//指定调用js方法，并且传入参数
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getSearchStoryInfo() {
        // Loads related stories for the same channel, excluding nothing but what the server leaves
        // out. An empty result appends nothing, not even the section title.
        HttpManager.getInstance().getRelativeStory(data.getChannelId(), data.getId(), new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                if (response.body().data.getContent().size() == 0) {
                    return;
                }
                // The new title and stories are appended at the end; the whole list is refreshed,
                // so rows the comment block has moved meanwhile are redrawn too.
                NewsContentEntity ncEntity = new NewsContentEntity(NewsContentEntity.TYPE_TITLE);
                ncEntity.settClassEntity(App.getInstance().isEn() ? new NewsContentEntity.TitleEntity("Related Topics") : new NewsContentEntity.TitleEntity(getResources().getString(R.string.news_details_about_news)));
                mList.add(ncEntity);

                for (StoryObj obj : response.body().data.getContent())
                //循环添加到集合
                {
                    NewsContentEntity ncItem = new NewsContentEntity(NewsContentEntity.TYPE_LEFT);
                    ncItem.setlClassEntity(new NewsContentEntity.LeftEntity(obj));
                    mList.add(ncItem);
                }

                //刷新界面
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
                mBinding.recycleView.setHasFixedSize(true);
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    private boolean isLandscape = false;


    /**
     * 获取回帖
     */
    private void getStoryCommentList(String id) {
        // Logged-in users send their uuid with the request and guests send an empty string. Page 0
        // is requested.
        String uuid = "";
        if (HKLoginActivity.IsLogin(mContext)) {
            uuid = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
        HttpManager.getInstance().getComment(id, 0, uuid, new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                // Replaces the comment block in place: old entries out, new ones in at index 1,
                // just after the section title. The block can shrink or grow, which moves the rows
                // after it, so the whole list is refreshed.
                mList.removeAll(comments);
                comments.clear();
                if (response.body().data.getContent().size() == 0) {
                    NewsContentEntity btnEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    btnEntity.setbClassEntity(App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論"));
                    comments.add(btnEntity);
                    mList.addAll(1, comments);
                } else {
                    for (int i = 0; i < response.body().data.getContent().size(); i++) {
                        CommentObj obj = response.body().data.getContent().get(i);
                        //循环添加到集合
                        NewsContentEntity commentItem = new NewsContentEntity(NewsContentEntity.TYPE_COMMENT);
                        commentItem.setcClassEntity(new NewsContentEntity.CommentEntity(obj));
                        comments.add(commentItem);
                    }
                    mList.addAll(1, comments);
                }
                //刷新界面
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
                // The count is the server's total, not the number of rows just loaded.
                commentCount = response.body().data.getTotalElements();
                commentFragment.setCommentCount(commentCount);
            }

            @Override
            public void onError(Response<LzyResponse<CommentListObj>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 新建点赞
     */
    private void postCommentsZan(CommentObj obj, int position) {
        // Likes the comment on the server and updates the list only on success, so a failed
        // request leaves the row as it was.
        HttpManager.getInstance().postCommentsZan(obj, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                // obj is the list entry's comment, so the count rises by one from its current
                // value; after a reload the entry is gone and the row shows the reloaded one. The
                // adapter row is position + 1 because of the header.
                obj.setCommentLikeCount(obj.getCommentLikeCount() + 1);
                obj.setCommentLikedFlag(1);
                mAdapter.notifyItemRangeChanged(position + 1, 1);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 删除点赞
     */
    private void removeCommentsZan(CommentObj obj, int position) {
        // Removes the like on the server and updates the row on success. The count never drops
        // below zero: a count of 0 stays 0.
        HttpManager.getInstance().removeCommentsZan(obj, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                obj.setCommentLikedFlag(0);
                if (obj.getCommentLikeCount() > 0)
                    obj.setCommentLikeCount(obj.getCommentLikeCount() - 1);
                mAdapter.notifyItemRangeChanged(position + 1, 1);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComments(String id, int position) {
        // Deletes the comment on the server and, on success, removes its row and lowers the count
        // by one.
        HttpManager.getInstance().deleteComments(id, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Delete comment success" : "評論刪除成功");
                // The entry is looked up by its id, since a refresh may have moved it after the
                // tap, and dropped from both comments and mList, so a later refresh does not try to
                // remove it again.
                for (NewsContentEntity entity : comments) {
                    if (entity.getcClassEntity() != null && id.equals(entity.getcClassEntity().getObj().getUuid())) {
                        comments.remove(entity);
                        mList.remove(entity);
                        break;
                    }
                }
                // Checks whether any comment or button row is left; related-story and ad rows
                // carry neither kind of entity. If the last comment is gone, for example [title,
                // comment, ad] becoming [title, ad] after deleting at 1, a no-comments button is
                // put at the deleted index, giving [title, button, ad], and it becomes the comment
                // block.
                boolean isHasComment = false;
                boolean isHasButton = false;
                for (NewsContentEntity obj : mList) {
                    if (obj.getcClassEntity() != null) {
                        isHasComment = true;
                    }
                    if (obj.getbClassEntity() != null) {
                        isHasButton = true;
                    }
                }
                if (!isHasComment && !isHasButton) {
                    NewsContentEntity btnEntity = new NewsContentEntity(NewsContentEntity.TYPE_BUTTON);
                    btnEntity.setbClassEntity(App.getInstance().isEn() ? new NewsContentEntity.ButtonEntity("No comments") : new NewsContentEntity.ButtonEntity("暫無評論"));
                    mList.add(position, btnEntity);
                    comments.add(mList.get(position));
                }
                mAdapter.notifyDataSetChanged();
                commentCount = commentCount - 1;
                commentFragment.setCommentCount(commentCount);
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

    /**
     * 选中进入页面
     */
    private void pushActivity(int position) {

        // Related-story rows open that story's details. Ad rows send tracking when an ad story is
        // known and then open adUrl. Any other row type does nothing.
        switch (mList.get(position).getItemType()) {
            case NewsContentEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
                break;
            case NewsContentEntity.TYPE_SLOGAN: {
                if (storyObj != null) {
                    AdvertisementObj obj = new AdvertisementObj();
                    AdvertisementObj.TrackInfo info = new AdvertisementObj.TrackInfo();
                    // The client id and ad space id are chosen by the ad story's channel, the
                    // English channel or any other.
                    if (storyObj.getChannelId().equals("somenewsen")) {
                        obj.setClientId("YOUR_CLIENT_ID_EN");
                        info.setAdSpaceId("607688f0b59dabd5259d3324");
                    } else {
                        obj.setClientId("YOUR_CLIENT_ID");
                        info.setAdSpaceId("607688f0b59dabd5259d331d");
                    }
                    obj.setEquipmentType("");
                    obj.setEventType("adBrowse");
                    obj.setReferLink(adUrl);
                    obj.setReportIp("");
                    obj.setReportSource("android");
                    obj.setStoryId(storyObj.getId());
                    obj.setUserId(userId);
                    info.setAdId(storyObj.getId());
                    info.setAdLink(adUrl);
                    info.setAdSpaceName("詳情頁廣告");
                    info.setAdTitle(storyObj.getTitle());
                    info.setAdType("link");
                    obj.setTrackInfo(info);
                    Gson gson = new Gson();
                    //上传数据
                    HttpManager.getInstance().getAdvertisingBuriedPoint(gson.toJson(obj));
                    // The report event code is "advert" plus the ad story URL plus the ad id, for
                    // example "advert" + "x" + "dotAd0005" gives "advertxdotAd0005".
                    String adId = App.getInstance().isEn() ? "dotEnAd0005" : "dotAd0005";
                    String eventCode = "advert" + storyObj.getUrl()+adId;
                    NewCIUtils.miniCiReportItem(adId, storyObj.getTitle(), storyObj.getUrl(), "advert", eventCode, NewCIUtils.getTraceId());
                    NewCIUtils.miniCiReport(mContext, "view", eventCode, "{}", NewCIUtils.getTraceId());
                }
                // Runs even without an ad story, opening the default adUrl.
                Intent activityIntent = new Intent();
                activityIntent.setClass(mContext, HKSloganActivity.class);
                activityIntent.putExtra("web_slogan_url", adUrl);
                activityIntent.putExtra("url", adUrl);
                startActivity(activityIntent);
            }
            break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops on stop only while the app's activity count is above zero.
        if (App.getInstance().getActivityCount() > 0) {
            SpeechUtils.getInstance().stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the page's callJS whenever the screen is paused.
        callJS();
    }

    @Override
    protected void onDestroy() {
        // Stops speech and releases focus, then destroys the WebView and clears the field so late
        // callbacks skip it.
        super.onDestroy();
        SpeechUtils.getInstance().stop();
        manager.releaseAudioFocus();
        if (wView != null) {
            wView.destroy();
            wView = null;
        }
    }

    public void startVoiceAbout() {
        // Shows the player with the pause icon but disables it until preparation finishes, and
        // disables the top-bar listen button so a second tap cannot start another preparation.
        mBinding.listenLayout.rlPlayer.setVisibility(View.VISIBLE);
        mBinding.listenLayout.ivStart.setImageResource(R.drawable.icon_audio_pause);
        mBinding.listenLayout.ivStart.setEnabled(false);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen_play);
        mBinding.viewTopBar.imgListen.setEnabled(false);
        isPlay = true;
        callJS();


    }

    public void stopVoiceAbout() {
        // Hides the player and re-enables the listen button so speech can be started again.
        mBinding.listenLayout.rlPlayer.setVisibility(View.GONE);
        mBinding.viewTopBar.imgListen.setImageResource(R.mipmap.icon_listen);
        mBinding.viewTopBar.imgListen.setEnabled(true);
        isPlay = false;

    }
}
