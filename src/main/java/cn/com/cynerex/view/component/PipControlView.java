/*
 * Lays a play button, a close button, a back button and a loading spinner over the floating
 * player, all built in code. The ControlWrapper passed to attach drives it. onVisibilityChanged
 * shows or hides the buttons along with the controller, and onPlayStateChanged swaps the spinner
 * and the play button. Clicks go to the wrapper (play) or to the PIPManager from the constructor
 * (close and back). attach must run before any click or play-state callback, since those read
 * mControlWrapper.
 */
package cn.com.cynerex.view.component;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.video.util.PIPManager;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Controls of the floating window: play/pause in the middle, close at the top left, and back to
 * the story screen at the top right. They show and hide with the controller; a spinner shows
 * while the video loads.
 */
public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private final PIPManager mPIPManager;
    private ControlWrapper mControlWrapper;
    private final ImageView mPlay;
    private final ImageView mClose;
    private final ImageView mBack;
    private final ProgressBar mLoading;

    public PipControlView(Context context, PIPManager pipManager) {
        super(context);
        mPIPManager = pipManager;
        // All four children are 36 dp squares. The corner buttons get 6 dp padding, so their icons
        // draw smaller within the same touch area.
        int size = PlayerUtils.dp2px(context, 36);
        int padding = PlayerUtils.dp2px(context, 6);

        mPlay = new ImageView(context);
        mPlay.setImageResource(R.drawable.dkplayer_selector_play_button);
        addView(mPlay, new LayoutParams(size, size, Gravity.CENTER));

        mClose = new ImageView(context);
        mClose.setImageResource(R.drawable.dkplayer_ic_action_close);
        mClose.setPadding(padding, padding, padding, padding);
        addView(mClose, new LayoutParams(size, size, Gravity.START | Gravity.TOP));

        mBack = new ImageView(context);
        mBack.setImageResource(R.drawable.dkplayer_ic_action_fullscreen);
        mBack.setPadding(padding, padding, padding, padding);
        addView(mBack, new LayoutParams(size, size, Gravity.END | Gravity.TOP));

        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));

        // Every child starts GONE; the first visibility or play-state callback decides what shows.
        for (View v : new View[]{mPlay, mClose, mBack, mLoading}) {
            v.setVisibility(GONE);
        }
        mPlay.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mPlay) {
            mControlWrapper.togglePlay();
        } else if (v == mClose) {
            // The window is stopped first, then the manager is reset, then the App-level reference
            // is cleared. This view's own mPIPManager still points at the manager afterwards.
            mPIPManager.stopFloatWindow();
            mPIPManager.reset();
            App.getInstance().setPipManager(null);
        } else if (v == mBack) {
            // The story screen takes the player back when it opens with the same "url".
            Intent intent = new Intent(getContext(), mPIPManager.getActClass());
            // NEW_TASK lets startActivity work when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // url and id come from static fields of PIPManager, so they hold whatever was last
            // stored there.
            intent.putExtra("url", PIPManager.url);
            intent.putExtra("id", PIPManager.id);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        show(mClose, isVisible, anim);
        show(mBack, isVisible, anim);
        // Play shows with the other buttons only while the spinner is hidden, so the two never
        // share the centre.
        show(mPlay, isVisible && mLoading.getVisibility() != VISIBLE, anim);
    }

    private void show(View v, boolean visible, Animation anim) {
        // Views already in the wanted state are skipped, so the animation runs only on an actual
        // change.
        if ((v.getVisibility() == VISIBLE) == visible) return;
        v.setVisibility(visible ? VISIBLE : GONE);
        if (anim != null) v.startAnimation(anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // While the video is preparing or buffering, the spinner takes the centre and play
            // stays hidden, whether or not the controller is showing.
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoading.setVisibility(VISIBLE);
                mPlay.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
                // The complete and error views below take over; close and back stay usable.
                mLoading.setVisibility(GONE);
                mPlay.setVisibility(GONE);
                // This raises the component to the top of its parent's child order, so it draws
                // and takes touches above its sibling components.
                bringToFront();
                break;
            default:
                mLoading.setVisibility(GONE);
                // In every other state, the selected flag mirrors isPlaying so the selector
                // drawable can switch icons. The button shows only while the controller is
                // showing.
                mPlay.setSelected(mControlWrapper.isPlaying());
                mPlay.setVisibility(mControlWrapper.isShowing() ? VISIBLE : GONE);
                break;
        }
    }

    /**
     * Player-state, progress and lock changes are deliberately ignored by this component.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
