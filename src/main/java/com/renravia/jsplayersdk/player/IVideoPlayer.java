/*
 * Everything a controller can do with the player behind it. It can load and start media, also from
 * or between given positions. It can read position, buffer and volume, and test which playback
 * state and window mode the player is in. It can move between full screen, tiny window and normal
 * mode. Controllers hold it through VideoController.mVideoPlayer.
 */
package com.renravia.jsplayersdk.player;

import android.util.Pair;

import java.util.Map;

/**
 * What a controller may ask of the player it drives.
 */
public interface IVideoPlayer {

    void setup(String url, Map<String, String> headers);

    Pair<Long, Long> getCurrentPlaybackTimeRange();

    void start();

    void start(long fromPosition);

    void start(long fromPosition, long toPosition);

    boolean canPlay();

    void restart();

    void pause();

    void releasePlayer();

    void release();

    void seekTo(long pos);

    long getCurrentPosition();

    int getBufferPercentage();

    /**
     * 0..100.
     */
    void setVolume(int volume);

    int getVolume();

    long getDuration();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    void enterFullScreen();

    void enterFullScreen(boolean landscape);

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();
}
