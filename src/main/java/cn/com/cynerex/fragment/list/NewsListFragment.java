/*
 * Shows one news column as a swipe-to-refresh list of mixed story cards. Around the list sit an
 * optional strip of child-column tabs, a header area holding a video player or a thumbnail, and a
 * WebView that takes the list's place when a child column with a link is selected. The field id
 * selects the work: handlerRequest starts one to three HTTP requests for it, each callback fills
 * shared buffers (mBlocks, mStories, mNews, mLives) and emits once, and an Observer calls fixData
 * when the count expected for that id is reached. fixData rebuilds mList, which mAdapter shows,
 * from header cards via setBlockData and story cards via setStoryData, whose layout depends on
 * myList and randomIndex. Load-more pages are appended by getMoreStoryList, getMoreStoryForMDList
 * or getMoreStoryForLSList, keyed on pageCount or pageNum, and initView must run before any
 * request because it creates mAdapter and the listeners every later path uses.
 */
package cn.com.cynerex.fragment.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.belrovio.utils.ScreenUtils;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.FragmentNewsListBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.obj.AdvertisementObj;
import cn.com.cynerex.obj.BlockObj;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.DisplayAreaObj;
import cn.com.cynerex.obj.StoryListForLSObj;
import cn.com.cynerex.obj.StoryListForMDObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.DensityUtil;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.cynerex.view.ExtendedWebView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.model.LzyResponseForMD;
import cn.com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renravia.jsplayersdk.player.SmallModeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own swipe-refresh listener, set in initView, and the click listener of
 * tvLevel, set in initSecondLevel. Both routes reach handlerRequest through onRefresh, so a
 * pull-down and a tap on the parent tab reload the same way.
 */
