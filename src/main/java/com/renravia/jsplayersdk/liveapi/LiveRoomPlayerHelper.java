/*
 * Runs a repeating request loop on the main looper. mPoll asks ServerApiController for the room;
 * the answer comes back on the main thread, goes to onRoom, and then posts the next poll after
 * mIntervalMs. mWaiting keeps at most one request out, so start and resume never begin a second
 * chain while an answer is pending. onRoom compares each answer with mLastRoom to decide which
 * events to send.
 */
package com.renravia.jsplayersdk.liveapi;

import android.os.Handler;
import android.os.Looper;

import com.renravia.jsplayersdk.liveapi.service.ServerAPIService.ServerAPICallback;
import com.renravia.jsplayersdk.liveapi.service.model.server.LiveRoomGetResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const;

/**
 * Polls one live room and reports what changed: RoomInfo with the first answer (null while none
 * could be had), then LiveStart / LiveStop when the room goes live or stops, and VodStatus (a
 * Byte) when the replay status changes.
 */
public class LiveRoomPlayerHelper {

    /**
     * Replay status of a room; the ordinals are the server's codes.
     */
    public enum VodStatus {
        Live,
        VodOn,
        VodOff,
    }

    public enum Event {
        LiveStart,
        LiveStop,
        VodStatus,
        RoomInfo,
    }

    public interface EventCallback {
        void onEvent(Event e, Object data);
    }

    private final long mRoomID;
    private final ServerApiController mApi;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EventCallback mEventCallback;
    private LiveRoomGetResponse mLastRoom;
    private long mIntervalMs;
    private boolean mPooling = false;
    private boolean mPaused = false;
    /**
     * A request is out; its answer schedules the next one.
     */
    private boolean mWaiting = false;

    /**
     * Each run marks a request as out, and the answer clears the mark. The answer is dropped if
     * polling was stopped meanwhile. Otherwise it is reported and schedules the next run, unless a
     * pause came in while waiting; in that case the chain ends until resumePooling.
     */
    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            mWaiting = true;
            mApi.getLiveRoom(mRoomID, new ServerAPICallback<LiveRoomGetResponse>() {
                @Override
                public void complete(LiveRoomGetResponse room, CallbackStatus status, String msg) {
                    mWaiting = false;
                    if (!mPooling) return;
                    onRoom(room);
                    if (!mPaused) mHandler.postDelayed(mPoll, mIntervalMs);
                }
            });
        }
    };

    public LiveRoomPlayerHelper(long roomID, ServerApiController api) {
        mRoomID = roomID;
        mApi = api;
    }

    public void setEventCallback(EventCallback callback) {
        mEventCallback = callback;
    }

    /**
     * Asks for the room every intervalSec seconds; the first request goes out at once unless
     * delayFirst is true.
     */
    public void startPooling(int intervalSec, boolean delayFirst) {
        stopPooling();
        // Widened to long before multiplying; for example, 30 gives 30000 ms.
        mIntervalMs = intervalSec * 1000L;
        mPooling = true;
        mPaused = false;
        // With an answer still pending, nothing is posted here. That answer sees mPooling true
        // again and schedules the next run itself, so two chains never run side by side.
        if (!mWaiting) mHandler.postDelayed(mPoll, delayFirst ? mIntervalMs : 0);
    }

    public void stopPooling() {
        mPooling = false;
        mHandler.removeCallbacks(mPoll);
    }

    public void pausePooling() {
        mPaused = true;
        mHandler.removeCallbacks(mPoll);
    }

    public void resumePooling() {
        // Only a running, paused loop resumes, and it polls at once rather than after the
        // interval.
        if (!mPooling || !mPaused) return;
        mPaused = false;
        if (!mWaiting) mHandler.post(mPoll);
    }

    private void onRoom(LiveRoomGetResponse room) {
        LiveRoomGetResponse last = mLastRoom;
        if (last == null) {
            // Until one answer has come, every poll is reported, a failed one as null.
            mLastRoom = room;
            send(Event.RoomInfo, room);
            return;
        }
        // A failed poll after that changes nothing.
        if (room == null) return;
        mLastRoom = room;
        // Statuses are compared with the ordinal of Live. For example, last 1 (Vod) and now 0
        // (Live) sends LiveStart.
        int live = Const.RoomStatus.Live.ordinal();
        if (last.getStatus() != live && room.getStatus() == live) {
            send(Event.LiveStart, room);
        } else if (last.getStatus() == live && room.getStatus() != live) {
            send(Event.LiveStop, room);
        }
        int vodStatus = room.getVodStatus();
        if (last.getVodStatus() != vodStatus) {
            // The new status is boxed as a Byte, so a listener must cast data to Byte, not
            // Integer.
            send(Event.VodStatus, Byte.valueOf((byte) vodStatus));
        }
    }

    private void send(Event e, Object data) {
        if (mEventCallback != null) mEventCallback.onEvent(e, data);
    }
}
