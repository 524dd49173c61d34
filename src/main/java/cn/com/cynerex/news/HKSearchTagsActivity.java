/*
 * Shows the news stories that match a keyword passed in the launching intent, as a paged list with
 * pull-to-refresh, and opens a story's details on tap. The first fetch, each refresh and each
 * load-more all go through getSearchStoryInfo, whose success callback tells a refresh from a
 * load-more by whether the swipe layout is still showing its refreshing state. The shared state is
 * the page counter, the last page's metadata and the entity list the adapter shows. setStoryData
 * turns each story into one of four row types, and pushActivity reads that row type back to find
 * the story to open.
 */
package cn.com.cynerex.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleActivity;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.ActivitySearchTagsBinding;
import cn.com.cynerex.entity.NewsListEntity;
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

public class HKSearchTagsActivity extends SimpleActivity<ActivitySearchTagsBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private String keyWord;
    NewsListAdapter searchResultAdapter;
    List<NewsListEntity> searchResultBeanList = new ArrayList<>();
    /**
     * Index of the next page to request. A successful refresh sets it to 1, and each successful
     * load-more adds one.
     */
    int pageCount = 0;

    /**
     * Metadata of the most recent response page, used by the load-more check for the total page
     * count. It starts as an empty object, so the check never reads a null page.
     */
    SearchStoryListObj latestPage = new SearchStoryListObj();

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.viewTopBar.rlTitleBack.setOnClickListener(v->finish());
        mBinding.viewTopBar.getRoot().setOnClickListener(this);
        keyWord = getIntent().getStringExtra("search_key_word");
        mBinding.viewTopBar.title.setText(keyWord);
        searchResultAdapter = new NewsListAdapter(searchResultBeanList,mContext);
        mBinding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchResultList.setAdapter(searchResultAdapter);
        mBinding.srLayout.setOnRefreshListener(this);

        searchResultAdapter.setLoadMoreView(new CustomLoadMoreView());
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            pushActivity(position);
        });
        searchResultAdapter.setOnLoadMoreListener(() -> {
            // Stops paging once the next index is past the last page. Example: with 3 total pages,
            // pageCount 3 is greater than 2, so the adapter shows its end view instead of
            // requesting page 3.
            if (pageCount > latestPage.getTotalPages() - 1){
                searchResultAdapter.loadMoreEnd();
            }else {
                if (App.getInstance().isEn()){
                    getSearchStoryInfo(keyWord,pageCount,"somenewsen");
                } else {
                    getSearchStoryInfo(keyWord,pageCount,"somenewsapp");
                }
            };
        }, mBinding.searchResultList);
        // The refreshing flag must be set before the first request, so its response is handled as
        // a refresh: the list is cleared and pageCount becomes 1.
        mBinding.srLayout.setRefreshing(true);
        if (App.getInstance().isEn()){
            getSearchStoryInfo(keyWord,pageCount,"somenewsen");
        } else {
            getSearchStoryInfo(keyWord,pageCount,"somenewsapp");
        }

    }
    /**
     * channelId picks the English or the other news channel. Every caller chooses it by App.isEn.
     */
    private void getSearchStoryInfo(String key,int pageNum,String channelId){
        HttpManager.getInstance().getSearchOnlyKeywordInfo(key,pageNum,channelId, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                latestPage = response.body().data;
                // A response that arrives while the refresh spinner is visible replaces the list;
                // any other response is appended as the next page.
                if (mBinding.srLayout.isRefreshing()){
                    searchResultAdapter.loadMoreComplete();
                    mBinding.srLayout.setRefreshing(false);
                    pageCount = 1;
                    searchResultBeanList.clear();
                    setStoryData(response.body().data.getContent());
                }else {
                    searchResultAdapter.loadMoreComplete();
                    pageCount++;
                    setStoryData(response.body().data.getContent());
                }
                // One full notify covers both the cleared and the appended list.
                searchResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                super.onError(response);
                // On a failed refresh, the spinner is hidden and a server error message is shown
                // as a toast only when the exception carries one. Other refresh failures just stop
                // the spinner, and a load-more failure shows the adapter's retry state.
                if (mBinding.srLayout.isRefreshing()){
                    mBinding.srLayout.setRefreshing(false);
                    if (response.getException() instanceof MyException) {
                        // 服务器错误信息
                        MyException myException = (MyException) response.getException();
                        CustomToast.INSTANCE.showToast(myException.getErrorBean().message);
                    }
                }else {
                    searchResultAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A double tap on the top bar scrolls the list back to the top, but only when
        // isDoubleClick reports true and the list is not already at its top.
        if (v.getId() == R.id.view_top_bar) {
            if (isDoubleClick()) {
                if (mBinding.searchResultList.canScrollVertically(-1)) {
                    mBinding.searchResultList.scrollToPosition(0);
                }
            }
        }
    }
    /**
     * Appends one row per story and never clears the list itself. Callers clear it first on
     * refresh. Video stories become a video row when the thumbnail style is 1 and a left-image row
     * otherwise.
     */
    private void setStoryData(List<StoryObj> result) {
        for ( StoryObj obj:result ) {
            if (obj.getStoryType().equals("VIDEO")){
                if (obj.getThumbnailStyle() == 1){
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    newsListEntity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                    searchResultBeanList.add(newsListEntity);
                }else {
                    NewsListEntity newsListEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    newsListEntity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                    searchResultBeanList.add(newsListEntity);
                }
            } else {
                // For non-video stories, style 1 gives a big row and style 3 gives a multi row. By
                // Java switch rules, 3 still reaches its own case even though default is written
                // before it, so every other style falls back to a left-image row.
                switch (obj.getThumbnailStyle()) {
                    case 1:
                        NewsListEntity bigEntity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                        bigEntity.setBigClassEntity(new NewsListEntity.BigEntity(obj));
                        searchResultBeanList.add(bigEntity);
                        break;
                    default:
                        NewsListEntity leftEntity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                        leftEntity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                        searchResultBeanList.add(leftEntity);
                        break;
                    case 3:
                        NewsListEntity multiEntity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                        multiEntity.setmClassEntity(new NewsListEntity.MultiEntity(obj));
                        searchResultBeanList.add(multiEntity);
                        break;
                }
            }
        }

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_search_tags;
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isEn()){
            // Always asks for page 0. The success handler sees the refreshing state set by the
            // swipe gesture and resets pageCount to 1.
            getSearchStoryInfo(keyWord,0,"somenewsen");
        } else {
            getSearchStoryInfo(keyWord,0,"somenewsapp");
        }
    }
    private void pushActivity(int position) {
        // Each row type keeps its story in a different wrapper, so the getter has to match the
        // type that setStoryData chose for that row.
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
}