public class NewsListFragment extends SimpleFragment<FragmentNewsListBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only by the ColumnObj factory and null when the fragment was created from an id alone,
     * which is why fixData and the story-list callback check it before reading its children.
     */
    ColumnObj columnInfo;
    NewsListAdapter mAdapter;

    /**
     * id is the column whose content is being loaded; handlerRequest, the load-more listener,
     * setStoryData, setBlockData and fixData compare it against fixed uuids. fatherId keeps the
     * parent column's uuid so fixData and onClick can tell whether the parent itself is selected.
     */
    String id = "";
    String fatherId = "";

    /**
     * isInit turns refreshData into a one-time first load and lets setChildId reload only once
     * that load has started. isTop asks the next fixData to scroll the list to position 0, and
     * fixData clears it afterwards.
     */
    boolean isInit = false;
    boolean isTop = false;

    /**
     * mList backs mAdapter: fixData clears and rebuilds it, paging appends to it. myList holds
     * each story setStoryData has laid out since the last successful refresh, and its size picks
     * the card type of the next story.
     */
    List<NewsListEntity> mList = new ArrayList<>();
    List<StoryObj> myList = new ArrayList<>();

    /**
     * pageCount is the page index for the generic paging endpoint: each successful getStoryList
     * sets it to 1 and each non-empty page adds one. isMore turns false after an empty page, so
     * the next load-more trigger calls loadMoreEnd instead of requesting.
     */
    int pageCount = 0;
    boolean isMore = true;

    /**
     * Buffers written by the request callbacks in handlerRequest and read by fixData and
     * setBlockData. mBlocks and mStories come from the main request and mNews and mLives from the
     * side requests; mMoreStories is scratch space for one converted paging result.
     */
    List<BlockObj> mBlocks = new ArrayList<>();
    List<StoryObj> mStories = new ArrayList<>();
    List<StoryObj> mMoreStories = new ArrayList<>();
    List<StoryObj> mNews = new ArrayList<>();
    List<StoryObj> mLives = new ArrayList<>();

    /**
     * Offset, from 1 to 4, inside each group of five laid-out stories where setStoryData places a
     * second big or video card; every successful refresh resets it to 0.
     */
    int randomIndex = 0;

    /**
     * Emitter of the latest handlerRequest. Each Observer completes its own request itself.
     */
    ObservableEmitter emitter;

    private OnFragmentViewListener mListener = null;

    /**
     * Page number for the two special endpoints. onRefresh sets it to 1 and every successful
     * response adds one, so once the first page has loaded the next load-more asks for page 2.
     */
    private int pageNum = 1;

    /**
     * Uuid of the logged-in user, read once in initEventAndData and sent with the ad tracking
     * record in pushActivity; it stays empty if nobody was logged in when the fragment started.
     */
    String userId = "";

    private boolean isChildColumnRefresh = false;

    /**
     * Factory for a column with child tabs; initEventAndData reads the "column" argument, filters
     * its children and builds the tab strip from them.
     */
    public static NewsListFragment newInstance(ColumnObj columnInfo) {

        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", columnInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a single column by uuid; initEventAndData finds the "id" argument and requests
     * its content straight away, with no tab strip.
     */
    public static NewsListFragment newInstance(String id) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    /**
     * Implemented by the host. initEventAndData casts mContext to this type, so a host that does
     * not implement it fails with a ClassCastException. setBlockData calls onViewShow with the
     * stories of the first block whose order tag modulo 100 is 9, or onViewDismiss when that block
     * is empty, and does so only for the id "5e3a61fbe4b0bc94ee54a484".
     */
    public interface OnFragmentViewListener {
        void onViewShow(List<StoryObj> mStories);

        void onViewDismiss();
    }

    @Override
    protected void registerListener() {

    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reads the arguments in a fixed order. The column comes first and may switch the view to a
     * WebView and build the tabs; then the id, which overrides the column's id and requests at
     * once; then the stored user. Both factories set arguments, and getArguments() is read without
     * a null check.
     */
    @Override
    protected void initEventAndData() {
        mListener = (OnFragmentViewListener) mContext;

        // initView must come first: it creates mAdapter and sets the refresh listener, and both
        // the later steps here and every request callback use them.
        initView();

        if (getArguments().getSerializable("column") != null) {
            columnInfo = (ColumnObj) getArguments().getSerializable("column");

            // Children with position 9 are removed from the shared ColumnObj here. The later
            // index-based code (initSecondLevel, getFirstColumnHasLinkIndex, fixData) works on
            // this filtered list.
            if (columnInfo.getChildren().size() > 0) {
                List<ColumnObj> list = new ArrayList<>();
                for (ColumnObj columnObj : columnInfo.getChildren()) {
                    if (columnObj.getPosition() != 9) {
                        list.add(columnObj);
                    }
                }

                columnInfo.getChildren().clear();
                columnInfo.getChildren().addAll(list);
            }

            // Both start as the parent uuid. initSecondLevel may then move id to the first child,
            // while fatherId keeps the parent for the later comparisons in fixData and onClick.
            fatherId = columnInfo.getUuid();
            id = columnInfo.getUuid();

            if (columnInfo.getChildren().size() > 0) {

                mBinding.viewColumn.setVisibility(View.VISIBLE);

                // getFirstColumnHasLinkIndex judges only the first remaining child, so the WebView
                // opens here only when that child has a link; otherwise the list stays and the
                // first request loads stories.
                int num = getFirstColumnHasLinkIndex();

                if (num != -1) {
                    String url = columnInfo.getChildren().get(num).getLink();

                    mBinding.recycleView.setVisibility(View.GONE);
                    mBinding.webView.setVisibility(View.VISIBLE);
                    mBinding.webView.getSettings().setJavaScriptEnabled(true);
                    initWebView(mContext, mBinding.webView);
                    mBinding.webView.setViewGroup(mBinding.srLayout);
                    // Pull-to-refresh is enabled only when the WebView reports a scroll difference
                    // of 0 and disabled for any other value, so dragging inside the page does not
                    // start a refresh.
                    mBinding.webView.setOnScrollListener(new ExtendedWebView.IScrollListener() {
                        @Override
                        public void onScrollChanged(int scrollDiffY) {
                            if (scrollDiffY == 0) {
                                mBinding.srLayout.setEnabled(true);
                            } else {
                                mBinding.srLayout.setEnabled(false);
                            }
                        }
                    });
                    // Stops the refresh spinner once the linked page has finished loading.
                    mBinding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            mBinding.srLayout.setRefreshing(false);
                        }
                    });
                    mBinding.webView.loadUrl(url);

                } else {
                    mBinding.recycleView.setVisibility(View.VISIBLE);
                    mBinding.webView.setVisibility(View.GONE);
                }

                // Runs after the visibility choice because it may move id to the first child, and
                // refreshData's first request then uses that id.
                initSecondLevel();
            }
        }

        // An "id" argument overrides whatever id the column set and loads at once, without waiting
        // for refreshData.
        if (!TextUtils.isEmpty(getArguments().getString("id"))) {
            id = getArguments().getString("id");
            handlerRequest();
        }

        // The stored user object is cast and its uuid read only after the login check has passed.
        if (HKLoginActivity.IsLogin(mContext)) {
            userId = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
    }

    /**
     * The first load runs lazily and once: initView builds a fresh adapter over the same mList,
     * the spinner shows and handlerRequest starts. Later calls do nothing because isInit is then
     * set.
     */
    @Override
    public void refreshData() {
        if (!isInit) {
            initView();
            mBinding.srLayout.setRefreshing(true);
            handlerRequest();

            isInit = true;
        }
    }

    /**
     * Lets the host switch the column from outside. Before the first load only id changes, so
     * refreshData later requests this column; after it, the spinner shows and onRefresh reloads at
     * once. For "5e3a624be4b0bc94ee54a485" the tab strip also scrolls back to its start.
     */
    public void setChildId(String id) {
        this.id = id;
        if (isInit) {
            if (this.id.equals("5e3a624be4b0bc94ee54a485")) {
                mBinding.scrollView.smoothScrollTo(0, 0);
            }
            mBinding.srLayout.setRefreshing(true);
            onRefresh();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds one tab per remaining child to viewColumn in children order, with the first
     * highlighted. A click on the tab of the current id is ignored, and while a refresh runs it
     * only shows a wait message. A child without a link reloads the list for its uuid; a child
     * with a link opens it in the WebView and requests nothing.
     */
    private void initSecondLevel() {
        for (int i = 0; i < columnInfo.getChildren().size(); i++) {
            ColumnObj columnObj = columnInfo.getChildren().get(i);
            if (columnObj.getPosition() != 9) {
                View levelView = View.inflate(mContext, R.layout.item_level, null);
                TextView tv_level = levelView.findViewById(R.id.tv_level);
                tv_level.setText(columnObj.getName());

                if (i == 0) {
                    tv_level.setTextColor(getResources().getColor(R.color.app_theme));
                }

                tv_level.setOnClickListener(view -> {

                    if (!id.equals(columnObj.getUuid())) {

                        if (mBinding.srLayout.isRefreshing()) {
                            CustomToast.INSTANCE.showToast("加載中，請稍後...");
                        } else {

                            if (TextUtils.isEmpty(columnObj.getLink())) {
                                // Set only for a child without a link, so the next successful
                                // story-list response skips the link check and shows the
                                // RecyclerView, then clears the flag.
                                isChildColumnRefresh = true;
                                mBinding.recycleView.setVisibility(View.VISIBLE);
                                mBinding.webView.setVisibility(View.GONE);
                                // isTop makes fixData scroll the list back to the top once the new
                                // child's content has arrived.
                                isTop = true;
                                clearTextColor();
                                tv_level.setTextColor(getResources().getColor(R.color.app_theme));
                                id = columnObj.getUuid();
                                mBinding.srLayout.setRefreshing(true);
                                onRefresh();
                            } else {
                                String link = columnObj.getLink();

                                id = columnObj.getUuid();

                                clearTextColor();

                                // Highlights the clicked tab by finding its child index and
                                // passing index + 1, the same offset fixData uses; index 0 is kept
                                // for when the parent itself is selected.
                                if (!id.equals(fatherId) && columnInfo != null) {
                                    for (int j = 0; j < columnInfo.getChildren().size(); j++) {
                                        ColumnObj childObj = columnInfo.getChildren().get(j);
                                        if (id.equals(childObj.getUuid())) {
                                            setTextColor(j + 1);
                                            break;
                                        }
                                    }
                                } else {
                                    setTextColor(0);
                                }

                                // No story request runs for a link child, but id has changed, so a
                                // later pull-to-refresh requests the story list for this child's
                                // uuid.
                                mBinding.recycleView.setVisibility(View.GONE);
                                mBinding.webView.setVisibility(View.VISIBLE);
                                mBinding.webView.getSettings().setJavaScriptEnabled(true);
                                initWebView(mContext, mBinding.webView);
                                mBinding.webView.setViewGroup(mBinding.srLayout);
                                mBinding.webView.setOnScrollListener(new ExtendedWebView.IScrollListener() {
                                    @Override
                                    public void onScrollChanged(int scrollDiffY) {
                                        if (scrollDiffY == 0) {
                                            mBinding.srLayout.setEnabled(true);
                                        } else {
                                            mBinding.srLayout.setEnabled(false);
                                        }
                                    }
                                });
                                mBinding.webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        mBinding.srLayout.setRefreshing(false);
                                    }
                                });
                                mBinding.webView.loadUrl(link);
                            }
                        }

                    }

                });

                // The last tab gets an extra right margin of dimen_20; the cast requires
                // item_level to place tv_level inside a LinearLayout.
                if (i == columnInfo.getChildren().size() - 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_level.getLayoutParams();
                    layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20);
                }
                mBinding.viewColumn.addView(levelView);
            }
        }

        // For these two parent uuids the parent stays selected and tvLevel is shown as its tab.
        // For any other parent, id moves to the first child's uuid, so the first request loads
        // that child's content.
        if (id.equals("5e3a624be4b0bc94ee54a485") || id.equals("5e3a62c6e4b0bc94ee54a487")) {
            clearTextColor();
            mBinding.tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
            mBinding.tvLevel.setVisibility(View.VISIBLE);
            mBinding.tvLevel.setOnClickListener(this);
        } else {
            id = columnInfo.getChildren().get(0).getUuid();
        }
    }

    /**
     * Shows the list, creates a new adapter over mList and wires paging, item clicks and the
     * horizontal scroll rows. It runs from both initEventAndData and refreshData, so each call
     * replaces mAdapter and its listeners.
     */
    private void initView() {
        mBinding.recycleView.setVisibility(View.VISIBLE);
        mBinding.webView.setVisibility(View.GONE);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Paging picks its endpoint by id the same way handlerRequest does: the two special uuids
        // page by pageNum, every other id by pageCount.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isMore) {
                if (id.equals("607fcd01e4b0dcb7f695b3ca")) {
                    getMoreStoryForMDList(pageNum);
                } else if (id.equals("607fcd23e4b0dcb7f695b3cb")) {
                    getMoreStoryForLSList(pageNum);
                } else {
                    getMoreStoryList(pageCount);
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mBinding.recycleView);

        // Item clicks go through pushActivity, which reads mList at the clicked position, so mList
        // has to match what the adapter shows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //if no double click
            if (!isDoubleClick()) {
                pushActivity(position);
            }
        });
        mBinding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each vertical scroll of the list is passed to the inner scroll_view RecyclerView
                // of every TYPE_SCROLL row, with dy used as the horizontal distance, so those rows
                // slide sideways as the list moves.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItem(i) != null && mAdapter.getItem(i).getItemType() == NewsListEntity.TYPE_SCROLL) {
                        View view = mLinearLayoutManager.findViewByPosition(i);
                        // A scroll row with no laid-out view ends the handler for this event, so
                        // scroll rows after it are not moved either.
                        if (view == null) return;
                        RecyclerView scrollView = view.findViewById(R.id.scroll_view);
                        if (scrollView != null) {
                            scrollView.scrollBy(dy, dx);
                        }
                    }
                }
            }
        });

    }

    /**
     * Acts only for the id "5e3a61fbe4b0bc94ee54a484" with the player area hidden. The server is
     * asked about the block's first story and only a readable value of 0 leads to
     * initPlayerHeader; an error leaves the area hidden. The user uuid is read again from
     * preferences and is empty when none is stored.
     */
    private void checkPlayerVisible(BlockObj blockObj) {
        if ("5e3a61fbe4b0bc94ee54a484".equals(id) && mBinding.viewPlayer.getVisibility() == View.GONE) {
            UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
            String userId = "";
            if (userMessageObj != null)
                userId = userMessageObj.getUuid();
            HttpManager.getInstance().checkDisplayArea(blockObj.getStories().get(0).getId(), userId, new JsonCallback<LzyResponse<DisplayAreaObj>>() {
                @Override
                public void onSuccess(Response<LzyResponse<DisplayAreaObj>> response) {
                    if (response.body().data.getReadable() == 0) {
                        initPlayerHeader(blockObj);
                    }
                }

                @Override
                public void onError(Response<LzyResponse<DisplayAreaObj>> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Repeats the id and visibility check because it runs from an asynchronous callback, by which
     * time id may have changed or another header may already be showing.
     */
    private void initPlayerHeader(BlockObj blockObj) {
        if ("5e3a61fbe4b0bc94ee54a484".equals(id) && mBinding.viewPlayer.getVisibility() == View.GONE) {

            // The notice bar above the player shows the small-player icon and scrolls the first
            // story's title.
            Glide.with(this)
                    .load(R.mipmap.small_player)
                    .into(mBinding.noticeTopImg);

            mBinding.noticeTopMarquee.setContent(blockObj.getStories().get(0).getTitle());
            mBinding.noticeTopMarquee.setSelected(true);

            mBinding.viewPlayer.setVisibility(View.VISIBLE);
            mBinding.player.setVisibility(View.VISIBLE);
            mBinding.thumb.setVisibility(View.GONE);

            mBinding.player.setSmallMode(new SmallModeListener() {
                @Override
                public void onSmallClick() {
                    // Shrinks the player over 250 ms. The width at fraction f is width minus 0.6 ×
                    // width × f, so a 1000 px player ends at 400 px, 40 percent of where it
                    // started.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                    valueAnimator.setDuration(250);
                    valueAnimator.setInterpolator(new DecelerateInterpolator());

                    // The width is captured before the animation starts, so every frame is
                    // computed from the full size and not from the previous frame's width.
                    final int width = mBinding.player.getWidth();

                    valueAnimator.addUpdateListener((animation) -> {
                        float fraction = (Float) animation.getAnimatedValue();
                        mBinding.player.setLayoutParams(new ConstraintLayout.LayoutParams((int) (width - (width * fraction) * 0.6f), ViewGroup.LayoutParams.WRAP_CONTENT));
                    });

                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Tiny mode and the bottom tools start with the animation, and the
                            // mute icon is set from the player's current state so it is correct
                            // before the user taps it.
                            mBinding.toolsBottom.setVisibility(View.VISIBLE);
                            mBinding.toolsBottomMute.setBackgroundResource(mBinding.player.isMute() ? R.mipmap.mute_player : R.mipmap.unmute_player);
                            mBinding.player.setTinyMode(true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The space beside the shrunken player is split between the notice and
                            // the tools using the player's 16:9 height: three fifths and two
                            // fifths. For a width of 1000: 400 / 16 = 25, × 9 = 225, / 5 = 45, so
                            // the notice gets 135 px and the tools 90 px. The integer divisions
                            // run left to right and drop remainders.
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, (((int) (width * 0.4f)) / 16 * 9 / 5) * 3);
                            layoutParams.leftToRight = R.id.player;
                            layoutParams.rightToRight = R.id.view_player;
                            mBinding.noticeTop.setLayoutParams(layoutParams);

                            final ConstraintLayout.LayoutParams toolsBottomParams = new ConstraintLayout.LayoutParams(0, (((int) (width * 0.4f)) / 16 * 9 / 5) * 2);
                            toolsBottomParams.topToBottom = R.id.notice_top;
                            toolsBottomParams.leftToRight = R.id.player;
                            toolsBottomParams.rightToRight = R.id.view_player;
                            mBinding.toolsBottom.setLayoutParams(toolsBottomParams);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    valueAnimator.start();
                }

                // Ends playback and hides the area; because the header checks require viewPlayer
                // to be GONE, the next refresh can show a header again.
                @Override
                public void onExitClick() {
                    if (mBinding.player != null) {
                        mBinding.player.end();
                    }
                    mBinding.viewPlayer.setVisibility(View.GONE);
                }
            });

            // Grows the tiny player back to the screen width less 14 dp over 250 ms, starting from
            // its current width. At the end the notice bar returns to a 45 dp strip on top, the
            // player is constrained below it at full width, the tools are hidden and tiny mode
            // ends.
            mBinding.toolsBottomBig.setOnClickListener(view -> {

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(250);
                valueAnimator.setInterpolator(new DecelerateInterpolator());

                final int oldWidth = mBinding.player.getWidth();
                final int newWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 14);

                valueAnimator.addUpdateListener((animation) -> {
                    float fraction = (Float) animation.getAnimatedValue();
                    mBinding.player.setLayoutParams(new ConstraintLayout.LayoutParams((int) (oldWidth + ((newWidth - oldWidth) * fraction)), ViewGroup.LayoutParams.WRAP_CONTENT));
                });

                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtil.dip2px(mContext, 45));
                        layoutParams.topToTop = R.id.view_player;
                        layoutParams.leftToLeft = R.id.view_player;
                        layoutParams.rightToRight = R.id.view_player;
                        mBinding.noticeTop.setLayoutParams(layoutParams);

                        final ConstraintLayout.LayoutParams playerParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        playerParams.topToBottom = R.id.notice_top;
                        playerParams.leftToLeft = R.id.view_player;
                        playerParams.rightToRight = R.id.view_player;
                        mBinding.player.setLayoutParams(playerParams);

                        mBinding.toolsBottom.setVisibility(View.INVISIBLE);
                        mBinding.player.setTinyMode(false);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                valueAnimator.start();

            });

            // Toggles mute and swaps the icon so it shows the state just set.
            mBinding.toolsBottomMute.setOnClickListener((view) -> {
                if (mBinding.player.isMute()) {
                    mBinding.toolsBottomMute.setBackgroundResource(R.mipmap.unmute_player);
                    mBinding.player.unmute();
                } else {
                    mBinding.toolsBottomMute.setBackgroundResource(R.mipmap.mute_player);
                    mBinding.player.mute();
                }
            });

            // Playback starts muted; in this class only the mute button unmutes it.
            mBinding.player.mute();

            // A poster is set only when the first story has at least one thumbnail, and the first
            // thumbnail is used.
            if (blockObj.getStories().get(0).getThumbnails().size() > 0) {
                mBinding.player.setPoster(blockObj.getStories().get(0).getThumbnails().get(0).getUrl());
            }

            // The stream URL comes from the block's first story; setup runs before start.
            mBinding.player.setup(blockObj.getStories().get(0).getMediaStream().getUrl(), null);

            mBinding.player.start();
        }
    }

    /**
     * Same entry check as initPlayerHeader. Shows the block's first story as a tappable thumbnail
     * and hides the player. If the player was left in tiny mode, it runs the same grow animation
     * as the enlarge button, so the area's constraints are back at full size for the next video
     * header.
     */
    private void initThumbHeader(BlockObj blockObj) {
        if ("5e3a61fbe4b0bc94ee54a484".equals(id) && mBinding.viewPlayer.getVisibility() == View.GONE) {

            Glide.with(this)
                    .load(R.mipmap.small_player)
                    .into(mBinding.noticeTopImg);

            mBinding.noticeTopMarquee.setContent(blockObj.getStories().get(0).getTitle());
            mBinding.noticeTopMarquee.setSelected(true);

            mBinding.viewPlayer.setVisibility(View.VISIBLE);
            mBinding.thumb.setVisibility(View.VISIBLE);
            mBinding.player.setVisibility(View.GONE);

            if (mBinding.player.isTinyMode()) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(250);
                valueAnimator.setInterpolator(new DecelerateInterpolator());

                final int oldWidth = mBinding.player.getWidth();
                final int newWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 14);

                valueAnimator.addUpdateListener((animation) -> {
                    float fraction = (Float) animation.getAnimatedValue();
                    mBinding.player.setLayoutParams(new ConstraintLayout.LayoutParams((int) (oldWidth + ((newWidth - oldWidth) * fraction)), ViewGroup.LayoutParams.WRAP_CONTENT));
                });

                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtil.dip2px(mContext, 45));
                        layoutParams.topToTop = R.id.view_player;
                        layoutParams.leftToLeft = R.id.view_player;
                        layoutParams.rightToRight = R.id.view_player;
                        mBinding.noticeTop.setLayoutParams(layoutParams);

                        final ConstraintLayout.LayoutParams playerParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        playerParams.topToBottom = R.id.notice_top;
                        playerParams.leftToLeft = R.id.view_player;
                        playerParams.rightToRight = R.id.view_player;
                        mBinding.player.setLayoutParams(playerParams);

                        mBinding.toolsBottom.setVisibility(View.INVISIBLE);
                        mBinding.player.setTinyMode(false);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                valueAnimator.start();
            }

            // The first thumbnail URL is used when there is one, and icon_image_default is passed
            // along with it to the loader.
            GlideLoader glideLoader = new GlideLoader();
            String thumbUrl = "";
            if (blockObj.getStories().get(0).getThumbnails().size() > 0) {
                thumbUrl = blockObj.getStories().get(0).getThumbnails().get(0).getUrl();
            }
            glideLoader.loadImage(mBinding.thumb, thumbUrl, R.drawable.icon_image_default);

            // Tapping the thumbnail opens the details of the block's first story.
            mBinding.thumb.setOnClickListener((view) -> {
                ActivityRequest.goDetailsActivity(mContext, blockObj.getStories().get(0));
            });

        }
    }

    /**
     * Only pageNum is reset here; pageCount is reset by a successful generic story-list response
     * instead.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;

        if(columnInfo != null && columnInfo.getUuid().equals("642a5e62e4b0b9d904f7774a")) {
            Log.d("new", "");
        }
        handlerRequest();
    }

    @Override
    public void scrollToTop() {
        mBinding.recycleView.scrollToPosition(0);
    }

    /**
     * Starts every request the current id needs and waits for all of them before fixData.
     * Observable.create with no scheduler runs subscribe on the calling thread, so the requests
     * start during this call, and each HTTP callback ends by emitting once.
     */
    private void handlerRequest() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // This field always refers to the emitter of the latest handlerRequest call; the
                // Observer below completes its own request, not through this field.
                emitter = e;
                // The main request depends on id: the two special uuids use their own paged
                // endpoints starting at pageNum, and every other id uses getStoryList.
                if (id.equals("607fcd01e4b0dcb7f695b3ca")) {

                    HttpManager.getInstance().getStoryListForCivilMediation(pageNum, new JsonCallback<LzyResponseForMD<StoryListForMDObj>>() {
                        @Override
                        public void onSuccess(Response<LzyResponseForMD<StoryListForMDObj>> response) {

                            // After a success pageNum points at the next page, so load-more
                            // continues from here: onRefresh sets 1 and this success makes it 2.
                            pageNum++;
                            isMore = true;

                            // The buffers are cleared only on success, so after a failure fixData
                            // rebuilds from the previous content. Converted entries carry only the
                            // fields set below and the isMD flag that pushActivity checks.
                            mBlocks.clear();
                            mStories.clear();
                            myList.clear();

                            randomIndex = 0;

                            for (StoryListForMDObj storyListForMDObj : response.body().data) {
                                StoryObj storyObj = new StoryObj();
                                storyObj.setId(storyListForMDObj.getId());
                                storyObj.setAnswerNum(storyListForMDObj.getAnswerNum());
                                storyObj.setSurveyState(storyListForMDObj.getSurveyState());
                                storyObj.setSurveyName(storyListForMDObj.getSurveyName());
                                storyObj.setCreateDate(storyListForMDObj.getCreateDate());
                                storyObj.setCoverPath(storyListForMDObj.getCoverPath());
                                storyObj.setSurveyPath(storyListForMDObj.getSurveyPath());
                                storyObj.setWatermark(storyListForMDObj.getWatermark());
                                storyObj.setMD(true);

                                mStories.add(storyObj);
                            }

                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponseForMD<StoryListForMDObj>> response) {
                            super.onError(response);
                            e.onNext(0);
                        }
                    });

                } else if (id.equals("607fcd23e4b0dcb7f695b3cb")) {

                    HttpManager.getInstance().getStoryListForJointSigning(pageNum, new JsonCallback<LzyResponseForMD<StoryListForLSObj>>() {
                        @Override
                        public void onSuccess(Response<LzyResponseForMD<StoryListForLSObj>> response) {

                            pageNum++;
                            isMore = true;

                            mBlocks.clear();
                            mStories.clear();
                            myList.clear();

                            randomIndex = 0;

                            // Same conversion as the branch above, but with the fields used by LS
                            // cards and the isLS flag, which sends clicks to the cosign path.
                            for (StoryListForLSObj storyListForLSObj : response.body().data) {
                                StoryObj storyObj = new StoryObj();
                                storyObj.setTitle(storyListForLSObj.getTitle());
                                storyObj.setUuid(storyListForLSObj.getUuid());
                                storyObj.setCoverPath(storyListForLSObj.getCoverPath());
                                storyObj.setCosignPath(storyListForLSObj.getCosignPath());
                                storyObj.setWatermark(storyListForLSObj.getWatermark());
                                storyObj.setDisplayCount(storyListForLSObj.getDisplayCount());
                                storyObj.setCreated(storyListForLSObj.getCreated());
                                storyObj.setEndTime(storyListForLSObj.getEndTime());
                                storyObj.setStartTime(storyListForLSObj.getStartTime());
                                storyObj.setState(storyListForLSObj.getState());
                                storyObj.setLS(true);
                                mStories.add(storyObj);
                            }

                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponseForMD<StoryListForLSObj>> response) {
                            super.onError(response);
                            e.onNext(0);
                        }
                    });

                } else {

                    HttpManager.getInstance().getStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<StoryListObj>> response) {

                            // Unless a tab without a link started this request, the first child's
                            // link is checked again, so a pull-to-refresh on a column whose first
                            // child has a link shows the WebView.
                            if(!isChildColumnRefresh) {
                                //判断有没有外链
                                if (columnInfo != null && columnInfo.getChildren().size() > 0) {
                                    int num = getFirstColumnHasLinkIndex();

                                    setTextColor(num);

                                    if (num != -1) {
                                        String url = columnInfo.getChildren().get(num).getLink();
                                        mBinding.recycleView.setVisibility(View.GONE);
                                        mBinding.webView.setVisibility(View.VISIBLE);
                                        mBinding.webView.getSettings().setJavaScriptEnabled(true);
                                        initWebView(mContext, mBinding.webView);
                                        mBinding.webView.setViewGroup(mBinding.srLayout);
                                        mBinding.webView.setOnScrollListener(new ExtendedWebView.IScrollListener() {
                                            @Override
                                            public void onScrollChanged(int scrollDiffY) {
                                                if (scrollDiffY == 0) {
                                                    mBinding.srLayout.setEnabled(true);
                                                } else {
                                                    mBinding.srLayout.setEnabled(false);
                                                }
                                            }
                                        });
                                        mBinding.webView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);
                                                mBinding.srLayout.setRefreshing(false);
                                            }
                                        });
                                        mBinding.webView.loadUrl(url);

                                    } else {
                                        mBinding.recycleView.setVisibility(View.VISIBLE);
                                        mBinding.webView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                mBinding.recycleView.setVisibility(View.VISIBLE);
                                mBinding.webView.setVisibility(View.GONE);

                                isChildColumnRefresh = false;
                            }

                            // After any successful refresh, load-more for this id starts from page
                            // index 1.
                            pageCount = 1;
                            isMore = true;

                            mBlocks.clear();
                            mStories.clear();
                            myList.clear();

                            randomIndex = 0;

                            // Blocks and stories replace the old ones in full; fixData reads them
                            // after the last expected emission.
                            mBlocks.addAll(response.body().data.getBlocks());
                            mStories.addAll(response.body().data.getStories());

                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponse<StoryListObj>> response) {
                            super.onError(response);
                            e.onNext(0);
                        }
                    });

                }

                // Side request for the home id; only the first three stories are kept, for the
                // home notice card.
                if (id.equals("5e3a61fbe4b0bc94ee54a484")) {

                    HttpManager.getInstance().getStoryList("5e3a624be4b0bc94ee54a485", new JsonCallback<LzyResponse<StoryListObj>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<StoryListObj>> response) {

                            mNews.clear();

                            if (response.body().data.getStories().size() > 3) {
                                mNews.addAll(response.body().data.getStories().subList(0, 3));
                            } else {
                                mNews.addAll(response.body().data.getStories());
                            }

                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponse<StoryListObj>> response) {
                            super.onError(response);
                            // A failure still emits, so the count still reaches three, and mNews
                            // keeps its previous contents because it is cleared only on success.
                            e.onNext(1);
                        }
                    });

                }

                // Lives are fetched for the home id and for "5e4786cbe4b0668bdef4556b", which is
                // why those ids wait for three and two emissions respectively.
                if (id.equals("5e3a61fbe4b0bc94ee54a484") || id.equals("5e4786cbe4b0668bdef4556b")) {

                    HttpManager.getInstance().getLives(new JsonCallback<LzyResponse<List<StoryObj>>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<List<StoryObj>>> response) {

                            mLives.clear();
                            mLives.addAll(response.body().data);

                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponse<List<StoryObj>>> response) {
                            super.onError(response);
                            // On failure mLives keeps its previous entries while the emission
                            // still counts.
                            e.onNext(1);
                        }
                    });

                }
            }
        }).subscribe(new Observer<Integer>() {

            // A new Observer is built per handlerRequest call, so the count starts at 0 for every
            // refresh, and requestId keeps the id its requests were started for.
            private int responseCount = 0;
            private final String requestId = id;

            @Override
            public void onSubscribe(Disposable d) {

            }

            // Each callback of the current handlerRequest call adds one, whatever value it
            // carries, so a failed main request still counts. The target matches the number of
            // requests started for the id: three for "5e3a61fbe4b0bc94ee54a484" (story list, the
            // "5e3a624be4b0bc94ee54a485" list, lives), two for "5e4786cbe4b0668bdef4556b" (story
            // list, lives) and one otherwise. Adding or removing a request in subscribe means
            // changing these counts, or fixData never runs. The count is reached by this call's
            // own requests, even when setChildId has started another call since.
            @Override
            public void onNext(Integer integer) {
                responseCount++;
                if (requestId.equals("5e3a61fbe4b0bc94ee54a484")) {
                    if (responseCount == 3) {
                        onComplete();
                    }
                } else if (requestId.equals("5e4786cbe4b0668bdef4556b")) {
                    if (responseCount == 2) {
                        onComplete();
                    }
                } else {
                    if (responseCount == 1) {
                        onComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // Called directly from onNext rather than through the emitter, so it runs on the
            // thread that delivered the last expected callback.
            @Override
            public void onComplete() {
                fixData();
            }
        });

    }

    /**
     * Rebuilds the whole list from the buffers. It highlights the tab for id, stops the spinner
     * and the paging indicator, clears mList, adds header cards through setBlockData and then
     * story cards through setStoryData, and notifies the adapter.
     */
    private void fixData() {

        clearTextColor();
        // A child is highlighted at its index plus one and the parent at 0; an id not found among
        // the children leaves every tab plain.
        if (!id.equals(fatherId) && columnInfo != null) {
            //有子频道
            for (int i = 0; i < columnInfo.getChildren().size(); i++) {
                ColumnObj columnObj = columnInfo.getChildren().get(i);
                if (id.equals(columnObj.getUuid())) {
                    setTextColor(i + 1);
                    break;
                }
            }
        } else {
            setTextColor(0);
        }

        mBinding.srLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        mList.clear();
        setBlockData(mBlocks, mStories);
        // For "5e3a624be4b0bc94ee54a485" the first three stories already fill the notice card from
        // setBlockData, so story cards start at index 3; with three or fewer stories no story card
        // is added.
        if (id.equals("5e3a624be4b0bc94ee54a485")) {
            if (mStories.size() > 3) {
                setStoryData(mStories.subList(3, mStories.size()));
            }
        } else {
            setStoryData(mStories);
        }
        mAdapter.notifyDataSetChanged();

        // isTop is set by a tab click or by onClick so a newly chosen column opens at the top; a
        // plain pull-to-refresh keeps the scroll position.
        if (isTop) {
            mBinding.recycleView.scrollToPosition(0);
            isTop = false;
        }

        if (id.equals("5e3a61fbe4b0bc94ee54a484")) {
            for (BlockObj blockObj : mBlocks) {
                // mList.add(index, ...) throws IndexOutOfBoundsException when the index is past
                // the current size, so these inserts need at least 4 (or 9) entries already built.
                // Blocks are handled in list order. If the 3035 block comes first, the
                // later insert at 4 pushes it to index 10. pushActivity decides the ad slot by
                // position == 4.
                if (blockObj.getOrderTag() == 3034 && blockObj.getStories().size() > 0) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_ITEM_ADVERTISEMENT);
                    newsListEntity.setSpecialEntity(new NewsListEntity.SpecialEntity(blockObj.getStories().get(0)));
                    mList.add(4, newsListEntity);
                } else if (blockObj.getOrderTag() == 3035 && blockObj.getStories().size() > 0) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_ITEM_ADVERTISEMENT);
                    newsListEntity.setSpecialEntity(new NewsListEntity.SpecialEntity(blockObj.getStories().get(0)));
                    mList.add(9, newsListEntity);
                }
            }
        }
    }

    /**
     * Appends one page from the generic endpoint. The parameter shadows the field, so the
     * increment goes through NewsListFragment.this. An empty page sets isMore to false and adds
     * nothing. A failure marks the load as failed and leaves pageCount unchanged, so the same page
     * is asked for again.
     */
    private void getMoreStoryList(int pageCount) {
        HttpManager.getInstance().getMoreStoryList(id, pageCount, new JsonCallback<LzyResponse<List<StoryObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StoryObj>>> response) {

                if (response.body().data.size() == 0) {
                    isMore = false;
                } else {
                    isMore = true;
                    NewsListFragment.this.pageCount++;
                    setStoryData(response.body().data);
                }
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<StoryObj>>> response) {
                super.onError(response);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Paging for the first special endpoint, keyed on pageNum. mMoreStories is cleared for each
     * page and only its converted entries reach setStoryData, which appends to mList, so earlier
     * pages stay in the list.
     */
    private void getMoreStoryForMDList(int pageNum) {
        HttpManager.getInstance().getStoryListForCivilMediation(pageNum, new JsonCallback<LzyResponseForMD<StoryListForMDObj>>() {
            @Override
            public void onSuccess(Response<LzyResponseForMD<StoryListForMDObj>> response) {

                if (response.body().data.size() == 0) {
                    isMore = false;
                } else {
                    isMore = true;
                    NewsListFragment.this.pageNum++;
                    mMoreStories.clear();

                    for (StoryListForMDObj storyListForMDObj : response.body().data) {
                        StoryObj storyObj = new StoryObj();
                        storyObj.setId(storyListForMDObj.getId());
                        storyObj.setAnswerNum(storyListForMDObj.getAnswerNum());
                        storyObj.setSurveyState(storyListForMDObj.getSurveyState());
                        storyObj.setSurveyName(storyListForMDObj.getSurveyName());
                        storyObj.setCreateDate(storyListForMDObj.getCreateDate());
                        storyObj.setCoverPath(storyListForMDObj.getCoverPath());
                        storyObj.setSurveyPath(storyListForMDObj.getSurveyPath());
                        storyObj.setWatermark(storyListForMDObj.getWatermark());
                        storyObj.setMD(true);
                        mMoreStories.add(storyObj);
                    }
                    setStoryData(mMoreStories);
                }
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponseForMD<StoryListForMDObj>> response) {
                super.onError(response);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The LS counterpart of getMoreStoryForMDList: the same paging and error handling, converting
     * with the LS fields and flag.
     */
    private void getMoreStoryForLSList(int pageNum) {
        HttpManager.getInstance().getStoryListForJointSigning(pageNum, new JsonCallback<LzyResponseForMD<StoryListForLSObj>>() {
            @Override
            public void onSuccess(Response<LzyResponseForMD<StoryListForLSObj>> response) {

                if (response.body().data.size() == 0) {
                    isMore = false;
                } else {
                    isMore = true;
                    NewsListFragment.this.pageNum++;
                    mMoreStories.clear();

                    for (StoryListForLSObj storyListForLSObj : response.body().data) {
                        StoryObj storyObj = new StoryObj();
                        storyObj.setTitle(storyListForLSObj.getTitle());
                        storyObj.setUuid(storyListForLSObj.getUuid());
                        storyObj.setCoverPath(storyListForLSObj.getCoverPath());
                        storyObj.setCosignPath(storyListForLSObj.getCosignPath());
                        storyObj.setWatermark(storyListForLSObj.getWatermark());
                        storyObj.setDisplayCount(storyListForLSObj.getDisplayCount());
                        storyObj.setCreated(storyListForLSObj.getCreated());
                        storyObj.setEndTime(storyListForLSObj.getEndTime());
                        storyObj.setStartTime(storyListForLSObj.getStartTime());
                        storyObj.setState(storyListForLSObj.getState());
                        storyObj.setLS(true);
                        mMoreStories.add(storyObj);
                    }
                    setStoryData(mMoreStories);
                }
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponseForMD<StoryListForLSObj>> response) {
                super.onError(response);
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Appends one card per story to mList and records each story in myList. The card type depends
     * on how many stories myList already holds, so the order of calls across refresh and paging
     * matters.
     */
    private synchronized void setStoryData(List<StoryObj> stories) {
        for (int j = 0; j < stories.size(); j++) {
            StoryObj storyObj = stories.get(j);

            // A null story type is handled first, so the "VIDEO" comparisons below always have a
            // value to call equals on. The entries built by the MD and LS conversions in this
            // class set no story type.
            if (storyObj.getStoryType() == null) {
                //金字塔
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT_EQUILATERAL);
                newsListEntity.setLeftEquilateralEntity(new NewsListEntity.LeftEquilateralEntity(storyObj));
                mList.add(newsListEntity);
                myList.add(storyObj);
            } else if ((myList.size() == 0 || myList.size() == 1) && (id.equals("5e3a624be4b0bc94ee54a485") || id.equals("5e3a61fbe4b0bc94ee54a484"))) {
                // myList counts every laid-out story, equilateral ones included, so for the two
                // listed ids this branch fires only while fewer than two stories have been laid
                // out. Traced for "5e3a61fbe4b0bc94ee54a484" from empty: sizes 0 and 1 get left
                // cards, 2 to 4 left or multi cards, and 5 and 6 big cards.
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                newsListEntity.setlClassEntity(new NewsListEntity.LeftEntity(storyObj));
                mList.add(newsListEntity);
                myList.add(storyObj);
            } else if (myList.size() % 5 == 0) {
                //大图
                if (randomIndex < 4) {
                    // randomIndex steps 1, 2, 3, 4 and then back to 1, once at the start of each
                    // group of five. Traced from 0 for an ordinary id: myList sizes 0 and 1 get
                    // big cards, 2 to 4 left or multi, then 5 and 7, 10 and 13, 15 and 19, and 20
                    // and 21 are big.
                    randomIndex++;
                } else {
                    randomIndex = 1;
                }

                if (storyObj.getStoryType().equals("VIDEO")) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    newsListEntity.setvClassEntity(new NewsListEntity.VideoEntity(storyObj));
                    mList.add(newsListEntity);
                } else {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                    newsListEntity.setBigClassEntity(new NewsListEntity.BigEntity(storyObj));
                    mList.add(newsListEntity);
                }

                myList.add(storyObj);
            } else if (myList.size() % 5 == randomIndex) {
                if (storyObj.getStoryType().equals("VIDEO")) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    newsListEntity.setvClassEntity(new NewsListEntity.VideoEntity(storyObj));
                    mList.add(newsListEntity);
                } else {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                    newsListEntity.setBigClassEntity(new NewsListEntity.BigEntity(storyObj));
                    mList.add(newsListEntity);
                }
                myList.add(storyObj);
            } else {
                //多图和文章
                if (storyObj.getThumbnailStyle() == 3) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                    newsListEntity.setmClassEntity(new NewsListEntity.MultiEntity(storyObj));
                    mList.add(newsListEntity);
                } else {
                    // Any thumbnail style other than 3 gets a left card.
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    newsListEntity.setlClassEntity(new NewsListEntity.LeftEntity(storyObj));
                    mList.add(newsListEntity);
                }
                myList.add(storyObj);
            }

        }
    }

    /**
     * Adds header cards in a fixed order: player or thumbnail header, banner, notice, home notice,
     * live card, advertisement card. The order tag modulo 100 picks each block kind, so 1007 and
     * 3007 both count as 7, and for each kind only the first block with stories is used. A video
     * header appears later, through checkPlayerVisible's callback.
     */
    private void setBlockData(List<BlockObj> blockObjs, List<StoryObj> stories) {

        // The player is ended and hidden on every rebuild, so a header returns only if the new
        // blocks still contain one.
        if (mBinding.player != null) {
            mBinding.player.end();
        }

        mBinding.viewPlayer.setVisibility(View.GONE);

        for (BlockObj blockObj : blockObjs) {
            if (blockObj.getOrderTag() % 100 == 7) {
                if (blockObj.getStories().size() > 0) {
                    // Content type 3 takes the video path, gated by the server check; any other
                    // type shows the thumbnail header directly.
                    if (blockObj.getStories().get(0).getContentType() == 3) {

                        //视频
                        checkPlayerVisible(blockObj);
                    } else {

                        //图文
                        initThumbHeader(blockObj);

                    }
                    break;
                }
            }
        }

        for (BlockObj blockObj : blockObjs) {
            if (blockObj.getOrderTag() % 100 == 1) {
                // The banner joins the block's stories and the list stories, block first, and
                // keeps at most five: a block of 2 with 10 list stories gives both block stories
                // and the first 3 list stories. It is added even with an empty block as long as
                // the list has stories.
                if (blockObj.getStories().size() > 0 || stories.size() > 0) {
                    List<StoryObj> list = new ArrayList<>();
                    list.addAll(blockObj.getStories());
                    list.addAll(stories);

                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_BANNER);
                    newsListEntity.setBannerClassEntity(list.size() > 5 ? new NewsListEntity.BannerEntity(list.subList(0, 5)) : new NewsListEntity.BannerEntity(list));
                    mList.add(newsListEntity);
                    break;
                }
            }
        }

        //公告
        if (id.equals("5e3a624be4b0bc94ee54a485")) {
            // The notice card takes the first three list stories, or all of them when there are
            // fewer; an empty story list still adds an empty notice card.
            List<StoryObj> list = new ArrayList<>();
            list.addAll(stories);
            NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_NOTICE);
            newsListEntity.setnClassEntity(list.size() > 3 ? new NewsListEntity.NoticeEntity(stories.subList(0, 3)) : new NewsListEntity.NoticeEntity(stories));
            mList.add(newsListEntity);
        }

        //home公告
        if (id.equals("5e3a61fbe4b0bc94ee54a484")) {
            // The home notice card is added when either side list has entries, with the news added
            // before the lives.
            if (mNews.size() > 0 || mLives.size() > 0) {
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_NOTICE_HOME);
                NewsListEntity.HomeNoticeEntity homeNoticeEntity = new NewsListEntity.HomeNoticeEntity();
                newsListEntity.setHomeNoticeEntity(homeNoticeEntity);
                mList.add(newsListEntity);
                if (mNews.size() > 0) {
                    homeNoticeEntity.addList(mNews);
                }
                if (mLives.size() > 0) {
                    homeNoticeEntity.addList(mLives);
                }
            }
        }

        //直播
        if (id.equals("5e4786cbe4b0668bdef4556b")) {
            if (mLives.size() > 0) {
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_NOTICE_LIVE);
                // The live card appears only for "5e4786cbe4b0668bdef4556b" and only when mLives
                // has entries, which may be left from an earlier refresh if this one's lives
                // request failed.
                newsListEntity.setLiveClassEntity(new NewsListEntity.LiveEntity(mLives));
                mList.add(newsListEntity);
            }
        }

        // The background is hidden before the advertisement loop, so it shows only when a matching
        // block turns it on again.
        mBinding.ivBg.setVisibility(View.GONE);

        for (BlockObj blockObj : blockObjs) {
            if (blockObj.getOrderTag() % 100 == 10) {
                if (blockObj.getStories().size() > 0) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_ADVERTISEMENT);
                    NewsListEntity.AdvertisementEntity advertisementEntity = new NewsListEntity.AdvertisementEntity(blockObj.getStories());
                    newsListEntity.setAdvertisementEntityClassEntity(advertisementEntity);
                    mList.add(newsListEntity);

                    setAdvertisementBackground(advertisementEntity.getList().get(0).getThumbnails().get(0).getUrl());

                    break;
                }
            }
        }

        // Only for the home id: the first block whose order tag modulo 100 is 9 decides between
        // onViewShow and onViewDismiss, and with no such block neither is called.
        if (id.equals("5e3a61fbe4b0bc94ee54a484")) {
            for (BlockObj blockObj : blockObjs) {
                if (blockObj.getOrderTag() % 100 == 9) {
                    if (blockObj.getStories().size() > 0) {
                        mListener.onViewShow(blockObj.getStories());
                    } else {
                        mListener.onViewDismiss();
                    }
                    break;
                }
            }
        }
    }

    private void setAdvertisementBackground(String url) {
        mBinding.ivBg.setVisibility(View.VISIBLE);
        new GlideLoader().loadPreImage(mBinding.ivBg, url);
    }

    @Override
    protected void hideFragmentData() {
        CustomToast.INSTANCE.showToast("切换tab");
    }

    @Override
    protected void showFragmentData() {

    }

    /**
     * Only tvLevel is handled; it returns to the parent column. Nothing happens when the parent is
     * already selected, and a refresh in progress only shows a wait message. Otherwise id goes
     * back to fatherId and the list reloads from the top.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_level:
                if (!id.equals(fatherId)) {
                    if (mBinding.srLayout.isRefreshing()) {
                        CustomToast.INSTANCE.showToast("加載中，請稍後...");
                    } else {
                        isTop = true;
                        clearTextColor();

                        mBinding.tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
                        id = fatherId;

                        mBinding.srLayout.setRefreshing(true);
                        onRefresh();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Resets every view in viewColumn to black_4a by looking up tv_level in each one, so each
     * child of viewColumn needs such a view.
     */
    private void clearTextColor() {
        for (int i = 0; i < mBinding.viewColumn.getChildCount(); i++) {
            View levelView = mBinding.viewColumn.getChildAt(i);
            TextView tv_level = levelView.findViewById(R.id.tv_level);
            tv_level.setTextColor(getResources().getColor(R.color.black_4a));
        }
    }

    /**
     * Highlights the view at index num and scrolls the strip so its left edge is at the start, or
     * back to 0 for index 0. A num outside the child range, such as -1, changes nothing, which is
     * why callers run clearTextColor first.
     */
    private void setTextColor(int num) {
        for (int i = 0; i < mBinding.viewColumn.getChildCount(); i++) {
            View levelView = mBinding.viewColumn.getChildAt(i);
            if (i == num) {
                TextView tv_level = levelView.findViewById(R.id.tv_level);
                tv_level.setTextColor(getResources().getColor(R.color.app_theme));
                if (i > 0) {
                    mBinding.scrollView.smoothScrollTo(levelView.getLeft(), 0);
                } else {
                    mBinding.scrollView.smoothScrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Opens the target of the clicked card, chosen by item type. Story cards open the details
     * screen. Equilateral cards open HKSloganActivity with the survey path when isMD is set or
     * with the cosign path when isLS is set, and do nothing when that path is empty. Any other
     * type is ignored.
     */
    private void pushActivity(int position) {

        switch (mList.get(position).getItemType()) {

            case NewsListEntity.TYPE_LEFT: {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
                break;
            }
            case NewsListEntity.TYPE_VIDEO: {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getvClassEntity().getObj());
                break;
            }
            case NewsListEntity.TYPE_BIG: {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getBigClassEntity().getObj());
                break;
            }
            case NewsListEntity.TYPE_MULTI: {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getmClassEntity().getObj());
                break;
            }
            case NewsListEntity.TYPE_LEFT_EQUILATERAL: {
                if (mList.get(position).getLeftEquilateralEntity().getObj().isMD()) {
                    if (!TextUtils.isEmpty(mList.get(position).getLeftEquilateralEntity().getObj().getSurveyPath())) {
                        Intent intent = new Intent();
                        intent.putExtra("web_slogan_url", mList.get(position).getLeftEquilateralEntity().getObj().getSurveyPath());
                        intent.putExtra("web_slogan_obj", mList.get(position).getLeftEquilateralEntity().getObj());
                        intent.setClass(mContext, HKSloganActivity.class);
                        startActivity(intent);
                    }
                } else if (mList.get(position).getLeftEquilateralEntity().getObj().isLS()) {
                    if (!TextUtils.isEmpty(mList.get(position).getLeftEquilateralEntity().getObj().getCosignPath())) {
                        Intent intent = new Intent();
                        intent.putExtra("web_slogan_url", mList.get(position).getLeftEquilateralEntity().getObj().getCosignPath());
                        intent.putExtra("web_slogan_obj", mList.get(position).getLeftEquilateralEntity().getObj());
                        intent.setClass(mContext, HKSloganActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            }

            case NewsListEntity.TYPE_ADVERTISEMENT: {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getAdvertisementEntityClassEntity().getList().get(0));
                break;
            }
            // Item advertisements first send a tracking record, then open the ad URL in
            // HKSloganActivity together with its title and story.
            case NewsListEntity.TYPE_ITEM_ADVERTISEMENT: {

                AdvertisementObj advertisementObj = new AdvertisementObj();
                advertisementObj.setClientId("YOUR_CLIENT_ID");
                advertisementObj.setEquipmentType("");
                advertisementObj.setEventType("adBrowse");
                advertisementObj.setReferLink(mList.get(position).getSpecialEntity().getObj().getUrl());
                advertisementObj.setReportIp("");
                advertisementObj.setReportSource("android");
                advertisementObj.setStoryId(mList.get(position).getSpecialEntity().getObj().getUuid());
                advertisementObj.setUserId(userId);

                AdvertisementObj.TrackInfo trackInfo = new AdvertisementObj.TrackInfo();
                trackInfo.setAdId(mList.get(position).getSpecialEntity().getObj().getUuid());
                trackInfo.setAdLink(mList.get(position).getSpecialEntity().getObj().getUrl());

                // The ad space is chosen by position alone: position 4 gets the first space and
                // any other position, such as 9 or 10, the second. The action code also depends on
                // the App language flag, and eventCode joins "advert", the story URL and that
                // action.
                if (position == 4) {
                    trackInfo.setAdSpaceId("607688f0b59dabd5259d3356");
                    trackInfo.setAdSpaceName("app首頁廣告1");
                    trackInfo.setAdTitle("app首頁廣告1");
                    String action = App.getInstance().isEn() ? "dotEnAd0007" : "dotAd0007";
                    String eventCode = "advert" + mList.get(position).getSpecialEntity().getObj().getUrl() + action;
                    NewCIUtils.miniCiReportItem(action, mList.get(position).getSpecialEntity().getObj().getTitle(), mList.get(position).getSpecialEntity().getObj().getUrl(), "advert", eventCode, NewCIUtils.getTraceId());
                    NewCIUtils.miniCiReport(mContext, "view", eventCode, "{}", NewCIUtils.adTraceId);
                } else {
                    trackInfo.setAdSpaceId("607688f0b59dabd5259d3357");
                    trackInfo.setAdSpaceName("app首頁廣告2");
                    trackInfo.setAdTitle("app首頁廣告2");
                    String action = App.getInstance().isEn() ? "dotEnAd0008" : "dotAd0008";
                    String eventCode = "advert" + mList.get(position).getSpecialEntity().getObj().getUrl() + action;
                    NewCIUtils.miniCiReportItem(action, mList.get(position).getSpecialEntity().getObj().getTitle(), mList.get(position).getSpecialEntity().getObj().getUrl(), "advert", eventCode, NewCIUtils.getTraceId());
                    NewCIUtils.miniCiReport(mContext, "view", eventCode, "{}", NewCIUtils.adTraceId);
                }

                trackInfo.setAdType("link");

                advertisementObj.setTrackInfo(trackInfo);

                // Gson serializes advertisementObj with trackInfo already attached, so the track
                // info has to be set before this step.
                Gson gson = new Gson();
                HttpManager.getInstance().getAdvertisingBuriedPoint(gson.toJson(advertisementObj));

                Intent intent = new Intent();
                intent.putExtra("web_slogan_url", mList.get(position).getSpecialEntity().getObj().getUrl());
                intent.putExtra("columnTitle", mList.get(position).getSpecialEntity().getObj().getTitle());
                intent.putExtra("web_slogan_obj", mList.get(position).getSpecialEntity().getObj());
                intent.setClass(getContext(), HKSloganActivity.class);
                startActivity(intent);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Decides on the first child whose position is not 9 and stops there: its index when it has a
     * link, -1 when it has none. For children [A without link, B with link] the result is -1, not
     * 1; with no such child it is also -1.
     */
    public int getFirstColumnHasLinkIndex() {
        for (int i = 0; i < columnInfo.getChildren().size(); i++) {
            if (columnInfo.getChildren().get(i).getPosition() != 9) {
                if (!TextUtils.isEmpty(columnInfo.getChildren().get(i).getLink())) {
                    return i;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Playback restarts only while the header area is showing, matching the pause in
     * onSupportInvisible.
     */
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mBinding.player != null && mBinding.viewPlayer.getVisibility() == View.VISIBLE) {
            mBinding.player.start();
        }
    }

    /**
     * Pauses rather than ends, so onSupportVisible can start the same stream again.
     */
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mBinding.player != null && mBinding.viewPlayer.getVisibility() == View.VISIBLE) {
            mBinding.player.pause();
        }
    }

    /**
     * Ends playback when the fragment detaches, so the player stops along with it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mBinding.player != null) {
            mBinding.player.end();
        }
    }

    /**
     * A full-screen player takes the back press to leave full screen; otherwise the base class
     * handles it.
     */
    public boolean onBackPressedSupport() {

        if (mBinding.player != null && mBinding.player.isFullScreen()) {
            mBinding.player.exitFullScreen();
            return true;
        }

        return super.onBackPressedSupport();
    }

    /**
     * Every resume sets the app-wide language flag to false, and pushActivity reads that flag to
     * pick the ad action code.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().setEn(false);
    }

    /**
     * 初始化setting
     */
    private void initWebView(Context context, WebView mWebView) {
        // Turns on DOM storage, databases, zoom controls, file access, JavaScript and automatic
        // image loading, and lays pages out with a wide viewport at overview size. Callers enable
        // JavaScript before calling this as well.
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        mWebView.setLongClickable(true);
        // 长按设置
        mWebView.setOnLongClickListener(v -> false);

        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets the WebView decide which insecure resources a secure page may
        // still load.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置阻塞加载图片
        settings.setBlockNetworkImage(false);
        // 设置自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);

        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(hitTestResult.getExtra())) {
                    hitTestResult.getType();
                }

                // http and https links load in this same WebView. Any other scheme is handed to
                // the system as an ACTION_VIEW intent, and an exception such as no app being able
                // to handle it is caught and logged; returning true stops the WebView from loading
                // that URL itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    // 非 http(s) 链接交给系统处理
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Calling super keeps WebView's default handling of an SSL error, which cancels
                // the load.
                super.onReceivedSslError(view, handler, error);
            }
        });

    }

}
