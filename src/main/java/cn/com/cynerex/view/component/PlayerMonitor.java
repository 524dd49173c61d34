/*
 * Draws nothing and writes every controller callback to the player library's log through L.d. When
 * the player is prepared it adds the video size and duration, and with each progress update it
 * adds the buffered percentage.
 */
package cn.com.cynerex.view.component;

import android.view.View;
import android.view.animation.Animation;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * A control component with no view: it writes the player's states and progress to the log.
 */
public class PlayerMonitor implements IControlComponent {

    private ControlWrapper mControlWrapper;

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // Returns null because the component has nothing to draw.
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        L.d("onVisibilityChanged: " + isVisible);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        L.d("onPlayStateChanged: " + playState);
        // Size and duration are logged once, at STATE_PREPARED, rather than on every state change.
        if (playState == VideoView.STATE_PREPARED) {
            int[] size = mControlWrapper.getVideoSize();
            L.d("video size: " + size[0] + "x" + size[1] + ", duration: " + mControlWrapper.getDuration());
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        L.d("onPlayerStateChanged: " + playerState);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Reads through mControlWrapper, so attach must have run first; otherwise this throws a
        // NullPointerException.
        L.d("setProgress: " + position + "/" + duration + ", buffered " + mControlWrapper.getBufferedPercentage() + "%");
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        L.d("onLockStateChanged: " + isLocked);
    }
}
