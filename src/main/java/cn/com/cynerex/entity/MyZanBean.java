/*
 * Read-only liked-story row. Unlike MyFavoriteBean, publishTime is a string, and the content type
 * sits directly in type rather than in a nested tag object.
 */
package cn.com.cynerex.entity;

/**
 * A story the user likes.
 */
public class MyZanBean {
    private String itemId;
    private String title;
    private String columnName;
    // ISO-8601
    private String publishTime;
    private String coverUrl;
    private String jsonUrl;
    // content type of the story
    private int type;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public int getType() {
        return type;
    }
}
