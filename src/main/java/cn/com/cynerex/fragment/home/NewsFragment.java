/*
 * Builds a tabbed news home screen. Setup fetches the column list from the server, drops any
 * column whose position is 9, and creates one page per remaining column: a link-based page when
 * the column has a link, otherwise a story list page. Both the shared column list `data` and
 * `adapter` are filled only by that fetch, so tab switching, channel-picker results and the logo
 * double-tap all depend on it having succeeded. A floating drag view shows the first story passed
 * to onViewShow; tapping it sends ad tracking when the story has thumbnails and then opens its
 * details, and onViewDismiss hides it. Search and live taps go to the hosting context, which must
 * implement OnFragmentListener.
 */
package cn.com.cynerex.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.FragmentNewsBinding;
import cn.com.cynerex.fragment.list.HealthFragment;
import cn.com.cynerex.fragment.list.NewsListFragment;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.main.viewpager.ViewPageAdapter;
import cn.com.cynerex.news.HKChannelSelectedActivity;
import cn.com.cynerex.obj.AdvertisementObj;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.ActivityRequest;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.cynerex.tools.utils.GlideLoader;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.cynerex.view.MyDragTouchListener;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends SimpleFragment<FragmentNewsBinding> implements View.OnClickListener {

    /**
     * Pages are kept in the same order as `data`, so an index into `data` is also an adapter
     * index.
     */
    private List<SimpleFragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, rebuilt from the column names once the column fetch succeeds.
     */
    String[] mTitles = new String[]{};
    /**
     * Stays empty until a successful fetch. Once it is non-empty, the fetch callback refuses to
     * refill it, so pages are not built twice.
     */
    List<ColumnObj> data = new ArrayList<>();
    ViewPageAdapter adapter;

    /**
     * Assigned in initEventAndData by casting the host context; a host that does not implement the
     * interface makes that cast throw ClassCastException.
     */
    private OnFragmentListener mListener = null;
    public interface OnFragmentListener {
        void onSearchClick();
        void onLiveClick();
    }
    /**
     * Index of the selected page, kept by onPageSelected and read by the logo double-tap.
     */
    private int position = 0;
    /**
     * Story currently shown in the floating drag view. It is null while the view is hidden, and
     * then a tap on the view does nothing.
     */
    StoryObj  obj;
    /**
     * Stays an empty string when the user is not logged in, and is sent that way in the
     * ad-tracking payload.
     */
    String userId="";

    /**
     * Arguments are an empty bundle; the fragment takes no parameters.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void showFragmentData() {

    }

    @Override
    protected void initEventAndData() {
        // The cast happens before the fetch starts, so the listener is ready before any tab or
        // button can be used.
        mListener = (OnFragmentListener) mContext;
        requestColumnData();
        if (HKLoginActivity.IsLogin(mContext)){
            // Read once from stored preferences; a login after setup does not update this
            // instance's userId.
            userId =((UserMessageObj)SPUtil.getObject(mContext, "sp_user_message_key")).getUuid();
        }

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page-start and page-end analytics are paired on the fragment's visibility changes.
        CiCustom.CIOnPageStart(mContext, "新聞首頁");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CiCustom.CIOnPageEnd(mContext, "新聞首頁");
    }

    @Override
    protected void registerListener() {
        mBinding.viewTopBar.rlSearchBtn.setOnClickListener(this);
        mBinding.viewTopBar.rlRight.setOnClickListener(this);
        mBinding.viewTopBar.rlLogo.setOnClickListener(this);
        mBinding.viewChannel.setOnClickListener(this);
        // The drag view gets a touch listener for dragging as well as the click listener below.
        mBinding.viewDrag.setOnTouchListener(new MyDragTouchListener());
        mBinding.viewDrag.setOnClickListener(this);
        mBinding.ivCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                onViewDismiss();
                break;
            case R.id.rl_logo:
                 // Before the columns arrive there is no page to scroll.
                 if (isDoubleClick() && adapter != null)
                 adapter.getItem(position).scrollToTop();
                break;
            case R.id.rl_search_btn:
                mListener.onSearchClick();
                break;
            case R.id.rl_right:
                mListener.onLiveClick();
                break;
            case R.id.view_channel:
                Intent intent = new Intent();
                // Hands the current column list to the channel picker; request code 212 is matched
                // again in onActivityResult.
                intent.putExtra("objectList", (Serializable) data);
                intent.setClass(mContext, HKChannelSelectedActivity.class);
                startActivityForResult(intent, 212);
                break;
            case R.id.view_drag:
                if (obj != null) {

                    // Tracking is reported only for a story with at least one thumbnail, but the
                    // details page below opens in either case.
                    if(obj.getThumbnails() != null && obj.getThumbnails().size() > 0){

                       //  api call
                        AdvertisementObj callobj = new AdvertisementObj();
                        AdvertisementObj.TrackInfo infoOBJ = new AdvertisementObj.TrackInfo();
                        String refer_link = obj.getUrl();


                       //  ClientId、AdSpaceId
                        if (obj.getChannelId().equals("somenewsen"))
                        {
                            callobj.setClientId("gbvEdej8");
                            infoOBJ.setAdSpaceId("607688f0b59dabd5259d3325");
                        }else {
                            callobj.setClientId("BLiYZBy5");
                            infoOBJ.setAdSpaceId("607688f0b59dabd5259d331e");
                        }

                        callobj.setEquipmentType("");
                        callobj.setEventType("adBrowse");
                        callobj.setReferLink(refer_link);
                        callobj.setReportIp("");
                        callobj.setReportSource("android");
                        callobj.setStoryId(obj.getId());
                        callobj.setUserId(userId);
                        infoOBJ.setAdId(obj.getId());
                        infoOBJ.setAdLink(refer_link);
                        infoOBJ.setAdSpaceName("懸浮窗廣告");
                        infoOBJ.setAdTitle(obj.getTitle());
                        infoOBJ.setAdType("link");
                        callobj.setTrackInfo(infoOBJ);


                        // The assembled tracking object is serialized to JSON with Gson and sent
                        // as the request payload.
                        Gson gson = new Gson();
                        HttpManager.getInstance().getAdvertisingBuriedPoint(gson.toJson(callobj));


                        // Joins "advert", the story URL and the event code; for example, URL "u"
                        // gives "advertudotAd0006". The same id is used for both the item report
                        // and the view report.
                        String id = "advert"+obj.getUrl()+"dotAd0006";
                    NewCIUtils.miniCiReportItem ("dotAd0006",obj.getTitle(),obj.getUrl(),"advert",id,NewCIUtils.getTraceId());

                        NewCIUtils.miniCiReport(mContext,"view"
                                ,id,"{}",NewCIUtils.getTraceId());
                    }

                    ActivityRequest.goDetailsActivity(getActivity(), obj);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            // All result extras are read first; which ones matter depends on the parent column id.
            String preChannelIndex = data.getStringExtra("select_pre_channel_index");
            String channelIndex = data.getStringExtra("select_channel_index");
            String webViewUrl = data.getStringExtra("web_view_url");
            String columnTitle = data.getStringExtra("columnTitle");
            String columnObjJson = data.getStringExtra("extra_columnobj_json");

            // For this one column, the picker's result opens a shareable web page with the
            // returned URL, title and column JSON instead of switching tabs.
            if (preChannelIndex.equals("5e3a62d5e4b0bc94ee54a488")) {
                //此欄目特殊化處理，進入web頁面
                Intent intent = new Intent(getActivity(), HKSimpleWebViewActivity.class);
                intent.putExtra("web_view_url", webViewUrl);
                intent.putExtra("web_view_share", true);
                intent.putExtra("web_view_title", columnTitle);
                intent.putExtra("extra_columnobj_json", columnObjJson);
                startActivity(intent);
            } else {
                // Finds the column whose uuid matches the picked parent, tells its page which
                // child channel to show, then selects that tab.
                for (int i = 0; i < this.data.size(); i++){
                    if (this.data.get(i).getUuid().equals(preChannelIndex)){
                        adapter.getItem(i).setChildId(channelIndex);
                        setCurrentTab(i);
                    }
                }
            }
        }
    }

    //專欄
    private synchronized void requestColumnData(){
        // The synchronized modifier only covers issuing the request; the callback runs later,
        // outside that lock.
        HttpManager.getInstance().getColumnData(new JsonCallback<LzyResponse<List<ColumnObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<ColumnObj>>> response) {
                // Ignores a response once columns are loaded, because setCurrentTab can trigger a
                // second fetch while the first is still pending.
                if (data.size() > 0) return;
                data.clear();
                for (int i = 0; i< response.body().data.size(); i++){
                    // Columns with position 9 are left out, so they get neither a tab nor a page.
                    if (response.body().data.get(i).getPosition() != 9)
                        data.add(response.body().data.get(i));
                }
                mBinding.viewChannel.setVisibility(View.VISIBLE);
                mBinding.tabLayout.setVisibility(View.VISIBLE);
                List<String> titleList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++){
                    // A non-empty link picks the link-based page type; an empty link picks the
                    // story list.
                    if (!data.get(i).getLink().isEmpty()){
                        mFragments.add(HealthFragment.newInstance(data.get(i)));
                    }else {
                        mFragments.add(NewsListFragment.newInstance(data.get(i)));
                    }
                    titleList.add(data.get(i).getName());
                }
                mTitles = titleList.toArray(new String[titleList.size()]);
                adapter = new ViewPageAdapter(getChildFragmentManager(), mFragments);
                mBinding.viewPager.setAdapter(adapter);
                // The offscreen limit equals the page count, so every page stays alive; with 8
                // columns, all 8 are kept in memory.
                mBinding.viewPager.setOffscreenPageLimit(titleList.size());
                mBinding.tabLayout.setViewPager(mBinding.viewPager, mTitles);
                mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int page) {
                        // A page reloads each time it becomes selected, and its index is recorded
                        // for the logo double-tap.
                        adapter.getItem(page).refreshData();
                        position = page;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // ViewPager does not call onPageSelected for the initial item, so page 0 is
                // refreshed here explicitly.
                adapter.getItem(0).refreshData();
            }

            @Override
            public void onError(Response<LzyResponse<List<ColumnObj>>> response) {
                super.onError(response);

            }
        });
    }

    //切换
    public void setCurrentTab(int index) {
        // When columns are not loaded yet, this shows a "fetching columns" toast and re-requests
        // them instead. The requested index is not remembered, so the caller has to try again.
        if (data.size()>0) {
            mBinding.tabLayout.setCurrentTab(index);
        } else {
            CustomToast.INSTANCE.showToast("欄目獲取中");
            requestColumnData();
        }
    }

    public void setNewsTab(){
        for (int i = 0; i < data.size(); i++){
            // Looks for the column with this fixed uuid, passes the same value as its page's child
            // id, and selects that tab.
            if (data.get(i).getUuid().equals("5e3a624be4b0bc94ee54a485")) {
                adapter.getItem(i).setChildId("5e3a624be4b0bc94ee54a485");
                setCurrentTab(i);
            }
        }
    }

    public void onViewShow(List<StoryObj> listdata) {
        // Only the first story is used, so the caller must pass a non-empty list.
        obj = listdata.get(0);

        // A content type of 6 shows the ad label over the floating view.
        if (listdata.get(0).getContentType() == 6)
            mBinding.tvAd.setVisibility(View.VISIBLE);
        else
            mBinding.tvAd.setVisibility(View.GONE);

        mBinding.viewDrag.setVisibility(View.VISIBLE);

        // An empty cover URL is used when there are no thumbnails; the loader is given a default
        // drawable for that case.
        String cover = "";
        if (listdata.get(0).getThumbnails().size() > 0) cover = listdata.get(0).getThumbnails().get(0).getUrl();
        new GlideLoader().loadCenterImage(mBinding.ivDrag, cover, R.drawable.icon_image_default);
    }

    public void onViewDismiss(){
        obj = null;
        // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
        mBinding.viewDrag.setVisibility(View.INVISIBLE);
    }
}
