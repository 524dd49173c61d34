/*
 * Shows the user's liked items as a paged list with pull-to-refresh and load-more. Every fetch
 * goes through refreshData, and the state of the swipe spinner decides what happens to the
 * response. While the spinner is on, the result replaces the list and the page counter restarts at
 * 1. Otherwise the result is appended as the next page. A resume or a swipe fetches page 0,
 * reaching the end of the list asks for page pageCount, and tapping an item opens its detail
 * screen.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.MyZanAdapter;
import cn.com.cynerex.databinding.ActivityMyZanBinding;
import cn.com.cynerex.entity.MyZanBean;
import cn.com.cynerex.entity.MyZanListBean;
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

public class HKMyZanActivity extends SimpleActivity<ActivityMyZanBinding> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MyZanBean> mZanList = new ArrayList<>();
    private MyZanAdapter myZanAdapter;

    /**
     * Zero-based index of the next page to request; set to 1 after a refresh and incremented after
     * each appended page.
     */
    int pageCount = 0;

    /**
     * Last page response received; its totals decide whether load-more asks for another page.
     */
    private MyZanListBean object;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.getRoot().setOnClickListener(this);
        mBinding.topBarInclude.title.setText(R.string.my_zan);
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);

        myZanAdapter = new MyZanAdapter(mZanList);
        // Builds a StoryObj from the tapped bean's JSON URL, item id and type, and opens the
        // detail screen for it.
        myZanAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoryObj story = new StoryObj();
            story.setJsonUrl(mZanList.get(position).getJsonUrl());
            story.setId(mZanList.get(position).getItemId());
            story.setContentType(mZanList.get(position).getType());
            ActivityRequest.goDetailsActivity(mContext, story);
        });
        mBinding.zanList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.zanList.setAdapter(myZanAdapter);
        mBinding.srLayout.setOnRefreshListener(this);
        myZanAdapter.setLoadMoreView(new CustomLoadMoreView());
        myZanAdapter.setOnLoadMoreListener(() -> {
                    // Worked example: with totalPages 3, a refresh leaves pageCount at 1, and
                    // pages 1 and 2 raise it to 3; then 3 > 2 ends loading. A result with
                    // totalElements 0 also ends it.
                    if (pageCount > object.getTotalPages() - 1) {
                        myZanAdapter.loadMoreEnd();
                    } else {
                        if (object.getTotalElements() == 0) {
                            myZanAdapter.loadMoreEnd();
                        } else {
                            refreshData(pageCount);
                        }
                    }
                },
                mBinding.zanList);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_zan;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turning the spinner on before the request makes the page-0 response replace the list
        // instead of being appended.
        mBinding.srLayout.setRefreshing(true);
        mBinding.zanList.scrollToPosition(0);
        refreshData(0);
    }

    public synchronized void refreshData(int page) {
        HttpManager.getInstance().getMyZanList(page, new JsonCallback<LzyResponse<MyZanListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MyZanListBean>> response) {
                object = response.body().data;
                // The spinner is on for a resume or swipe refresh and off for a load-more, so its
                // state tells a replace from an append.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    // Page 0 was just loaded, so the next load-more asks for page 1.
                    pageCount = 1;
                    mZanList.clear();
                    mZanList.addAll(object.getContent());
                    myZanAdapter.loadMoreComplete();
                } else {
                    myZanAdapter.loadMoreComplete();
                    pageCount++;
                    mZanList.addAll(object.getContent());
                }
                myZanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<MyZanListBean>> response) {
                super.onError(response);
                // A failed refresh stops the spinner and shows the server's error message when the
                // failure carries one; a failed load-more is reported to the adapter instead.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        MyException lastException = (MyException) response.getException();
                        CustomToast.INSTANCE.showToast(lastException.getErrorBean().message);
                    }
                } else {
                    myZanAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.topBarInclude.getRoot()) {
            // A double tap on the title bar scrolls back to the top, and only when the list is not
            // already at the top.
            if (isDoubleClick() && mBinding.zanList.canScrollVertically(-1)) {
                mBinding.zanList.smoothScrollToPosition(0);
            }
        } else if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already turned the spinner on, so this page-0 response replaces
        // the list.
        refreshData(0);
    }

}
