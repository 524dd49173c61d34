/*
 * Models one comment with its counts, the viewer's like state and a list of nested replies. The
 * comment and each reply both implement Serializable, and the reply list is declared as ArrayList,
 * so a whole comment with its replies serializes as one object. Identity and author fields, the
 * like count and the like flag have setters. Content, time and reply count can't be changed after
 * the object is filled.
 */
package cn.com.cynerex.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on a story, with the first replies to it.
 */
public class CommentObj implements Serializable {
    private String uuid;
    private String itemId;
    private String userId;
    private String nickname;
    private String content;
    // epoch milliseconds
    private long created;
    private int commentReplyCount;
    private int commentLikeCount;
    // 0 not liked, 1 liked
    private int commentLikedFlag;
    /**
     * Has no initializer, unlike the lists in the other story and comment types, so it stays null
     * until filled; check for null before iterating.
     */
    private ArrayList<CommentReplyWrapper> commentReplyWrappers;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public int getCommentLikeCount() {
        return commentLikeCount;
    }

    /**
     * The count and the liked flag are separate fields with separate setters. When one is changed
     * for a like or an unlike, change the other too, so that a liked comment does not show a stale
     * count.
     */
    public void setCommentLikeCount(int commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public int getCommentLikedFlag() {
        return commentLikedFlag;
    }

    public void setCommentLikedFlag(int commentLikedFlag) {
        this.commentLikedFlag = commentLikedFlag;
    }

    public ArrayList<CommentReplyWrapper> getCommentReplyWrappers() {
        return commentReplyWrappers;
    }

    /**
     * A reply to a comment.
     */
    public static class CommentReplyWrapper implements Serializable {
        /**
         * Like CCommentObj, a reply carries its own uuid, like count, liked flag and reply count,
         * all without setters. replyNickname adds the name of the person it answers.
         */
        private String uuid;
        private String itemId;
        private String userId;
        private String nickname;
        // nickname of the one replied to
        private String replyNickname;
        private String content;
        private long created;
        private int replyLikedFlag;
        private int replyLikeCount;
        private int replyedNumber;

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

        public String getReplyNickname() {
            return replyNickname;
        }

        public String getContent() {
            return content;
        }

        public long getCreated() {
            return created;
        }

        public int getReplyLikedFlag() {
            return replyLikedFlag;
        }

        public int getReplyLikeCount() {
            return replyLikeCount;
        }

        public int getReplyedNumber() {
            return replyedNumber;
        }
    }
}
