/*
 * Shows a paged timeline of news stories grouped by day, with a floating bar above the list that
 * names the day of the topmost visible row. getChannelNews fetches a page. A reload replaces
 * mList; a later page is first filtered by RemoveOfSameData. fixData then flags each row as a day
 * header, a continuation, or a row followed by the same day, and the adapter redraws from mList.
 * The scroll listener moves and relabels the floating bar, and tapping the bar or an item child
 * opens a date picker that launches that day's news screen.
 */
package cn.com.cynerex.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.TimeLineAdapter;
import cn.com.cynerex.databinding.FragmentNewsLineBinding;
import cn.com.cynerex.news.HKDayNewsActivity;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.cynerex.tools.utils.TimeUtils;
import cn.com.cynerex.view.CustomLoadMoreView;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新聞綫
 */
public class NewsLineFragment extends SimpleFragment<FragmentNewsLineBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next page to request: set to 1 after a reload of page 0, and raised by one after each
     * appended page.
     */
    int pageCount = 0;
    /**
     * Last page response received; the load-more listener reads its total page count to decide
     * when to stop.
     */
    SearchStoryListObj object = new SearchStoryListObj();
    /**
     * Rows shown by the adapter. fixData and RemoveOfSameData read its last rows, so new rows are
     * appended only after both have run.
     */
    List<StoryObj> mList = new ArrayList<>();
    private TimeLineAdapter mAdapter;
    /**
     * Floating bar height, cached on each scroll state change; onScrolled uses it to tell when the
     * next day header reaches the bar.
     */
    private int mSuspensionBarHeight;
    /**
     * Adapter position of the first visible row, kept in step by onScrolled.
     */
    private int mCurrentPosition = 0;
    /**
     * Latest date the picker allows, which is now. endCalendar is set to 100 years earlier and is
     * the earliest, so setRangDate receives the earliest bound first.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    /**
     * Scratch calendar used only to compute endCalendar.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Date preselected in the picker; each confirmed pick is stored here so the picker reopens on
     * it.
     */
    Calendar current = Calendar.getInstance();
    /**
     * Size of the dedupe window in RemoveOfSameData, recomputed on each call as min(mList.size(),
     * 20).
     */
    int num=20;
    public static NewsLineFragment newInstance() {
        NewsLineFragment fragment = new NewsLineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_line;
    }

    @Override
    protected void initEventAndData() {
        mBinding.viewTopBar.title.setText(R.string.main_tab_time);
        mBinding.viewTopBar.rlTitleBack.setVisibility(View.GONE);
        mBinding.suspensionBar.setOnClickListener(this);
        // pageCount is still 0 here, so this requests the first page.
        getChannelNews(pageCount);
        startCalendar.setTime(new Date());
        c.setTime(new Date());
        c.add(Calendar.YEAR, -100);
        endCalendar.setTime(c.getTime());


        current.setTime(startCalendar.getTime());


        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new TimeLineAdapter(mList);
        mBinding.recyclerView.setAdapter(mAdapter);

        //RV滚动监听
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionBarHeight = mBinding.suspensionBar.getHeight();

                // Dragging while the list cannot scroll further up hides the bar; onScrolled shows
                // it again on the next movement.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!mBinding.recyclerView.canScrollVertically(-1)) {
                        mBinding.suspensionBar.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mBinding.suspensionBar.getVisibility() != View.VISIBLE) {
                    mBinding.suspensionBar.setVisibility(View.VISIBLE);
                }
                // Checks the row below the first visible one. If it is a day header whose top has
                // reached the bar's height, the bar is lifted by the overlap so the header seems
                // to push it off. Example: bar height 40, header top 25 and title bar height 120
                // give delta 15, so the bar's Y is 105. Otherwise the bar rests at Y 120, just
                // under the title bar.
                View view = manager.findViewByPosition(mCurrentPosition + 1);
                if (view != null) {
                    if (view.getTop() <= mSuspensionBarHeight && mList.get(mCurrentPosition + 1).isHeader()) {
                        //RecycleView的Item的顶部 <= 悬浮条的高度
                        float delta = (mSuspensionBarHeight - view.getTop());
                        mBinding.suspensionBar.setY(mBinding.viewTopBar.rlTitle.getHeight() - delta);
                    } else {
                        mBinding.suspensionBar.setY(mBinding.viewTopBar.rlTitle.getHeight());
                    }
                }
                if (mCurrentPosition != manager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = manager.findFirstVisibleItemPosition();
                }
                // The bar shows the first 10 characters of the first visible item's formatted
                // publish time, the same day key fixData groups by. An empty list has no visible
                // item (-1) and leaves the bar as it is.
                if (mCurrentPosition != RecyclerView.NO_POSITION)
                updateSuspensionBar(DateUtil.getNormalByFormat(mList.get(mCurrentPosition).getPublishTime()).substring(0, 10));

            }


        });
        
        mBinding.srLayout.setOnRefreshListener(this);
        // While the spinner is on, a successful response is handled as a reload, which clears
        // mList and sets pageCount to 1.
        mBinding.srLayout.setRefreshing(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the story only when isDoubleClick() returns false.
            if (!isDoubleClick()) {
                pushNewsActivity(position);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Stops paging once pageCount passes the last page index. With 3 total pages, pages 0
            // to 2 are loaded and a pageCount of 3 ends load-more.
            if (pageCount > object.getTotalPages() - 1) {
                mAdapter.loadMoreEnd();
            } else {
                getChannelNews(pageCount);
            }
        }, mBinding.recyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                                // Confirming a date stores it in current and opens that day's news
                                // screen with the date formatted as yyyy-MM-dd. This is the same
                                // picker the floating bar opens in onClick.
                                new TimePickerBuilder(mContext, (date, v) -> {
                                             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                             current.setTime(date);
                                             pushDayActivity(sdf.format(date));
                                })
                                  .setCancelText("取消")                         //取消按钮文字
                                  .setSubmitText("確定")                        //确认按钮文字
                                  .setSubmitColor(getResources().getColor(R.color.app_theme))              //确定按钮文字颜色
                                  .setCancelColor(getResources().getColor(R.color.app_theme))                       //取消按钮文字颜色
                                  .setLineSpacingMultiplier(2.5f) //间距
                                  .setTextColorCenter(getResources().getColor(R.color.black))
                                  .setTextColorOut(getResources().getColor(R.color.gray_81))     //滚轮文字颜色
                                  .setTitleBgColor(getResources().getColor(R.color.gray_f2))    //标题背景颜色
                                  .setBgColor(getResources().getColor(R.color.white))        //滚轮背景颜色
                                  .setDate(current)// 预选时间
                                  .setRangDate(endCalendar, startCalendar)
                                  .build()
                                  .show();


        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports the page start under the same page name that onSupportInvisible reports as
        // ended.
        CiCustom.CIOnPageStart(mContext,"時間鏈");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CiCustom.CIOnPageEnd(mContext,"時間鏈");
    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void registerListener() {
        mBinding.viewTopBar.getRoot().setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.suspension_bar:

                new TimePickerBuilder(mContext, (date, v) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    current.setTime(date);
                    pushDayActivity(sdf.format(date));
                })
                        .setCancelText("取消")                         //取消按钮文字
                        .setSubmitText("確定")                        //确认按钮文字
                        .setSubmitColor(getResources().getColor(R.color.app_theme))              //确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.app_theme))                       //取消按钮文字颜色
                        .setLineSpacingMultiplier(2.5f) //间距
                        .setTextColorCenter(getResources().getColor(R.color.black))
                        .setTextColorOut(getResources().getColor(R.color.gray_81))     //滚轮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.gray_f2))    //标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))        //滚轮背景颜色
                        .setDate(current)// 预选时间
                        .setRangDate(endCalendar, startCalendar)
                        .build()
                        .show();
                break;
            case R.id.view_top_bar:
                // A repeated tap on the top bar, as judged by isDoubleClick(), scrolls the list
                // back to its first row.
                if (isDoubleClick()) {
                    mBinding.recyclerView.scrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the floating bar's day text. getChannelNews fills it from the first story only while
     * the text is still empty; after that, scrolling updates it.
     */
    private void updateSuspensionBar(String title) {
        mBinding.tvTime.setText(title);

    }

    /**
     * 獲取新聞線
     */
    private void getChannelNews(final int page) {

        // A running refresh spinner marks the response as a reload;
        // otherwise it is an appended page.
        HttpManager.getInstance().getSearchTimeInfo("", page, new JsonCallback<LzyResponse<SearchStoryListObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SearchStoryListObj>> response) {            	
                // Kept so the load-more listener can compare pageCount with this response's total
                // pages.
                object = response.body().data;
                mBinding.suspensionBar.setVisibility(View.VISIBLE);
                // Seeds the bar label from the first response that has stories.
                if (TextUtils.isEmpty(mBinding.tvTime.getText()) && object.getContent().size() > 0) {
                    updateSuspensionBar(DateUtil.getNormalByFormat(object.getContent().get(0).getPublishTime()).substring(0, 10));
                }
                if (mBinding.srLayout.isRefreshing()) {
                	// Page 0 has just been loaded, so the next load-more asks for page 1.
                	pageCount = 1;
                    mAdapter.loadMoreComplete();
                    mBinding.srLayout.setRefreshing(false);
                    // Cleared before fixData runs, so the first new story is marked as a header
                    // instead of being compared with stale rows.
                    mList.clear();
                    mList.addAll(fixData(response.body().data.getContent()));
                } else {
                    mAdapter.loadMoreComplete();
                    pageCount++;         
                    List<StoryObj> list = new ArrayList<>();
                    // Both the dedupe and fixData read the current last rows of mList, so they run
                    // before the new rows are appended.
                    list.addAll(RemoveOfSameData(response.body().data.getContent()));
                    mList.addAll(fixData(list));
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<LzyResponse<SearchStoryListObj>> response) {
                // Ends whichever load is running: it stops the spinner for a reload, or marks the
                // load-more as failed for an appended page.
                super.onError(response);
                mBinding.suspensionBar.setVisibility(View.VISIBLE);
                if (mBinding.srLayout.isRefreshing()) {
                    mBinding.srLayout.setRefreshing(false);
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * Flags each story for the day-grouped layout and returns the same list, changed in place. The
     * day key is the first 10 characters of the formatted publish time. A story is a header when
     * it starts a new day, or is the first row while mList is empty; otherwise it is top. The
     * second pass sets bottom when the next story shares its day. Example with days A, A, B and an
     * empty mList: the flags are header, top, header, and the bottoms are true, false, false.
     */
    public List<StoryObj> fixData(List<StoryObj> newList) {

            for (int i = 0; i < newList.size(); i++) {
                if (mList.size() == 0) {
                    if (i == 0) {                    //第一條為組頭
                        newList.get(i).setHeader(true);
                        newList.get(i).setTop(false);
                    } else {
                        if (!DateUtil.getNormalByFormat(newList.get(i).getPublishTime()).substring(0, 10).equals(DateUtil.getNormalByFormat(newList.get(i - 1).getPublishTime()).substring(0, 10))) {
                            newList.get(i).setHeader(true);
                            newList.get(i).setTop(false);

                        } else {
                            newList.get(i).setHeader(false);
                            newList.get(i).setTop(true);
                        }
                    }

                } else {  // mlist裡面有數據
                    if (i == 0) {

                        // When the first new story has the same day key as the last shown row,
                        // that row gets bottom set to true so the two pages join into one day
                        // group.
                        if (DateUtil.getNormalByFormat(newList.get(i).getPublishTime()).substring(0, 10).equals(DateUtil.getNormalByFormat(mList.get(mList.size() - 1).getPublishTime()).substring(0, 10))) {
                            mList.get(mList.size() - 1).setBottom(true);
                            newList.get(i).setHeader(false);
                            newList.get(i).setTop(true);
                        } else {
                            newList.get(i).setHeader(true);
                            newList.get(i).setTop(false);
                        }
                    } else {

                        if (!DateUtil.getNormalByFormat(newList.get(i).getPublishTime()).substring(0, 10).equals(DateUtil.getNormalByFormat(newList.get(i - 1).getPublishTime()).substring(0, 10))) {
                            newList.get(i).setHeader(true);
                            newList.get(i).setTop(false);
                        } else {
                            newList.get(i).setHeader(false);
                            newList.get(i).setTop(true);
                        }
                    }
                }
            }
            //都處理好台頭後 再處理台足
            for (int i = 0; i < newList.size(); i++) {

                if (i < newList.size()-1){
                    if (DateUtil.getNormalByFormat(newList.get(i).getPublishTime()).substring(0, 10).equals(DateUtil.getNormalByFormat(newList.get(i+1).getPublishTime()).substring(0, 10))) {
                        newList.get(i).setBottom(true);
                    }else {
                        newList.get(i).setBottom(false);
                    }

                }else {
                  // The last story has no successor yet; if the next page continues its day, that
                  // page's fixData sets this row's bottom to true.
                  newList.get(i).setBottom(false);


                }

            }

        return newList;
    }

  private void pushNewsActivity(int position) {
      // The position indexes mList directly, the same list the adapter was built on.
      ActivityRequest.goDetailsActivity(mContext, mList.get(position));
  }

  private void pushDayActivity(String date) {
      Intent intent = new Intent();
      // The picked date string is passed as the "title" extra of the day screen.
      intent.putExtra("title", date);
      intent.setClass(mContext, HKDayNewsActivity.class);
      mContext.startActivity(intent);

  }

    @Override
    public void onRefresh() {

        // SwipeRefreshLayout turns the spinner on before calling this, so the page 0 response is
        // handled as a reload.
        getChannelNews(0);

    }

 /**
  * Returns the stories of a new page that are not later than the last shown story and whose id
  * matches none of the last num rows of mList; the input list is left unchanged. It reads mList's
  * last row, so mList must hold at least one row. Example: with 35 rows, the ids at indices 15 to
  * 34 are checked; with 8 rows, all 8 are checked.
  */
 public List<StoryObj> RemoveOfSameData (List<StoryObj> list){

        if (mList.size()<20){
            num = mList.size();

        } else {
            num = 20;
        }
        List<StoryObj> newList = new ArrayList<>();
        newList.addAll(list);
        long lastTime = 0;
        StoryObj data = mList.get(mList.size() - 1);  //mlist裡面最後的那個數據

         // If the last item's time fails to parse, lastTime stays 0 and every story with a
         // parseable time counts as newer and is dropped.
         try {
             lastTime = TimeUtils.stringToLong(DateUtil.getNormalByFormat(data.getPublishTime()));
         } catch (ParseException e) {
             e.printStackTrace();
         }

         for (StoryObj currentData : list){
                long currentTime;
                try {
                    // A story whose time cannot be parsed gets 0, so it is never dropped as being
                    // newer.
                    currentTime = TimeUtils.stringToLong(DateUtil.getNormalByFormat(currentData.getPublishTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    currentTime = 0L;
                }
                // Stories with a time equal to the last row's time are kept here and left to the
                // id check.
                if(lastTime < currentTime){
               //移除 newList中 比 mlist最後數據更晚的數據
               newList.remove(currentData);
                 }
             }
         List<StoryObj> returnList = new ArrayList<>();
         returnList.addAll(newList);
        for (StoryObj currentData : newList){
        //比對 mlist的最後num個數據, mlist不夠20條時 取整個mlist
           for (int i  = mList.size()-num;i<mList.size();i++){           	
                 if (currentData.getId().equals(mList.get(i).getId())){
                	 returnList.remove(currentData);               	
                 }
         }
      }
       return returnList;
   }

}
