/*
 * Wraps a video player view around a server-side live room: ready() loads the room's data (once in
 * list mode, by repeated polling otherwise), Api.onEvent stores it in api.roomData and reports a
 * Ready status, Logic.updateVodStatus turns the room's VOD status into poster text and a view
 * mode, and start() asks the server for a play address before handing its HLS url to the base
 * player. The nested Network, Api and Logic objects share the outer flags roomID, needReady,
 * startWhenReady and needCheckWifi, and post most UI changes to the main looper. For room playback
 * ready() has to run before start(); a start() that comes first is deferred through
 * startWhenReady, and end() tears everything down. The registered EventCallback hears every player
 * and room event and can cancel a play through its return value.
 */
package com.renravia.jsplayersdk;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renravia.jsplayersdk.JSPlayerController.ViewMode;
import com.renravia.jsplayersdk.JSPlayerController.ViewState;
import com.renravia.jsplayersdk.liveapi.LiveRoomPlayerHelper;
import com.renravia.jsplayersdk.liveapi.LiveRoomPlayerHelper.VodStatus;
import com.renravia.jsplayersdk.liveapi.ServerApiController;
import com.renravia.jsplayersdk.liveapi.service.ServerAPI;
import com.renravia.jsplayersdk.liveapi.service.ServerAPIService;
import com.renravia.jsplayersdk.liveapi.service.model.server.LiveRoomGetResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.PlayAddressResponse;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const;
import com.renravia.jsplayersdk.liveapi.service.model.server.base.Const.RoomStatus;
import com.renravia.jsplayersdk.player.SmallModeListener;
import com.renravia.jsplayersdk.player.VideoPlayer;
import com.renravia.jsplayersdk.util.Log;
import com.renravia.jsplayersdk.util.NetWorkStateReceiver;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

public class JSPlayer extends VideoPlayer {

    /**
     * Interval in seconds passed to the helper's startPooling when ready() runs outside list mode.
     */
    public static final int POOLING_DURATION_SEC = 3;
    /**
     * Poster text chosen by Logic.updateVodStatus when the room's VOD status is VodOff.
     */
    private final String POST_TEXT_VOD_OFF = "直播已結束";
    /**
     * Text shown for VodOn while the room has no recordings yet; the next constant is the shorter
     * form used in portrait mode.
     */
    private final String POST_TEXT_VOD_ON_PROGRESS = "視頻正在準備中\n文字直播也精彩";
    private final String POST_TEXT_VOD_ON_PROGRESS2 = "視頻準備中，請稍後...";

    /**
     * Starting value of Api.server. It only matters when getApi() first builds the controller, so
     * a server passed to ready() after that point has no effect.
     */
    private final String DEFAULT_SERVER = "http://liveapi.example";

    public enum Event {
        LiveWillStart,

        LiveWillStop,  // STOP时收发
        LiveDidStart, // 播放开始时
        LiveDidStop,

        Pause,
        BeforePlay,   // 未执行play动作, 但是给予了可以不继续的机会
        Play,
        Stop,
        Finished,

        BufferBegin,
        BufferFinish,

        Error,

        ControlsHide,

        ControlsShow,

        Ready,

        EnterFullScreen,
        ExitFullScreen,

        Mute,
        Unmute,
    };

    /**
     * Sent as the data of the Ready event. Api.onEvent works it out from the room's VOD status and
     * from whether the room lists any recordings.
     */
    public enum ReadyStatus {
        Unknown,
        LiveReady,
        VodReady,
        VodProgress,
        VodOff,
    }

    /**
     * Returning true for BeforePlay cancels start() or restart(); the return value is ignored for
     * every other event.
     */
    public interface EventCallback {
        public boolean onLiveVideoEvent(Event e, Object data);
    }

    /**
     * Called on the download thread with the decoded bitmap size, before the poster is posted to
     * the main thread.
     */
    public interface CoverImageCallback {
        public void onCoverImageDownloaded(int w, int h);
    }

