/*
 * Drives a full player controller on the standard layout, with a lock button, a floating-window
 * button and a loading spinner. The superclass calls its lock, visibility, player-state and
 * play-state hooks, and each one keeps these three views in step. The lock button appears only in
 * full screen, and the floating button hides while the player is locked or the controls are
 * hidden. The spinner shows from preparing or buffering until a later state clears it. Tapping the
 * floating button leaves full screen and hands off to the registered OnItemClickListener, and
 * addDefaultControlComponent adds the title, gesture and live or on-demand overlays.
 */
package cn.com.cynerex.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.cynerex.R;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 标准播放控制器，带锁定按钮和悬浮窗按钮
 */
public class FloatingStandardVideoController extends GestureVideoController
        implements View.OnClickListener {
    Context context;

    protected ImageView mFloatingButton;
    protected ProgressBar mLoadingProgress;
    private OnItemClickListener listener;
    /**
     * Buffering flag read by onPlayStateChanged when deciding whether to hide the spinner.
     */
    private boolean isBuffering;

    public FloatingStandardVideoController(Context context) {
        super(context);
        this.context = context;
    }

    protected ImageView mLockButton;
    /**
     * Tracks the lock state from onLockStateChanged; onVisibilityChanged reads it to keep the
     * floating button hidden while locked.
     */
    private boolean mIsUnlocked = true;

    public FloatingStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public FloatingStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void initView() {
        super.initView();
        // These views come from dkplayer_layout_standard_controller by id, and the callbacks below
        // use them without null checks.
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mFloatingButton = findViewById(R.id.btn_floating_window);
        mLoadingProgress = findViewById(R.id.loading);
        mFloatingButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing. Otherwise a full-screen player is first
                // set back to portrait, full screen is stopped, and then the listener is notified.
                if (listener != null) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && mControlWrapper.isFullScreen()) {
                        activity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mControlWrapper.stopFullScreen();
                    }
                    mControlWrapper.stopFullScreen();
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    /**
     * @param isLive 是否是直播
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // Components are added in this order: complete, error, prepare and title, then live or
        // on-demand controls, then gestures.
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());

        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }

        addControlComponent(new GestureView(getContext()));
        // Position changes are allowed only for on-demand playback, since a live stream passes
        // false here.
        setCanChangePosition(!isLive);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock) {
            // Only the lock button is routed here; the floating button has its own listener set in
            // initView.
            mControlWrapper.toggleLockState();
        }
    }

    /**
     * 锁定状态改变
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // Locking selects the lock button and hides the floating button, and unlocking reverses
        // both; each change shows a toast.
        if (isLocked) {
            mIsUnlocked = false;
            mLockButton.setSelected(true);
            mFloatingButton.setVisibility(View.GONE);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            mIsUnlocked = true;
            mLockButton.setSelected(false);
            mFloatingButton.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // In full screen the lock button shows and hides with the controls, and the floating
        // button shows only while unlocked. Outside full screen only the floating button follows
        // controller visibility.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                // The animation starts only when the lock button was hidden, so a button that is
                // already visible is not animated again.
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        mLockButton.startAnimation(anim);
                    }
                }
                mFloatingButton.setVisibility(mIsUnlocked ? VISIBLE : GONE);
            } else {
                mLockButton.setVisibility(GONE);
                mFloatingButton.setVisibility(GONE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
            }
        } else {
            mFloatingButton.setVisibility(isVisible ? VISIBLE : GONE);

        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Normal mode resets the controller to fill its parent and hides the lock button,
                // which is shown only in full screen.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);

                break;
            case VideoView.PLAYER_FULL_SCREEN:
                // On entering full screen, both buttons match whether the controls are currently
                // showing.
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                    mFloatingButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                    mFloatingButton.setVisibility(GONE);
                }
                break;
        }
        // Lock button margins clear a display cutout: 24dp per side in portrait or reverse
        // landscape, and 24dp plus the cutout height in landscape. For example, at density 3 with
        // an 80 px cutout, each side gets 72 + 80 = 152 px.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int cutoutHeight = getCutoutHeight();
            int padding = PlayerUtils.dp2px(getContext(), 24);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(padding, 0, padding, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(padding + cutoutHeight, 0, padding + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(padding, 0, padding, 0);
            }
        }
    }


    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            // Idle clears the buffering flag, the lock selection and the spinner.
            case VideoView.STATE_IDLE:
                isBuffering = false;
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERED:
                // isBuffering is set on BUFFERING and cleared on BUFFERED, ERROR or IDLE. The
                // progress bar therefore stays visible through other states reported while buffering.
                if (playState == VideoView.STATE_BUFFERED || playState == VideoView.STATE_ERROR) {
                    isBuffering = false;
                }
                if (!isBuffering) {
                    mLoadingProgress.setVisibility(GONE);
                }

                // In these states the floating button follows control visibility, and stays hidden
                // while the controls are locked.
                if (mControlWrapper.isShowing() && !mControlWrapper.isLocked()) {
                    mFloatingButton.setVisibility(VISIBLE);
                } else {
                    mFloatingButton.setVisibility(GONE);
                }
                break;
            // On completion the spinner and both buttons are hidden and the lock button is
            // deselected.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);


                mLockButton.setVisibility(GONE);
                mFloatingButton.setVisibility(GONE);


                mLockButton.setSelected(false);
                break;
            // Preparing shows the spinner without setting isBuffering, so the next playing, paused
            // or prepared state hides it. Buffering sets the flag, so the spinner stays up until
            // BUFFERED, ERROR, IDLE or completion.
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                if (playState == VideoView.STATE_BUFFERING) {
                    isBuffering = true;
                }
                break;
        }
    }

    /**
     * 处理返回键逻辑
     */
    @Override
    public boolean onBackPressed() {
        // While locked, Back is consumed and the controls are shown with a tip instead. In full
        // screen Back exits full screen; otherwise the superclass decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * Passing null disables the floating button's action.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback raised when the floating-window button is tapped, after the player has left full
     * screen.
     */
    public interface OnItemClickListener {
        /**
         * 悬浮窗按钮被点击的回调
         */
        void onItemClick();
    }

}
