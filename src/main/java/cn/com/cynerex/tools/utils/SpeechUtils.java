/*
 * One shared player for article audio. A new MediaPlayer is made for each url and released on
 * completion, on error or on stop. mPrepared gates start and pause, because a MediaPlayer cannot
 * start before asynchronous preparation finishes. The listener sees onPrepare, then
 * onPrepareFinished and onStart once the audio is ready, onPause and onStart on toggles, and
 * onStop once when the player is released.
 */
package cn.com.cynerex.tools.utils;

import android.media.MediaPlayer;

/**
 * Plays the spoken version of an article. The server turns the article into audio
 * (/nls/text2Audio), and this streams that audio and reports each step to the page.
 */
public class SpeechUtils {
    private static SpeechUtils instance;

    private MediaPlayer mPlayer;
    private SpeechListener mListener;
    private boolean mPrepared;

    private SpeechUtils() {
    }

    public static synchronized SpeechUtils getInstance() {
        if (instance == null) {
            instance = new SpeechUtils();
        }
        return instance;
    }

    /**
     * Stops what is playing, then loads the audio at the url and starts it once it is ready.
     */
    public void initSpeechOption(String url, SpeechListener listener) {
        // Releasing the previous player first means its listener gets onStop before the new
        // listener is installed.
        stop();
        mListener = listener;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepareFinished();
            }
            // Playback starts on its own as soon as preparation finishes.
            start();
        });
        mPlayer.setOnCompletionListener(mp -> stop());
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            stop();
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            return true;
        });
        listener.onPrepare();
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad url or data source fails here at once. stop then releases the player and
            // notifies the listener.
            stop();
        }
    }

    public void start() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            if (mListener != null) {
                mListener.onStart();
            }
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mListener != null) {
                mListener.onPause();
            }
        }
    }

    /**
     * Releases the player; does nothing when nothing is loaded.
     */
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.release();
        mPlayer = null;
        mPrepared = false;
        // The listener is cleared before onStop runs, so a callback that calls stop or
        // initSpeechOption again gets no second onStop.
        SpeechListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface SpeechListener {
        void onPrepare();

        void onPrepareFinished();

        void onStart();

        void onPause();

        void onStop();
    }
}
