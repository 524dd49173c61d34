/*
 * Shows one English news column as a pull-to-refresh list that loads more pages as it scrolls. The
 * column comes from the fragment arguments, and if it has children, a horizontal row of tabs and
 * an "All" label let the user change which uuid is loaded (id), while fatherId keeps the parent's.
 * handlerRequest fetches the first page into mBlocks and mStories, then fixData rebuilds mList as
 * banners, at most one advertisement, then stories, and highlights the matching tab. Load-more
 * appends later pages, tracked by pageCount and isMore, and tapping a row opens a details screen
 * chosen by row type.
 */
package cn.com.cynerex.fragment.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.FragmentNewsListBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.BlockObj;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewsEnglishListFragment extends SimpleFragment<FragmentNewsListBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    NewsListAdapter mAdapter;
    /**
     * Uuid of the column whose list is loaded; it equals fatherId while "All" is selected and
     * becomes a child's uuid after a child tab is tapped.
     */
    String id = "";
    /**
     * Uuid of the column passed in the arguments; no code changes it after initEventAndData.
     */
    String fatherId = "";
    boolean isInit = false;
    ColumnObj columnInfo;
    /**
     * Set by tab taps so the next fixData jumps the list to the top, then cleared there; a swipe
     * refresh leaves it false and keeps the scroll position.
     */
    boolean isTop = false;
    List<NewsListEntity> mList = new ArrayList<>();
    ObservableEmitter emitter;
    /**
     * Next page number for getMoreEnStoryList: handlerRequest sets it to 1, and each non-empty
     * extra page adds one, so the first load-more asks for page 1 and the next for page 2.
     */
    int pageCount = 0;
    /**
     * Cleared when an extra page comes back empty; while false, the load-more listener ends
     * loading without a request, until a new first page sets it again.
     */
    boolean isMore = true;
    /**
     * Raw blocks and stories of the latest first-page response; fixData turns them into the rows
     * in mList.
     */
    List<BlockObj> mBlocks = new ArrayList<>();
    List<StoryObj> mStories = new ArrayList<>();

    /**
     * The column is stored as a Serializable under "column", the key initEventAndData reads back.
     */
    public static NewsEnglishListFragment newInstance(ColumnObj obj) {
        NewsEnglishListFragment fragment = new NewsEnglishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", obj);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        initView();
        columnInfo = (ColumnObj) getArguments().getSerializable("column");
        id = columnInfo.getUuid();
        fatherId = id;
        // Only a column with children gets the tab row; otherwise id stays the column's own uuid
        // for every request.
        if (columnInfo.getChildren().size() > 0) {
            mBinding.viewColumn.setVisibility(View.VISIBLE);
            initSecondLevel();
        }
    }

    @Override
    protected void hideFragmentData() {
        CustomToast.INSTANCE.showToast("切换tab");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    public void refreshData() {


        // Loading starts on the first refreshData call, not in initEventAndData, and isInit stops
        // later calls from reloading; initView runs again here, so a new adapter is built over the
        // same mList.
        if (!isInit) {
            initView();
            mBinding.srLayout.setRefreshing(true);
            handlerRequest();
            isInit = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    /**
     * 初始化二级标题
     */
    private void initSecondLevel() {
        for (int i = 0; i < columnInfo.getChildren().size(); i++) {
            ColumnObj obj = columnInfo.getChildren().get(i);
            if (obj.getPosition() == 9) {
                continue;
            }
            final int position = i;
            View view = View.inflate(mContext, R.layout.item_level, null);
            final TextView tvLevel = view.findViewById(R.id.tv_level);
            tvLevel.setText(obj.getName());
            // position counts every child, skipped ones included, so only the first child can get
            // this colour, and only if it has a tab; the clearTextColor call after the loop resets
            // it anyway.
            if (position == 0) {
                tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
            }
            tvLevel.setOnClickListener(v -> {
                // Tapping the tab already shown does nothing, and a tap during a refresh only
                // shows a toast, so the tab row starts one request at a time.
                if (!id.equals(obj.getUuid())) {
                    if (mBinding.srLayout.isRefreshing()) {
                        CustomToast.INSTANCE.showToast("Loading...");
                    } else {
                        // A child with an empty domain is loaded in place; one with a domain is
                        // opened as a URI with ACTION_VIEW, and the shown column stays as it was.
                        if (TextUtils.isEmpty(obj.getDomain())) {
                            isTop = true;
                            clearTextColor();
                            tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
                            id = obj.getUuid();
                            mBinding.srLayout.setRefreshing(true);
                            onRefresh();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(obj.getDomain()));
                            startActivity(intent);
                        }
                    }
                }
            });
            // Only the last child's tab gets the end margin; if that child has position 9, it was
            // skipped and no tab gets it.
            if (position == columnInfo.getChildren().size() - 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLevel.getLayoutParams();
                params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20);
            }
            mBinding.viewColumn.addView(view);
        }
        // Highlights the "All" label and sends its taps to onClick, so the parent column is the
        // one selected at start.
        if (columnInfo.getChildren().size() > 0) {
            clearTextColor();
            mBinding.tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
            mBinding.tvLevel.setVisibility(View.VISIBLE);
            mBinding.tvLevel.setOnClickListener(this);
            mBinding.tvLevel.setText("All");
        } else {
            id = columnInfo.getChildren().get(0).getUuid();
        }
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(manager);
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more trigger asks for page pageCount while isMore holds; once a page comes
        // back empty, later triggers just mark the end.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isMore) {
                getMoreStoryList(pageCount);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mBinding.recycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that isDoubleClick reports as repeats are dropped.
            if (!isDoubleClick()) {
                pushActivity(position);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Swipe refresh and tab taps share this path, which reloads the first page for the current
        // id.
        handlerRequest();
    }

    @Override
    public void scrollToTop() {
        mBinding.recycleView.scrollToPosition(0);
    }

    private void handlerRequest() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> sourceEmitter) throws Exception {
                // The emitter is kept in a field as the latest request's. Only a success (1)
                // completes the stream, which the observer does for its own request, and runs
                // fixData. An error emits 0, which never completes, so the shown list stays as it
                // was and only the spinner stops.
                emitter = sourceEmitter;
                HttpManager.getInstance().getEnStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                        // A new first page restarts paging for the current id.
                        pageCount = 1;
                        isMore = true;
                        // Both lists are cleared before refilling, so a reload replaces the old
                        // data; mList itself is only rebuilt in fixData.
                        mBlocks.clear();
                        mStories.clear();
                        mBlocks.addAll(response.body().data.getBlocks());
                        mStories.addAll(response.body().data.getStories());
                        sourceEmitter.onNext(1);
                    }

                    @Override
                    public void onError(Response<LzyResponse<StoryListObj>> response) {
                        super.onError(response);
                        mBinding.srLayout.setRefreshing(false);
                        sourceEmitter.onNext(0);
                    }
                });
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                if (integer == 1) {
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                fixData();
            }
        });
    }

    /**
     * Appends one row per story and never clears, so fixData clears mList before calling it, while
     * load-more uses it to add to the end.
     */
    private synchronized void setStoryData(List<StoryObj> list) {
        for (int j = 0; j < list.size(); j++) {
            StoryObj storyObj = list.get(j);
            // Stories of type "VIDEO" become video rows; every other type becomes a big row.
            if (storyObj.getStoryType().equals("VIDEO")) {
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                newsListEntity.setvClassEntity(new NewsListEntity.VideoEntity(storyObj));
                mList.add(newsListEntity);
            } else {
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                newsListEntity.setBigClassEntity(new NewsListEntity.BigEntity(storyObj));
                mList.add(newsListEntity);
            }
        }
    }

    private void setBlockData(List<BlockObj> list) {

        for (BlockObj blockObj : list) {
            // Every block tagged 2001 becomes a banner of up to 8 stories.
            if (blockObj.getOrderTag() == 2001) {
                NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_BANNER);
                NewsListEntity.BannerEntity bannerEntity;
                if (blockObj.getStories().size() >= 8) {
                    bannerEntity = new NewsListEntity.BannerEntity(blockObj.getStories().subList(0, 8));
                } else {
                    // A short banner is topped up from the first-page stories: with 5 block
                    // stories, length is 3 and 3 are taken from mStories; if mStories holds only
                    // 2, all are added and the banner has 7. Stories taken this way still appear
                    // again in the list, since setStoryData gets all of mStories.
                    int length = 8 - blockObj.getStories().size();
                    List<StoryObj> stories = blockObj.getStories();
                    if (mStories.size() > length) {
                        stories.addAll(mStories.subList(0, length));
                    } else {
                        stories.addAll(mStories);
                    }
                    bannerEntity = new NewsListEntity.BannerEntity(stories);
                }
                newsListEntity.setBannerClassEntity(bannerEntity);
                mList.add(newsListEntity);
            }
        }
        // The background is hidden first and shown again only if an advertisement block is found
        // below.
        mBinding.ivBg.setVisibility(View.GONE);
        for (BlockObj blockObj : list) {
            // Tags whose last two digits are 10 mark advertisement blocks: 1010 qualifies, 2001
            // gives 1 and does not.
            if (blockObj.getOrderTag() % (100) == 10) {
                if (blockObj.getStories().size() > 0) {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_ADVERTISEMENT);
                    NewsListEntity.AdvertisementEntity advertEntity = new NewsListEntity.AdvertisementEntity(blockObj.getStories());
                    newsListEntity.setAdvertisementEntityClassEntity(advertEntity);
                    mList.add(newsListEntity);
                    // The first story's first thumbnail sets the background, and the break keeps
                    // the list to one advertisement row, placed after all banners.
                    setAdvertisementBackground(advertEntity.getList().get(0).getThumbnails().get(0).getUrl());
                    break;
                }
            }
        }
    }

    private void setAdvertisementBackground(String url) {
        mBinding.ivBg.setVisibility(View.VISIBLE);
        new GlideLoader().loadPreImage(mBinding.ivBg, url);
    }


    private void fixData() {
        // The highlight is worked out again from id, so it matches the column that was actually
        // loaded, including after a swipe refresh.
        clearTextColor();
        if (!id.equals(fatherId) && columnInfo != null) {
            // Children with position 9 have no label, so only the labelled ones are counted.
            int label = 0;
            for (int i = 0; i < columnInfo.getChildren().size(); i++) {
                ColumnObj obj = columnInfo.getChildren().get(i);
                if (obj.getPosition() != 9) {
                    label++;
                }
                if (id.equals(obj.getUuid())) {
                    // Index 0 stands for the parent column (the "All" state set in onClick), so
                    // the k-th labelled child (from 1) is highlighted at index k.
                    setTextColor(label);
                }
            }
        } else {
            // While id is the parent column, index 0 is highlighted.
            setTextColor(0);
        }
        mBinding.srLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        // mList is rebuilt in order: banners, at most one advertisement, then the first-page
        // stories.
        mList.clear();
        setBlockData(mBlocks);
        setStoryData(mStories);
        mAdapter.notifyDataSetChanged();
        // Only a load started from a tab tap or the "All" label scrolls to the top.
        if (isTop) {
            mBinding.recycleView.scrollToPosition(0);
            isTop = false;
        }

    }


    /*
     *获取更多故事
     */
    private void getMoreStoryList(int pageCount) {
        // The parameter hides the field, so the field is advanced through
        // NewsEnglishListFragment.this below.
        HttpManager.getInstance().getMoreEnStoryList(id, pageCount, new JsonCallback<LzyResponse<List<StoryObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StoryObj>>> response) {
                // An empty page ends paging; a non-empty one is appended and moves to the next
                // page number.
                if (response.body().data.size() == 0) {
                    isMore = false;
                } else {
                    isMore = true;
                    NewsEnglishListFragment.this.pageCount++;
                    setStoryData(response.body().data);
                }
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<StoryObj>>> response) {
                super.onError(response);
                // pageCount is not advanced on failure, so the next try asks for the same page.
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_level) {
            // Only does anything when a child column is shown; like the child tabs, it ignores
            // taps during a refresh.
            if (!id.equals(fatherId)) {
                if (mBinding.srLayout.isRefreshing()) {
                    CustomToast.INSTANCE.showToast("Loading...");
                } else {
                    isTop = true;
                    clearTextColor();
                    mBinding.tvLevel.setTextColor(getResources().getColor(R.color.app_theme));
                    id = fatherId;
                    mBinding.srLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }
    }

    private void clearTextColor() {
        // Resets the tab_level text in every child of viewColumn to the normal colour.
        for (int i = 0; i < mBinding.viewColumn.getChildCount(); i++) {
            View view = mBinding.viewColumn.getChildAt(i);
            TextView textView = view.findViewById(R.id.tv_level);
            textView.setTextColor(getResources().getColor(R.color.black_4a));
        }

    }

    private void setTextColor(int pos) {
        // Highlights the child at pos and scrolls the tab row to its left edge, or to the start
        // for index 0; a pos past the last child highlights nothing.
        for (int i = 0; i < mBinding.viewColumn.getChildCount(); i++) {
            View view = mBinding.viewColumn.getChildAt(i);
            if (i == pos) {
                TextView textView = view.findViewById(R.id.tv_level);
                textView.setTextColor(getResources().getColor(R.color.app_theme));
                if (i > 0) {
                    mBinding.scrollView.smoothScrollTo(view.getLeft(), 0);
                } else {
                    mBinding.scrollView.smoothScrollTo(0, 0);
                }

            }
        }
    }


    /*
     *根据不同类型跳转详情
     */
    private void pushActivity(int pos) {
        // Banner rows match no case, so tapping one opens nothing here; an advertisement row opens
        // its first story.
        switch (mList.get(pos).getItemType()) {
            case NewsListEntity.TYPE_VIDEO:
                StoryObj obj = mList.get(pos).getvClassEntity().getObj();
                ActivityRequest.goDetailsActivity(mContext, obj);
                break;
            case NewsListEntity.TYPE_BIG:
                obj = mList.get(pos).getBigClassEntity().getObj();
                ActivityRequest.goDetailsActivity(mContext, obj);
                break;
            case NewsListEntity.TYPE_ADVERTISEMENT:
                List<StoryObj> list = mList.get(pos).getAdvertisementEntityClassEntity().getList();
                obj = list.get(0);
                ActivityRequest.goDetailsActivity(mContext, obj);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls setEn(true) on the App instance each time this fragment resumes.
        App.getInstance().setEn(true);
    }

}
