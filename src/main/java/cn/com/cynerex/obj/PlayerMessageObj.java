/*
 * Wraps the player's report in a nested Message that holds width and height as doubles, so an
 * aspect ratio can be computed without integer truncation.
 */
package cn.com.cynerex.obj;

/**
 * The size of the video the story page plays.
 */
public class PlayerMessageObj {
    private Message message;

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private double videoWidth;
        private double videoHeight;

        public double getVideoWidth() {
            return videoWidth;
        }

        public double getVideoHeight() {
            return videoHeight;
        }
    }
}
