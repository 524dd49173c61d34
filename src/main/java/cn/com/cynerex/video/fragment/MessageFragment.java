/*
 * Lists live comments for an item id and keeps the list current by polling. initEventAndData binds
 * the RecyclerView, fetches once, then starts PollHandler. The handler counts a message down one
 * step per second and refetches when the count reaches zero, about every nine seconds. Each fetch
 * asks for comments from a time cursor up to now. It replaces held entries that share a uuid with
 * the batch, appends the batch and moves the cursor to the newest comment's creation time. The
 * handler holds the fragment weakly, and its queue is cleared in onDestroy.
 */
package cn.com.cynerex.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.logger.JLog;
import cn.com.cynerex.R;
import cn.com.cynerex.adapter.BarrageAdapter;
import cn.com.cynerex.databinding.FragmentMessageBinding;
import cn.com.cynerex.obj.BarrageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends SimpleFragment<FragmentMessageBinding> {
    /**
     * Backing list shared with BarrageAdapter; it is changed in place, and the adapter is
     * refreshed with notifyDataSetChanged.
     */
    List<BarrageObj> mList = new ArrayList<>();
    BarrageAdapter mAdapter;
    /**
     * Start of the next fetch window: empty until the first fetch, then the creation time of the
     * last listed comment.
     */
    String time = "";

    /**
     * UIHandler 只持有弱引用，防止内存泄露
     */
    private final PollHandler UIHandler = new PollHandler(this);
    public static MessageFragment newInstance(String  id) {

        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void showFragmentData() {
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initEventAndData() {
        initView();
        onRefresh();

        // Starts the countdown at 9; at one second per step the first poll fetch happens about
        // nine seconds after this.
        Message message = new Message();
        message.what = 0;
        message.arg1 = 9;
        UIHandler.sendMessage(message);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除 handler 任务队列 防止内存泄露
        UIHandler.removeCallbacksAndMessages(null);
    }

    private static class PollHandler extends Handler {

        /**
         * Weak so a queued message does not keep a destroyed fragment alive; messages that arrive
         * after it is collected are dropped.
         */
        private final WeakReference<MessageFragment> mFragment;

        public PollHandler(MessageFragment fragment) {
            mFragment = new WeakReference<MessageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 0) {

                // arg1 is the remaining countdown. At zero the list is refetched and a new count
                // of 9 is queued with no delay; otherwise the count drops by one after 1000 ms.
                // Trace: 9, 8 … 1 each wait one second and 0 fetches, so fetches are about nine
                // seconds apart.
                if (msg.arg1 == 0) {
                    fragment.getMessageList(fragment.getArguments().getString("id"));

                    Message next = new Message();
                    next.what = 0;
                    next.arg1 = 9;
                    fragment.UIHandler.sendMessage(next);
                } else {

                    Message next = new Message();
                    next.what = msg.what;
                    next.arg1 = msg.arg1 - 1;
                    fragment.UIHandler.sendMessageDelayed(next, 1000);
                }
            }

        }

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.recycleView.setLayoutManager(layoutManager);// 设置 recyclerView 的 layoutManager
        mAdapter = new BarrageAdapter(mList, mContext);
        mBinding.recycleView.setAdapter(mAdapter);// 设置 recyclerView 的 adapter
    }

    public void onRefresh() {
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        getMessageList(id);
    }

    private void getMessageList(String id) {
        // On the first call the window covers the last five minutes; later calls start at the
        // stored cursor.
        String endTime = DateUtil.getNow();
        if (TextUtils.isEmpty(time)) {
            time = DateUtil.get5MinutesBefore();
        }
        HttpManager.getInstance().getComments(id, time, endTime, new JsonCallback<LzyResponse<List<BarrageObj>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BarrageObj>>> response) {
                // An empty batch leaves the list, the cursor and the scroll position unchanged.
                if (response.body().data.size() == 0) {
                    return;
                }
                if (mList.size() == 0) {
                    mList.addAll(response.body().data);
                } else {
                    // Held comments that reappear in the batch are removed before appending, so a
                    // matched uuid moves to the end instead of showing twice; e.g. list [a,b] and
                    // batch [b,c] give [a] then [a,b,c].
                    removeSameData(mList, response.body().data);
                    mList.addAll(response.body().data);
                }

                // After addAll the last list entry is the batch's final item; its millisecond
                // creation time becomes the UTC string cursor.
                time = DateUtil.convertMSTimeToUTCString(mList.get(mList.size() - 1).getCreated());
                mAdapter.notifyDataSetChanged();
                // Scrolls to the newest comment after each non-empty batch.
                mBinding.recycleView.smoothScrollToPosition(mList.size() - 1);
            }


            @Override
            public void onError(Response<LzyResponse<List<BarrageObj>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * For each item of batch, removes at most one entry of list with the same uuid. batch is left
     * unchanged.
     */
    private void removeSameData(List<BarrageObj> list, List<BarrageObj> batch) {
        // Each batch item scans list from the start; breaking right after remove stops the scan
        // before the shifted indices are used.
        for (int i = 0; i < batch.size(); i++) {
            JLog.e("id1:" + batch.get(i).getUuid());
            for (int j = 0; j < list.size(); j++) {
                JLog.e("data1:" + list.get(j).getUuid());
                if (batch.get(i).getUuid().equals(list.get(j).getUuid())) {
                    JLog.e("data-id:" + batch.get(i).getUuid() + "sss:" + list.get(j).getUuid());
                    list.remove(j);
                    break;
                }
            }
        }
    }
}
