/*
 * Wraps ServerAPI for the player side. Every call carries the same userID and token headers, fixed
 * at construction. Every callback is re-posted to the main looper of the given context, because
 * ServerAPI answers on a worker thread. LiveRoomPlayerHelper relies on this to touch its state
 * without locking.
 */
package com.renravia.jsplayersdk.liveapi;

import android.content.Context;
import android.os.Handler;

import com.renravia.jsplayersdk.liveapi.service.ServerAPI;
import com.renravia.jsplayersdk.liveapi.service.ServerAPIService.ServerAPICallback;
import com.renravia.jsplayersdk.liveapi.service.model.server.LiveRoomGetResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.PlayAddressResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls the live-room server as the given user and hands every answer back on the main thread.
 */
public class ServerApiController {

    private final ServerAPI mApi;
    /**
     * Shared by every request; it is filled once in the constructor and never changed afterwards.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    private final Handler mMainHandler;

    public ServerApiController(ServerAPI api, String userID, String token, Context context) {
        mApi = api;
        mHeaders.put("userID", userID);
        mHeaders.put("token", token);
        mMainHandler = new Handler(context.getMainLooper());
    }

    public void getLiveRoom(long roomID, ServerAPICallback<LiveRoomGetResponse> callback) {
        mApi.getLiveRoom(roomID, mHeaders, onMainThread(callback));
    }

    public void playAddress(long roomID, long liveID, Const.PlayType playType, ServerAPICallback<PlayAddressResponse> callback) {
        mApi.playAddress(roomID, liveID, playType, mHeaders, onMainThread(callback));
    }

    /**
     * Posting keeps the order in which answers arrive. The values are captured as finals so the
     * runnable can read them later on the main thread.
     */
    private <T> ServerAPICallback<T> onMainThread(final ServerAPICallback<T> callback) {
        return new ServerAPICallback<T>() {
            @Override
            public void complete(final T result, final CallbackStatus status, final String msg) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(result, status, msg);
                    }
                });
            }
        };
    }
}
