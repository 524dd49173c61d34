/*
 * A playback overlay: it shows a toolbar, play/pause button, seek bar, mute, zoom, refresh, a tip
 * dialog and a loading indicator, and keeps them in step with an IVideoPlayer. Player state
 * changes arrive in onPlayStateChanged, are mapped to a ViewState, and setViewState then picks
 * what is visible from that state, the list, portrait and tiny flags, and the ViewMode. A progress
 * timer calls updateProgress, which works out live versus VOD from the seekable range and fills in
 * the times. Clicks, seek-bar drags and touch gestures drive the player and report ControllerEvent
 * values back to it. A 15 second buffering timeout releases and reloads the player, then restarts
 * it or shows a reload dialog.
 */
package com.renravia.jsplayersdk;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renravia.jsplayersdk.player.IVideoPlayer;
import com.renravia.jsplayersdk.player.LogUtils;
import com.renravia.jsplayersdk.player.SmallModeListener;
import com.renravia.jsplayersdk.player.Util;
import com.renravia.jsplayersdk.player.VideoController;
import com.renravia.jsplayersdk.player.VideoPlayer;
import com.renravia.jsplayersdk.player.VideoPlayerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Several paths cast the attached player to JSPlayer: sendControllerEvent, refresh, the timeout
 * handling and gesture muting. So the player passed to setVideoPlayer is expected to be a
 * JSPlayer.
 */
