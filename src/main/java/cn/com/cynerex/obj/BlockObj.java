/*
 * Groups stories into one block with an order tag. The stories list starts empty, so a block built
 * without stories returns an empty list rather than null.
 */
package cn.com.cynerex.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of a story list; orderTag tells how the block is laid out.
 */
public class BlockObj {
    private int orderTag;
    private List<StoryObj> stories = new ArrayList<>();

    public int getOrderTag() {
        return orderTag;
    }

    public List<StoryObj> getStories() {
        return stories;
    }
}
