/*
 * Holds one page of comments with the total comment count and page count. The list starts empty,
 * so a page with no comments still returns a list.
 */
package cn.com.cynerex.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments.
 */
public class CommentListObj {
    private List<CommentObj> content = new ArrayList<>();
    private int totalElements;
    private int totalPages;

    public List<CommentObj> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
