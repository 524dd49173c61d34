/*
 * Shows a live list of barrage messages for an id passed in through newInstance, and keeps polling
 * the server for new ones. initData sets up the RecyclerView over the shared barrages list, makes
 * a first request, then starts BarrageHandler's countdown, which asks for more every nine seconds.
 * Each request covers the window from lastTime to now: lastTime starts five minutes back, then
 * moves to the created time of the newest item. onDestroy clears the handler's queue, which ends
 * the polling loop.
 */
package cn.com.cynerex.fragment.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.log.Logger;
import cn.com.cynerex.R;
import cn.com.cynerex.obj.BarrageObj;
import cn.com.cynerex.tools.utils.DateUtil;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;

import cn.com.cynerex.adapter.BarrageAdapter;
import cn.com.cynerex.databinding.FragmentMessageBinding;
import cn.com.cynerex.network.api.RequestManager;
import cn.com.http.request.callback.JsonCallback;
import cn.com.httpclient.core.model.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends SimpleFragment<FragmentMessageBinding> {
    public BarrageAdapter adapter;
    public List<BarrageObj> barrages = new ArrayList<>();
    public String lastTime = "";
    /**
     * Created with the fragment and holding only a weak reference to it, so messages still queued
     * never keep a destroyed fragment alive.
     */
    public final BarrageHandler handler = new BarrageHandler(this);

    /**
     * Both onRefresh and BarrageHandler read this id back from the arguments on every request.
     */
    public static MessageFragment newInstance(String id) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        initRecyclerView();
        onRefresh();

        Message msg = new Message();
        msg.what = 0;
        // A start value of 9 with one-second steps gives the first repeat request nine seconds
        // after the initial onRefresh.
        msg.arg1 = 9;
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, which breaks the self-rescheduling
        // countdown; without it, ticks would keep arriving after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initListeners() {

    }

    // 每秒倒计时一次，计数到 0 时重新拉取弹幕并开始下一轮
    public static class BarrageHandler extends Handler {
        public final WeakReference<MessageFragment> fragmentRef;

        public BarrageHandler(MessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageFragment fragment = fragmentRef.get();
            // A fragment that has already been garbage-collected simply ends the chain, because no
            // new message is sent.
            if (null == fragment) return;
            if (msg.what == 0) {
                // Trace: 9 is handled at 0 s and 8 is queued for 1 s, and so on until 0 arrives at
                // 9 s; that triggers a request and immediately queues 9 again, so requests run at
                // 9 s, 18 s and so on.
                if (msg.arg1 == 0) {
                    fragment.requestBarrages(fragment.getArguments().getString("id"));

                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = 9;
                    fragment.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = msg.what;
                    message.arg1 = msg.arg1 - 1;
                    fragment.handler.sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((FragmentMessageBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new BarrageAdapter(barrages, context);
        ((FragmentMessageBinding) binding).recyclerView.setAdapter(adapter);
    }

    public void onRefresh() {
        requestBarrages(getArguments().getString("id"));
    }

    private void requestBarrages(String id) {
        // This local lastTime (now) is the end of the window, while the field of the same name is
        // its start.
        String lastTime = DateUtil.getNow();
        if (TextUtils.isEmpty(this.lastTime)) {
            this.lastTime = DateUtil.get5MinutesBefore();
        }
        RequestManager.getInstance().getBarrages(id, this.lastTime, lastTime, new JsonCallback<LzyResponse<List<BarrageObj>>>() {
            @Override
            public void onSuccess(HttpResponse<LzyResponse<List<BarrageObj>>> response) {
                // An empty result returns early and leaves the field unchanged, so the next
                // request reuses the same start and the window grows.
                if (response.body().data.size() == 0) return;
                if (barrages.size() == 0) {
                    barrages.addAll(response.body().data);
                } else {
                    // Local items whose uuid appears in the new data are removed before appending,
                    // so an item sent again moves to the end once instead of being listed twice.
                    removeDuplicateBarrages(barrages, response.body().data);
                    barrages.addAll(response.body().data);
                }
                // The created time of the last list item, converted to a UTC string, becomes the
                // start of the next request window.
                MessageFragment.this.lastTime = DateUtil.convertMSTimeToUTCString(barrages.get(barrages.size() - 1).getCreated());
                adapter.notifyDataSetChanged();
                ((FragmentMessageBinding) binding).recyclerView.smoothScrollToPosition(barrages.size() - 1);
            }

            @Override
            public void onError(HttpResponse<LzyResponse<List<BarrageObj>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onStopFragment() {

    }

    /**
     * For each server item, only the first local item with the same uuid is removed, because the
     * inner loop breaks there; this compares every pair, about n times m checks.
     */
    private void removeDuplicateBarrages(List<BarrageObj> barrages, List<BarrageObj> serverBarrages) {
        for (int i = 0; i < serverBarrages.size(); i++) {
            Logger.error("id1:" + serverBarrages.get(i).getUuid());
            for (int j = 0; j < barrages.size(); j++) {
                Logger.error("data1:" + barrages.get(j).getUuid());
                // 判断原数据是否存在于服务器数据,存在则从原数据中移除
                if (serverBarrages.get(i).getUuid().equals(barrages.get(j).getUuid())) {
                    Logger.error("data-id:" + serverBarrages.get(i).getUuid() + "sss:" + barrages.get(j).getUuid());
                    barrages.remove(j);
                    break;
                }
            }
        }
    }
}
