/*
 * Lists stories for the title passed in the intent as a paged timeline with pull-to-refresh and
 * load-more. getChannelNews is the single fetch path, and its success handler tells a refresh from
 * a load-more by whether the swipe layout is refreshing. pageCount holds the next page to request
 * and latestPage the last response, which together decide when loading stops. fixData sets each
 * story's header, top and bottom flags so the timeline line joins across appended batches.
 */
package cn.com.cynerex.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.TimeLineAdapter;
import cn.com.cynerex.databinding.ActivityDayNewsBinding;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKDayNewsActivity extends SimpleActivity<ActivityDayNewsBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next page index to fetch; the first load and a refresh both leave it at 1 once page 0
     * arrives.
     */
    int pageCount = 0;
    /**
     * Last page response, whose total page count decides when load-more stops.
     */
    SearchStoryListObj latestPage = new SearchStoryListObj();
    List<StoryObj> mList = new ArrayList<>();
    private TimeLineAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_day_news;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle bundle) {
        mBinding.viewTopBar.title.setText(R.string.main_tab_time);
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(view -> finish());
        mBinding.viewTopBar.getRoot().setOnClickListener(this);

        getChannelNews(pageCount);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TimeLineAdapter(mList);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.srLayout.setOnRefreshListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isDoubleClick()) {
                ActivityRequest.goDetailsActivity(mContext, mList.get(position));
            }
        });

        // With totalPages 3, pages 0, 1 and 2 leave pageCount at 3, and 3 > 2 ends loading instead
        // of requesting a fourth page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (pageCount > latestPage.getTotalPages() - 1) {
                mAdapter.loadMoreEnd();
            } else {
                getChannelNews(pageCount);
            }
        }, mBinding.recyclerView);
    }

    private void getChannelNews(int page) {
        HttpManager.getInstance().getSearchTimeInfo(getIntent().getStringExtra("title"), page, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {

                latestPage = response.body().data;

                // A refresh replaces the list and resets paging to 1; otherwise the batch is
                // appended and the counter moves on by one.
                if (mBinding.srLayout.isRefreshing()) {
                    HKDayNewsActivity.this.pageCount = 1;
                    mAdapter.loadMoreComplete();
                    mBinding.srLayout.setRefreshing(false);
                    // Clearing before fixData runs makes the new first item count as the start of
                    // the list, so it loses its top line.
                    mList.clear();
                    mList.addAll(fixData(response.body().data.getContent()));
                } else {
                    mAdapter.loadMoreComplete();
                    HKDayNewsActivity.this.pageCount++;
                    mList.addAll(fixData(response.body().data.getContent()));
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
                // Refresh errors stop the spinner and show the server message; load-more errors
                // instead put the footer into its failed state.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Example: into an empty list a batch of 3 gives the first item no top, the last no bottom and
     * the middle both; when a batch of 2 is appended later, the old last item gets its bottom back
     * and the new first keeps its top, so the line runs on.
     */
    public List<StoryObj> fixData(List<StoryObj> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setHeader(false);
            list.get(i).setTop(true);
            list.get(i).setBottom(true);
            if (mList.size() == 0 && i == 0) {
                list.get(i).setTop(false);
            }
            if (mList.size() > 0) {
                mList.get(mList.size() - 1).setBottom(true);
            }
            if (i == list.size() - 1) {
                list.get(i).setBottom(false);
            }
        }
        return list;
    }

    @Override
    public void onRefresh() {
        // Always restarts from page 0; the success handler sees the refreshing state and resets
        // pageCount.
        getChannelNews(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_top_bar:
                // A double tap on the top bar jumps back to the first item.
                if (isDoubleClick())
                    mBinding.recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
