/*
 * Holds an image URL and its caption. The no-argument constructor allows an empty instance, and
 * the one-argument form builds an entry from a URL alone, leaving the caption null.
 */
package cn.com.cynerex.obj;

import java.io.Serializable;

/**
 * One image of a story (thumbnail or gallery picture).
 */
public class CoverImageObj implements Serializable {
    private String url;
    private String comment;

    public CoverImageObj() {
    }

    public CoverImageObj(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }
}
