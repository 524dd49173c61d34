/*
 * A process-wide singleton, created lazily under a lock, holds the one current player and a map
 * from URL to last position. Nothing here clears that map, so it grows with each distinct URL.
 */
package com.renravia.jsplayersdk.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one player playing at a time, and remembers where each video was left, by its URL.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;

    private VideoPlayer mCurrentVideoPlayer;
    private final Map<String, Long> mPositions = new HashMap<>();

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * A different player taking over releases the one playing before.
     */
    public void setCurrentVideoPlayer(VideoPlayer videoPlayer) {
        // Compared by identity: passing the current player again does nothing, while passing null
        // releases the old player and leaves none.
        if (mCurrentVideoPlayer != videoPlayer) {
            if (mCurrentVideoPlayer != null) {
                mCurrentVideoPlayer.release();
            }
            mCurrentVideoPlayer = videoPlayer;
        }
    }

    /**
     * The saved position of the player's current video, 0 if none.
     */
    public long getCurrentPosition(VideoPlayer videoPlayer) {
        // Keyed by currentUrl(), so two players on the same URL share one saved position.
        Long position = mPositions.get(videoPlayer.currentUrl());
        return position == null ? 0 : position;
    }

    public void setCurrentPosition(VideoPlayer videoPlayer, long position) {
        mPositions.put(videoPlayer.currentUrl(), position);
    }
}
