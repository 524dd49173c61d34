/*
 * Shows the video column as a paged list backed by mList. Each data change is made on mList and
 * then announced with notifyDataSetChanged. onRefresh fetches the first page, clears mList and
 * resets pageCount to 1. getMoreStoryList is triggered by the adapter at the list's end; it
 * fetches page pageCount and advances it only when a non-empty page arrives. setStoryData turns
 * each StoryObj into a NewsListEntity row, and pushActivity unwraps the same row type again when a
 * row is tapped.
 */
package cn.com.cynerex.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.FragmentVideoListBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Video tab: the stories of the video column, newest first. Pull-to-refresh reloads the first
 * page and scrolling to the end appends the next one; a story opens through ActivityRequest.
 */
public class VideoFragment extends SimpleFragment<FragmentVideoListBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The video column, also the column NewsListFragment gives its live block.
     */
    private static final String VIDEO_COLUMN_ID = "5e4786cbe4b0668bdef4556b";

    /**
     * Implemented by the host activity, which receives taps on the top bar's search button.
     */
    public interface OnFragmentListener {
        void onSearchClick();
    }

    private OnFragmentListener mListener;
    private NewsListAdapter mAdapter;
    /**
     * Passed to the adapter during setup and afterwards only changed in place with clear and add,
     * never reassigned.
     */
    private List<NewsListEntity> mList = new ArrayList<>();
    /**
     * Index of the next page getMoreStoryList asks for; page 0 comes with getStoryList.
     */
    private int pageCount = 1;

    /**
     * The arguments bundle is left empty; the fragment reads no input from it.
     */
    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initEventAndData() {
        // The host activity must implement OnFragmentListener.
        mListener = (OnFragmentListener) mContext;

        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls getMoreStoryList when the recycler view is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this::getMoreStoryList, mBinding.recycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps for which isDoubleClick() is true are ignored, so one story is not opened
            // twice.
            if (!isDoubleClick()) {
                pushActivity(position);
            }
        });
        mBinding.srLayout.setOnRefreshListener(this);

        // Calling onRefresh directly does not show the spinner, so it is switched on by hand for
        // the first load.
        mBinding.srLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void registerListener() {
        // Only the search button is wired here; the list and refresh listeners are set in
        // initEventAndData.
        mBinding.viewTopBar.rlSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page tracking starts and ends under the same name, so the two calls must keep matching
        // strings.
        CiCustom.CIOnPageStart(mContext, "視頻");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CiCustom.CIOnPageEnd(mContext, "視頻");
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.viewTopBar.rlSearchBtn) {
            mListener.onSearchClick();
        }
    }

    @Override
    public void onRefresh() {
        HttpManager.getInstance().getStoryList(VIDEO_COLUMN_ID, new JsonCallback<LzyResponse<StoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                mBinding.srLayout.setRefreshing(false);
                // Page 0 was just loaded, so the next load-more asks for page 1, whatever page
                // paging had reached before.
                pageCount = 1;
                // Old rows are dropped only after the new page has arrived; on error the current
                // list stays.
                mList.clear();
                setStoryData(response.body().data.getStories());
                mAdapter.notifyDataSetChanged();
                // Sets the load-more footer back to idle so paging can run again, even after an
                // earlier loadMoreEnd.
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Response<LzyResponse<StoryListObj>> response) {
                super.onError(response);
                // Only the spinner stops; the rows and pageCount stay as they were.
                mBinding.srLayout.setRefreshing(false);
            }
        });
    }

    private void getMoreStoryList() {
        // Example: after a refresh, pageCount is 1. A non-empty answer appends its rows and makes
        // it 2. An empty answer ends paging with pageCount left at 1.
        HttpManager.getInstance().getMoreStoryList(VIDEO_COLUMN_ID, pageCount, new JsonCallback<LzyResponse<List<StoryObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StoryObj>>> response) {
                // An empty page ends paging.
                if (response.body().data.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    setStoryData(response.body().data);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<StoryObj>>> response) {
                super.onError(response);
                // pageCount was not advanced, so a retry asks for the same page again.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * A video with thumbnail style 1 becomes a big video row (type 1); every other story a row
     * with its thumbnail on the left (type 2).
     */
    private void setStoryData(List<StoryObj> stories) {
        // Appends to mList; callers clear it first when they replace the whole list.
        for (StoryObj obj : stories) {
            // Example: a VIDEO story with thumbnail style 2, or any story that is not a video,
            // takes the else branch and becomes a TYPE_LEFT row.
            if ("VIDEO".equals(obj.getStoryType()) && obj.getThumbnailStyle() == 1) {
                NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                entity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                mList.add(entity);
            } else {
                NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                entity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                mList.add(entity);
            }
        }
    }

    private void pushActivity(int position) {
        // position indexes mList directly. The row type decides which wrapper is read, matching
        // the one setStoryData set for that type.
        if (mList.get(position).getItemType() == NewsListEntity.TYPE_VIDEO) {
            ActivityRequest.goDetailsActivity(mContext, mList.get(position).getvClassEntity().getObj());
        } else {
            ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
        }
    }

    @Override
    public void scrollToTop() {
        // Jumps to the first row without animation.
        mBinding.recycleView.scrollToPosition(0);
    }
}
