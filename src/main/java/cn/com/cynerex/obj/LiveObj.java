/*
 * Wraps the single stream address returned for a live story.
 */
package cn.com.cynerex.obj;

public class LiveObj {
    // the authorised HLS address
    private String m3u8;

    public String getM3u8() {
        return m3u8;
    }
}
