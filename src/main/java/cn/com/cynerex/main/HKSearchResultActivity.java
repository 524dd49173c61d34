/*
 * Shows the paged search results for one keyword, received from the search screen, and lets the
 * user search again, refresh or load more. pageCount holds the next page to request and object
 * holds the latest page response, whose total page count decides when loading more stops.
 * getSearchStoryInfo fetches a page: a page-0 response replaces the rows, a later page appends,
 * and both turn each StoryObj into a typed row through setStoryData. A new keyword typed here
 * updates the same saved history the search screen uses and restarts paging at page 0. Tapping a
 * row opens the detail screen for the story behind it.
 */
package cn.com.cynerex.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivitySearchResultBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HKSearchResultActivity extends SimpleActivity<ActivitySearchResultBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    NewsListAdapter searchResultAdapter;
    /**
     * Backing list shared with searchResultAdapter; rows are appended by setStoryData and the
     * adapter is notified afterwards by the caller.
     */
    List<NewsListEntity> searchResultBeanList = new ArrayList<>();
    /**
     * Index of the next page to request: 0 before the first success, 1 after a page-0 response,
     * then one more per appended page.
     */
    int pageCount = 0;
    private String keyWord;
    /**
     * Latest page response, replaced on each success; before any response this is a new, empty
     * object.
     */
    SearchStoryListObj object = new SearchStoryListObj();


    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        //防止输入法顶上去
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //title部分
        mBinding.rlTitleBack.setOnClickListener(this);
        mBinding.searchTopBar.setOnClickListener(this);
        // Keyword passed by the search screen under "search_key_word"; it is shown in the box so
        // the user can edit it and search again.
        keyWord = getIntent().getStringExtra("search_key_word");
        mBinding.searchKeyWordEditText.setText(keyWord);
        searchResultAdapter = new NewsListAdapter(searchResultBeanList, mContext);
        mBinding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchResultList.setAdapter(searchResultAdapter);
        mBinding.srLayout.setOnRefreshListener(this);
        searchResultAdapter.setLoadMoreView(new CustomLoadMoreView());
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the story only when isDoubleClick() returns false.
                if (!isDoubleClick()) {
                    pushActivity(position);
                }
            }
        });
        // More pages are requested only while pageCount ≤ totalPages − 1: with 3 total pages,
        // after pages 0, 1 and 2 pageCount is 3, 3 > 2 holds, and the footer is set to its end
        // state.
        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //下面数据为判断是否有更多相关数据
                if (pageCount > object.getTotalPages() - 1) {
                    searchResultAdapter.loadMoreEnd();

                } else {
                    // Requests the next page with the current keyword; the response decides
                    // whether it is appended.
                    getSearchStoryInfo(keyWord, pageCount, RequestUrl.createChannelId());
                }
            }
        }, mBinding.searchResultList);
        mBinding.searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll hides the keyboard using the window's decor view token, since the box
                // may no longer have focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(HKSearchResultActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        // First load uses page 0, so its response replaces the list and sets pageCount to 1.
        getSearchStoryInfo(keyWord, pageCount, RequestUrl.createChannelId());
        mBinding.searchKeyWordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs only for the keyboard's search action with a non-empty box;
                // returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mBinding.searchKeyWordEditText.getText().toString())) {
                    keyWord = mBinding.searchKeyWordEditText.getText().toString();
                    // Same stored history and rules as the search screen; null means nothing has
                    // been saved yet.
                    ArrayList<String> searchHistoryList = (ArrayList<String>) SPUtil.getObject(HKSearchResultActivity.this , "search_history_list_key");
                    if (searchHistoryList == null) {
                        searchHistoryList = new ArrayList<>();
                    }
                    if (searchHistoryList.contains(keyWord)) {
                        searchHistoryList.remove(keyWord);
                    }
                    searchHistoryList.add(0, keyWord);
                    // Keeps the five most recent keywords by removing the sixth entry.
                    if (searchHistoryList.size() > 5) {
                        searchHistoryList.remove(5);
                    }
                    // Old results are dropped before the request so the new keyword's first page
                    // is not appended to them, and the list is told so it shows none of them.
                    searchResultBeanList.clear();
                    searchResultAdapter.notifyDataSetChanged();
                    // a new keyword starts paging from the first page again
                    pageCount = 0;
                    getSearchStoryInfo(keyWord, 0, RequestUrl.createChannelId());
                    // The history is saved and the keyword reported after the new request is sent.
                    SPUtil.saveObject(HKSearchResultActivity.this, "search_history_list_key", searchHistoryList);
                    Map<String, String> thirdReportParams = new HashMap<String, String>();
                    thirdReportParams.put("keywords", keyWord);
                    Gson gson = new Gson();
                    String thirdData = gson.toJson(thirdReportParams);
                    NewCIUtils.miniCiReport(HKSearchResultActivity.this, "search", "search_keyword", thirdData, NewCIUtils.getTraceId());
                }
                return false;
            }
        });
    }

    /**
     * The pageCount parameter shadows the field: callbacks see the page that was requested, and
     * the field is changed only through HKSearchResultActivity.this.
     */
    private void getSearchStoryInfo(String keyWord, int pageCount, String channelId) {
        HttpManager.getInstance().getSearchStoryInfo(keyWord, pageCount, channelId, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                object = response.body().data;
                // Page 0 (first load, refresh or a new keyword) replaces the list and the next
                // page is 1. Any other page is appended, even if a refresh started meanwhile.
                if (pageCount == 0) {
                    searchResultAdapter.loadMoreComplete();
                    mBinding.srLayout.setRefreshing(false);
                    HKSearchResultActivity.this.pageCount = 1;
                    searchResultBeanList.clear();
                    setStoryData(response.body().data.getContent());
                } else {
                    searchResultAdapter.loadMoreComplete();
                    HKSearchResultActivity.this.pageCount++;
                    setStoryData(response.body().data.getContent());
                }
                // One notify covers both the replaced and the appended case.
                searchResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
                // A failed pull-to-refresh stops the spinner and shows the server's message when
                // the failure is a MyException; other refresh failures show nothing here.
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                    }
                } else {
                    // Any failure while not refreshing, including the first load, marks the
                    // load-more footer as failed.
                    searchResultAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen; the top bar is matched by id.
        if (v == mBinding.rlTitleBack) {
            finish();
        } else if (v.getId() == R.id.search_top_bar) {
            // The list jumps to the first result only when isDoubleClick() returns true.
            if (isDoubleClick()) {
                mBinding.searchResultList.scrollToPosition(0);
            }
        }
    }

    /**
     * Maps each story to a row type: VIDEO with thumbnail style 1 becomes a video row and any
     * other VIDEO a left-image row; other stories with style 1 become big rows, style 3
     * multi-image rows, and style 2 or any other value left-image rows. Rows are appended in the
     * order received without notifying the adapter.
     */
    private void setStoryData(List<StoryObj> data) {
        //判断是哪种样式
        for (StoryObj obj : data) {
            if (obj.getStoryType().equals("VIDEO")) {//当storyType为VIDEO时，判定为视频类
                if (obj.getThumbnailStyle() == 1) {//视频类有两种样式。矮图样式以及宽图样式
                    NewsListEntity vClassEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    vClassEntity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                    searchResultBeanList.add(vClassEntity);
                } else {
                    NewsListEntity lClassEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    lClassEntity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                    searchResultBeanList.add(lClassEntity);
                }
            } else {//当storyType不为VIDEO时，消息可能为大图、左图，或者三图

                // Thumbnail styles other than 1 and 3 fall through to the left-image row, so an
                // unknown value still shows a row.
                switch (obj.getThumbnailStyle()) {
                    case 1:
                        NewsListEntity bigClassEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                        bigClassEntity.setBigClassEntity(new NewsListEntity.BigEntity(obj));
                        searchResultBeanList.add(bigClassEntity);
                        break;
                    case 3:
                        NewsListEntity mClassEntity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                        mClassEntity.setmClassEntity(new NewsListEntity.MultiEntity(obj));
                        searchResultBeanList.add(mClassEntity);
                        break;
                    case 2:
                    default:
                        NewsListEntity lClassEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                        lClassEntity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                        searchResultBeanList.add(lClassEntity);
                        break;
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 0 for the current keyword; the success or error callback stops
     * the spinner.
     */
    @Override
    public void onRefresh() {
        getSearchStoryInfo(keyWord, 0, RequestUrl.createChannelId());
    }

    private void pushActivity(int position) {
        // The row type selects which wrapped entity holds the StoryObj to open; a type outside the
        // four cases opens nothing.
        int type = searchResultBeanList.get(position).getItemType();
        switch (type) {
            case NewsListEntity.TYPE_LEFT://左图
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getlClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_BIG://大图
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getBigClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_VIDEO://视频
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getvClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_MULTI://三图
                ActivityRequest.goDetailsActivity(mContext, searchResultBeanList.get(position).getmClassEntity().getObj());
                break;
        }
    }

}
