/*
 * Carries one reply as a flat record: its author, the item it belongs to, its text and time, its
 * reply and like counts, and the viewer's like flag. There are only getters, so nothing in this
 * class changes a value once the object is filled.
 */
package cn.com.cynerex.obj;

/**
 * A reply shown as a row of its own.
 */
public class CCommentObj {
    private String uuid;
    private String itemId;
    private String userId;
    private String nickname;
    private String content;
    // epoch milliseconds
    private long created;
    private int replyedNumber;
    private int replyLikeCount;
    // 0 not liked, 1 liked
    private int replyLikedFlag;

    public String getUuid() {
        return uuid;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public int getReplyedNumber() {
        return replyedNumber;
    }

    public int getReplyLikeCount() {
        return replyLikeCount;
    }

    public int getReplyLikedFlag() {
        return replyLikedFlag;
    }
}
