/*
 * Shows a paged news list for one special topic, with an optional banner row on top.
 * handlerRequest fetches the first page of blocks and stories and hands them, through a one-shot
 * Observable, to fixData, which rebuilds the adapter's list. Load-more then calls getMoreStoryList
 * with pageCount and appends each page through setStoryData. mList holds the rows the adapter
 * shows, and myList counts every story already laid out, so the row pattern carries on across
 * pages. A video player in the layout is ended on each rebuild and paused or resumed with the
 * fragment's visibility.
 */
package cn.com.cynerex.fragment.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.NewsListAdapter;
import cn.com.cynerex.databinding.FragmentNewsListBinding;
import cn.com.cynerex.entity.NewsListEntity;
import cn.com.cynerex.obj.BlockObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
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

public class NewsSpecialListFragment extends SimpleFragment<FragmentNewsListBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    ObservableEmitter emitter;
    NewsListAdapter mAdapter;
    /**
     * Topic id taken from the arguments; stays empty if none was given, and is then sent as it is
     * by refreshData and onRefresh.
     */
    String id = "";
    /**
     * Guards refreshData so that it loads only once per fragment instance.
     */
    boolean isInit = false;
    List<NewsListEntity> mList = new ArrayList<>();
    List<StoryObj> myList = new ArrayList<>();
    /**
     * Next page number for load-more; set to 1 by a successful first load and raised after each
     * non-empty page.
     */
    int pageCount = 0;
    /**
     * Cleared when a load-more page comes back empty, after which load-more ends without another
     * request.
     */
    boolean isMore = true;
    List<BlockObj> mBlocks = new ArrayList<>();
    List<StoryObj> mStories = new ArrayList<>();
    /**
     * Story offset, from 1 to 4, that gets a big or video row inside the current group of five; 0
     * only before the first story is laid out.
     */
    int randomIndex = 0;

    /**
     * Builds the fragment with the topic id in its arguments, which initEventAndData reads back
     * under the same key.
     */
    public static NewsSpecialListFragment newInstance(String id) {
        NewsSpecialListFragment mFragment = new NewsSpecialListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Reads the Bundle that newInstance sets; with an empty id the view is built but nothing
        // is requested.
        if (!TextUtils.isEmpty(getArguments().getString("id"))) {
            id = getArguments().getString("id");
            handlerRequest();
        }
    }

    @Override
    public void refreshData() {
        // Unlike initEventAndData, this path does not check id before requesting.
        if (!isInit) {
            initView();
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
     * Creates a new adapter over the shared mList each time it runs, and wires pull-to-refresh,
     * load-more and item clicks to this fragment.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(manager);
        mAdapter = new NewsListAdapter(mList, mContext);
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.recycleView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            // pageCount is the next page to request, advanced by getMoreStoryList.
            if (isMore) {
                getMoreStoryList(pageCount);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mBinding.recycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a quick second tap so that the details screen does not open twice.
            if (!isDoubleClick()) {
                pushActivity(position);
            }
        });
    }

    @Override
    protected void hideFragmentData() {
        CustomToast.INSTANCE.showToast("切换tab");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads from the first page; the list is only replaced if the request
        // succeeds.
        handlerRequest();
    }


    @Override
    public void scrollToTop() {
        mBinding.recycleView.scrollToPosition(0);
    }


    /**
     * The request runs inside subscribe, so it starts at once when subscribe is called below; the
     * emitter is kept in a field.
     */
    private void handlerRequest() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                emitter = e;
                HttpManager.getInstance().getStoryList(id, new JsonCallback<LzyResponse<StoryListObj>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<StoryListObj>> response) {
                        // Paging state is reset only on success, so a failed refresh keeps the
                        // previous list. pageCount 1 means the first load-more asks for page
                        // 1.
                        pageCount = 1;
                        isMore = true;
                        mBlocks.clear();
                        mStories.clear();
                        myList.clear();
                        randomIndex = 0;
                        mBlocks.addAll(response.body().data.getBlocks());
                        mStories.addAll(response.body().data.getStories());
                        // Emitting 1 makes the observer complete its own request, and
                        // completion runs fixData on the rebuilt data. On error only the spinner
                        // stops and 0 is emitted, which leads to no further action.
                        e.onNext(1);
                    }

                    @Override
                    public void onError(Response<LzyResponse<StoryListObj>> response) {
                        super.onError(response);
                        // Only the refresh spinner is stopped here; mList and the paging state
                        // stay as they were.
                        mBinding.srLayout.setRefreshing(false);
                        e.onNext(0);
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
     * Puts the banner row, if any, first and then the first-page stories, both built from the
     * lists that onSuccess filled.
     */
    private void fixData() {
        mBinding.srLayout.setRefreshing(false);
        // Clears a load-more state that may still be pending from before the refresh.
        mAdapter.loadMoreComplete();
        mList.clear();
        setBlockData(mBlocks, mStories);
        setStoryData(mStories);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On success with stories, pageCount moves on and the stories are appended after the existing
     * rows without clearing mList.
     */
    private void getMoreStoryList(int page) {
        HttpManager.getInstance().getMoreStoryList(id, page, new JsonCallback<LzyResponse<List<StoryObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StoryObj>>> response) {
                if (response.body().data.size() == 0) {
                    isMore = false;
                } else {
                    isMore = true;
                    pageCount++;
                    setStoryData(response.body().data);
                }
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<StoryObj>>> response) {
                super.onError(response);
                // pageCount is left as it was, so the next load-more asks for the same page again.
                mAdapter.loadMoreFail();
            }
        });
    }

    // Item types: 1 video, 2 left thumbnail, 3 big picture, 4 multi picture
    private synchronized void setStoryData(List<StoryObj> objs) {
        for (int i = 0; i < objs.size(); i++) {
            StoryObj obj = objs.get(i);
            // Uses myList rather than i, so a load-more page continues the group where the
            // previous page stopped.
            if (myList.size() % 5 == 0) {
                randomIndex = randomIndex < 4 ? ++randomIndex : 1;
                if (obj.getStoryType().equals("VIDEO")) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    entity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                    mList.add(entity);
                } else {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                    entity.setBigClassEntity(new NewsListEntity.BigEntity(obj));
                    mList.add(entity);
                }
                myList.add(obj);
            } else if (myList.size() % 5 == randomIndex) {
                if (obj.getStoryType().equals("VIDEO")) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_VIDEO);
                    entity.setvClassEntity(new NewsListEntity.VideoEntity(obj));
                    mList.add(entity);
                } else {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_BIG);
                    entity.setBigClassEntity(new NewsListEntity.BigEntity(obj));
                    mList.add(entity);
                }
                myList.add(obj);
            } else {
                if (obj.getThumbnailStyle() == 3) {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_MULTI);
                    entity.setmClassEntity(new NewsListEntity.MultiEntity(obj));
                    mList.add(entity);
                } else {
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_LEFT);
                    entity.setlClassEntity(new NewsListEntity.LeftEntity(obj));
                    mList.add(entity);
                }
                myList.add(obj);
            }
        }
    }

    /**
     * Also ends the player and hides its container on every rebuild, so onSupportVisible will not
     * restart it until that container is shown again.
     */
    private void setBlockData(List<BlockObj> blocks, List<StoryObj> items) {
        if (mBinding.player != null) {
            mBinding.player.end();
        }
        mBinding.viewPlayer.setVisibility(View.GONE);
        for (BlockObj obj :
                blocks) {
            // Uses the first block whose order tag ends in 01 (for example 1, 101 or 201) and has
            // stories of its own or a non-empty story list; break stops at that block.
            if (obj.getOrderTag() % 100 == 1) {
                if (obj.getStories().size() > 0 || items.size() > 0) {
                    List<StoryObj> mObjs = new ArrayList<>();
                    mObjs.addAll(obj.getStories());
                    // The block's stories come first and are followed by all the page's stories,
                    // which also appear again as normal rows.
                    mObjs.addAll(items);
                    // item type 5: banner
                    NewsListEntity entity = new NewsListEntity(NewsListEntity.TYPE_BANNER);
                    // The banner holds at most five stories; subList is a view of mObjs, not a
                    // copy.
                    if (mObjs.size() > 5) {
                        entity.setBannerClassEntity(new NewsListEntity.BannerEntity(mObjs.subList(0, 5)));
                    } else {
                        entity.setBannerClassEntity(new NewsListEntity.BannerEntity(mObjs));
                    }
                    mList.add(entity);
                    break;
                }
            }
        }
    }


    private void pushActivity(int position) {

        // Only the four story row types open the details screen; a tap on the banner row does
        // nothing here.
        switch (mList.get(position).getItemType()) {
            case NewsListEntity.TYPE_VIDEO:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getvClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_LEFT:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getlClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_BIG:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getBigClassEntity().getObj());
                break;
            case NewsListEntity.TYPE_MULTI:
                ActivityRequest.goDetailsActivity(mContext, mList.get(position).getmClassEntity().getObj());
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The player only resumes or pauses while its container is visible; setBlockData hides
        // that container on every rebuild.
        if (mBinding.player != null && mBinding.viewPlayer.getVisibility() == View.VISIBLE) {
            mBinding.player.start();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mBinding.player != null && mBinding.viewPlayer.getVisibility() == View.VISIBLE) {
            mBinding.player.pause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mBinding.player != null) {
            mBinding.player.end();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the player is full screen, Back leaves full screen and is consumed; otherwise the
        // default handling runs.
        if (mBinding.player != null && mBinding.player.isFullScreen()) {
            mBinding.player.exitFullScreen();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void showFragmentData() {

    }
}
