/*
 * Wraps one strip cell for a multi-type adapter. getItemType returns the type given at
 * construction, and the cell's data is read from the matching holder, sClassEntity or
 * mClassEntity. The other holder stays null unless a caller sets it.
 */
package cn.com.cynerex.entity;

import cn.com.cynerex.obj.StoryObj;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Cell of a horizontal story strip: a story (type 0) or the "more" cell at its end (type 1).
 */
public class ScrollMoreEntity implements MultiItemEntity {
    private int type;
    public ScrollEntity sClassEntity;
    public MoreEntity mClassEntity;

    public ScrollMoreEntity(int type) {
        this.type = type;
    }

    public ScrollEntity getsClassEntity() {
        return sClassEntity;
    }

    public void setsClassEntity(ScrollEntity sClassEntity) {
        this.sClassEntity = sClassEntity;
    }

    public void setmClassEntity(MoreEntity mClassEntity) {
        this.mClassEntity = mClassEntity;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static class ScrollEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public ScrollEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    /**
     * Carries no data; the type alone marks the cell as the trailing "more" cell.
     */
    public static class MoreEntity {
    }
}
