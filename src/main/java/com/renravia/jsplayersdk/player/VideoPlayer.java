/*
 * Wraps an Android MediaPlayer in a FrameLayout that draws video on a TextureView inside a black
 * container, tracks an integer playback state and a display mode, and reports state and mode
 * changes to an attached VideoController. setup(url) and setController() must come before start(),
 * because the open path reads mUrl and calls the controller without null checks. start() from idle
 * gets audio focus, creates the player and adds the texture view; the player is opened only when
 * onSurfaceTextureAvailable delivers a texture, and onPrepared then starts playback and applies
 * any pending seek or pause. skipToPosition, stopOnPosition and pauseBeforePrepared carry requests
 * across that asynchronous gap, and a one-second Timer ends ranged playback. Full screen and tiny
 * window move the same container into the activity's content view or a WindowManager overlay.
 */
package com.renravia.jsplayersdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.renravia.jsplayersdk.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view is its own listener for the texture surface and for the MediaPlayer callbacks, which
 * openMediaPlayer registers on each open.
 */
public class VideoPlayer extends FrameLayout implements IVideoPlayer, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    /**
     * Used by adjustAspectRatio: AspectFit scales the video to lie wholly inside the view,
     * AspectFill scales it to cover the view and crops the overflow, and Full resets to the
     * identity transform so the frame is stretched to the view.
     */
    public enum AspectRatioMode {
        AspectFit,
        AspectFill,
        Full
    }

    /**
     * Values held in mCurrentState and passed to the controller. The buffering states are kept
     * apart for playing and paused, so that MEDIA_INFO_BUFFERING_END can return to whichever one
     * was active before.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    /**
     * Values of mCurrentMode, saying where mContainer is attached: this view, the activity's
     * content view, or a WindowManager overlay.
     */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    /**
     * Values for fullscreenOrientation, which enterFullScreen() reads; Auto chooses from the video
     * size stored in mMediaInfo.
     */
    public static final int FullscreenOrientationAuto = 0;
    public static final int FullscreenOrientationLandscape = 1;
    public static final int FullscreenOrientationPortrait = 2;

    protected Context mContext;

    /**
     * Null until initMediaPlayer() or setup(MediaPlayer) supplies one; releasePlayer() sets it
     * back to null before releasing the old instance.
     */
    protected MediaPlayer mMediaplayer;

    protected String mUrl;

    protected Map<String, String> mHeaders;

    private int mCurrentState = STATE_IDLE;

    private int mCurrentMode = MODE_NORMAL;

    /**
     * Position in milliseconds to seek to when the player is next prepared; -1 means none.
     * onPrepared consumes it and resets it to -1.
     */
    private long skipToPosition = -1;
    /**
     * End of the requested range in milliseconds, polled by stopOnPositionTimer; -1 means no end,
     * and the timer cancels itself when it finds -1.
     */
    private long stopOnPosition = -1;
    /**
     * (-1, -1) means no range is set, and getCurrentPlaybackTimeRange then reports the whole
     * media.
     */
    private Pair<Long, Long> playbackTimerange = new Pair<>(-1L, -1L);
    private Timer stopOnPositionTimer = null;
    /**
     * Count of timer ticks taken while playing during which the end check is skipped after a
     * ranged seek. start(from, end) sets it to 3, so the end check is skipped on the first three
     * ticks (3→2, 2→1, 1→0) and runs from the fourth onward.
     */
    private int seeking = 0;

    /**
     * Set by pause() before playback has begun, and applied by onPrepared right after it starts
     * the player.
     */
    protected boolean pauseBeforePrepared = false;
    protected boolean autostart = true;

    /**
     * videoWidth and videoHeight are filled in by onVideoSizeChanged; both stay 0 until the player
     * reports a size.
     */
    public MediaInfo mMediaInfo = new MediaInfo();
    public int fullscreenOrientation = FullscreenOrientationAuto;

    private AspectRatioMode aspectMode = AspectRatioMode.AspectFit;

    /**
     * Black holder for the texture view (always at index 0) and the controller above it. This is
     * the view that full screen and tiny window move between parents.
     */
    private FrameLayout mContainer;

    private AudioManager mAudioManager;

    private VideoController mController;

    /**
     * Last percentage delivered by onBufferingUpdate; it is not reset when the player is released.
     */
    private int mBufferPercentage;

    /**
     * The first texture handed over by the TextureView is kept and handed back whenever the view
     * is attached again. Because onSurfaceTextureDestroyed returns false, only releasePlayer()
     * frees it.
     */
    protected SurfaceTexture mSurfaceTexture;

    protected TextureView mTextureView;

    /**
     * Wraps mSurfaceTexture; openMediaPlayer creates it once and reuses it when the player is
     * reopened after completion or an error.
     */
    private Surface mSurface;

    OrientationEventListener orientationListener;
    /**
     * Last sensed device orientation, written by orientationListener and read by
     * rotateToFullscreen.
     */
    int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Volume on a 0 to 100 scale, divided by 100 for MediaPlayer, so 50 becomes 0.5f on both
     * channels. It starts at 0, so playback is muted until setVolume is called.
     */
    private int volume = 0;

    public VideoPlayer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Runs from both constructors: it builds the container as the only child and starts listening
     * for device orientation.
     */
    private void init() {
        Log.d("", "VideoPlayer/init", this);

        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);

        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is -1, and -1 % 360 stays -1, so the check below ignores it.
                // The bands have gaps (25–65, 115–155, 205–245, 295–335); a reading of 30, for
                // example, leaves currentOrientation unchanged, so small tilts near a boundary do
                // not flip it.
                orientation = orientation % 360;
                if (orientation < 0) return;
                if (orientation < 25 || orientation >= 335) {
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }else if (orientation < 115 && orientation > 65){// 反向横屏
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }else if(orientation < 205 && orientation > 155){// 反向竖屏
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }else if (orientation < 295 && orientation > 245){// 横屏
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
        };

        if(orientationListener.canDetectOrientation())
            orientationListener.enable();
    }

    /**
     * When only one dimension is fixed by the parent, the other is derived at 16:9. An exact width
     * of 1080 gives a height of 1080 * 9 / 16 = 607 by integer division, and an exact height of
     * 607 gives a width of 1079.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        boolean resized = false;
        if (specModeWidth == MeasureSpec.EXACTLY && specModeHeight != MeasureSpec.EXACTLY)    // 宽确定，高不确定的情况
        {
            specHeight = specWidth * 9 / 16;
            resized = true;
        }
        else if (specModeHeight == MeasureSpec.EXACTLY && specModeWidth != MeasureSpec.EXACTLY) // 高确定，宽不确定的情况
        {
            specWidth = specHeight * 16 / 9;
            resized = true;
        }
        // super.onMeasure has already measured the children against the original specs. The
        // MATCH_PARENT children are therefore measured again at the derived size, so the container
        // fills the new bounds. When both or neither dimension is exact, the result of super
        // stands.
        if (resized) {
            setMeasuredDimension(specWidth, specHeight);
            int count = getChildCount();
            for (int i = 0; i < count; i++)
            {
                View childView = getChildAt(i);
                ViewGroup.LayoutParams lp = childView.getLayoutParams();
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                        && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childView.measure(MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));
                }
            }
        }
    }

    /**
     * Supplies an existing player. initMediaPlayer then skips its creation block, so the stream
     * type, wake mode and stored volume are not applied to this instance.
     */
    public void setup(MediaPlayer mediaplayer)
    {
        mMediaplayer = mediaplayer;
    }

    /**
     * A null url is stored as an empty string, which makes canPlay() false. The headers are passed
     * unchanged to setDataSource when the player opens.
     */
    @Override
    public void setup(String url, Map<String, String> headers) {
        Log.d(url, "VideoPlayer/setup", this);
        mUrl = url != null ? url : "";
        mHeaders = headers;
    }

    public String currentUrl() {
        return mUrl;
    }

    /**
     * Replaces any previous controller. It is added after the texture view, and addTextureView
     * inserts at index 0, so the controller stays drawn on top.
     */
    public void setController(VideoController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    /**
     * If either end of the range is -1, the result is 0 to the current duration, and the duration
     * is 0 when there is no player.
     */
    @Override
    public Pair<Long, Long> getCurrentPlaybackTimeRange() {
        if (playbackTimerange.first == -1 || playbackTimerange.second == -1)
            return new Pair<>(0L, getDuration());
        return playbackTimerange;
    }

    public void setAutostart(boolean autostart) {
        this.autostart = autostart;
    }

    /**
     * Takes effect at once if the texture view exists; otherwise adjustAspectRatio returns early
     * and the stored mode is used once frames arrive.
     */
    public void setAspectMode(AspectRatioMode mode) {
        aspectMode = mode;
        updateAspectRatio();
    }

    public AspectRatioMode getAspectMode() {
        return aspectMode;
    }

    /**
     * Registers this view as the manager's current player. From idle, it resumes from the position
     * the manager saved unless a position was given explicitly. Opening is deferred to
     * onSurfaceTextureAvailable. In any other state it defers to restart(), which does nothing
     * while preparing or playing.
     */
    @Override
    public synchronized void start() {
        Log.i("cuurentState = " + stateStr(mCurrentState), "VideoPlayer/start", this);
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        if (mCurrentState == STATE_IDLE) {
            // release() disables the orientation listener; a new start enables it again.
            if (orientationListener.canDetectOrientation())
                orientationListener.enable();
            if (skipToPosition < 0)
                skipToPosition = VideoPlayerManager.instance().getCurrentPosition(this);
            Log.i("seekToPosition = " + skipToPosition, "VideoPlayer/start", this);
            initAudioManager();
            initMediaPlayer();
            initTextureView();
        } else {
            restart();
        }
    }

    /**
     * Clears any range set by start(from, end), so a running end timer finds stopOnPosition at -1
     * and cancels itself.
     */
    @Override
    public synchronized void start(long fromPosition) {
        Log.i("from position = " + fromPosition, "VideoPlayer/start", this);
        skipToPosition = fromPosition;
        stopOnPosition = -1;
        playbackTimerange = new Pair<>(-1L, -1L);
        start();
    }

    /**
     * Sets up ranged playback. start(10000, 20000), for example, seeks to 10 s, and once the
     * fourth playing tick sees the position at 20000 ms or more, it reports completion and
     * releases the player.
     */
    @Override
    public synchronized void start(long fromPosition, long endPosition) {
        Log.i("from startPosition = " + fromPosition + " endPosition = " + endPosition, "VideoPlayer/start", this);
        skipToPosition = fromPosition;
        stopOnPosition = endPosition;
        playbackTimerange = new Pair<>(fromPosition, endPosition);
        seeking = 3;
        start();
        // Seeks now if the player is already prepared; on a fresh open, onPrepared also seeks
        // using skipToPosition.
        if (skipToPosition >= 0)
            seekTo(skipToPosition);

        // Only one end timer runs at a time; a new range replaces the old timer.
        if (stopOnPositionTimer != null) {
            stopOnPositionTimer.cancel();
            stopOnPositionTimer = null;
        }
        stopOnPositionTimer = new Timer();
        stopOnPositionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 1000 ms starting at once; ticks outside
                // STATE_PLAYING return before decrementing seeking, so paused or buffering time
                // does not use up the grace ticks.
                if (mCurrentState != VideoPlayer.STATE_PLAYING)
                    return;
                if (stopOnPosition < 0) {
                    if (stopOnPositionTimer != null) {
                        stopOnPositionTimer.cancel();
                        stopOnPositionTimer = null;
                    }
                    return;
                }
                if (seeking-- <= 0 && getCurrentPosition() >= endPosition) {
                    // Completion and release touch views and the controller, so they are posted to
                    // the main looper instead of running on the Timer thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (stopOnPositionTimer != null) {
                                stopOnPositionTimer.cancel();
                                stopOnPositionTimer = null;
                            }
                            // Checked again on the main thread, because start(from) or
                            // onCompletion may have cleared the range after this tick was posted.
                            if (stopOnPosition >= 0) {
                                stopOnPosition = -1;
                                // Completion is reported before the release, so the player ends
                                // idle and a later start() opens it again.
                                onCompletion(mMediaplayer);
                                releasePlayer();
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * 初始化AudioManager
     */
    private void initAudioManager() {
        // The service is looked up once per player lifetime (releasePlayer clears it). Focus is
        // requested with a null listener, so focus changes are not reported back to this view.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
        // Creates and configures a player only when none exists. FULL_WAKE_LOCK keeps the screen
        // and CPU awake while the player plays.
        if (mMediaplayer == null) {
            mMediaplayer = new MediaPlayer();
            mMediaplayer.reset();
            mMediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaplayer.setWakeMode(getContext(), PowerManager.FULL_WAKE_LOCK);

            Log.i("setVolume = " + volume, "VideoPlayer/start/initMediaPlayer", this);
            mMediaplayer.setVolume(volume / 100.0f, volume / 100.0f);
        }
    }

    /**
     * 初始化TextureView
     */
    private void initTextureView() {
        // The TextureView is created once and reused across releases; its listener, this view,
        // opens the player when a texture becomes available.
        if (mTextureView == null) {
            mTextureView = new TextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
        addTextureView();
    }

    /**
     * 添加TextureView
     */
    private void addTextureView() {
        // Removed first so that adding it again after a release does not fail because it already
        // has a parent. Index 0 keeps it under the controller.
        mContainer.removeView(mTextureView);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        mContainer.addView(mTextureView, 0, params);
    }

    @Override
    public boolean canPlay() {
        return !TextUtils.isEmpty(mUrl);
    }

    /**
     * PAUSED or PREPARED resumes, and BUFFERING_PAUSED resumes into BUFFERING_PLAYING. COMPLETED
     * or ERROR resets the player and opens it again on the existing surface, resuming from the
     * manager's saved position unless a seek is pending. Idle, preparing, playing and
     * buffering-playing are left unchanged.
     */
    @Override
    public synchronized void restart() {
        Log.i("setVolume = " + volume, "VideoPlayer/restart", this);
        if (mMediaplayer == null)
            return;
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PREPARED) {
            mMediaplayer.start();
            mCurrentState = STATE_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaplayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            mMediaplayer.reset();
            if (skipToPosition < 0)
                skipToPosition = VideoPlayerManager.instance().getCurrentPosition(this);
            Log.i("skipToPosition = " + skipToPosition, "VideoPlayer/restart", this);
            openMediaPlayer();
        }
    }

    /**
     * Requires mSurfaceTexture to be set, which onSurfaceTextureAvailable ensures for the first
     * open. On success the state becomes PREPARING and onPrepared follows asynchronously. Any
     * exception from the data source, the surface or prepareAsync sets STATE_ERROR instead.
     */
    private synchronized void openMediaPlayer()
    {
        try {
            Log.i("mUrl = " + mUrl, "VideoPlayer/openMediaPlayer", this);
            if (mSurface == null)
                mSurface = new Surface(mSurfaceTexture);
            mMediaplayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl), mHeaders);
            mMediaplayer.setSurface(mSurface);
            mMediaplayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_PREPARING");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d("打开播放器发生错误");
            mCurrentState = STATE_ERROR;
            mController.onPlayStateChanged(mCurrentState);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.d("打开播放器发生错误");
            mCurrentState = STATE_ERROR;
            mController.onPlayStateChanged(mCurrentState);
        }

        // Listeners are attached after prepareAsync on every open, whether or not the try block
        // succeeded.
        mMediaplayer.setOnPreparedListener(this);
        mMediaplayer.setOnVideoSizeChangedListener(this);
        mMediaplayer.setOnCompletionListener(this);
        mMediaplayer.setOnErrorListener(this);
        mMediaplayer.setOnInfoListener(this);
        mMediaplayer.setOnBufferingUpdateListener(this);
    }

    /**
     * Pausing while idle, preparing or prepared (or any state other than the two playing ones)
     * only sets pauseBeforePrepared, so onPrepared pauses right after it starts the player.
     */
    @Override
    public synchronized void pause() {
        Log.i("", "VideoPlayer/pause", this);
        if (mCurrentState == STATE_PLAYING) {
            if (mMediaplayer != null)
                mMediaplayer.pause();
            mCurrentState = STATE_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_PAUSED");
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            if (mMediaplayer != null)
                mMediaplayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_BUFFERING_PAUSED");
        } else {
            pauseBeforePrepared = true; // pause when preparing
        }
    }

    /**
     * Gives up audio focus, then detaches the player at once so the accessors report 0 and later
     * calls skip it. stop() runs here, but release() runs on a background thread so the caller
     * does not wait for it. The texture view, surface and texture are all freed, so the next
     * start() gets a fresh texture through onSurfaceTextureAvailable. The controller is told of
     * idle only if the state was not already idle.
     */
    @Override
    public synchronized void releasePlayer() {
        Log.i("", "VideoPlayer/releasePlayer", this);
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }

        final MediaPlayer oldPlayer = mMediaplayer;
        if (oldPlayer != null) {
            mMediaplayer = null;
            try {
                oldPlayer.stop();
            } catch (Throwable throwable) {
                Log.d("player.stop exception", "VideoPlayer/releasePlayer", this);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        oldPlayer.release();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    Log.d("release done.", "VideoPlayer/releasePlayer", VideoPlayer.this);
                }
            }).start();
        }
        mContainer.removeView(mTextureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mController != null && mCurrentState != STATE_IDLE) {
            mController.onPlayStateChanged(STATE_IDLE);
        }
        mCurrentState = STATE_IDLE;
    }

    @Override
    public synchronized void release() {
        Log.i("", "VideoPlayer/release", this);
        // Normal mode is restored first, so the container is back inside this view before the
        // player and the texture view are torn down.
        if (isFullScreen())
            exitFullScreen();
        if (isTinyWindow())
            exitTinyWindow();

        mCurrentMode = MODE_NORMAL;

        if (stopOnPositionTimer != null) {
            stopOnPositionTimer.cancel();
            stopOnPositionTimer = null;
        }
        releasePlayer();

        if (mController != null)
            mController.reset();

        // Disabled here and enabled again by the next start() from idle.
        orientationListener.disable();

        Runtime.getRuntime().gc();
    }

    /**
     * The position is cast to int milliseconds; without a player, the call does nothing.
     */
    @Override
    public synchronized void seekTo(long time) {
        Log.i("pos = " + time, "VideoPlayer/seekTo", this);
        if (mMediaplayer != null)
            mMediaplayer.seekTo((int) time);
    }

    /**
     * Returns 0 when no player exists, which also makes the end check in the range timer fail.
     */
    @Override
    public long getCurrentPosition() {
        if (mMediaplayer != null)
            return mMediaplayer.getCurrentPosition();
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * Stored even when no player exists; initMediaPlayer applies the stored value to a newly
     * created player.
     */
    @Override
    public void setVolume(int v) {
        Log.i("volume = " + v, "VideoPlayer/setVolume", this);
        volume = v;
        if (mMediaplayer != null)
            mMediaplayer.setVolume(volume / 100.0f, volume / 100.0f);
    }

    @Override
    public int getVolume() {
        return volume;
    }

    /**
     * 0 without a player; getCurrentPlaybackTimeRange and onPrepared's seek guard both depend on
     * this value.
     */
    @Override
    public long getDuration() {
        if (mMediaplayer != null)
            return mMediaplayer.getDuration();
        return 0;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == MODE_TINY_WINDOW;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == MODE_NORMAL;
    }

    /**
     * First locks to whichever landscape side the sensor last saw, then requests the given
     * orientation; the callback runs synchronously afterwards, not after the rotation has
     * finished.
     */
    public void rotateToFullscreen(Activity activity, int orientation, Runnable complete) {
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        activity.setRequestedOrientation(orientation);
        if (complete != null)
            complete.run();
    }

    @Override
    public void enterFullScreen() {
        switch (fullscreenOrientation) {
            case FullscreenOrientationLandscape:
                enterFullScreen(true);
                break;
            case FullscreenOrientationPortrait:
                enterFullScreen(false);
                break;
            case FullscreenOrientationAuto:
                // Portrait is chosen only when the video is taller than it is wide; before any
                // size is reported, both values are 0, so landscape is used.
                if (mMediaInfo.videoHeight > mMediaInfo.videoWidth)
                    enterFullScreen(false);
                else
                    enterFullScreen(true);
                break;
        }
    }

    /**
     * Does nothing if already in full screen, if this view has no parent, or if no Activity is
     * found from the parent's context. Landscape uses the sensor-driven landscape orientation, so
     * either landscape side may follow.
     */
    @Override
    public void enterFullScreen(boolean landscape) {
        if (mCurrentMode == MODE_FULL_SCREEN) return;

        int orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        Log.i("", "VideoPlayer/enterFullScreen", this);
        final Context ctx;
        try {
            View view = (View) getParent();
            if (view == null)
                return;
            ctx = view.getContext();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        final Activity activity = Util.scanForActivity(ctx);
        if (activity != null) {
            rotateToFullscreen(activity, orientation, new Runnable() {
                @Override
                public void run() {
                    Util.hideActionBar(ctx);
                    ViewGroup decor = activity.findViewById(android.R.id.content);

                    // In tiny-window mode the container is attached to the WindowManager, not to
                    // this view, so it must be removed from the WindowManager.
                    if (mCurrentMode == MODE_TINY_WINDOW) {
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        wm.removeViewImmediate(mContainer);
                    }
                    else
                        removeView(mContainer);

                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT
                            , LayoutParams.MATCH_PARENT);
                    // The container is moved into the activity's content view at full size; this
                    // view stays in its layout, empty.
                    decor.addView(mContainer, params);
                    mCurrentMode = MODE_FULL_SCREEN;
                    mController.onPlayModeChanged(mCurrentMode);
                    LogUtils.d("MODE_FULL_SCREEN");
                }
            });
        }
    }

    /**
     * Returns true only when the container was moved back from the activity's content view; the
     * activity is then forced to portrait.
     */
    @Override
    public boolean exitFullScreen() {
        if (mCurrentMode == MODE_FULL_SCREEN) {
            Context ctx;

            Log.i("", "VideoPlayer/exitFullScreen", this);
            try {
                View view = (View) getParent();
                if (view == null)
                    return false;
                ctx = view.getContext();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            Util.showActionBar(ctx);
            Activity activity = Util.scanForActivity(ctx);
            if (activity != null) {
                ViewGroup decor = activity.findViewById(android.R.id.content);
                decor.removeView(mContainer);
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT
                        , LayoutParams.MATCH_PARENT);
                addView(mContainer, params);

                mCurrentMode = MODE_NORMAL;
                mController.onPlayModeChanged(mCurrentMode);
                LogUtils.d("MODE_NORMAL");

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    /**
     * Works only on API 23 and above; on older versions the call does nothing. Without overlay
     * permission, it shows a toast and opens the permission settings, leaving the mode unchanged,
     * so the caller must call it again once permission is granted. The permission path casts the
     * parent's context to Activity.
     */
    @Override
    public void enterTinyWindow() {
        if (mCurrentMode == MODE_TINY_WINDOW) return;

        View view = (View) getParent();
        Context ctx = view.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(ctx)) {
                Toast.makeText(ctx, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                ctx.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                        , Uri.parse("package:" + ((Activity)ctx).getPackageName())));
            } else {
                // Full screen is left first, so the container is back in this view before it moves.
                if (mCurrentMode == MODE_FULL_SCREEN)
                    exitFullScreen();
                this.removeView(mContainer);
                final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                android.util.Log.d("悬浮窗", "Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);
                // TYPE_APPLICATION_OVERLAY is required from API 26; older versions use
                // TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

                // 设置flag
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE                // 不能抢占聚焦点
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;                  // 窗口外的触摸事件分发到下层Window

                params.gravity = Gravity.LEFT | Gravity.TOP;
                // The overlay is 800 × 450 pixels (16:9), placed 300 pixels from the top-left
                // corner of the screen.
                params.width = 800;
                params.height = 450;
                params.x = 300;   // 窗口的初始显示位置
                params.y = 300;   // 窗口的初始显示位置

                windowManager.addView(mContainer, params);

                mCurrentMode = MODE_TINY_WINDOW;
                mController.onPlayModeChanged(mCurrentMode);

                // Dragging moves the overlay by the change in raw screen coordinates since the
                // last event; a touch that never moves exits the tiny window when lifted.
                mContainer.setOnTouchListener(new OnTouchListener() {
                    private int x;
                    private int y;
                    private boolean dragMove = false;

                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {

                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                x = (int) ev.getRawX();
                                y = (int) ev.getRawY();
                                dragMove = false;
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                final int rawX = (int) ev.getRawX();
                                final int rawY = (int) ev.getRawY();

                                final int movedX = rawX - x;
                                final int movedY = rawY - y;

                                android.util.Log.d("悬浮窗", "movedX = " + movedX + ", movedY =" + movedY);
                                x = rawX;
                                y = rawY;
                                // params is the same object passed to addView, so its offsets add
                                // up across moves; a drag from raw x 500 to 540 moves the window
                                // from x 300 to 340.
                                params.x += movedX;
                                params.y += movedY;
                                windowManager.updateViewLayout(v, params);

                                if (movedX != 0 || movedY != 0)
                                    dragMove = true;
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (!dragMove)
                                    exitTinyWindow();
                            }
                        }
                        // Returns true once the touch has become a drag, which consumes the event.
                        return dragMove;
                    }
                });
            }
        }
    }

    /**
     * Returns true only when a tiny window was actually closed; the drag listener is removed along
     * with it.
     */
    @Override
    public boolean exitTinyWindow() {
        if (mCurrentMode == MODE_TINY_WINDOW) {
            //移除小窗口View
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT
                    , LayoutParams.MATCH_PARENT);
            wm.removeViewImmediate(mContainer);
            addView(mContainer, params);
            mContainer.setOnTouchListener(null);

            mCurrentMode = MODE_NORMAL;
            mController.onPlayModeChanged(mCurrentMode);
            return true;
        }
        return false;
    }

    /**
     * The first texture is kept and opens the player. When the TextureView is attached again
     * later, for example after the container moves to full screen or an overlay, the saved texture
     * is handed back, so playback continues without reopening the player.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i("width:height = " + width + ":" + height, "VideoPlayer/onSurfaceTextureAvailable", this);
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else
            mTextureView.setSurfaceTexture(mSurfaceTexture);
    }

    /**
     * Returning false keeps the texture alive after the view detaches, so it can be reattached in
     * onSurfaceTextureAvailable.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    private void updateAspectRatio() {
        adjustAspectRatio(aspectMode);
    }
    
    /**
     * Example: a 1080 × 1920 view showing a 1920 × 1080 video gives ratio 0.5625. Fit is forced
     * because a wide video is shown in a tall view, and viewTaller is 1920 > 607, so the size
     * becomes 1080 × 607, offset (0, 656), with sy = 607/1920.
     */
    private void adjustAspectRatio(AspectRatioMode mode) {
        // Before the first start there is no view yet; the mode is applied once it exists.
        if (mTextureView == null) return;
        // Full resets to the identity transform, so the video is stretched to the whole view. The
        // cached size is cleared so that a later fit or fill sets its transform again.
        if (mode == AspectRatioMode.Full) {
            mTextureView.setTransform(new Matrix());
            videoAspectWidth = videoAspectHeight = 0;
        } else if (mMediaplayer != null) {
            int viewWidth = mTextureView.getWidth();
            int viewHeight = mTextureView.getHeight();
            int videoWidth = mMediaplayer.getVideoWidth();
            int videoHeight = mMediaplayer.getVideoHeight();
            boolean fill = mode == AspectRatioMode.AspectFill;

            // Nothing is done until the player reports a nonzero video size.
            if (videoWidth > 0 && videoHeight > 0) {
                // 竖屏播放横向视频时总是完整显示
                if (viewWidth < viewHeight && videoWidth > videoHeight)
                    fill = false;
                int newWidth, newHeight;
                double ratio = (double) videoHeight / videoWidth;
                // In fill mode with a taller view, the height is matched and the width overflows;
                // for a 1920 × 1080 view and a 1080 × 1920 video, viewTaller is false, so the size
                // becomes 1920 × 3413, offset -1166, and the top and bottom are cropped.
                boolean viewTaller = viewHeight > (int) (viewWidth * ratio);
                if ((fill) ? viewTaller : !viewTaller) {
                    newWidth = (int) (viewHeight / ratio);
                    newHeight = viewHeight;
                } else {
                    newWidth = viewWidth;
                    newHeight = (int) (viewWidth * ratio);
                }
                // This method runs on every frame through onSurfaceTextureUpdated, so the
                // transform is set only when the target size changes.
                if (videoAspectWidth == newWidth && videoAspectHeight == newHeight)
                    return;
                videoAspectWidth = newWidth;
                videoAspectHeight = newHeight;
                final int diffw = (viewWidth - newWidth) / 2;
                final int diffh = (viewHeight - newHeight) / 2;

                Log.d("video=" + videoWidth + "x" + videoHeight +
                        " view=" + viewWidth + "x" + viewHeight +
                        " newView=" + newWidth + "x" + newHeight +
                        " off=" + diffw + "," + diffh, "", VideoPlayer.this);
                Matrix m = new Matrix();
                // setScale replaces what getTransform loaded, so the new matrix is only this scale
                // plus the centering translation.
                mTextureView.getTransform(m);
                float sx = (float)(newWidth) / viewWidth;
                float sy = (float)(newHeight) / viewHeight;
                m.setScale(sx, sy);
                m.postTranslate(diffw, diffh);
                mTextureView.setTransform(m);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // A resize changes the view size used in the calculation, so the transform is recomputed.
        updateAspectRatio();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Called on every new frame; the cache check in adjustAspectRatio keeps this cheap once
        // the size is stable.
        updateAspectRatio();
    }

    /**
     * Target size of the last applied transform. It is cleared by onPrepared and by Full mode, so
     * the next fit or fill always sets a transform again.
     */
    private int videoAspectWidth = 0, videoAspectHeight = 0;

    /**
     * Clears the aspect cache, because the new media may have a different size. The state goes to
     * PREPARED, and the player is started at once; onInfo's rendering-start event later moves the
     * state to PLAYING.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("", "VideoPlayer/onPrepared", this);

        videoAspectHeight = videoAspectWidth = 0;

        mCurrentState = STATE_PREPARED;
        mController.onPlayStateChanged(mCurrentState);
        LogUtils.d("STATE_PREPARED");

        mp.start();

        if (skipToPosition >= 0) {
            Log.i("skipToPosition = " + skipToPosition, "VideoPlayer/onPrepared", this);
            // The seek is made only when the duration is positive; the pending position is cleared
            // either way.
            if (getDuration() > 0)
                mp.seekTo((int) skipToPosition);
            skipToPosition = -1;
        }

        // A pause requested while preparing takes effect right after the start above, leaving the
        // state PAUSED.
        if (pauseBeforePrepared) {
            Log.i("Paused before prepared.", "VideoPlayer/onPrepared", this);
            mp.pause();
            mCurrentState = STATE_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("STATE_PAUSED");
            pauseBeforePrepared = false;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.i(String.format("width is: %d,height is: %d", width, height), "VideoPlayer/onCompletion", this);
        // Stored for enterFullScreen's Auto choice; the aspect transform reads the size from the
        // player directly.
        mMediaInfo.videoHeight = height;
        mMediaInfo.videoWidth = width;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }

    /**
     * Also called by the range timer when the end is reached. It clears all pending range and seek
     * values and stores position 0 with the manager, so the next start() begins at the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("", "VideoPlayer/onCompletion", this);

        pauseBeforePrepared = false;
        skipToPosition = stopOnPosition = -1;
        playbackTimerange = new Pair<>(-1L, -1L);

        VideoPlayerManager.instance().setCurrentPosition(this, 0L);
        mCurrentState = STATE_COMPLETED;
        mController.onPlayStateChanged(mCurrentState);
        LogUtils.d("onCompletion ——> STATE_COMPLETED");
    }

    /**
     * The state becomes ERROR unless either code is Integer.MIN_VALUE. Returning true tells
     * MediaPlayer the error was handled, so it does not go on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("what:extra = " + what + ":" + extra, "VideoPlayer/onError", this);
        if (what != Integer.MIN_VALUE && extra != Integer.MIN_VALUE) {
            mCurrentState = STATE_ERROR;
            mController.onPlayStateChanged(mCurrentState);
            LogUtils.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Rendering start is what moves PREPARED (or a restarted state) to PLAYING, which is the
        // state the range timer waits for.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mCurrentState = STATE_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
            Log.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING", "", this);
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            // A buffering start keeps track of whether the user had paused, so the matching end
            // event can restore the same state.
            if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                mCurrentState = STATE_BUFFERING_PAUSED;
                Log.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED", "", this);
            } else {
                mCurrentState = STATE_BUFFERING_PLAYING;
                Log.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING", "", this);
            }
            mController.onPlayStateChanged(mCurrentState);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == STATE_BUFFERING_PLAYING) {
                mCurrentState = STATE_PLAYING;
                mController.onPlayStateChanged(mCurrentState);
                Log.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING", "", this);
            }
            if (mCurrentState == STATE_BUFFERING_PAUSED) {
                mCurrentState = STATE_PAUSED;
                mController.onPlayStateChanged(mCurrentState);
                Log.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED", "", this);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING || what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING
                || what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
            // These warnings are shown to the controller as playing while buffering rather than as
            // an error.
            Log.d("播放错误", "url=" + mUrl + ", mMediaPlayer=" + mMediaplayer.hashCode(), VideoPlayer.this);
            mCurrentState = STATE_BUFFERING_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
        } else if (MediaPlayer.MEDIA_INFO_NOT_SEEKABLE == what) {
            Log.d("视频不能seekTo，为直播视频", "", this);
        } else {
            Log.d("onInfo ——> what：" + what, "", this);
        }
        return true;
    }

    /**
     * Readable names for the state constants, used in log messages; any other value gives
     * "unknown".
     */
    String stateStr(int state) {
        switch (state) {
            case STATE_IDLE:
                return "idle";
            case STATE_PLAYING:
                return "playing";
            case STATE_PAUSED:
                return "paused";
            case STATE_PREPARING:
                return "preparing";
            case STATE_PREPARED:
                return "prepared";
            case STATE_COMPLETED:
                return "completed";
            case STATE_ERROR:
                return "error";
            case STATE_BUFFERING_PAUSED:
                return "buffering_paused";
            case STATE_BUFFERING_PLAYING:
                return "buffering_playing";
            default:
                return "unknown";
        }
    }
}
