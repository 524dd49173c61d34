/*
 * Builds a GET URL per call from the base address, copies the given headers onto the request and
 * enqueues it on one client shared by all instances. get() turns every outcome into exactly one
 * callback. A network error, a non-2xx status, a missing body or unparsable JSON all give a null
 * result with Failure; only a parsed object gives Success.
 */
package com.renravia.jsplayersdk.liveapi.service;

import com.google.gson.Gson;
import com.renravia.jsplayersdk.liveapi.service.model.server.LiveRoomGetResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.PlayAddressResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The live-room server over plain HTTP: GET requests whose JSON body is the response object.
 * Callbacks run on OkHttp's worker thread.
 */
public class ServerAPI implements ServerAPIService {

    /**
     * Static, so all instances share one connection pool and dispatcher. A connect or read that
     * takes over 10 seconds ends in onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private final String mServer;
    private final Gson mGson = new Gson();

    /**
     * @param server base address, e.g. "http://host:port"
     */
    public ServerAPI(String server) {
        mServer = server;
    }

    @Override
    public void getLiveRoom(long roomID, Map<String, String> headers, ServerAPICallback<LiveRoomGetResponse> callback) {
        // HttpUrl.get throws IllegalArgumentException for a base address that is not an http or
        // https URL. addPathSegments splits on slashes, so two segments are appended.
        HttpUrl url = HttpUrl.get(mServer).newBuilder()
                .addPathSegments("liveroom/get")
                .addQueryParameter("roomID", String.valueOf(roomID))
                .build();
        get(url, headers, LiveRoomGetResponse.class, callback);
    }

    @Override
    public void playAddress(long roomID, long liveID, Const.PlayType playType, Map<String, String> headers,
                            ServerAPICallback<PlayAddressResponse> callback) {
        HttpUrl url = HttpUrl.get(mServer).newBuilder()
                .addPathSegments("liveroom/playAddress")
                .addQueryParameter("roomID", String.valueOf(roomID))
                .addQueryParameter("liveID", String.valueOf(liveID))
                .addQueryParameter("playType", playType.name())
                .build();
        get(url, headers, PlayAddressResponse.class, callback);
    }

    private <T> void get(HttpUrl url, Map<String, String> headers, final Class<T> type, final ServerAPICallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value under the same name instead of adding a second
            // one.
            builder.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.complete(null, ServerAPICallback.CallbackStatus.Failure, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                String msg = response.message();
                // try-with-resources closes the body on every path, which OkHttp needs in order to
                // release the connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        result = mGson.fromJson(body.charStream(), type);
                    }
                } catch (Exception e) {
                    // A parse error replaces the HTTP reason phrase as the message, and because
                    // result stays null the status becomes Failure.
                    msg = String.valueOf(e.getMessage());
                }
                // A body that is the JSON literal null also parses to null and ends as Failure.
                callback.complete(result, result != null ? ServerAPICallback.CallbackStatus.Success
                        : ServerAPICallback.CallbackStatus.Failure, msg);
            }
        });
    }
}
