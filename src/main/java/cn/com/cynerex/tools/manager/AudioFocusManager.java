/*
 * Requests and abandons music-stream audio focus through the system AudioManager, registering
 * itself as the focus listener and forwarding each focus change to one optional listener. Call
 * requestFocus before reading starts and releaseAudioFocus when it ends; both pass this same
 * object, which the system uses to match the abandon to the request.
 */
package cn.com.cynerex.tools.manager;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks for music audio focus while an article is read aloud and passes focus changes on, so the
 * page can pause the reading when another app takes the sound.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager mAudioManager;
    private OnAudioFocusChangeListener mListener;

    public AudioFocusManager(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
        mListener = listener;
    }

    public int requestFocus() {
        // Returns AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_FAILED unchanged, for the
        // caller to check.
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void releaseAudioFocus() {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // With no listener set, focus changes are dropped.
        if (mListener != null) {
            mListener.onAudioFocusChange(focusChange);
        }
    }

    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(int focusChange);
    }
}