public class JSPlayerController extends VideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // ViewFlags
    public static final int ViewFlagsList = 1;    // List mode: toolbar hidden; list mode mute button; no layout animation.
    public static final int ViewFlagsVip = 2;     // Use VIP text
    public static final int ViewFlagsPortrait = 4;  // The video is in portrait mode: hide toolbar; hide vodTipView; hide zoom button.
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * controller.
     */
    Handler bufferTimeoutTmr = new Handler();
    /**
     * Non-null while a buffering timeout is pending. It is cleared when the onPlayStateChanged
     * timeout fires, or when the state moves to idle, playing or paused.
     */
    Runnable bufferTimeoutCb = null;
    /**
     * Given in seconds and multiplied by 1000 when passed to postDelayed.
     */
    final int BUFFERING_TIMEOUT_SEC = 15;
    GestureDetector gestureDetector;
    GestureListener gestureListener;
    private Context mContext;
    private IVideoPlayer mVideoPlayer;
    private CountDownTimer mDismissToolbarCountDownTimer;
    private TextView mCurrentTime, mEndTime;
    private ImageButton mPauseButton;
    private SeekBar mProgress;
    private Button mTipBtn;
    private TextView mTipMsg;
    private TextView mLoadingMsg;
    private ImageButton mZoomButton;
    private View mToolbar;
    private View mToolbar2;
    private View mLiveIcon_live;
    private View mLiveIcon_stop;
    private View mVodIcon;
    private ImageButton mSmallButton;
    private View mBufferView;
    private View mRefresh;
    private View mExitBtn;
    private View mTip;
    private View mTipLoading;
    private View mLoading;
    private ImageView mPoster;
    private TextView postText;
    private TextView vodTipView;
    private ImageButton mMute, mMute2;
    private View mBack;
    private TextView vodLoadingView;
    /**
     * Starts as NotReady. Each updateProgress tick rewrites it to Live or Vod, and setViewMode can
     * also set it.
     */
    private ViewMode mViewMode = ViewMode.NotReady;
    private ViewState mViewState = ViewState.Stop;
    private SmallModeListener smallModeListener;

    /**
     * Set only from the ViewFlagsPortrait bit in setViewFLags.
     */
    private boolean mIsPortraitMode = false;
    /**
     * Set only from the ViewFlagsList bit. While true, touches, showControls and auto-hide are
     * bypassed.
     */
    private boolean mIsListMode = false;
    /**
     * Set to true by setSmallMode. Nothing shown here sets it back to false.
     */
    private boolean mIsSmallMode = false;
    private boolean mIsTinyMode = false;
    private int mViewFlags = 0;

    /**
     * Set by onFullscreenDidChange. The next showControls call that actually toggles visibility
     * runs without layout animation and then clears it.
     */
    private boolean mHackShowControlOnce = false;
    private boolean isEn = false;
    /**
     * Last position updateProgress saw while playing. The reload button of the timeout dialog
     * resumes from it.
     */
    long lastPosition = 0;
    /**
     * A value of -1 means the live baseline has not been captured yet for this session.
     */
    long positionOffset = -1;
    /**
     * Records whether a seek-bar drag paused playback, so that releasing the bar can restart it.
     */
    boolean restartOnEnd = false;
    /**
     * The action for the tip dialog button. It is replaced on each showDialog call and run before
     * the dialog hides.
     */
    View.OnClickListener mTipBtnListener = null;

    public JSPlayerController(Context context) {
        super(context);
        this.mContext = context;
        // init must run after mContext is stored, because inflation and the gesture detector both
        // use it.
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the findViewById lookups below find the inflated
        // children of this controller.
        LayoutInflater.from(mContext).inflate(R.layout.junshi_media_controller, this, true);
        // Uses the same id as mLoadingMsg below, so both fields refer to one TextView.
        vodLoadingView = findViewById(R.id.loading_txt);
        mViewState = ViewState.Stop;
        mTip = findViewById(R.id.tip);
        mTipLoading = findViewById(R.id.tip_loading);
        mTipMsg = findViewById(R.id.tip_msg);
        mTipBtn = findViewById(R.id.tip_btn);
        mLoading = findViewById(R.id.loading);
        mLoadingMsg = findViewById(R.id.loading_txt);
        mPoster = findViewById(R.id.poster);
        postText = findViewById(R.id.postText);
        vodTipView = findViewById(R.id.postText2);
        mPauseButton = findViewById(R.id.pause);
        mZoomButton = findViewById(R.id.zoomButton);
        // Uses the same id as mLoading, so showBuffer and reset act on the same view.
        mBufferView = findViewById(R.id.loading);
        mToolbar = findViewById(R.id.toolbar);
        mBack = findViewById(R.id.backBtn);
        mRefresh = findViewById(R.id.refreshBtn);
        mToolbar2 = findViewById(R.id.toolbar2);
        mLiveIcon_live = findViewById(R.id.liveicon);
        mLiveIcon_stop = findViewById(R.id.liveicon_stop);
        mVodIcon = findViewById(R.id.vodicon);
        mProgress = findViewById(R.id.mediacontroller_progress);
        mEndTime = findViewById(R.id.time);
        mCurrentTime = findViewById(R.id.time_current);
        mMute = findViewById(R.id.mute);
        mMute2 = findViewById(R.id.mute2);
        mSmallButton = findViewById(R.id.smallBtn);
        mExitBtn = findViewById(R.id.exitBtn);
        // Both lambdas call smallModeListener, which is assigned by setSmallMode. That is also the
        // only place here that makes these buttons visible.
        mSmallButton.setOnClickListener(v -> smallModeListener.onSmallClick());
        mExitBtn.setOnClickListener(v -> smallModeListener.onExitClick());

        mTipBtn.setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
        mZoomButton.setOnClickListener(this);
        mProgress.setOnSeekBarChangeListener(this);
        mMute.setOnClickListener(this);
        mMute2.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mBack.setOnClickListener(this);

        setClickable(false);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In list mode gestures are skipped and the event gets the default view touch
                // handling.
                if (mIsListMode) {
                    return JSPlayerController.super.onTouchEvent(event);
                }
                // SimpleOnGestureListener has no callback for finger-up, so onUp is called by hand
                // on every ACTION_UP before the detector sees the event. This is what toggles the
                // controls and ends a swipe.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    gestureListener.onUp(event);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The listener is assigned inside the same expression. Both fields are set within init,
        // before any touch event can be delivered to the listener installed above.
        gestureDetector = new GestureDetector(mContext, gestureListener = new GestureListener());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pivots sit at the bottom of each bar, so setScaleY on the progress views fills them
        // upward. This is redone on every layout because bar heights are known only after layout.
        findViewById(R.id.lightBarProgress).setPivotY(findViewById(R.id.lightBar).getHeight());
        findViewById(R.id.soundBarProgress).setPivotY(findViewById(R.id.soundBar).getHeight());
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void setVideoPlayer(IVideoPlayer player) {
        super.setVideoPlayer(player);
        // Keeps its own reference to the player, which every other method here uses.
        mVideoPlayer = player;
    }

    /**
     * Routes events to JSPlayer.onControllerEvent. A player of any other type would throw
     * ClassCastException here.
     */
    protected void sendControllerEvent(ControllerEvent e) {
        ((JSPlayer) mVideoPlayer).onControllerEvent(e);
    }

    public void setPoster(Drawable drawable) {
        mPoster.setImageDrawable(drawable);
    }

    /**
     * Example: current flags 1, adding 4 gives setViewFLags(5).
     */
    public void addViewFLags(int flags) {
        setViewFLags(flags | mViewFlags);
    }

    /**
     * Example: current flags 7, removing 2 gives ~2 & 7 = 5.
     */
    public void removeViewFLags(int flags) {
        setViewFLags((~flags) & mViewFlags);
    }

    public void setViewFLags(final int flags) {
        // The old value is captured before mViewFlags is updated at the end of this method. The
        // posted runnable compares against this copy, not the field.
        final int oldFlags = mViewFlags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // XOR keeps only the bits that changed. For example, old 1 and new 3 give 2, so
                // only this VIP branch runs.
                if (((oldFlags ^ flags) & JSPlayerController.ViewFlagsVip) != 0) {
                    boolean vip = ((flags & JSPlayerController.ViewFlagsVip) != 0);
                    ((TextView) (mLiveIcon_stop)).setText(vip ? "精品直播" : "直播");
                    ((TextView) (mLiveIcon_live.findViewById(R.id.liveicon_live))).setText(!vip ? "直播" : "精品直播");
                }
                if (((oldFlags ^ flags) & ViewFlagsPortrait) != 0) {
                    mIsPortraitMode = ((flags & ViewFlagsPortrait) != 0);
                    // A second post defers the zoom button change to a later pass of the main
                    // loop.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mZoomButton) {
                                mZoomButton.setVisibility(mIsPortraitMode ? GONE : VISIBLE);
                            }
                        }
                    });
                }
                if (((oldFlags ^ flags) & JSPlayerController.ViewFlagsList) != 0) {
                    mIsListMode = ((flags & JSPlayerController.ViewFlagsList) != 0);

                    // List mode drops the LayoutTransition so visibility changes apply at once.
                    // Leaving list mode restores animated changes.
                    if (mIsListMode) {
                        ((ViewGroup) findViewById(R.id.root)).setLayoutTransition(null);
                    } else {
                        ((ViewGroup) findViewById(R.id.root)).setLayoutTransition(new LayoutTransition());
                    }

                    // Reapplies the current state so the list or normal layout takes effect
                    // straight away.
                    setViewState(mViewState);
                }
            }
        });

        // The field is set at once, while the views change later on the main thread. So
        // getViewFlags and an immediate add or remove already see the new flags.
        mViewFlags = flags;
    }

    public int getViewFlags() {
        return mViewFlags;
    }

    public void setViewMode(ViewMode mode) {
        mViewMode = mode;
        // Reapplies the current state, because icons and the Stop layout depend on the mode.
        setViewState(mViewState);
    }

    public ViewMode getViewMode() {
        return mViewMode;
    }

    public void setPosterText(String text) {
        postText.setText(text);
    }

    public void setUrl(String url) {
        // A null URL is ignored, and so is any call before a player is attached.
        if (url != null) {
            if (mVideoPlayer == null) return;
            mVideoPlayer.setup(url, null);
        }
    }

    /**
     * Start automatic hiding timer after showing the control bar
     */
    private void startDismissToolbarTimer() {
        // Cancelling first means each call restarts the full 8 second countdown. The timer object
        // is created once and reused.
        cancelDismissToolbarTimer();
        if (mDismissToolbarCountDownTimer == null) {
            // Hides the controls after 8000 ms. The 800 ms ticks do nothing, and list mode skips
            // the hide.
            mDismissToolbarCountDownTimer = new CountDownTimer(8000, 800) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (mIsListMode) {
                        return;
                    }
                    showControls(false);
                }
            };
        }
        mDismissToolbarCountDownTimer.start();
    }

    private void cancelDismissToolbarTimer() {
        if (mDismissToolbarCountDownTimer != null) {
            mDismissToolbarCountDownTimer.cancel();
        }
    }

    public void setMute(boolean isMute) {
        // With true it only swaps both icons; the caller sets the volume, as onClick does. With
        // false it also sets volume 100.
        if (isMute) {
            mMute.setImageResource(R.drawable.junshi_mute_icon);
            mMute2.setImageResource(R.drawable.junshi_mute_icon);
        } else {
            mVideoPlayer.setVolume(100);
            mMute.setImageResource(R.drawable.junshi_unmute_icon);
            mMute2.setImageResource(R.drawable.junshi_unmute_icon);
        }
    }

    public void showControls(boolean visible) {
        // Does nothing in list mode or while the tip dialog is visible, so the dialog keeps the
        // controls hidden.
        if (mIsListMode) {
            return;
        }
        if (mTip.getVisibility() == VISIBLE) {
            return;
        }

        // Acts only when something would actually change. Showing needs the toolbar or pause
        // button to be GONE, and hiding needs either one not to be GONE. This prevents duplicate
        // ControlsShow or ControlsHide events.
        if ((visible && (mToolbar.getVisibility() == GONE || this.mPauseButton.getVisibility() == GONE))
                || (!visible && (mToolbar.getVisibility() != GONE || this.mPauseButton.getVisibility() != GONE))) {
            sendControllerEvent(visible ? ControllerEvent.ControlsShow : ControllerEvent.ControlsHide);

            // After a fullscreen change this single toggle runs with layout animation off. The
            // transition is restored right afterwards.
            if (mHackShowControlOnce) {
                ((ViewGroup) findViewById(R.id.root)).setLayoutTransition(null);
            }

            mToolbar.setVisibility(visible ? VISIBLE : GONE);

            // The back button appears only in fullscreen, and only along with the toolbar.
            if (mVideoPlayer.isFullScreen()) {
                mBack.setVisibility(visible ? VISIBLE : GONE);
            } else {
                mBack.setVisibility(GONE);
            }

            showPlayBtn(visible);

            if (mHackShowControlOnce) {
                ((ViewGroup) findViewById(R.id.root)).setLayoutTransition(new LayoutTransition());
            }
            mHackShowControlOnce = false;
        }

        // This runs even when nothing changed above. Showing restarts the auto-hide timer only
        // while playing or in portrait, and hiding cancels it.
        if (visible) {
            if (mVideoPlayer.isPlaying() || mIsPortraitMode) {
                startDismissToolbarTimer();
            }
        } else {
            cancelDismissToolbarTimer();
        }
    }

    public void onFullscreenDidChange(boolean fullscreen) {
        // Makes the next showControls toggle skip the layout animation.
        mHackShowControlOnce = true;
        mBack.setVisibility(fullscreen ? VISIBLE : GONE);
    }

    @Override
    protected void reset() {
        // Timers are cancelled first so a pending tick or hide cannot bring back views hidden
        // below.
        cancelUpdateProgressTimer();
        cancelDismissToolbarTimer();

        mToolbar.setVisibility(GONE);
        mLiveIcon_live.setVisibility(View.GONE);
        mToolbar2.setVisibility(GONE);
        postText.setVisibility(GONE);
        vodTipView.setVisibility(GONE);
        mPoster.setVisibility(VISIBLE);
        // Shows the play icon, but the button stays hidden until a later state shows it.
        mPauseButton.setImageResource(R.drawable.junshi_play);

        mPauseButton.setVisibility(View.GONE);

        mProgress.setProgress(0);

        mCurrentTime.setText("");
        mEndTime.setText("");
        // INVISIBLE keeps the layout space, unlike GONE. updateProgress makes these visible again
        // once playing.
        mEndTime.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.INVISIBLE);

        mTip.setVisibility(GONE);
        mLoading.setVisibility(GONE);
    }

    private void showPlayBtn(boolean visible) {
        // A visible buffering indicator always wins, and keeps the play button hidden whatever was
        // asked.
        visible = mBufferView.getVisibility() == VISIBLE ? false : visible;
        mPauseButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void showBuffer(boolean visible) {
        // The loading text is hidden in tiny mode even while buffering. When buffering ends, the
        // play button returns only if the toolbar is shown.
        vodLoadingView.setVisibility(mIsTinyMode ? View.GONE : View.VISIBLE);
        mBufferView.setVisibility(visible ? VISIBLE : GONE);

        if (!visible) {
            if (mToolbar.getVisibility() == VISIBLE) {
                showPlayBtn(true);
            }
        } else {
            showPlayBtn(false);
        }
    }

    /**
     * Applies a state to the views in two layouts: list mode uses toolbar2 with a mode icon and
     * mute2, and normal mode uses the full toolbar. Portrait and a visible tip dialog then
     * override parts of the result at the end.
     */
    void setViewState(ViewState state) {
        LogUtils.i("ViewState changed:" + state.toString());
        this.mViewState = state;

        if (mIsListMode) {
            mToolbar.setVisibility(GONE);
            postText.setVisibility(GONE);
            vodTipView.setVisibility(GONE);

            // The mode icon is Live, VOD or none, based on mViewMode.
            if (mViewMode == ViewMode.Live) {
                mVodIcon.setVisibility(GONE);
                mLiveIcon_live.setVisibility(View.VISIBLE);
            } else if (mViewMode == ViewMode.Vod) {
                mVodIcon.setVisibility(View.VISIBLE);
                mLiveIcon_live.setVisibility(GONE);
            } else {
                mVodIcon.setVisibility(View.GONE);
                mLiveIcon_live.setVisibility(GONE);
            }

            mToolbar2.setVisibility(VISIBLE);
            mMute2.setVisibility(VISIBLE);

            switch (state) {
                case Play:
                    showBuffer(false);
                    break;
                case Pause:
                case Stop:
                case Dialog:
                case BufferingTimeout:
                    // INVISIBLE rather than GONE keeps toolbar2's layout steady when the list mute
                    // button is hidden.
                    mMute2.setVisibility(View.INVISIBLE);
                    showBuffer(false);
                    break;
                case Buffering:
                    showBuffer(true);
                    break;
            }

            // List mode never shows the play button, whatever the state.
            showPlayBtn(false);
        } else {
            if (this.mIsPortraitMode) {
                // Portrait hides zoom here with INVISIBLE, while setViewFLags uses GONE.
                mZoomButton.setVisibility(View.INVISIBLE);
            } else {
                mZoomButton.setVisibility(VISIBLE);
            }
            // Clickability is reset on every call, because the Stop case can turn it off.
            mPauseButton.setClickable(true);
            mToolbar2.setVisibility(GONE);
            switch (state) {
                case Buffering:
                    postText.setVisibility(GONE);
                    vodTipView.setVisibility(GONE);
                    showBuffer(true);
                    if (!mIsPortraitMode) {
                        mToolbar.setVisibility(VISIBLE);
                    }
                    break;
                case Play:
                    mPauseButton.setImageResource(R.drawable.junshi_pause);
                    postText.setVisibility(GONE);
                    vodTipView.setVisibility(GONE);
                    showBuffer(false);
                    if (!this.mIsPortraitMode) {
                        mToolbar.setVisibility(VISIBLE);
                    }
                    break;
                case Pause:
                    mPauseButton.setImageResource(R.drawable.junshi_play);
                    postText.setVisibility(GONE);
                    vodTipView.setVisibility(GONE);
                    showBuffer(false);
                    if (!this.mIsPortraitMode) {
                        mToolbar.setVisibility(VISIBLE);
                    }
                    break;
                case Stop: {
                    // The button is shown first, and then its image depends on canPlay. When the
                    // player cannot play, the button has no image and takes no clicks.
                    showPlayBtn(true);
                    if (mVideoPlayer.canPlay()) {
                        mPauseButton.setImageResource(R.drawable.junshi_play);
                        mPauseButton.setClickable(true);
                    } else {
                        mPauseButton.setImageDrawable(null);
                        mPauseButton.setClickable(false);
                    }
                    switch (mViewMode) {
                        case NotReady:
                            vodTipView.setVisibility(GONE);
                            showBuffer(false);
                            break;
                        case Live:
                            postText.setVisibility(GONE);
                            vodTipView.setVisibility(GONE);
                            showBuffer(false);
                            break;
                        case Vod: {
                            // In VOD the poster text appears only when setPosterText gave it a
                            // non-empty value.
                            if (postText.getText().toString().isEmpty()) {
                                postText.setVisibility(GONE);
                            } else {
                                postText.setVisibility(VISIBLE);
                            }
                            showBuffer(false);
                        }
                        break;
                    }
                }
                break;
                case BufferingTimeout:
                    postText.setVisibility(GONE);
                    vodTipView.setVisibility(GONE);
                    showBuffer(false);
                    if (!this.mIsPortraitMode) {
                        mToolbar.setVisibility(VISIBLE);
                    }
                    break;
                case Dialog:
                    // Dialog leaves all views as they are.
                    break;
            }
        }

        if (mIsPortraitMode) {
            // Portrait always hides the VOD tip, after any branch above.
            vodTipView.setVisibility(GONE);
        }

        // A visible tip dialog overrides every branch: toolbar, poster text, buffering and play
        // button are all hidden.
        if (mTip.getVisibility() == VISIBLE) {
            postText.setVisibility(GONE);
            showBuffer(false);
            showPlayBtn(false);
            mToolbar.setVisibility(GONE);
        }
    }

    void showBuffering() {
        // Same as showBuffering(true).
        this.showBuffering(true);
    }

    public void setTextResource(boolean isEn) {
        // isEn also picks the language of the buffering-timeout dialog.
        this.isEn = isEn;
        if (isEn)
            vodLoadingView.setText("Loading...");
        else
            vodLoadingView.setText("視頻加載中，請稍後...");
    }

    void showBuffering(boolean show) {
        // Only true does anything: it checks after 15 s and shows the timeout handling if the
        // player is still buffering. The runnable goes into bufferTimeoutCb, the field
        // onPlayStateChanged clears on idle, playing or paused.
        if (show) {
            bufferTimeoutTmr.postDelayed(bufferTimeoutCb = new Runnable() {
                @Override
                public void run() {
                    // The check is posted to the main looper because it touches views and the
                    // player.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mVideoPlayer.isBufferingPaused() ||
                                    mVideoPlayer.isBufferingPlaying()) {
                                showBufferingTimeoutDlg();
                            }
                        }
                    });
                }
            }, BUFFERING_TIMEOUT_SEC * 1000);
        }
    }

    /**
     * Every state change cancels the auto-hide timer unless in portrait; STATE_PLAYING restarts it
     * through showControls. STATE_ERROR and the two buffering states map to Buffering and arm a
     * single 15 s timeout if none is pending. STATE_IDLE, STATE_PLAYING and STATE_PAUSED cancel a
     * pending timeout.
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        if (!mIsPortraitMode) {
            cancelDismissToolbarTimer();
        }
        switch (playState) {
            case VideoPlayer.STATE_ERROR:
            case VideoPlayer.STATE_BUFFERING_PLAYING:
            case VideoPlayer.STATE_BUFFERING_PAUSED: {
                // A pending timeout is kept, not re-armed. Example: buffering at 0 s and again at
                // 10 s still times out at 15 s.
                if (bufferTimeoutCb == null) {
                    bufferTimeoutTmr.postDelayed(bufferTimeoutCb = new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showBufferingTimeoutDlg();
                                    // Clearing the field lets the next buffering or error state
                                    // arm a fresh timeout.
                                    bufferTimeoutTmr.removeCallbacks(bufferTimeoutCb);
                                    bufferTimeoutCb = null;
                                }
                            });
                        }
                    }, BUFFERING_TIMEOUT_SEC * 1000);
                }
                setViewState(ViewState.Buffering);
                break;
            }
            case VideoPlayer.STATE_IDLE:
                setViewState(ViewState.Stop);
                cancelUpdateProgressTimer();
                mPoster.setVisibility(VISIBLE);
                if (bufferTimeoutCb != null) {
                    bufferTimeoutTmr.removeCallbacks(bufferTimeoutCb);
                    bufferTimeoutCb = null;
                }
                break;
            case VideoPlayer.STATE_PREPARING:
                // Preparing looks like buffering, and the poster stays until playback starts.
                setViewState(ViewState.Buffering);
                mPoster.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PREPARED:
                // The progress timer starts here, but updateProgress returns early until the
                // player is playing.
                startUpdateProgressTimer();
                setViewState(ViewState.Buffering);
                // Resetting to -1 makes the next live session capture a new baseline.
                positionOffset = -1;
                mPoster.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PLAYING:
                sendControllerEvent(ControllerEvent.Play);
                setViewState(ViewState.Play);
                if (bufferTimeoutCb != null) {
                    bufferTimeoutTmr.removeCallbacks(bufferTimeoutCb);
                    bufferTimeoutCb = null;
                }
                // Because the player is now playing, showControls also starts the 8 s auto-hide.
                showControls(true);
                mPoster.setVisibility(GONE);
                break;
            case VideoPlayer.STATE_PAUSED:
                if (bufferTimeoutCb != null) {
                    bufferTimeoutTmr.removeCallbacks(bufferTimeoutCb);
                    bufferTimeoutCb = null;
                }

                sendControllerEvent(ControllerEvent.Pause);
                setViewState(ViewState.Pause);
                mPoster.setVisibility(GONE);
                break;
            case VideoPlayer.STATE_COMPLETED:
                setViewState(ViewState.Stop);
                cancelUpdateProgressTimer();
                mPoster.setVisibility(VISIBLE);
                // Clears the live baseline so a replay captures a new one.
                positionOffset = -1;
                break;
        }
    }

    @Override
    protected void hideChangePosition() {
    }

    @Override
    protected void updateProgress() {
        // Completion resets the bar and the time before the not-playing check returns.
        if (mVideoPlayer.isCompleted()) {
            mProgress.setProgress(0);
            mCurrentTime.setText("00:00");
        }

        if (!mVideoPlayer.isPlaying()) {
            return;
        }

        // A tip dialog is hidden once playback is seen to progress.
        hideDialog();

        Pair<Long, Long> ranges = mVideoPlayer.getCurrentPlaybackTimeRange();

        long duration = mVideoPlayer.getDuration();
        // Example: a range of 60000..660000 with pos 90000 gives range 600000 and offset 30000.
        long range = ranges.second - ranges.first;
        long pos = mVideoPlayer.getCurrentPosition();
        long offset = pos - ranges.first;
        lastPosition = pos;
        // Live streams are treated as having no seekable length.
        long len = mViewMode == ViewMode.Live ? 0 : range;

        if (len <= 0) {
            mViewMode = ViewMode.Live;
            // The refresh button is shown only for live streams.
            mRefresh.setVisibility(View.VISIBLE);
        } else {
            mViewMode = ViewMode.Vod;
            mRefresh.setVisibility(View.GONE);
        }

        // The live baseline is captured once per session. An initial offset over 1000 ms becomes
        // the baseline so elapsed time starts near 00:00; otherwise it is 0. STATE_PREPARED and
        // STATE_COMPLETED reset it to -1.
        if (mViewMode == ViewMode.Live && positionOffset < 0) {
            // Example: a first offset of 45000 becomes the baseline and shows as 00:00. Five
            // seconds later the offset is 50000 and the display shows 5000 ms.
            if (offset > 1000) {
                positionOffset = offset;
            } else {
                positionOffset = 0;
            }
        }

        // Buffered share of the range. Example: 50% of a 600000 ms duration with range start 0
        // gives 300000, so 300000 * 100 / 600000 = 50.
        double percent = mVideoPlayer.getBufferPercentage() / 100.0;
        double buffered = percent * duration;
        buffered -= ranges.first;
        mProgress.setSecondaryProgress((int) (buffered * 100.0 / range));
        // The bar works in percent, 0 to 100, the same scale onProgressChanged divides by.
        mProgress.setProgress((int) (offset * 100.0f / len));

        if (mViewMode == ViewMode.Live) {
            // Live shows time elapsed since the baseline in the end-time field, while the current
            // time and bar stay hidden.
            mEndTime.setText(Util.formatTime(offset - positionOffset));
        } else {
            // VOD time is capped at the range length, so it never reads past the end time.
            offset = Math.min(offset - positionOffset, len);
            mCurrentTime.setText(Util.formatTime(offset));
            mEndTime.setText(Util.formatTime(len));
        }

        mEndTime.setVisibility(View.VISIBLE);

        if (mViewMode == ViewMode.Live) {
            mCurrentTime.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        } else {
            mCurrentTime.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
        }

        // Remember the VOD position unless it is within the last 10 seconds.
        if (mViewMode != ViewMode.Live && duration > 0 && pos < duration - 10 * 1000) {
            VideoPlayerManager.instance().setCurrentPosition((JSPlayer) mVideoPlayer, pos);
        }
    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        showControls(true);
        // Here the seek is a percentage of the whole duration from zero. Example: duration 200000
        // at 25 seeks to 50000.
        mVideoPlayer.seekTo((long) (duration * newPositionProgress / 100f));
        updateProgress();
    }

    @Override
    public void onClick(View v) {
        if (v == mPauseButton) {
            // The pause button cycles through the states: idle or prepared starts, playing pauses,
            // paused or completed restarts.
            if (mVideoPlayer.isIdle() || mVideoPlayer.isPrepared()) {
                mVideoPlayer.start();
            } else if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else if (mVideoPlayer.isPaused() || mVideoPlayer.isCompleted()) {
                mVideoPlayer.restart();
            }
        } else if (v == mZoomButton) {
            // Normal or tiny window enters fullscreen, and fullscreen exits it.
            if (mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow()) {
                mVideoPlayer.enterFullScreen();
            } else if (mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            }
        } else if (v == mMute || v == mMute2) {
            // The mute buttons toggle on the current volume: above 0 mutes to 0, otherwise sets
            // 100. Each toggle reports Mute or Unmute.
            if (mVideoPlayer.getVolume() > 0) {
                mVideoPlayer.setVolume(0);
                setMute(true);
                sendControllerEvent(ControllerEvent.Mute);
            } else {
                mVideoPlayer.setVolume(100);
                setMute(false);
                sendControllerEvent(ControllerEvent.Unmute);
            }
        } else if (v == mTipBtn) {
            // The dialog listener runs first, and then the dialog hides.
            if (mTipBtnListener != null) mTipBtnListener.onClick(mTipBtn);
            hideDialog();
        } else if (v == mBack) {
            mVideoPlayer.exitFullScreen();
        } else if (v == mRefresh) {
            // With a positive roomID the player is only released. Otherwise the URL is read before
            // releasePlayer and set up again if it is non-empty. Both paths then call start.
            if (((JSPlayer) mVideoPlayer).roomID > 0) {
                mVideoPlayer.releasePlayer();
            } else {
                String currentUrl = ((JSPlayer) mVideoPlayer).currentUrl();
                mVideoPlayer.releasePlayer();
                if (currentUrl != null && (!currentUrl.isEmpty())) {
                    mVideoPlayer.setup(currentUrl, null);
                }
            }
            mVideoPlayer.start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        Pair<Long, Long> ranges = mVideoPlayer.getCurrentPlaybackTimeRange();

        long duration = ranges.second - ranges.first;
        // The seek is relative to the seekable range. Example: range 60000..660000 at 50% seeks to
        // 60000 + 300000 = 360000.
        long newPosition = (long) (duration * seekBar.getProgress() / 100.0f);

        mVideoPlayer.seekTo(ranges.first + newPosition);
        showControls(true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses during the drag only if it was playing, and onStopTrackingTouch restarts
        // it on release.
        restartOnEnd = mVideoPlayer.isPlaying();
        if (restartOnEnd) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (restartOnEnd) {
            mVideoPlayer.restart();
        }
    }

    @Override
    public void setLength(long length) {
        /* Not used */
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        // Play mode changes are not handled here.
    }


    /**
     * Deal with the touch gestures
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        long newTimePosition = 0;
        float startValue = 0;
        /**
         * Greater than 0 means horizontal, less than 0 means vertical, and 0 means not decided
         * yet. side is negative when the touch began left of centre.
         */
        float direction = 0;
        float side = 0;
        /**
         * One Timer per overlay bar. Each new gesture cancels the pending hide for its own bar.
         */
        Timer timeTmr, lightTmr, soundTmr;
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        public boolean onUp(MotionEvent e) {
            // Tiny mode ignores taps and swipe endings.
            if (mIsTinyMode) {
                return true;
            }

            // Every finger-up toggles the controls, including the end of a swipe.
            showControls(mToolbar.getVisibility() == GONE);

            if (direction < 0) {
                // light/sound
                if (side < 0) {
                    // A vertical swipe hides its bar 3 s after release. The TimerTask runs on the
                    // timer's thread, so the view change is posted to the main looper.
                    if (lightTmr != null) {
                        lightTmr.cancel();
                        lightTmr = null;
                    }
                    lightTmr = new Timer();
                    lightTmr.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.lightBar).setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 3000);
                } else {
                    if (soundTmr != null) {
                        soundTmr.cancel();
                        soundTmr = null;
                    }
                    soundTmr = new Timer();
                    soundTmr.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.soundBar).setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 3000);
                }
            } else if (direction > 0) {
                // On release, seeks to the last position computed during the swipe.
                mVideoPlayer.seekTo(newTimePosition);
                if (timeTmr != null) {
                    timeTmr.cancel();
                    timeTmr = null;
                }
                timeTmr = new Timer();
                timeTmr.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.timeBar).setVisibility(View.GONE);
                            }
                        });
                    }
                }, 3000);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Reset on each new touch so the next gesture picks its own direction.
            direction = 0;
            side = 0;
            startValue = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // Gestures do nothing while the tip dialog shows, while idle, or in tiny mode.
            if (mTip.getVisibility() == VISIBLE) {
                return true;
            }
            if (mVideoPlayer.isIdle()) {
                return true;
            }
            if (mIsTinyMode) {
                return true;
            }
            if (direction == 0) {
                // Decided from the first scroll step. Example: dx 12 and dy 3 give 9, so
                // horizontal.
                direction = Math.abs(distanceX) - Math.abs(distanceY);
                side = downEvent.getX() - getWidth() / 2;
                // Seeking by horizontal swipe is only available in VOD mode.
                if (mViewMode != ViewMode.Vod) {
                    if (direction > 0) {
                        // Reset to 0 so later scroll events decide again, because horizontal
                        // seeking is not allowed here.
                        direction = 0;
                    }
                }
                if (direction < 0) { // light / sound
                    if (side < 0) { // light
                        // The Activity is reached three parents up. A window brightness of -1
                        // means no override, so the system setting from 0 to 255 is read and
                        // scaled to 0..1.
                        startValue = ((Activity) ((View) getParent().getParent().getParent()).getContext()).getWindow().getAttributes().screenBrightness;
                        if (startValue == -1) {
                            try {
                                startValue = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        if (lightTmr != null) {
                            lightTmr.cancel();
                            lightTmr = null;
                        }
                        findViewById(R.id.lightBar).setVisibility(View.VISIBLE);
                    } else { // sound
                        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // The start volume is a fraction. Example: 7 of max 15 gives about 0.467.
                        startValue = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
                        if (soundTmr != null) {
                            soundTmr.cancel();
                            soundTmr = null;
                        }
                        findViewById(R.id.soundBar).setVisibility(View.VISIBLE);
                    }
                } else if (direction > 0) { // progress
                    // The swipe starts from the current playback position in ms.
                    startValue = mVideoPlayer.getCurrentPosition();
                    if (timeTmr != null) {
                        timeTmr.cancel();
                        timeTmr = null;
                    }
                    findViewById(R.id.timeBar).setVisibility(View.VISIBLE);
                }
            }

            if (direction < 0) {
                if (side < 0) { // light
                    View progress = findViewById(R.id.lightBarProgress);
                    View bar = findViewById(R.id.lightBar);
                    // Upward drag is measured in bar heights. Example: starting at 0.3 and
                    // dragging up half the bar gives 0.8, clamped to 0..1.
                    float lightness = startValue + (downEvent.getY() - moveEvent.getY()) / bar.getHeight();
                    lightness = Math.min(1, Math.max(0, lightness));
                    progress.setScaleY(lightness);
                    Activity activity = (Activity) ((View) getParent().getParent().getParent()).getContext();
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                    attrs.screenBrightness = lightness;
                    activity.getWindow().setAttributes(attrs);
                } else { // sound
                    View progress = findViewById(R.id.soundBarProgress);
                    View bar = findViewById(R.id.soundBar);
                    float sound = startValue + (downEvent.getY() - moveEvent.getY()) / bar.getHeight();
                    sound = Math.min(1, Math.max(0, sound));
                    progress.setScaleY(sound);
                    // Any level above 0 unmutes the player and 0 mutes it. The stream volume is
                    // then set to sound * max, truncated.
                    if (sound > 0) {
                        ((JSPlayer) mVideoPlayer).unmute();
                    } else {
                        ((JSPlayer) mVideoPlayer).mute();
                    }
                    int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (sound * max), 0);
                }
            } else if (direction > 0) {
                TextView txt = findViewById(R.id.timeBar);
                long duration = mVideoPlayer.getDuration();
                // A full-width swipe equals 5 minutes. Example: dragging half the width right from
                // 60000 gives 210000, clamped to 0..duration.
                newTimePosition = (long) (startValue + (moveEvent.getX() - downEvent.getX()) / getWidth() * (5 * 60 * 1000));
                newTimePosition = Math.min(duration, Math.max(0, newTimePosition));
                // Milliseconds are formatted as a GMT time of day, so 90000 shows as 00:01:30.
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
                String progress = timeFormat.format(new Date(newTimePosition));
                String total = timeFormat.format(new Date(duration));
                // The target time is shown in red and the total in white.
                txt.setText(Html.fromHtml("<font color='#ff0000'>" + progress + "</font>" +
                        "<font color='#ffffff'>/" + total + "</font>"));
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mTip.getVisibility() == VISIBLE) {
                return true;
            }
            // A double tap cycles playback the same way the pause button does.
            if (mVideoPlayer.isIdle() || mVideoPlayer.isPrepared()) {
                mVideoPlayer.start();
            } else if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else if (mVideoPlayer.isPaused() || mVideoPlayer.isCompleted()) {
                mVideoPlayer.restart();
            }
            return super.onDoubleTap(e);
        }

    }

    /**
     * opaque picks a black background when true and a transparent one otherwise. The listener is
     * kept for the tip button.
     */
    public void showDialog(String message, String button, Boolean opaque, Boolean spin, OnClickListener listener) {
        mTipBtnListener = listener;
        mTipMsg.setText(message);
        mTipBtn.setText(button);
        mTipLoading.setVisibility(spin ? VISIBLE : GONE);
        // While the tip is visible, showControls, double taps and scroll gestures are blocked
        // until hideDialog.
        mTip.setVisibility(VISIBLE);
        mTip.setBackgroundColor(opaque ? Color.BLACK : Color.TRANSPARENT);
    }

    public void hideDialog() {
        if (mTip.getVisibility() != GONE) {
            mTip.setVisibility(GONE);
        }
    }

    public void setSmallMode(SmallModeListener listener) {
        // Small mode stays on once set. Its buttons are shown now unless tiny mode is on, in which
        // case setTinyMode(false) shows them later.
        mIsSmallMode = true;
        this.smallModeListener = listener;
        if (!mIsTinyMode) {
            mSmallButton.setVisibility(VISIBLE);
            mExitBtn.setVisibility(VISIBLE);
        }
    }

    public void setTinyMode(boolean tinyMode) {
        if (tinyMode) {
            showControls(false);
            mIsTinyMode = true;
        } else {
            mIsTinyMode = false;
            showControls(true);
        }
        if (mIsSmallMode) {
            // The small-mode buttons are hidden in tiny mode and return when it ends.
            mSmallButton.setVisibility(tinyMode ? GONE : VISIBLE);
            mExitBtn.setVisibility(tinyMode ? GONE : VISIBLE);
        }
        // Reapplies the state so the loading text follows the new tiny setting.
        setViewState(mViewState);
    }

    public boolean isTinyMode() {
        return this.mIsTinyMode;
    }

    public void showBufferingTimeoutDlg() {
        // Reloads the same way as the refresh button: release only for a positive roomID,
        // otherwise re-setup with the saved URL.
        if (((JSPlayer) mVideoPlayer).roomID > 0) {
            mVideoPlayer.releasePlayer();
        } else {
            String currentUrl = ((JSPlayer) mVideoPlayer).currentUrl();
            mVideoPlayer.releasePlayer();
            if (currentUrl != null && (!currentUrl.isEmpty())) {
                mVideoPlayer.setup(currentUrl, null);
            }
        }
        // Small mode, live and not-ready modes just restart. VOD shows a reload dialog that
        // resumes from lastPosition.
        if (mIsSmallMode || mViewMode == ViewMode.Live || mViewMode == ViewMode.NotReady) {
            mVideoPlayer.start();
        } else {
            if (isEn) {
                showDialog("Failed to load. Please try again.", "Reload",
                        true, false, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVideoPlayer.start(lastPosition);
                            }
                        });
            } else {
                showDialog("視頻加載失敗，請稍後重試。", "重新加載",
                        true, false, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVideoPlayer.start(lastPosition);
                            }
                        });
            }
            // With the tip now visible, setViewState hides the toolbar, buffering indicator and
            // play button.
            setViewState(ViewState.BufferingTimeout);
        }
    }

    // Internal view state.
    public enum ViewState {
        Play,
        Pause,
        Stop,
        Buffering,
        BufferingTimeout,
        Dialog,
    }

    // Video state - what to show
    public enum ViewMode {
        NotReady,
        Live,
        Vod,
    }

    /**
     * Sent to the player through sendControllerEvent.
     */
    public enum ControllerEvent {
        ControlsHide, // The controls become hidden
        ControlsShow, // The controls become shown
        Play,         // Playback started.
        Pause,        // Playback paused.
        Mute,         // Mute button was clicked.
        Unmute,       // Unmute button was clicked.
    }
}
