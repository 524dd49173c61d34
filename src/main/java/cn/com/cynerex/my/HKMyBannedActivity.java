/*
 * Loads the user's banned list into mBannedList, which the adapter shows directly. Pull-to-refresh
 * and the first load both go through onRefresh, which replaces the whole list. A tap on unban
 * calls removeBanUser, which removes the row only after the server confirms.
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
import cn.com.cynerex.adapter.MyBannedAdapter;
import cn.com.cynerex.databinding.ActivityMyBannedBinding;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users the user has banned; "unban" on a row lifts the ban and drops the row.
 */
public class HKMyBannedActivity extends SimpleActivity<ActivityMyBannedBinding> implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is given this same list, so changes here followed by notifyDataSetChanged are
     * what it shows; the list must stay the same instance.
     */
    private List<MyBannedBean> mBannedList = new ArrayList<>();
    private MyBannedAdapter myBannedAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_banned;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBinding.topBarInclude.title.setText("封鎖用戶");
        mBinding.topBarInclude.rlTitleBack.setOnClickListener(view -> finish());

        myBannedAdapter = new MyBannedAdapter(mBannedList);
        // The adapter sends taps on tv_unbanned to the item-child listener.
        myBannedAdapter.setOnItemChildClickListener((adapter, view, position) -> removeBanUser(mBannedList.get(position)));
        mBinding.myBannedList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.myBannedList.setAdapter(myBannedAdapter);
        mBinding.srLayout.setOnRefreshListener(this);

        // Calling onRefresh directly does not start the spinner, so it is turned on here first.
        mBinding.srLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        HttpManager.getInstance().getMyBannedList(new JsonCallback<LzyResponse<List<MyBannedBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MyBannedBean>>> response) {
                mBinding.srLayout.setRefreshing(false);
                // Clearing before adding makes each refresh replace the rows instead of appending
                // duplicates.
                mBannedList.clear();
                mBannedList.addAll(response.body().data);
                myBannedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MyBannedBean>>> response) {
                super.onError(response);
                // On failure the list keeps the rows it had before.
                mBinding.srLayout.setRefreshing(false);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void removeBanUser(MyBannedBean bean) {
        showCircleProgress();
        HttpManager.getInstance().removeBanUser(bean.getIgnoreUserId(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                closeCircleProgress();
                CustomToast.INSTANCE.showToast("已解除封鎖");
                // The row is removed by object, not by the tapped position;
                // ArrayList.remove(Object) finds it with equals.
                mBannedList.remove(bean);
                myBannedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                closeCircleProgress();
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }
}
