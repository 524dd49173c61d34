/*
 * Loads the service menu sections from the server and lists them; each section holds cells that
 * open a web page. The first non-empty load builds the adapter over mList. Later loads replace
 * mList's contents and notify that same adapter. The item touch listener records the tapped
 * section in pos, and the adapter's child callback success(position) picks the cell within it,
 * whose title and URL go to the web view screen.
 */
package cn.com.cynerex.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.logger.JLog;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.ServiceAdapter;
import cn.com.cynerex.databinding.FragmentServiceListBinding;
import cn.com.cynerex.entity.FuncEntity;
import cn.com.cynerex.entity.FuncMenuEntity;
import cn.com.cynerex.entity.SectionEntity;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.CiCustom;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends SimpleFragment<FragmentServiceListBinding> implements View.OnClickListener, ServiceAdapter.OnChildClickListener, SwipeRefreshLayout.OnRefreshListener {

   ServiceAdapter  adapter;
   /**
    * Index of the last tapped section, written by the item touch listener and read by success; it
    * is -1 until a tap.
    */
   int pos  = -1;
   /**
    * Sections shown. The adapter is built on this list, so reloads change its contents rather than
    * replace it.
    */
   List<SectionEntity> mList = new ArrayList<>();

    public static ServiceFragment newInstance(){
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void initEventAndData() {
        mBinding.viewTopBar.title.setText(R.string.service_fragment);
        mBinding.viewTopBar.rlTitleBack.setVisibility(View.GONE);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load is started directly. The listener is attached first, so pull-to-refresh works even
        // when that load fails or brings no sections.
        mBinding.srLayout.setOnRefreshListener(this);
        mBinding.srLayout.setRefreshing(true);
        onRefresh();


    }

    @Override
    protected void showFragmentData() {
        JLog.e("进来了3-2");
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports the page start under the same page name that onSupportInvisible reports as
        // ended.
        CiCustom.CIOnPageStart(mContext,"服務");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CiCustom.CIOnPageEnd(mContext,"服務");
    }

    /**
     * 初始化
     */
   private void initListView(List<SectionEntity> list){

       // Runs only on the first non-empty load and sets up the layout manager, adapter and
       // listeners once.
       LinearLayoutManager manager = new LinearLayoutManager(mContext);
       manager.setOrientation(LinearLayoutManager.VERTICAL);
       mBinding.recycleView.setLayoutManager(manager);

       adapter =  new ServiceAdapter(list,mContext);
       mBinding.recycleView.setAdapter(adapter);
       // Routes cell taps to success(position).
       adapter.setOnChildPositionListener(this);

       mBinding.recycleView.addOnItemTouchListener(new OnItemClickListener() {
           @Override
           public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
               ServiceFragment.this.pos = pos;
           }
       });

   }

    @Override
    public void success(int position) {
        // Opens the cell at this position within section pos, with sharing enabled, so pos must
        // already hold the tapped section.
        if (mList.size() > 0){
			Intent i = new Intent();
			i.setClass(mContext, HKSimpleWebViewActivity.class);
			i.putExtra("web_view_title", mList.get(pos).getCells().get(position).getTitle());
			i.putExtra("web_view_url", mList.get(pos).getCells().get(position).getUrl());
            i.putExtra("web_view_share", true);
			startActivity(i);

        }
    }

    //下拉刷新监听
    @Override
    public void onRefresh() {
        HttpManager.getInstance().getServiceItemList(new JsonCallback<LzyResponse<FuncMenuEntity>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FuncMenuEntity>> response) {

                mBinding.srLayout.setRefreshing(false);
                // An empty response stops the spinner and keeps the sections already shown.
                if (response.body().data.getSections().size() == 0){
                    return;
                }
                // An empty mList means no adapter exists yet, so the first data builds it. After
                // that, the existing adapter is refreshed in place.
                if (mList.size() == 0) {
                    mList.addAll(response.body().data.getSections());
                    initListView(mList);
                }else {
                    mList.clear();
                    mList.addAll(response.body().data.getSections());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<LzyResponse<FuncMenuEntity>> response) {
                super.onError(response);
                // A failed load only stops the spinner; the current list stays as it is.
                mBinding.srLayout.setRefreshing(false);
            }
        });
    }
}
