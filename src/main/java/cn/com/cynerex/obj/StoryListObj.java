/*
 * Holds a story list response in two shapes: blocks that group stories by layout, and a flat
 * stories list. Both lists start empty.
 */
package cn.com.cynerex.obj;

import java.util.ArrayList;
import java.util.List;

public class StoryListObj {
    private List<BlockObj> blocks = new ArrayList<>();
    private List<StoryObj> stories = new ArrayList<>();

    public List<BlockObj> getBlocks() {
        return blocks;
    }

    public List<StoryObj> getStories() {
        return stories;
    }
}
