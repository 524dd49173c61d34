/*
 * Holds one marquee line: its content text and a time string, each kept exactly as set and null
 * until set.
 */
package cn.com.cynerex.view.marqueeview;

/**
 * A line of the live notice marquee.
 */
public class MarqueeBean {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
