/*
 * Shows a full-screen pager of images in one of two modes, chosen by the starting intent. When a
 * path list extra is present, the list and the start index go straight to a GalleryFragment, and a
 * tap closes the screen. Otherwise a story is fetched by its "url" extra, and its image URLs
 * become the list. In that case a resizable caption panel and a toolbar for comments, favourite,
 * like, share and download appear. The click handler and the network callbacks share the story,
 * the current index and the like and favourite flags, and the callbacks change the flags only on
 * success.
 */
package cn.com.cynerex.news;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.belrovio.utils.StatusBarUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.ActivityGalleryBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CoverImageObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.DensityUtil;
import cn.com.cynerex.tools.utils.DialogUtils;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.tools.utils.NotificationUtils;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.callback.FileCallback;
import cn.com.lzy.okgo.model.Response;

import com.ui.MyLinearLayout;
import com.ui.fragment.GalleryFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the click listener for every toolbar view; onClick tells them apart by comparing view
 * identity.
 */
public class GalleryActivity extends SimpleActivity<ActivityGalleryBinding> implements View.OnClickListener {
    /**
     * Keys of the starting intent. The index is zero-based, and the presence of the path list
     * selects preview mode; without it, initData reads the "url" extra instead.
     */
    public static final String EXTRA_SHOW_IMAGE_CURRENT_INDEX = "show_image_current_index";
    public static final String EXTRA_SHOW_IMAGE_PATH_LIST = "show_image_path_list";
    private LocalBroadcastManager broadcastManager;
    /**
     * Gallery页面的标题栏
     */
    private RelativeLayout mTopBar;
    /**
     * 返回按钮
     */
    private RelativeLayout mRlBack;
    /**
     * rlTools holds the image counter and is shown only in preview mode; tools is the story
     * toolbar, hidden until a story has loaded.
     */
    private RelativeLayout rlTools;
    private RelativeLayout tools;
    private TextView mCount;

    private ImageView ivDownload;
    private ImageView ivShare;
    private ImageView ivZan;
    private ImageView ivComment;
    private ImageView ivCollect;
    private RelativeLayout rlMore;
    /**
     * Image URLs or paths handed to the fragment. They come from the intent in preview mode, or
     * from the story's images after loading.
     */
    private ArrayList<String> mData = null;
    /**
     * Zero-based position of the shown image; the counter displays it one higher.
     */
    private int curr = 0;
    private int total = 0;
    /**
     * Counter format: with curr 2 and total 7, String.format(INDEX, curr + 1, total) gives "3/7".
     */
    private static final String INDEX = "%1$01d/%2$01d";
    /**
     * Appended to the external storage root by downloadPic and repeated in its success toast.
     */
    private final String PicSaveFolder = "/DotNewsPic";
    private GalleryFragment mGalleryFragment;
    /**
     * Caption panel, bound only once a story loads; the vertical drag handlers resize its height.
     */
    MyLinearLayout ll;
    /**
     * Latest comment dialog; each showInput call replaces it, and a successful post dismisses it.
     */
    Dialog commentDialog;
    /**
     * Loaded story. It stays null in preview mode and until the request succeeds, so the login
     * receiver, page changes and the share button check it first.
     */
    StoryObj data;

    /**
     * These mirror the server's state for the story and change only in success callbacks. A failed
     * toggle therefore leaves both the icon and the next click's choice as they were.
     */
    boolean isFavorite = false;
    boolean isZan = false;
    /**
     * Like count last fetched from the server; addZan shows it plus one until the refreshed count
     * arrives.
     */
    int count = 0;
    private TextView tvText;
    private TextView mContent;
    private LinearLayout llInput;
    private TextView tvCount;
    private TextView tvZan;


