/*
 * Holds one page of stories and the total page count. With zero-based pages, the last page index
 * is totalPages minus one: 5 pages means indices 0 to 4.
 */
package cn.com.cynerex.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of stories (zero-based pages).
 */
public class SearchStoryListObj {
    private List<StoryObj> content = new ArrayList<>();
    private int totalPages;

    public List<StoryObj> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
