/*
 * Read-only. The id, nickname and avatar all describe the banned user, not the signed-in one.
 */
package cn.com.cynerex.entity;

/**
 * A user the signed-in user has banned.
 */
public class MyBannedBean {
    private String ignoreUserId;
    private String ignoreUserNickname;
    private String ignoreUserAvatar;

    public String getIgnoreUserId() {
        return ignoreUserId;
    }

    public String getIgnoreUserNickname() {
        return ignoreUserNickname;
    }

    public String getIgnoreUserAvatar() {
        return ignoreUserAvatar;
    }
}
