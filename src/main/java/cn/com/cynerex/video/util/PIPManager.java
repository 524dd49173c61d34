/*
 * Keeps one VideoView per instance and moves it between a story screen and a floating window. The
 * constructor reads the static itemId as its tag, so itemId must be set before newInstance. The
 * player stays registered in VideoViewManager under that tag until reset removes it. While the
 * window is showing, pause, resume, reset and back handling do nothing, so the screen it came from
 * cannot disturb floating playback.
 */
package cn.com.cynerex.video.util;

import cn.com.cynerex.App;
import cn.com.cynerex.view.component.FloatView;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Owns the video player of a video story so that it can move between the story screen and the
 * floating window. The player is kept in VideoViewManager under itemId.
 */
public class PIPManager {

    /**
     * VideoViewManager tag of the current player.
     */
    public static String itemId;
    /**
     * Address ("url" extra) of the story whose video plays.
     */
    public static String url = "";
    /**
     * Id ("id" extra) of that story.
     */
    public static String id;
    /**
     * True from the floating-window button until the story screen shows again.
     */
    public static boolean isTinyScreen;

    private final String mTag;
    private final VideoView mVideoView;
    private final FloatView mFloatView;
    private final FloatController mFloatController;
    private boolean mIsShowing;
    private Class<?> mActClass;

    private PIPManager(FloatView floatView) {
        // The tag is captured once, so later changes to itemId do not change which tag this
        // instance removes in reset.
        mTag = itemId;
        // Built with the application object rather than an activity, so the player does not depend
        // on the screen that started it.
        mVideoView = new VideoView(App.getInstance());
        VideoViewManager.instance().add(mVideoView, mTag);
        mFloatView = floatView;
        mFloatController = new FloatController(App.getInstance(), this);
    }

    /**
     * A new manager with a new player, registered under the current itemId.
     */
    public static PIPManager newInstance(FloatView floatView) {
        return new PIPManager(floatView);
    }

    /**
     * Takes the player from the screen into the floating window, keeping its state.
     */
    public void startFloatWindow() {
        if (mIsShowing) return;
        // The view must leave its screen container before FloatView can take it.
        IntentKeys.removeViewFromParent(mVideoView);
        mVideoView.setVideoController(mFloatController);
        // The floating controller gets the current play and player states, so its controls match
        // the playback that goes on.
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());
        mFloatView.addView(mVideoView);
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * Closes the floating window; the player is free to be put back on a screen.
     */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        mFloatView.removeFromWindow();
        // Also detaches the view from the floating container, leaving it without a parent so it
        // can be added to a screen again.
        IntentKeys.removeViewFromParent(mVideoView);
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * Pause and resume follow the story screen, so they leave the floating window alone.
     */
    public void pause() {
        if (mIsShowing) return;
        mVideoView.pause();
    }

    public void resume() {
        if (mIsShowing) return;
        mVideoView.resume();
    }

    /**
     * Releases the player (not while it floats) and forgets it.
     */
    public void reset() {
        // Ignored while floating, so the window must be closed first for the player to be
        // released.
        if (mIsShowing) return;
        IntentKeys.removeViewFromParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        // After this the tag is gone and the VideoView is released, so further playback needs a
        // new instance from newInstance.
        VideoViewManager.instance().remove(mTag);
        mActClass = null;
    }

    public boolean onBackPress() {
        // While floating, it returns false without asking the player, so the back press is left to
        // the caller.
        return !mIsShowing && mVideoView.onBackPressed();
    }

    /**
     * Stored for callers to read back; reset clears it.
     */
    public void setActClass(Class<?> cls) {
        mActClass = cls;
    }

    public Class<?> getActClass() {
        return mActClass;
    }
}
