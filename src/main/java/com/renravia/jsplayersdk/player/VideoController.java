/*
 * Subclasses draw the controls. The player pushes changes in through the abstract hooks, and the
 * controller reaches back through mVideoPlayer, which stays null until setVideoPlayer.
 */
package com.renravia.jsplayersdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Base of the overlay a VideoPlayer puts above its video. The player reports its state and mode
 * changes here; the progress timer calls updateProgress() once a second on the main thread.
 */
public abstract class VideoController extends FrameLayout {

    private static final long PROGRESS_INTERVAL_MS = 1000;

    protected IVideoPlayer mVideoPlayer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs updateProgress before reposting itself, so the first update comes at once and the chain
     * lives until its callbacks are removed.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoController(Context context) {
        super(context);
    }

    protected void setVideoPlayer(IVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /**
     * Back to the look of a player that has not played yet.
     */
    protected abstract void reset();

    /**
     * One of the VideoPlayer.STATE_* values.
     */
    protected abstract void onPlayStateChanged(int playState);

    /**
     * One of the VideoPlayer.MODE_* values.
     */
    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    public abstract void setLength(long length);

    protected void startUpdateProgressTimer() {
        // Removing first keeps a repeated start from running two chains, which would update twice
        // a second.
        cancelUpdateProgressTimer();
        mHandler.post(mProgressTask);
    }

    protected void cancelUpdateProgressTimer() {
        // Drops the queued next run; an updateProgress already executing still finishes.
        mHandler.removeCallbacks(mProgressTask);
    }
}
