/*
 * Holds one live-room message as read-only data: each field has a getter only, and nothing in the
 * class assigns a value.
 */
package cn.com.cynerex.obj;

/**
 * A message in a live room.
 */
public class BarrageObj {
    private String uuid;
    private String userId;
    private String nickname;
    private String content;
    // epoch milliseconds
    private long created;

    public String getUuid() {
        return uuid;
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
}
