/*
 * content starts as an empty list, so a page with no stories still gives callers a list to
 * iterate. totalPages and totalElements describe the whole result.
 */
package cn.com.cynerex.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of liked stories.
 */
public class MyZanListBean {
    private List<MyZanBean> content = new ArrayList<>();
    private int totalPages;
    private int totalElements;

    public List<MyZanBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
