/*
 * Read-only message row. It carries a user (userId, nickname), the text (title, content), a time
 * (created) and the story it concerns (itemId, jsonUrl, url, coverUrl, contentType, storyType).
 */
package cn.com.cynerex.entity;

/**
 * A message to the user about one of their stories.
 */
public class MyMessageBean {
    private String userId;
    private String nickname;
    private String title;
    private String content;
    private String coverUrl;
    // epoch milliseconds
    private long created;
    private String itemId;
    private String jsonUrl;
    private String url;
    /**
     * contentType and storyType describe the story, as the same-named fields do in
     * MyFavoriteBean.TagObj.
     */
    private int contentType;
    private String storyType;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreated() {
        return created;
    }

    public String getItemId() {
        return itemId;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getContentType() {
        return contentType;
    }

    public String getStoryType() {
        return storyType;
    }
}
