/*
 * Shows one news column as a paged list with pull-to-refresh and load-more. newInstance puts the
 * column in the arguments, and initEventAndData reads its uuid into id. The first refreshData
 * call, and each pull, loads page 0; scrolling to the end loads the next page. getChannelNews
 * waits for the block list (page 0 only) and the story page, then fixData either rebuilds mList,
 * putting banner and ad entries before the stories, or appends the page. mList, mBlocks, object
 * and pageCount are shared by the callbacks, and fixData uses the refresh spinner's state to
 * choose between rebuilding and appending.
 */
package cn.com.cynerex.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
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
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewsEnglishHomeFragment extends SimpleFragment<FragmentNewsListBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set only when the arguments hold a "column" entry; otherwise it stays null and id stays
     * empty.
     */
    ColumnObj columnInfo;

    /**
     * The column uuid, passed to getEnStoryList and compared in fixData to choose the column that
     * gets in-list ads.
     */
    String id = "";

    /**
     * 是否已初始化并拉取过第一页数据
     */
    boolean isInit = false;

    /**
     * Replaced each time initView runs, always backed by the same mList.
     */
    NewsListAdapter mAdapter;


    /**
     * The adapter's data; only fixData and its helpers change it, and notifyDataSetChanged follows
     * each change.
     */
    List<NewsListEntity> mList = new ArrayList<>();


    //当前页码索引
    int pageCount = 0;
    /**
     * Holds the emitter of the most recent getChannelNews call.
     */
    ObservableEmitter emitter;

    /**
     * Blocks from the latest successful page-0 block request; kept as they are when that request
     * fails.
     */
    List<BlockObj> mBlocks = new ArrayList<>();
    /**
     * Starts as an empty instance so the load-more check and fixData have an object before any
     * response, and is replaced by each successful story page.
     */
    SearchStoryListObj object = new SearchStoryListObj();

    /**
     * Stays empty for a logged-out user and is sent that way in ad tracking.
     */
    String userId = "";

    /**
     * Carries the column through the arguments bundle, which is where initEventAndData reads it
     * back.
     */
    public static NewsEnglishHomeFragment newInstance(ColumnObj columnInfo) {
        NewsEnglishHomeFragment fragment = new NewsEnglishHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", columnInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void registerListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initEventAndData() {
        initView();
        if (getArguments().getSerializable("column") != null) {
            columnInfo = (ColumnObj) getArguments().getSerializable("column");
            id = columnInfo.getUuid();
        }
    }

    @Override
    protected void showFragmentData() {

    }

    /**
     * Runs the first load once: the spinner is turned on before the request because fixData treats
     * a response that arrives while refreshing as a full replace; without it page 0 would be
     * appended and pageCount would advance past 1.
     */
    @Override
    public void refreshData() {
        if (!isInit) {
            initView();
            mBinding.srLayout.setRefreshing(true);
            getChannelNews(pageCount);
            isInit = true;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(manager);
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list is scrolled to its end and requests the page pageCount points at.
        mAdapter.setOnLoadMoreListener(() -> {
            // With getTotalPages() of 3, pages 0 to 2 exist, so pageCount 3 ends loading and
            // pageCount 2 still fetches.
            if (pageCount > object.getTotalPages()-1){
                mAdapter.loadMoreEnd();
            } else {
                getChannelNews(pageCount);
            }
        }, mBinding.recycleView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isDoubleClick()) {
                pushActivity(position);
            }
        });

        // Read once when the view is built, so a login made later is not seen until initView runs
        // again.
        if (HKLoginActivity.IsLogin(mContext)) {
            userId = ((UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }
    }

    /**
     * The pull gesture has already turned the spinner on, so fixData rebuilds the list from page
     * 0.
     */
    @Override
    public void onRefresh() {
        getChannelNews(0);
    }

    private void getChannelNews(int page) {
        // On the first page both the block list and the story page must arrive before the data is shown
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Kept in a field as the latest request's emitter. Each new call replaces it with
                // its own; the observer completes its own request.
                emitter = e;
                // Blocks (banner and ad sources) are needed only when the list is rebuilt, so
                // later pages skip this request.
                if (page == 0) {
                    HttpManager.getInstance().getEnStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                            mBlocks.clear();
                            // Cleared only on success, so a failed block request leaves the
                            // previous blocks for setBlockData.
                            mBlocks.addAll(response.body().data.getBlocks());
                            e.onNext(1);
                        }

                        @Override
                        public void onError(Response<LzyResponse<StoryListObj>> response) {
                            super.onError(response);
                            // A failure still emits, so the first page can complete on the story
                            // page alone.
                            e.onNext(1);
                        }
                    });
                }

                // Fetched for every page; its content becomes the stories fixData appends.
                HttpManager.getInstance().getEnHomeInfo("somenewsen", page, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {
                        object = response.body().data;
                        e.onNext(1);
                    }

                    @Override
                    public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                        super.onError(response);
                        // Only the error is reported, so the stream is not completed with the
                        // previous page first.
                        e.onError(response.getException());
                    }
                });
            }
        }).subscribe(new Observer<Integer>() {
            private int responseCount = 0;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                // Counts the callbacks reported for this request only, and completes this request.
                responseCount++;
                // Page 0 completes on the second emission (block result plus story page); any
                // other page completes on its first.
                if (page == 0) {
                    if (responseCount == 2) {
                        onComplete();
                    }
                } else {
                    onComplete();
                }

            }

            // A load-more that ends while a refresh runs is left to that refresh, which replaces
            // the list; otherwise it would be taken for the refresh.
            @Override
            public void onError(Throwable e) {
                if (page == 0 || !mBinding.srLayout.isRefreshing())
                errorData();
            }

            @Override
            public void onComplete() {
                if (page == 0 || !mBinding.srLayout.isRefreshing())
                fixData(object.getContent());
            }
        });


    }

    private void fixData(List<StoryObj> list) {
        // A running spinner marks a refresh: the list is cleared and rebuilt. Otherwise the page
        // is appended.
        if (mBinding.srLayout.isRefreshing()) {
            // Page 0 has just been loaded, so the next load-more asks for page 1.
            pageCount = 1;
            mAdapter.loadMoreComplete();
            mBinding.srLayout.setRefreshing(false);
            mList.clear();
            // Block entries go in before setStoryData so the banner and ad lead the list.
            setBlockData(list);
        } else {
            mAdapter.loadMoreComplete();
            // After appending page 1, pageCount becomes 2, the page the next load-more requests.
            pageCount++;
        }
        setStoryData(list);
        mAdapter.notifyDataSetChanged();

        // Special entries are added only for this column, after the stories, at positions 4 and 9,
        // and only when the list was just replaced (pageCount 1), not on every further page.
        // The list must already hold at least 4 or 9 items. pushActivity relies on position 4 to
        // choose the ad space.
        if (id.equals("5ec50efbe4b048346665adc9") && pageCount == 1) {
            for (BlockObj block : mBlocks) {
                // Tag 3036 is inserted at index 4 and tag 3037 at index 9, in mBlocks order; if
                // 3037 is inserted first, a later 3036 insert at 4 moves it to index 10.
                if (block.getOrderTag() == 3036
                        && block.getStories().size() > 0) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_ITEM_ADVERTISEMENT);
                    entity.setSpecialEntity(new NewsListEntity.SpecialEntity(block.getStories().get(0)));
                    mList.add(4, entity);
                } else if (block.getOrderTag() == 3037
                        && block.getStories().size() > 0) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_ITEM_ADVERTISEMENT);
                    entity.setSpecialEntity(new NewsListEntity.SpecialEntity(block.getStories().get(0)));
                    mList.add(9, entity);
                }
            }

        }
    }

    /**
     * On a failed refresh the current list stays as it was. On a failed load-more pageCount is
     * unchanged, so the retry asks for the same page.
     */
    private void errorData() {
        if (mBinding.srLayout.isRefreshing()) {
            mBinding.srLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }

    }

    /**
     * Every story whose type is "VIDEO" becomes a video item; any other type becomes a big item,
     * in page order.
     */
    private synchronized void setStoryData(List<StoryObj> list) {
        for (int i = 0; i < list.size(); i++) {
            StoryObj item = list.get(i);
            if (item.getStoryType().equals("VIDEO")) {
                NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                entity.setvClassEntity(new NewsListEntity.VideoEntity(item));
                mList.add(entity);
            } else {
                NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                entity.setBigClassEntity(new NewsListEntity.BigEntity(item));
                mList.add(entity);
            }

        }
    }


    /**
     * Adds at most one banner entry per block tagged 2002, then the first usable advertisement
     * block. Called only during a refresh, with the stories of page 0.
     */
    private void setBlockData(List<StoryObj> otherList) {
        for (BlockObj block : mBlocks) {
            NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_BANNER);
            if (block.getOrderTag() == 2002) {

                // The banner shows 8 stories; missing ones are taken from the story page
                NewsListEntity.BannerEntity bannerEntity = null;
                if (block.getStories().size() >= 8) {
                    bannerEntity = new NewsListEntity.BannerEntity(block.getStories().subList(0, 8));
                } else {
                    // With 5 block stories, index is 3: a page of 10 stories gives its first 3 (8
                    // in all), while a page of 2 gives both (7 in all). These stories are also
                    // added again by setStoryData.
                    int index = 8 - block.getStories().size();
                    List<StoryObj> storyObjList = block.getStories();
                    if (otherList.size() > index) {
                        // Adds to the list returned by getStories(), which then backs the banner.
                        storyObjList.addAll(otherList.subList(0, index));
                    } else {
                        storyObjList.addAll(otherList);
                    }
                    bannerEntity = new NewsListEntity.BannerEntity(storyObjList);
                }
                entity.setBannerClassEntity(bannerEntity);
                mList.add(entity);
            }
        }

        // Hidden first, so it stays hidden when no advertisement block has stories.
        mBinding.ivBg.setVisibility(View.GONE);
        for (BlockObj block : mBlocks) {
            // Keeps only tags whose last two digits are 10, e.g. 3010 (3010 % 100 = 10); 3011 is
            // skipped.
            if (block.getOrderTag() % 100 != 10) {
                continue;
            }
            if (block.getStories().size() > 0) {
                NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_ADVERTISEMENT);
                NewsListEntity.AdvertisementEntity bannerEntity = new NewsListEntity.AdvertisementEntity(block.getStories());
                entity.setAdvertisementEntityClassEntity(bannerEntity);
                mList.add(entity);
                // The background uses the first thumbnail of the block's first story; the break
                // keeps it to one advertisement entry per refresh.
                setAdvertisementBackground(bannerEntity.getList().get(0).getThumbnails().get(0).getUrl());
                break;
            }
        }
    }

    /**
     * Shows the background image view and loads the image into it with GlideLoader.
     */
    private void setAdvertisementBackground(String url) {
        mBinding.ivBg.setVisibility(View.VISIBLE);
        new GlideLoader().loadPreImage(mBinding.ivBg, url);
    }


    @Override
    protected void hideFragmentData() {
        // Shows a fixed toast when hideFragmentData is called.
        CustomToast.INSTANCE.showToast("切换tab");
    }

    @Override
    public void scrollToTop() {
        mBinding.recycleView.scrollToPosition(0);
    }

    /**
     * Chooses the target by the clicked item's type; position indexes mList directly, so it counts
     * the banner, ad and inserted entries.
     */
    private void pushActivity(int position) {
        switch (mList.get(position).getItemType()) {
            // Banner clicks open nothing from here.
            case NewsListEntity.TYPE_BANNER:
                break;
            case NewsListEntity.TYPE_VIDEO:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getvClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_BIG:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getBigClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_ADVERTISEMENT:
                // Opens the first story of the advertisement block.
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getAdvertisementEntityClassEntity().getList().get(0));
                break;
            case NewsListEntity.TYPE_ITEM_ADVERTISEMENT:
                AdvertisementObj obj = new AdvertisementObj();
                obj.setClientId("YOUR_CLIENT_ID");
                obj.setEquipmentType("");
                obj.setEventType("adBrowse");
                obj.setReferLink(mList.get(position).getSpecialEntity().getObj().getUrl());
                obj.setReportIp("");
                obj.setReportSource("android");
                obj.setStoryId(mList.get(position).getSpecialEntity().getObj().getUuid());
                obj.setUserId(userId);
                AdvertisementObj.TrackInfo info = new AdvertisementObj.TrackInfo();
                info.setAdId(mList.get(position).getSpecialEntity().getObj().getUuid());
                info.setAdLink(mList.get(position).getSpecialEntity().getObj().getUrl());
                // Index 4 is where fixData places the tag 3036 entry, so that item reports the
                // first ad space; any other position reports the second.
                if (position == 4){
                    info.setAdSpaceId("607688f0b59dabd5259d3356");
                    info.setAdSpaceName("app首頁廣告1");
                    info.setAdTitle("app首頁廣告1");
                } else {
                    info.setAdSpaceId("607688f0b59dabd5259d3357");
                    info.setAdSpaceName("app首頁廣告2");
                    info.setAdTitle("app首頁廣告2");
                }
                info.setAdType("link");

                obj.setTrackInfo(info);

                Gson gson = new Gson();
                // Sends the tracking event as JSON before the page is opened.
                HttpManager.getInstance().getAdvertisingBuriedPoint(gson.toJson(obj));

                // Opens HKSloganActivity with the ad story's url, title and the story object.
                Intent intent = new Intent();
                intent.putExtra("web_slogan_url", mList.get(position).getSpecialEntity().getObj().getUrl());
                intent.putExtra("columnTitle", mList.get(position).getSpecialEntity().getObj().getTitle());
                intent.putExtra("web_slogan_obj",mList.get(position).getSpecialEntity().getObj());
                intent.setClass(getContext(), HKSloganActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls setEn(true) on the App instance every time the fragment resumes.
        App.getInstance().setEn(true);
    }
}