    @Override
    protected int getLayout() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.black, false);
        // Views are bound before initData, which writes to them at once.
        setupView();   //初始化控件
        initData();
        // A browse score is sent on every open by a logged-in user, in either mode.
        if (HKLoginActivity.IsLogin(mContext)) {
            addScore("1");   //浏览新闻增加积分
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mData = getIntent().getStringArrayListExtra(EXTRA_SHOW_IMAGE_PATH_LIST);   //图片资源路径
        curr = getIntent().getIntExtra(EXTRA_SHOW_IMAGE_CURRENT_INDEX, 0);         //当前位置索引值
        if (mData != null) {
            total = mData.size();
            mCount.setText(String.format(INDEX, curr + 1, total));
            // Preview mode: the counter area is shown, and the story toolbar stays hidden since
            // there is no story to act on.
            rlTools.setVisibility(View.VISIBLE);
            tools.setVisibility(View.GONE);
            showGalleryView();                                //显示图片展示
        } else {
            // Story mode: the counter, the share button and the toolbar stay hidden; requestData's
            // onSuccess shows the share button and toolbar again.
            rlTools.setVisibility(View.GONE);
            rlMore.setVisibility(View.GONE);
            tools.setVisibility(View.GONE);

            // The receiver is registered only here, which is why onDestroy checks broadcastManager
            // for null.
            broadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("broadcast_login_success");
            broadcastManager.registerReceiver(loginReceiver, intentFilter);
            requestData(getIntent().getStringExtra("url"));

            // Opening from a notification clears the launcher badge.
            if (getIntent().getExtras().getString("from", "").equals("notification")) {
                NotificationUtils.removeShortCutBadger(this);
            }
        }
    }

    /**
     * After a login elsewhere, refreshes the comment count, favourite state, like state and like
     * count. It does nothing if the story has not loaded yet.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_login_success")) {
                if (data != null) {
                    getStoryCommentList(data.getId());
                    getFavoriteState(data.getId());
                    getZanState(data.getId());
                    getZanCount(data.getId());
                }
            }
        }
    };

    /**
     * 初始化界面布局
     */
    private void setupView() {
        mTopBar = findViewById(R.id.rl_top);
        mRlBack = findViewById(R.id.rl_title_back);
        tools = findViewById(R.id.tools);
        rlTools = findViewById(R.id.rl_tools);
        rlMore = findViewById(R.id.rl_title_right);
        mCount = findViewById(R.id.tv_num);
        ivDownload = findViewById(R.id.iv_download);

        tvText = findViewById(R.id.tv_text);
        llInput = findViewById(R.id.ll_input);
        tvCount = findViewById(R.id.tv_count);
        ivComment = findViewById(R.id.iv_comment);
        ivCollect = findViewById(R.id.iv_collect);
        tvZan = findViewById(R.id.tv_zan);
        ivZan = findViewById(R.id.iv_zan);
        ivShare = findViewById(R.id.iv_share);
        mRlBack.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        llInput.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivZan.setOnClickListener(this);
        tvZan.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    /**
     * Must run before any caption is written, since it is what binds mContent and the panel.
     */
    private void showContentView() {
        ll = findViewById(R.id.ll);
        ll.setVisibility(View.VISIBLE);

        mContent = findViewById(R.id.tv_content);
        setGestureListener(ll);
    }

    /**
     * 显示图片
     */
    private void showGalleryView() {
        // The fragment is added only once; later calls only attach a new listener. Preview mode
        // calls this from initData, story mode from requestData.
        if (mGalleryFragment == null) {
            mGalleryFragment = GalleryFragment.newInstance(mData, curr);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, mGalleryFragment, GalleryFragment.class.getName());
            ft.commit();
        }

        /**
         * 滚动切换回调事件
         */
        mGalleryFragment.setOnAlbumEventListener(new GalleryFragment.OnAlbumEventListener() {
            // A tap closes preview mode, which has no url extra. In story mode it toggles the top
            // bar, toolbar and caption panel together.
            @Override
            public void onClick() {
                //隐藏与显示上方标题栏
                if (getIntent().getStringExtra("url") == null)
                    finish();
                else {
                    if (mTopBar.getVisibility() == View.VISIBLE) {
                        hideActionBar();
                    } else {
                        showActionBar();
                    }
                }
            }

            @Override
            public void onLongClick() {
            }

            @Override
            public void onPageChanged(int index) {
                // The fragment reports the new zero-based index. The counter and, in story mode,
                // both caption views are rebuilt for the image at that index.
                curr = index;
                mCount.setText(String.format(INDEX, curr + 1, total));
                if (data != null) {
                    tvText.setText(String.format(INDEX, curr + 1, total) + "    " + data.getImages().get(curr).getComment());
                    mContent.setText(String.format(INDEX, curr + 1, total) + "    " + data.getImages().get(curr).getComment());

                    // The panel height depends on the caption's new measured height, which is
                    // known only after the next layout pass. The listener removes itself, so it
                    // runs once per page change.
                    tvText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            setDefaultHeight();
                            tvText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }

            }

            @Override
            public void onPullFinished() {
                // A completed pull-to-dismiss closes the screen with a fade instead of the default
                // transition.
                finish();
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void onPullCancel() {
                // Only story mode hides the bars (a tap in preview mode closes the screen), and
                // only it has the caption panel, so only it shows them again.
                if (getIntent().getStringExtra("url") != null)
                    showActionBar();
            }

            @Override
            public void onStartPull() {
            }
        });
    }

    //**********++竖向滑动事件++**********//
    float mCurPosX;
    /**
     * Touch state for the panel: mPosX and mPosY hold the gesture's start point, mCurPosX and
     * mCurPosY the latest point.
     */
    float mCurPosY;
    float mPosX;
    float mPosY;

    /**
     * Turns drags on the caption panel into height changes while the finger moves, and into page
     * turns on release.
     */
    private void setGestureListener(MyLinearLayout ll) {
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is kept for the whole gesture, and the release is
                        // measured from here. The last position starts here too, so a tap
                        // without moves is not measured against an earlier gesture.
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each move resizes the panel by the distance from the previous move
                        // event, not from the start point.
                        float lastY = mCurPosY;
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        // Example: previous y 500 and new y 470 give pop(30), which grows the
                        // panel; new y 530 gives downward(-30), which shrinks it. Equal values
                        // change nothing.
                        if (0 < (lastY - mCurPosY)) {
                            //上滑
                            pop(lastY - mCurPosY);
                        } else if (0 < (mCurPosY - lastY)) {
                            //下滑
                            downward(lastY - mCurPosY);
                        }

                        break;
                    case MotionEvent.ACTION_UP: {
                        // The release is judged on the whole gesture against a 50 pixel threshold,
                        // with vertical checked before horizontal, so a drag that moved more than
                        // 50 vertically never turns the page. Example: down at x 400 and up at x
                        // 320 give 80, so the next page is shown.
                        if ((mPosY - mCurPosY) > 50) {
                            //上滑

                        } else if ((mCurPosY - mPosY) > 50) {
                            //下滑

                        } else if ((mPosX - mCurPosX) > 50) {
                            //左滑
                            mGalleryFragment.scrollNextPage();
                        } else if ((mCurPosX - mPosX) > 50) {
                            //右滑
                            mGalleryFragment.scrollPrePage();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Consuming every event keeps the panel receiving the moves and the release of the
                // gesture it started.
                return true;
            }
        });
    }

    /**
     * Grows the panel by v pixels while it is shorter than the caption height plus dip2px(20);
     * once at or past that limit, the height is set exactly to the limit. Example: caption 300,
     * margin 60, panel 330 and v 40 give 370; the next upward move sets 360.
     */
    private void pop(float v) {
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        int originHeight = ll.getHeight();
        if (ll.getHeight() < tvText.getHeight() + DensityUtil.dip2px(this, 20)) {
            layoutParams.height = originHeight + (int) v;
            ll.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = tvText.getHeight() + DensityUtil.dip2px(this, 20);
            ll.setLayoutParams(layoutParams);
        }
    }

    /**
     * Here v is negative, so adding it shrinks the panel by the drag distance, but only while the
     * panel is taller than dip2px(120). Example, with that value at 360: panel 400 and v -50 give
     * 350, and further downward moves leave it unchanged.
     */
    private void downward(float v) {
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        int originHeight = ll.getHeight();
        if (ll.getHeight() > DensityUtil.dip2px(this, 120)) {
            layoutParams.height = originHeight + (int) v;
            ll.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the panel's starting height. A short caption gets its own height plus dip2px(20); a
     * long one is cut to dip2px(120) and can be pulled open with pop. Example, with dip2px(120) at
     * 360: caption 200 gives 200 plus the margin, and caption 500 gives 360.
     */
    private void setDefaultHeight() {
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        if (tvText.getHeight() < DensityUtil.dip2px(this, 120)) {
            layoutParams.height = tvText.getHeight() + DensityUtil.dip2px(this, 20);
        } else {
            layoutParams.height = DensityUtil.dip2px(this, 120);
        }

        ll.setLayoutParams(layoutParams);
    }

    /**
     * Reached only in story mode, after showContentView has bound ll.
     */
    private void showActionBar() {
        mTopBar.setVisibility(View.VISIBLE);
        tools.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
    }

    private void hideActionBar() {
        ll.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        tools.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == mRlBack) {
            finish();
        } else if (v == rlMore) {
            // Sharing from the top bar waits for the story, and the share is scored only for a
            // logged-in user.
            if (data != null) {
                if (HKLoginActivity.IsLogin(GalleryActivity.this)) {
                    addScore("4");   //分享增加积分
                }
                DialogUtils.showShareDialog(GalleryActivity.this, data);
            }

        } else if (v == llInput) {
            // Commenting needs a login. In story mode, the login broadcast handled above later
            // refreshes this screen's state.
            if (!HKLoginActivity.IsLogin(GalleryActivity.this)) {
                Intent intent = new Intent(GalleryActivity.this, HKLoginActivity.class);
                startActivity(intent);
                return;
            }
            showInput();
        } else if (v == ivComment) {
            Intent intent = new Intent();
            // The details screen gets a new StoryObj holding only the ids, column and content
            // type, not the whole story.
            StoryObj object = new StoryObj();
            object.setId(data.getId());
            object.setChannelId(data.getChannelId());
            object.setColumnId(data.getColumnId());
            object.setColumnName(data.getColumnName());
            object.setContentType(data.getContentType());
            intent.putExtra("object", object);
            intent.setClass(GalleryActivity.this, HKCommentDetailsActivity.class);
            startActivity(intent);
        } else if (v == ivCollect) {
            if (!HKLoginActivity.IsLogin(GalleryActivity.this)) {
                Intent intent = new Intent(GalleryActivity.this, HKLoginActivity.class);
                startActivity(intent);
                return;
            }
            // The favourite score is sent before the toggle, whether or not the toggle succeeds.
            addScore("3");   //收藏新闻增加积分
            // The flag picks the action; it flips only when the server accepts it.
            if (isFavorite == false) {
                addFavorite();
            } else {
                removeFavorite();
            }
        } else if (v == ivShare) {
            DialogUtils.showShareDialog(GalleryActivity.this, data);
        } else if (v == ivZan || v == tvZan) {
            if (!HKLoginActivity.IsLogin(GalleryActivity.this)) {
                Intent intent = new Intent(GalleryActivity.this, HKLoginActivity.class);
                startActivity(intent);
                return;
            }
            addScore("2");  //赞新闻增加积分
            if (isZan) removeZan(); else addZan();
        } else if (v == ivDownload) {
            // Downloads the image at the current index.
            downloadPic();
        }
    }

    /**
     * Loads the story for url and switches the screen into story mode.
     */
    private void requestData(String url) {
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                data = response.body().data;
                rlMore.setVisibility(View.VISIBLE);
                tools.setVisibility(View.VISIBLE);
                CiCustom.CIWithTypeWhenBrowse(data);
                // The story's channel sets the app-wide English flag. That flag picks English text
                // or string resources for the hints, toasts and buttons on this screen.
                if (data.getChannelId().equals("somenewsen")) {
                    App.getInstance().setEn(true);
                } else {
                    App.getInstance().setEn(false);
                }
                if (App.getInstance().isEn()) {
                    ((TextView) findViewById(R.id.tv_comment)).setHint("Post comment...");
                } else {
                    ((TextView) findViewById(R.id.tv_comment)).setHint(getText(R.string.news_details_comment_input));
                }
                // The fragment receives one URL per story image, in order, so pager indices match
                // data.getImages() for caption lookups.
                total = data.getImages().size();
                mData = new ArrayList<>();
                for (CoverImageObj image : data.getImages()) {
                    mData.add(image.getUrl());
                }
                // Order matters here: the fragment is created, then showContentView binds
                // mContent, and only then is the caption written. The caption uses curr, the start
                // index read from the intent.
                showGalleryView();                                //显示图片展示
                showContentView();
                mContent.setText(String.format(INDEX, curr + 1, total) + "    " + data.getImages().get(curr).getComment());
                tvText.setText(String.format(INDEX, curr + 1, total) + "    " + data.getImages().get(curr).getComment());

                tvText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setDefaultHeight();
                        tvText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Per-story state is requested only after data is set, since these callbacks and
                // later clicks use it.
                getStoryCommentList(data.getId());
                getFavoriteState(data.getId());
                getZanState(data.getId());
                getZanCount(data.getId());
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                super.onError(response);

                // Only errors carrying a server error bean are shown; other errors are left to the
                // base callback.
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * recordType selects the score action, as the call sites note: "1" browsing, "2" like, "3"
     * favourite, "4" share. Success and failure are both ignored.
     */
    private void addScore(String recordType) {
        HttpManager.getInstance().scoreInfosAdd(recordType, new JsonCallback<LzyResponse<String>>() {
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
     * Sends the saved user's uuid only when logged in. It shows the total comment count on the
     * badge and hides the badge at zero.
     */
    private void getStoryCommentList(String id) {
        String uuid = "";
        if (HKLoginActivity.IsLogin(GalleryActivity.this)) {
            UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(GalleryActivity.this, "sp_user_message_key");
            uuid = userMessageObj.getUuid();
        }
        HttpManager.getInstance().getComment(id, 0, uuid, new JsonCallback<LzyResponse<CommentListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CommentListObj>> response) {
                if (response.body().data.getTotalElements() > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(response.body().data.getTotalElements() + "");
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<LzyResponse<CommentListObj>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * A positive server value means favourited; the flag and the icon are set together.
     */
    private void getFavoriteState(String id) {
        HttpManager.getInstance().getFavoriteState(id, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {

                if (response.body().data > 0) {
                    isFavorite = true;
                    ivCollect.setImageResource(R.mipmap.icon_collected);
                } else {
                    isFavorite = false;
                    ivCollect.setImageResource(R.mipmap.icon_collect);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * A positive server value means liked; the flag and the icon are set together.
     */
    private void getZanState(String id) {
        HttpManager.getInstance().checkZan(id, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {

                if (response.body().data > 0) {
                    isZan = true;
                    ivZan.setImageResource(R.mipmap.icon_zan);
                } else {
                    isZan = false;
                    ivZan.setImageResource(R.mipmap.icon_no_zan);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Stores the count for addZan's immediate display and shows it.
     */
    private void getZanCount(String storyId) {
        HttpManager.getInstance().getZanCount(storyId, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                count = response.body().data;

                tvZan.setText(count + "");
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    private void addFavorite() {
        HttpManager.getInstance().addFavorite(data, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isFavorite = true;
                ivCollect.setImageResource(R.mipmap.icon_collected);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void removeFavorite() {
        HttpManager.getInstance().removeFavorite(data.getId(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isFavorite = false;
                ivCollect.setImageResource(R.mipmap.icon_collect);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Likes as the saved user. On success it shows count + 1 at once, then fetches the server
     * count, which replaces that figure.
     */
    private void addZan() {
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(GalleryActivity.this, "sp_user_message_key");
        HttpManager.getInstance().commitZan(data, user, new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isZan = true;
                ivZan.setImageResource(R.mipmap.icon_zan);
                tvZan.setText((count + 1) + "");

                getZanCount(data.getId());
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * On success the count is fetched again rather than shown minus one.
     */
    private void removeZan() {
        HttpManager.getInstance().removeZan(data.getId(), new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                isZan = false;
                ivZan.setImageResource(R.mipmap.icon_no_zan);

                getZanCount(data.getId());
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Posts as the saved user. On success it closes the dialog, refreshes the comment badge and
     * reports the comment event.
     */
    private void postComment(String content) {
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(GalleryActivity.this, "sp_user_message_key");
        HttpManager.getInstance().postComment(data, content, user.getUuid(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                commentDialog.dismiss();
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Post comment success" : "評論發表成功");
                //刷新评论
                getStoryCommentList(data.getId());
                NewCIUtils.miniCiReport(GalleryActivity.this, "comment", data.getId(), "{}", NewCIUtils.getTraceId());

            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);

                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }


    /**
     * Builds a new bottom dialog on each call, as wide as the screen, with English texts when the
     * English flag is set.
     */
    private void showInput() {
        //底部弹框样式
        commentDialog = new Dialog(GalleryActivity.this, R.style.BottomDialog);
        View commentView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(commentView);
        // The inflated view has layout params once it is set as the dialog content, so its width
        // can be forced to the screen width.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        commentView.setLayoutParams(params);
        //获得dialog的window窗口
        Window window = commentDialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        TextView commitTv = commentDialog.findViewById(R.id.tv_commit);
        EditText editText = commentDialog.findViewById(R.id.comment_editText);

        editText.setHint(App.getInstance().isEn() ? "Post comment..." : getString(R.string.news_comment_hint));
        commitTv.setText(App.getInstance().isEn() ? "Publish" : getString(R.string.news_comment_ok));

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored and the dialog stays open; any non-empty text, including
                // text of only spaces, is sent.
                if (editText.getText().toString().length() > 0) {
                    //发送评论
                    postComment(editText.getText().toString());
                }
            }
        });


        commentDialog.show();
    }

    /**
     * Saves the current image under the external storage root, in the PicSaveFolder directory. The
     * name is IMG_ followed by the current time in milliseconds and .jpg, so repeated downloads
     * get different names.
     */
    private void downloadPic() {
        String imageUrl = mData.get(curr);

        File file = Environment.getExternalStorageDirectory();
        String path = file.toString() + PicSaveFolder;//指定目录
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";

        HttpManager.getInstance().downloadPic(imageUrl, new FileCallback(path, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                // Registers the new file with the media scanner so that media apps can list it.
                MediaScannerConnection.scanFile(GalleryActivity.this,
                        new String[]{file.getAbsolutePath()},
                        null,
                        null);
                // The toast shows "sdcard" plus the folder and file name rather than the absolute
                // path.
                if (App.getInstance().isEn()) {
                    CustomToast.INSTANCE.showToast("Download successfully, save the address：\nsdcard" + PicSaveFolder + "/" + fileName);
                } else {
                    CustomToast.INSTANCE.showToast("圖片下載成功,保存地址：\nsdcard" + PicSaveFolder + "/" + fileName);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast( ((MyException)response.getException()).getErrorBean().message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only in story mode, where initData registered the receiver.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginReceiver);
        }
    }
}
