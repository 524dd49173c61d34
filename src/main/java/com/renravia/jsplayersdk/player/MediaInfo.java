/*
 * Mutable holder whose fields callers set and read directly, without accessors.
 */
package com.renravia.jsplayersdk.player;

/**
 * Size of the video being played, as MediaPlayer reports it (0 until known).
 */
public class MediaInfo {
    public int videoWidth;
    public int videoHeight;
}