    /**
     * A value of 0 means no room is loaded. start() treats any value <= 0 as plain-url playback.
     */
    long roomID = 0;
    /**
     * List mode: ready() fetches the room once instead of polling, startFromAuto never autostarts,
     * and ViewFlagsList is reapplied on each view mode change.
     */
    boolean isMultiplayer = false;
    boolean isPortraitMode = false;
    /**
     * Set when start() ran before the room data arrived, so that startFromAuto starts playback
     * once it does arrive.
     */
    boolean startWhenReady = false;
    /**
     * True until ready() runs, and set back to true when room info comes back null. While it is
     * true, start() does not call the base start for room playback.
     */
    boolean needReady = true;
    Boolean needCheckWifi = true; // 用户有没有 click 过继续浏览
    JSPlayerController controller = null;
    /**
     * Selects English text for the mobile-data dialog and is passed on to the controller in
     * start().
     */
    private boolean isEn = false;

    public JSPlayer(Context context) {
        super(context);
        init();
    }

    public JSPlayer(Context context, AttributeSet attrs) {
        // 如果指定了 global attribute， 则更改 context
        super(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "global", false) ? context.getApplicationContext() : context, attrs);

        // Logs whether the global attribute switched the view onto the application context.
        Log.d("Global:" + attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "global", false), "Construct", this);

        init();
    }

    public void setTextResource(boolean en){
        this.isEn = en;
    }

    EventCallback eventCallback = null;
    public void setEventCallback(EventCallback cb) {
        eventCallback = cb;
    }

    /**
     * Without a callback this returns false, so nothing is cancelled.
     */
    boolean sendEvent(Event e, Object data) {
        if (eventCallback != null) return eventCallback.onLiveVideoEvent(e, data);
        return false;
    }

    /**
     * Called by both constructors after the base view exists. The controller must be set here
     * because almost every other method calls it without a null check.
     */
    void init() {
        controller = new JSPlayerController(mContext);
        setController(controller);
    }

    @Override
    public long getDuration() {

        // 直播模式下不返回 duration
        if (api.roomData != null && api.roomData.getVodStatus() == VodStatus.Live.ordinal()) {
            // A live stream has no fixed length, so callers get 0 while the room's VOD status is
            // Live.
            return 0;
        }
        return super.getDuration();
    }


    /**
     * The first rendered frame hides any controller dialog, such as the buffering timeout dialog,
     * and reports LiveDidStart. Buffering start and end are forwarded as events, and every info
     * code still reaches the base class.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            controller.hideDialog();
            sendEvent(Event.LiveDidStart, null);
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            sendEvent(Event.BufferBegin, null);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            sendEvent(Event.BufferFinish, null);
        }

        return super.onInfo(mp, what, extra);
    }

    /**
     * A finished live stream reports LiveDidStop. For VOD rooms the current VOD status is applied
     * again, which releases the player and refreshes the poster text and view mode. Finished is
     * sent after the base handling in both cases.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (api.roomData != null && api.roomData.getVodStatus() == VodStatus.Live.ordinal()) {
            sendEvent(Event.LiveDidStop, null);
        } else if (api.roomData != null) {
            logic.updateVodStatus(api.roomData.getVodStatus());
        }
        super.onCompletion(mp);
        sendEvent(Event.Finished, null);
    }

    /**
     * Playable from room data when the room is live with VOD status Live, or when VOD is on and at
     * least one recording exists; in every other case the base class decides.
     */
    @Override
    public boolean canPlay() {
        if (api.roomData != null) {
            if ((api.roomData.getStatus() == RoomStatus.Live.ordinal() && api.roomData.getVodStatus() == VodStatus.Live.ordinal())
                    || ((api.roomData.getVodStatus() == VodStatus.VodOn.ordinal()) && api.roomData.getLives().size() > 0)) {
                return true;
            }
        }
        return super.canPlay();
    }

    /**
     * Sets a ready-made drawable directly; the caller must be on the UI thread.
     */
    public void setPoster(BitmapDrawable drawable) {
        controller.setPoster(drawable);
    }

    /**
     * Downloads the image on a new thread with 5 second connect and read timeouts, then posts the
     * drawable to the main thread. Any failure is only printed, and the current poster stays as it
     * was.
     */
    public void setPoster(final String picUrl) {
        if (picUrl != null && picUrl.length() > 0) {
            new Thread() {
                public void run() {
                    try {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        URL url = new URL(picUrl);
                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        connection.setReadTimeout(5 * 1000);
                        InputStream inputStream = connection.getInputStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, option);
                        inputStream.close();
                        final BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                controller.setPoster(drawable);
                            }
                        });
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Same download as the url-only overload, but the listener runs on the worker thread first. If
     * decoding yields no bitmap, the size call throws into the catch, so neither the listener nor
     * the poster update runs.
     */
    public void setPoster(final String picUrl, final CoverImageCallback listener) {
        if (picUrl != null && picUrl.length() > 0) {
            new Thread() {
                public void run() {
                    try {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        URL url = new URL(picUrl);
                        URLConnection connection = url.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        connection.setReadTimeout(5 * 1000);
                        InputStream inputStream = connection.getInputStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, option);
                        inputStream.close();
                        listener.onCoverImageDownloaded(bitmap.getWidth(), bitmap.getHeight());
                        final BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                controller.setPoster(drawable);
                            }
                        });
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void setPortraitMode(Boolean portraitMode) {
        this.isPortraitMode = portraitMode;
        // Portrait fills the view and landscape fits inside it; ViewFlagsPortrait is added in both
        // cases.
        if (portraitMode) {
            this.setAspectMode(AspectRatioMode.AspectFill);
        } else {
            this.setAspectMode(AspectRatioMode.AspectFit);
        }
        controller.addViewFLags(JSPlayerController.ViewFlagsPortrait);
    }

    /**
     * Besides toggling the list view flag, this changes how ready() loads the room and stops
     * startFromAuto from autostarting.
     */
    public void setListMode(Boolean listMode) {
        this.isMultiplayer = listMode;
        if (listMode) {
            controller.addViewFLags(JSPlayerController.ViewFlagsList);
        } else {
            controller.removeViewFLags(JSPlayerController.ViewFlagsList);
        }
    }

    /**
     * Sets the server before ready() so that getApi() uses it, if the controller has not been
     * built yet.
     */
    public void readyForMultiplayer(long roomID, String server) {
        Log.i("", "/readyForMultiplayer", this);

        isMultiplayer = true;
        controller.addViewFLags(JSPlayerController.ViewFlagsList);
        api.server = server;
        ready(roomID);
    }

    public void ready(long roomID, String server) {
        api.server = server;
        ready(roomID);
    }

    /**
     * Repeated calls for the same room are ignored once needReady is false, and it is cleared
     * before the fetch, so calls made while data is still loading also return early. The
     * connectivity receiver is registered first so that network changes can trigger startFromAuto.
     */
    public void ready(long roomID) {
        if (roomID == this.roomID && !needReady) {
            Log.i("已经在ready状态，无需重复调用", "/ready", this);
            return;
        }
        Log.i("", "/ready", this);
        this.roomID = roomID;
        network.registerReceiverWifi(true);
        needReady = false;

        try {
            // A new helper is built for each ready(). In list mode it is created but never polled.
            api.helper = new LiveRoomPlayerHelper(roomID, api.getApi());
            if (isMultiplayer) {
                // The one-off fetch goes through the same RoomInfo path as polling results; a null
                // response there shows the timeout dialog and sets needReady back to true.
                api.getApi().getLiveRoom(roomID, new ServerAPIService.ServerAPICallback<LiveRoomGetResponse>() {
                    @Override
                    public void complete(LiveRoomGetResponse liveRoomGetResponse, CallbackStatus status, String msg) {
                        api.onEvent(LiveRoomPlayerHelper.Event.RoomInfo, liveRoomGetResponse);
                    }
                });
            } else {
                api.helper.setEventCallback(api);
                api.helper.startPooling(POOLING_DURATION_SEC, false);
            }
        } catch (Exception e) {
            sendEvent(Event.Error, null);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    controller.showBufferingTimeoutDlg();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if called before init() has created the controller.
     */
    public void setIsVip(boolean isVip) {
        if (controller != null) {
            if (isVip) {
                controller.addViewFLags(JSPlayerController.ViewFlagsVip);
            } else {
                controller.removeViewFLags(JSPlayerController.ViewFlagsVip);
            }
        }
    }

    void startFromAuto() {
        Log.i("", "/startFromAuto", this);
        // A start() requested before the room data arrived goes ahead. Otherwise list mode does
        // not autostart, and the autostart flag decides.
        if (!startWhenReady && (isMultiplayer || !autostart)) {
            return;
        }
        // start(false) clears pauseBeforePrepared, so the value is saved and restored to keep an
        // automatic start from overriding a pause requested earlier.
        boolean savedPauseBeforePrepared = pauseBeforePrepared;
        start(false);
        pauseBeforePrepared = savedPauseBeforePrepared;
    }

    /**
     * A resume also offers BeforePlay, with true as its data, so the callback can cancel it.
     */
    @Override
    public void restart() {
        if (sendEvent(Event.BeforePlay, true)) {
            Log.i("被 beforeplay 回调取消", "/restart", this);
            return;
        }
        super.restart();
    }

    /**
     * The public start() counts as a manual click and first passes the text language to the
     * controller.
     */
    @Override
    public void start() {
        controller.setTextResource(isEn);
        start(true);
    }

    /**
     * Without room data and with a room id set, the request is deferred through startWhenReady.
     * Otherwise it goes through the mobile-data check, then either plain-url playback or a
     * play-address lookup.
     */
    public void start(boolean isManualClick) {
        Log.i("", "/start", this);
        if (sendEvent(Event.BeforePlay, isManualClick)) {
            Log.i("被 beforeplay 回调取消", "/start", this);
            return;
        }

        // A user or auto start cancels any pending pause that was requested before preparation.
        pauseBeforePrepared = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controller.showControls(true);
            }
        });
        // Room data is present, or there is no room at all, so playback can be decided now.
        if (api.roomData != null || roomID <= 0) {
            startWhenReady = false;
            // isWifi also returns true when there is no active network, so the dialog appears only
            // on an active network that is not Wi-Fi.
            if (!network.isWifi(mContext) && needCheckWifi) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        network.showWifiTip();
                    }
                });
                return;
            }
            // An explicit url, no room id, or no room data means plain playback. It proceeds only
            // when ready() has run or a url is set.
            if ((mUrl != null && !mUrl.isEmpty()) || roomID <= 0 || api.roomData == null) {
                if (!needReady || mUrl != null) {
                    super.start();
                }
                return;
            }
            // Examples: VOD status Live gives 0 and requests a Live play type; VodOn with a first
            // recording id of 42 gives 42 and requests Vod; VodOn with an empty list gives -1, and
            // the condition below then skips the request.
            long liveID = -1;
            boolean isLive = api.roomData.getVodStatus() == VodStatus.Live.ordinal();
            if (!isLive) {
                liveID = api.roomData.getLives().size() > 0 ? api.roomData.getLives().get(0).getLiveID().longValue() : -1;
            } else {
                liveID = 0;
            }
            if ((liveID == 0 && api.roomData.getStatus() == RoomStatus.Live.ordinal() && api.roomData.getVodStatus() == VodStatus.Live.ordinal()) || (liveID > 0 && api.roomData.getVodStatus() == VodStatus.VodOn.ordinal())) {
                // The current player is released before the new address arrives; stop() also sends
                // the Stop event when a player exists.
                if (isIdle()) {
                    super.releasePlayer();
                } else {
                    stop();
                }
                final long _liveID = liveID;
                api.api.playAddress(roomID, liveID, liveID > 0 ? Const.PlayType.Vod : Const.PlayType.Live,
                        new ServerAPIService.ServerAPICallback<PlayAddressResponse>() {
                            @Override
                            public void complete(final PlayAddressResponse playAddressResponse, CallbackStatus callbackStatus, String msg) {
                                if (playAddressResponse != null) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // end() may have run while the request was in flight;
                                            // then the address is dropped.
                                            if (roomID <= 0 || api.roomData == null) return;
                                            String hls = playAddressResponse.getHls();
                                            setup(hls, null);
                                            if (_liveID > 0) logic.updateViewMode(ViewMode.Vod);
                                            else if (_liveID == 0) logic.updateViewMode(ViewMode.Live);

                                            Log.i("hls = " + hls + ", needReady=" + needReady, "/start/playAddressLoaded", JSPlayer.this);

                                            // If room info failed in the meantime, needReady is
                                            // true again and playback does not start.
                                            if (!needReady) JSPlayer.super.start();
                                        }
                                    });
                                } else {
                                    // A null response reports Error and shows the timeout dialog
                                    // on the main thread.
                                    sendEvent(Event.Error, null);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            controller.showBufferingTimeoutDlg();
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        } else {
            // 直播间数据未就绪，等 ready 后再开始
            startWhenReady = true;
            // Starts loading the room if ready() has not run yet, so start() alone is enough for a
            // room set through an earlier ready() or end().
            if (needReady && roomID > 0) {
                ready(roomID);
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaplayer;
    }

    /**
     * Stop is reported only when a player exists; the controller's Stop state is set in either
     * case.
     */
    @Override
    public void releasePlayer() {
        if (mMediaplayer != null) sendEvent(Event.Stop, null);
        super.releasePlayer();
        if (controller != null) {
            controller.setViewState(ViewState.Stop);
        }
    }

    public void stop() {
        this.releasePlayer();
    }

    /**
     * Volume runs from 0 to 100 here. isMute only checks for 0, so any other way of setting volume
     * 0 also counts as muted.
     */
    public void mute() {
        setVolume(0);
        controller.setMute(true);
    }

    public void unmute() {
        setVolume(100);
        controller.setMute(false);
    }

    public boolean isMute() {
        return getVolume() == 0;
    }

    public long getRoomID() {
        return roomID;
    }

    public FrameLayout getControllerView() {
        return controller.findViewById(R.id.overlay);
    }

    public RelativeLayout getControllerLayoutView() {
        return controller.findViewById(R.id.root);
    }

    boolean resumeOnUIResume = false;

    /**
     * Remembers that it should resume only when playback was actually running, and pauses room
     * polling too.
     */
    public void uiPause() {
        Log.i("", "/uipause", this);
        if (isPlaying()) {
            resumeOnUIResume = true;
            pause();
        }
        if (api.helper != null) api.helper.pausePooling();
    }

    /**
     * Resuming goes through restart(), so the BeforePlay callback can still cancel it.
     */
    public void uiResume() {
        Log.i("", "/uiresume", this);
        if (resumeOnUIResume) {
            resumeOnUIResume = false;
            restart();
        }
        if (api.helper != null) api.helper.resumePooling();
    }

    /**
     * Clearing roomData and roomID first makes pending main-thread callbacks (play address, room
     * info, poster) find no room and return. Because roomID becomes 0, a later ready() for the
     * same room is not skipped.
     */
    public void end() {
        Log.i("", "/end", this);
        api.roomData = null;
        roomID = 0;
        setup(null, null);
        controller.setPoster(null);

        this.release();
        network.registerReceiverWifi(false);
        if (api.helper != null) {
            api.helper.stopPooling();
            api.helper = null;
        }
    }

    Network network = new Network();

    class Network {
        /**
         * Pauses and asks before using mobile data. Continue clears needCheckWifi and calls
         * start() again, which then skips the check.
         */
        void showWifiTip() {
            needCheckWifi = true;
            pause();
            if(isEn){
                controller.showDialog("No-wifi environment, play will consume traffic", "Continue", true, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        needCheckWifi = false;
                        JSPlayer.this.start();
                    }
                });
            }else{
                controller.showDialog("當前非Wi-Fi環境，繼續播放將消耗流量", "繼續播放", true, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        needCheckWifi = false;
                        JSPlayer.this.start();
                    }
                });
            }

        }

        NetWorkStateReceiver netWorkStateReceiver;

        /**
         * Synchronized and idempotent: it registers only when no receiver exists and unregisters
         * only when one does. On mobile data, tiny mode autostarts instead of showing the dialog;
         * a Wi-Fi connection always tries startFromAuto on the main thread.
         */
        synchronized void registerReceiverWifi(boolean register) {
            if (register && netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
                netWorkStateReceiver.setNetWorkStateEventListener(new NetWorkStateReceiver.NetWorkStateEventListener() {
                    @Override
                    public void onNetWorkStateEvent(NetWorkStateReceiver.Event event) {
                        switch (event) {
                            case MOBILE_CONNECTED:
                                Log.i("移动网络 connected", "network", JSPlayer.this);
                                if (controller.isTinyMode()) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startFromAuto();
                                        }
                                    });
                                } else {
                                    showWifiTip();
                                }
                                break;
                            case WIFI_CONNECTED:
                                Log.i("WIFI connected", "network", JSPlayer.this);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startFromAuto();
                                    }
                                });
                                break;
                        }
                    }
                });
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(netWorkStateReceiver, intentFilter);
            } else if (!register && netWorkStateReceiver != null) {
                mContext.unregisterReceiver(netWorkStateReceiver);
                netWorkStateReceiver = null;
            }
        }

        NetworkInfo getNetworkInfo(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo();
        }

        /**
         * Treats having no active network as Wi-Fi, so start() does not show the mobile-data
         * dialog when offline.
         */
        boolean isWifi(Context context) {
            NetworkInfo netInfo = getNetworkInfo(context);
            return netInfo == null || netInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    Api api = new Api();

    /**
     * Receives helper events and owns the room data that start(), canPlay(), getDuration() and
     * Logic read.
     */
    class Api implements LiveRoomPlayerHelper.EventCallback {
        // Helper 与 Plays api
        LiveRoomPlayerHelper helper = null;
        ServerApiController api = null;
        String server = DEFAULT_SERVER;

        /**
         * The controller is built lazily on first use, and server is read only at that moment.
         */
        ServerApiController getApi() {
            if (api == null)
                api = new ServerApiController(new ServerAPI(server), "", "", getContext());
            return api;
        }

        // 直播间数据
        LiveRoomGetResponse roomData;

        /**
         * Handles LiveStart only for a room whose VOD status is Live, LiveStop, VOD status changes
         * and room info; any other event is ignored. Work that touches the player or the view is
         * posted to the main thread.
         */
        @Override
        public void onEvent(LiveRoomPlayerHelper.Event e, final Object data) {
            // LiveStart marks the room as live and clears the url right away, then releases the
            // player and switches to the Live view on the main thread.
            if (e == LiveRoomPlayerHelper.Event.LiveStart && roomData != null && roomData.getVodStatus() == LiveRoomPlayerHelper.VodStatus.Live.ordinal()) {
                sendEvent(Event.LiveWillStart, null);
                if (roomData != null)
                    roomData.setStatus(RoomStatus.Live.ordinal());
                setup(null, null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        releasePlayer();
                        logic.updateViewMode(ViewMode.Live);
                    }
                });
                return;
            }
            if (e == LiveRoomPlayerHelper.Event.LiveStop) {
                sendEvent(Event.LiveWillStop, null);
            } else if (e == LiveRoomPlayerHelper.Event.VodStatus) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        releasePlayer();
                        // The event data is expected to be a Byte, which is unboxed when passed to
                        // updateVodStatus.
                        final Byte vodStatus = (Byte) data;
                        logic.updateVodStatus(vodStatus);
                        // 点播作为直播间播完的处理
                        if (vodStatus == LiveRoomPlayerHelper.VodStatus.VodOn.ordinal()) {
                            // 如果 vodStatus 在停止 → 开始，需要重新拉直播间数据
                            // SDK 自己维护主动去拉更新后的直播间数据
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    api.getLiveRoom(roomID, new ServerAPIService.ServerAPICallback<LiveRoomGetResponse>() {
                                        @Override
                                        public void complete(final LiveRoomGetResponse liveRoomGetResponse, CallbackStatus callbackStatus, String msg) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (liveRoomGetResponse != null) {
                                                        roomData = liveRoomGetResponse;
                                                        roomData.setStatus(RoomStatus.Vod.ordinal());
                                                        logic.updateVodStatus(vodStatus);
                                                        startFromAuto();
                                                    } else {
                                                        sendEvent(Event.Error, null);
                                                        controller.showBufferingTimeoutDlg();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            logic.updateVodStatus(vodStatus);
                        }
                    }
                });
            } else if (e == LiveRoomPlayerHelper.Event.RoomInfo) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // ready() or end() may have changed the room before this runs; with no
                        // room the data is dropped.
                        if (roomID <= 0) return;
                        roomData = (LiveRoomGetResponse) data;
                        if (roomData == null) {
                            controller.showBufferingTimeoutDlg();
                            needReady = true;
                            return;
                        }
                        // Example: VOD status VodOn with no recordings gives VodProgress, and with
                        // one or more gives VodReady. An unmatched status stays Unknown.
                        ReadyStatus status = ReadyStatus.Unknown;
                        if (roomData.getVodStatus() == LiveRoomPlayerHelper.VodStatus.Live.ordinal()) {
                            status = ReadyStatus.LiveReady;
                        } else if (roomData.getVodStatus() == LiveRoomPlayerHelper.VodStatus.VodOff.ordinal()) {
                            status = ReadyStatus.VodOff;
                        } else if (roomData.getVodStatus() == LiveRoomPlayerHelper.VodStatus.VodOn.ordinal()) {
                            status = roomData.getLives().size() > 0 ? ReadyStatus.VodReady : ReadyStatus.VodProgress;
                        }
                        sendEvent(Event.Ready, status);
                        loadPoster();
                        logic.updateVodStatus(((LiveRoomGetResponse) data).getVodStatus());
                        startFromAuto();
                    }
                });
            }
        }

        /**
         * Same download as setPoster(String), but the result is applied only if a room is still
         * set when the main-thread post runs.
         */
        void loadPoster() {
            if (roomData == null) return;
            final String picUrl = roomData.getRoomPic();
            if (picUrl != null && picUrl.length() > 0) {
                new Thread() {
                    public void run() {
                        try {
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            URL url = new URL(picUrl);
                            URLConnection connection = url.openConnection();
                            connection.setConnectTimeout(5 * 1000);
                            connection.setReadTimeout(5 * 1000);
                            InputStream inputStream = connection.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, option);
                            inputStream.close();
                            final BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    if (roomID > 0) controller.setPoster(drawable);
                                }
                            });

                        } catch (SocketTimeoutException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }

    }

    Logic logic = new Logic();

    class Logic {

        /**
         * In list mode ViewFlagsList is added again before each view mode change.
         */
        void updateViewMode(final ViewMode viewMode) {
            // In list mode ViewFlagsList is applied again before each view mode change.
            if (isMultiplayer) {
                controller.addViewFLags(JSPlayerController.ViewFlagsList);
            }
            controller.setViewMode(viewMode);
        }

        /**
         * vodStatus is used as an index into VodStatus.values(), so it must be a valid ordinal.
         * The work is posted to the main thread, and a player that is not idle is released first.
         */
        void updateVodStatus(final int vodStatus) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    VodStatus status = VodStatus.values()[vodStatus];
                    if (!isIdle()) releasePlayer();
                    if (status == VodStatus.Live) {
                        setup(null, null);
                        controller.setPosterText("");
                        updateViewMode(ViewMode.Live);
                    } else if (status == VodStatus.VodOn) {
                        setup(null, null);
                        if (api.roomData != null && api.roomData.getLives().size() > 0) {
                            controller.setPosterText("");
                            if (api.helper != null) api.helper.stopPooling();
                        } else {
                            controller.setPosterText(isPortraitMode ? POST_TEXT_VOD_ON_PROGRESS2 : POST_TEXT_VOD_ON_PROGRESS);
                        }
                        updateViewMode(ViewMode.Vod);
                    } else if (status == VodStatus.VodOff) {
                        controller.setPosterText(POST_TEXT_VOD_OFF);
                        updateViewMode(ViewMode.Vod);
                    }
                }
            });
        }
    }

    /**
     * The event and the controller update happen whether or not the base class actually exited
     * full screen.
     */
    @Override
    public boolean exitFullScreen() {
        boolean exited = super.exitFullScreen();
        sendEvent(Event.ExitFullScreen, null);
        controller.onFullscreenDidChange(false);
        return exited;
    }

    @Override
    public void enterFullScreen() {
        super.enterFullScreen();
        sendEvent(Event.EnterFullScreen, null);
        controller.onFullscreenDidChange(true);
    }

    public void setSmallMode(SmallModeListener listener) {
        controller.setSmallMode(listener);
    }

    public void setTinyMode(boolean tinyMode) {
        controller.setTinyMode(tinyMode);
    }

    public boolean isTinyMode() {
        return controller.isTinyMode();
    }

    /**
     * Maps controller events onto public Events; any controller event not listed here is ignored.
     */
    void onControllerEvent(JSPlayerController.ControllerEvent e) {
        switch (e) {
            case Play:
                sendEvent(Event.Play, null);
                break;
            case Pause:
                sendEvent(Event.Pause, null);
                break;
            case Mute:
                sendEvent(Event.Mute, null);
                break;
            case Unmute:
                sendEvent(Event.Unmute, null);
                break;
            case ControlsShow:
                sendEvent(Event.ControlsShow, null);
                break;
            case ControlsHide:
                sendEvent(Event.ControlsHide, null);
                break;
            default:
                break;
        }
    }

}
