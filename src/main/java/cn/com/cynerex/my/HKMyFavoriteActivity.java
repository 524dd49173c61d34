/*
 * Shows the user's collected stories page by page and lets them remove several at once. One list,
 * mFavoriteList, is shared by the adapter and the network callbacks. refreshData either replaces
 * or appends that list, depending on whether the spinner is showing, and pageCount tracks which
 * page comes next. Edit mode keeps its marks on the beans themselves. selectAll and deleteSelected
 * read those marks, and deleteSelected counts answers down through deleteCount so that edit mode
 * ends only after every removal request has answered.
 */
package cn.com.cynerex.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.MyFavoriteAdapter;
import cn.com.cynerex.databinding.ActivityMyFavoriteBinding;
import cn.com.cynerex.entity.MyFavoriteBean;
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
 * Lists the stories the user has collected. A tap opens the story; in edit mode it marks the row
 * instead, and the bottom bar selects all or removes the marked ones.
 */
public class HKMyFavoriteActivity extends SimpleActivity<ActivityMyFavoriteBinding> implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is built on this same list object, so the callbacks change it in place and then
     * notify the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyFavoriteBean> mFavoriteList = new ArrayList<>();
    private MyFavoriteAdapter myFavoriteAdapter;

    /**
     * Index of the next page to request.
     */
    int pageCount = 0;

    /**
     * Removals still waiting for their answer.
     */
    private int deleteCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The whole title bar listens too, so onClick can detect a double tap on it.
        mBinding.topBarInclude.getRoot().setOnClickListener(this);
        mBinding.topBarInclude.title.setText("我的收藏");
        mBinding.topBarInclude.tvOperate.setText("編輯");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(this);
        mBinding.topBarInclude.rlTitleRight.setOnClickListener(this);
        mBinding.selectAllTextView.setOnClickListener(this);
        mBinding.deleteTextView.setOnClickListener(this);

        myFavoriteAdapter = new MyFavoriteAdapter(mFavoriteList);
        // In edit mode a tap flips the mark stored on that bean; otherwise it opens the details
        // screen for the bean at that position.
        myFavoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (myFavoriteAdapter.isEditMode()) {
                MyFavoriteBean bean = mFavoriteList.get(position);
                bean.setSelectedToDelete(!bean.isSelectedToDelete());
                myFavoriteAdapter.notifyDataSetChanged();
            } else {
                ActivityRequest.goDetailsActivity(mContext, mFavoriteList.get(position));
            }
        });
        mBinding.favoriteList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.favoriteList.setAdapter(myFavoriteAdapter);
        mBinding.srLayout.setOnRefreshListener(this);
        myFavoriteAdapter.setLoadMoreView(new CustomLoadMoreView());
        // After the first successful load pageCount is 1, so the first load-more asks for page 1,
        // the next for page 2, and so on.
        myFavoriteAdapter.setOnLoadMoreListener(() -> refreshData(pageCount), mBinding.favoriteList);

        // The spinner must be on before the request, because onSuccess uses isRefreshing() to
        // replace the list rather than append to it.
        mBinding.srLayout.setRefreshing(true);
        refreshData(0);
    }

    /**
     * The callback does not use the page argument; it decides by spinner state. For example, the
     * first call has the spinner on and page 0, so the list is replaced and pageCount becomes 1. A
     * load-more call has the spinner off and page 1, so the rows are appended and pageCount
     * becomes 2. A pull gesture turns the spinner on before onRefresh runs, so that answer
     * replaces the list again.
     */
    public synchronized void refreshData(int page) {
        HttpManager.getInstance().getMyFavoriteList(page, new JsonCallback<LzyResponse<List<MyFavoriteBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MyFavoriteBean>>> response) {
                List<MyFavoriteBean> list = response.body().data;
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    // Page 0 has just arrived, so the next page to ask for is 1.
                    pageCount = 1;
                    mFavoriteList.clear();
                    mFavoriteList.addAll(list);
                } else {
                    pageCount++;
                    mFavoriteList.addAll(list);
                }
                // An empty page ends paging.
                if (list.isEmpty()) {
                    // loadMoreEnd tells the adapter there is nothing further to load;
                    // loadMoreComplete lets the next scroll to the end trigger another load.
                    myFavoriteAdapter.loadMoreEnd();
                } else {
                    myFavoriteAdapter.loadMoreComplete();
                }
                myFavoriteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MyFavoriteBean>>> response) {
                // The base callback's error handling runs first; the code below only adjusts the
                // spinner or the load-more footer.
                super.onError(response);
                // A failed refresh clears the spinner and shows the server's message when one is
                // carried; a failed page load instead puts the load-more footer into its failed
                // state.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                } else {
                    myFavoriteAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Leaving edit mode clears the marks, so the next edit starts with none.
     */
    private void setEditMode(boolean editMode) {
        myFavoriteAdapter.setEditMode(editMode);
        mBinding.topBarInclude.tvOperate.setText(editMode ? "完成" : "編輯");
        mBinding.bottomOperateContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Marks are cleared only on leaving edit mode, so entering it always starts from the
        // cleared state left by the previous exit.
        if (!editMode) {
            for (MyFavoriteBean bean : mFavoriteList) {
                bean.setSelectedToDelete(false);
            }
        }
        myFavoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every row, or clears them all when every row is already marked.
     */
    private void selectAll() {
        // Starting from true means an empty list counts as fully marked, and the second loop then
        // has nothing to change. With 3 rows and 2 marked, allSelected ends false and all 3 become
        // marked; a second tap finds all marked and clears them.
        boolean allSelected = true;
        for (MyFavoriteBean bean : mFavoriteList) {
            allSelected &= bean.isSelectedToDelete();
        }
        for (MyFavoriteBean bean : mFavoriteList) {
            bean.setSelectedToDelete(!allSelected);
        }
        myFavoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the marked stories one request each. A row leaves the list when its removal
     * succeeds; edit mode ends when the last answer is in.
     */
    private void deleteSelected() {
        // The marked beans are collected before any request goes out, so each callback holds its
        // own bean and removes that object from mFavoriteList.
        List<MyFavoriteBean> selected = new ArrayList<>();
        for (MyFavoriteBean bean : mFavoriteList) {
            if (bean.isSelectedToDelete()) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            CustomToast.INSTANCE.showToast("請選擇要刪除的收藏");
            return;
        }
        showCircleProgress();
        // The counter is set to the full number of requests before the first one is sent, so
        // onDeleteAnswered can reach zero only after every answer. For example, with 3 marked, 2
        // successes and 1 failure, the counter goes from 3 to 0, 2 rows leave the list, and
        // leaving edit mode clears the mark on the row that failed.
        deleteCount = selected.size();
        for (MyFavoriteBean bean : selected) {
            HttpManager.getInstance().removeFavorite(bean.getItemId(), new JsonCallback<LzyResponse<JavaBean>>() {
                @Override
                public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                    // No notify happens here; the rows disappear on screen when setEditMode
                    // redraws after the last answer.
                    mFavoriteList.remove(bean);
                    onDeleteAnswered();
                }

                @Override
                public void onError(Response<LzyResponse<JavaBean>> response) {
                    super.onError(response);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                    onDeleteAnswered();
                }
            });
        }
    }

    /**
     * Both success and error call this, so the count reaches zero however the requests end.
     */
    private void onDeleteAnswered() {
        deleteCount--;
        if (deleteCount == 0) {
            closeCircleProgress();
            setEditMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.topBarInclude.getRoot()) {
            // A double tap on the title bar scrolls back to the top.
            if (isDoubleClick() && mBinding.favoriteList.canScrollVertically(-1)) {
                mBinding.favoriteList.smoothScrollToPosition(0);
            }
        } else if (v == mBinding.topBarInclude.rlTitleBack) {
            finish();
        } else if (v == mBinding.topBarInclude.rlTitleRight) {
            setEditMode(!myFavoriteAdapter.isEditMode());
        } else if (v == mBinding.selectAllTextView) {
            selectAll();
        } else if (v == mBinding.deleteTextView) {
            deleteSelected();
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture has already turned the spinner on, so this answer replaces the list
        // instead of appending to it.
        refreshData(0);
    }
}
