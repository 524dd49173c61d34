/*
 * Shows paged search results for the keyword in the search_key_word extra. getSearchStoryInfo
 * requests one page, and its callback replaces the shared searchResultBeanList for page 0 or
 * appends to it otherwise, keeping pageCount as the next page to ask for and object as the latest
 * response. Load-more stops by comparing pageCount with that response's total page count, and
 * pull-to-refresh asks for page 0. A new keyword from the keyboard clears the list, resets paging
 * and updates the stored history with the same front-insert and cap of five the search screen
 * uses. setStoryData maps stories to four row types, which pushActivity reads back.
 */
package cn.com.cynerex.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivityEnSearchResultBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HKEnSearchResultActivity extends SimpleActivity<ActivityEnSearchResultBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    NewsListAdapter searchResultAdapter;
    List<NewsListEntity> searchResultBeanList = new ArrayList<>();

    private String keyWord;
    /**
     * Next page to request: 0 before any result, 1 after page 0 loads, then one more for each
     * appended page.
     */
    int pageCount = 0;

    /**
     * Starts empty and is replaced by each successful response; load-more reads its total page
     * count.
     */
    SearchStoryListObj object = new SearchStoryListObj();

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        mBinding.rlTitleBack.setOnClickListener(this);
        mBinding.searchTopBar.setOnClickListener(this);
        // The keyword from the search screen is also put in the box, so the current query stays
        // visible.
        keyWord = getIntent().getStringExtra("search_key_word");
        mBinding.searchKeyWordEditText.setText(keyWord);

        searchResultAdapter = new NewsListAdapter(searchResultBeanList, mContext);
        mBinding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchResultList.setAdapter(searchResultAdapter);

        mBinding.srLayout.setOnRefreshListener(this);
        searchResultAdapter.setLoadMoreView(new CustomLoadMoreView());
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is dropped when isDoubleClick reports true.
            if (isDoubleClick()) return;
            pushActivity(position);
        });

        searchResultAdapter.setOnLoadMoreListener(() -> {
            // Paging ends once pageCount reaches the total page count. Example: with 3 total
            // pages, pages 0, 1 and 2 move pageCount to 1, 2 and 3, and then 3 > 2 calls
            // loadMoreEnd.
            if (pageCount > object.getTotalPages() - 1) {
                searchResultAdapter.loadMoreEnd();
            } else {
                getSearchStoryInfo(keyWord, pageCount, RequestUrl.createChannelIdEn());
            }
        }, mBinding.searchResultList);

        mBinding.searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the results hides the keyboard, using the decor view's window
                // token rather than the edit box's.
                InputMethodManager imm = (InputMethodManager) HKEnSearchResultActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!= null) {
                    imm.hideSoftInputFromWindow(HKEnSearchResultActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        // First load asks for page 0, which replaces the empty list.
        getSearchStoryInfo(keyWord, pageCount, RequestUrl.createChannelIdEn());

        mBinding.searchKeyWordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mBinding.searchKeyWordEditText.getText().toString())) {
                    keyWord = mBinding.searchKeyWordEditText.getText().toString();
                    // Same key and rules as the search screen: the word moves to the front and a
                    // sixth entry is dropped.
                    ArrayList<String> searchHistoryList = (ArrayList<String>) SPUtil.getObject(this, "search_history_list_key");
                    if (searchHistoryList == null) {
                        searchHistoryList = new ArrayList<>();
                    }
                    if (searchHistoryList.contains(keyWord)) {
                        searchHistoryList.remove(keyWord);
                    }
                    searchHistoryList.add(0, keyWord);
                    if (searchHistoryList.size() > 5) {
                        searchHistoryList.remove(5);
                    }
                    // Old results are cleared now, and the list is told so it shows none of them
                    // while page 0 loads.
                    searchResultBeanList.clear();
                    searchResultAdapter.notifyDataSetChanged();
                    // a new search starts paging from the first page again
                    pageCount = 0;
                    getSearchStoryInfo(keyWord, 0, RequestUrl.createChannelIdEn());
                    // The history is saved only for a non-empty keyword, the same condition that
                    // starts the request above.
                    SPUtil.saveObject(this, "search_history_list_key", searchHistoryList);
                }
            }
            return false;
        });
    }

    /**
     * The pageCount parameter picks the requested page and, in the callback, whether it replaces
     * the list. The field is changed only inside the callback, through the outer-instance reference.
     */
    private void getSearchStoryInfo(String keyWord, int pageCount, String channel) {
        // Each callback uses the page number its own request asked for, not the pageCount field at
        // the time the response arrives.
        HttpManager.getInstance().getSearchStoryInfo(keyWord, pageCount, channel, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                // Kept so the load-more check can read the total page count of the latest
                // response.
                object = response.body().data;
                // Page 0 (first load, refresh or a new search) replaces the list and sets the
                // next page to 1. Any other page is appended and advances the page, even if a
                // refresh started meanwhile.
                if (pageCount == 0) {
                    searchResultAdapter.loadMoreComplete();
                    mBinding.srLayout.setRefreshing(false);
                    HKEnSearchResultActivity.this.pageCount = 1;
                    searchResultBeanList.clear();
                    setStoryData(response.body().data.getContent());
                } else {
                    searchResultAdapter.loadMoreComplete();
                    HKEnSearchResultActivity.this.pageCount++;
                    setStoryData(response.body().data.getContent());
                }
                // One full notify after replacing or appending covers both branches.
                searchResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                // A failed refresh stops the spinner and, when the exception is a MyException,
                // shows its error message; any other failure marks the load-more as failed.
                super.onError(response);
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                } else {
                    searchResultAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.rlTitleBack) {
            finish();

        } else if (view.getId() == R.id.search_top_bar) {
            // Scrolls to the top only when isDoubleClick reports true, the same check the item tap
            // uses to drop a tap.
            if (isDoubleClick()) {
                mBinding.searchResultList.scrollToPosition(0);
            }
        }
    }

    /**
     * Rows are appended in response order. Video stories become TYPE_VIDEO for thumbnail style 1
     * and TYPE_LEFT otherwise; other stories become TYPE_BIG for style 1, TYPE_MULTI for style 3
     * and TYPE_LEFT for any other style.
     */
    private void setStoryData(List<StoryObj> searchResultList) {
        for (StoryObj storyObj : searchResultList) {
            if (storyObj.getStoryType().equals("VIDEO")) {
                if (storyObj.getThumbnailStyle() == 1) {
                    NewsListEntity vClassEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    vClassEntity.setvClassEntity(new NewsListEntity.VideoEntity(storyObj));
                    searchResultBeanList.add(vClassEntity);
                } else {
                    NewsListEntity lClassEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    lClassEntity.setlClassEntity(new NewsListEntity.LeftEntity(storyObj));
                    searchResultBeanList.add(lClassEntity);
                }
            } else {
                switch (storyObj.getThumbnailStyle()) {
                    case 1:
                        NewsListEntity bigClassEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                        bigClassEntity.setBigClassEntity(new NewsListEntity.BigEntity(storyObj));
                        searchResultBeanList.add(bigClassEntity);
                        break;
                    case 3:
                        NewsListEntity mClassEntity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                        mClassEntity.setmClassEntity(new NewsListEntity.MultiEntity(storyObj));
                        searchResultBeanList.add(mClassEntity);
                        break;
                    default:
                        NewsListEntity lClassEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                        lClassEntity.setlClassEntity(new NewsListEntity.LeftEntity(storyObj));
                        searchResultBeanList.add(lClassEntity);
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Asks for page 0 without touching the list; the old rows stay until the response replaces
        // them and sets pageCount to 1.
        getSearchStoryInfo(keyWord, 0, RequestUrl.createChannelIdEn());
    }

    private void pushActivity(int position) {
        // Each row type keeps its story in a different wrapper, so the wrapper read must match the
        // type; a type outside these four opens nothing.
        switch (searchResultBeanList.get(position).getItemType()) {
            case NewsListEntity.TYPE_VIDEO:
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getvClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getlClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_BIG:
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getBigClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_MULTI:
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getmClassEntity().getObj());
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_en_search_result;
    }
}
