/*
 * Pages the user's messages into mMessageList, the same list object the adapter reads. refreshData
 * tells a first load or refresh from a page load by whether the spinner is showing. A refresh
 * replaces the list and resets pageCount to 1; a page load appends and increments it. Load-more
 * asks for page pageCount.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.MyMessageAdapter;
import cn.com.cynerex.databinding.ActivityMyMessageBinding;
import cn.com.cynerex.entity.MyMessageBean;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages sent to the user (replies and news about their comments). A message opens
 * its story. Pull-to-refresh reloads from page 0, and scrolling to the end appends the next page
 * until a page comes back empty.
 */
public class HKMyMessageActivity extends SimpleActivity<ActivityMyMessageBinding> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds this list object, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<MyMessageBean> mMessageList = new ArrayList<>();
    private MyMessageAdapter myMessageAdapter;

    /**
     * Index of the next page to request.
     */
    int pageCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.getRoot().setOnClickListener(this);
        mBinding.topBarInclude.title.setText("我的消息");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);

        // Item taps go through the child-click listener, which opens the story of the message at
        // that position.
        myMessageAdapter = new MyMessageAdapter(mMessageList);
        // The adapter sends taps on view_item to the item-child listener.
        myMessageAdapter.setOnItemChildClickListener((adapter, view, position) ->
                ActivityRequest.goDetailsActivity(mContext, mMessageList.get(position)));
        mBinding.myMessageList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.myMessageList.setAdapter(myMessageAdapter);
        mBinding.srLayout.setOnRefreshListener(this);
        myMessageAdapter.setLoadMoreView(new CustomLoadMoreView());
        // After the first load pageCount is 1, so scrolling to the end requests page 1, then page
        // 2, and so on.
        myMessageAdapter.setOnLoadMoreListener(() -> refreshData(pageCount), mBinding.myMessageList);

        // The spinner must be on before the request, because onSuccess uses isRefreshing() to
        // replace the list rather than append to it.
        mBinding.srLayout.setRefreshing(true);
        // The spinner is already on, so this first answer replaces the empty list and sets
        // pageCount to 1.
        refreshData(0);
    }

    public synchronized void refreshData(int page) {
        HttpManager.getInstance().getMyMessageList(page, new JsonCallback<LzyResponse<List<MyMessageBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MyMessageBean>>> response) {
                List<MyMessageBean> list = response.body().data;
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    // Page 0 has just been shown, so the next request is for page 1.
                    pageCount = 1;
                    mMessageList.clear();
                    mMessageList.addAll(list);
                } else {
                    // Each appended page moves the next index on by one.
                    pageCount++;
                    mMessageList.addAll(list);
                }
                // An empty page ends paging.
                if (list.isEmpty()) {
                    // An empty page switches the footer to its end state; a non-empty one lets the
                    // next scroll trigger another load.
                    myMessageAdapter.loadMoreEnd();
                } else {
                    myMessageAdapter.loadMoreComplete();
                }
                myMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MyMessageBean>>> response) {
                super.onError(response);
                // A failed refresh clears the spinner and shows the server's message if one came
                // back; a failed page load marks the load-more footer as failed.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                } else {
                    myMessageAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.topBarInclude.getRoot()) {
            // A double tap on the title bar scrolls back to the top.
            if (isDoubleClick() && mBinding.myMessageList.canScrollVertically(-1)) {
                mBinding.myMessageList.smoothScrollToPosition(0);
            }
        } else if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture turned the spinner on, so the answer replaces the list.
        refreshData(0);
    }
}
