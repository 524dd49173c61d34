/*
 * Hides the server behind two asynchronous calls. Each takes the headers to send and a typed
 * callback; ServerAPI implements them over HTTP.
 */
package com.renravia.jsplayersdk.liveapi.service;

import com.renravia.jsplayersdk.liveapi.service.model.server.LiveRoomGetResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.PlayAddressResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const;

import java.util.Map;

/**
 * The calls the live-room server answers. Each answer arrives once through its callback; a
 * failed call brings a null result with status Failure and the reason as message.
 */
public interface ServerAPIService {

    void getLiveRoom(long roomID, Map<String, String> headers, ServerAPICallback<LiveRoomGetResponse> callback);

    void playAddress(long roomID, long liveID, Const.PlayType playType, Map<String, String> headers,
                     ServerAPICallback<PlayAddressResponse> callback);

    interface ServerAPICallback<T> {

        enum CallbackStatus {
            Success,
            Failure,
        }

        /**
         * In ServerAPI, status is Success exactly when result is non-null; msg holds the HTTP
         * reason phrase or the error text.
         */
        void complete(T result, CallbackStatus status, String msg);
    }
}
