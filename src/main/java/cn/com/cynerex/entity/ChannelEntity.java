/*
 * Wraps one ColumnObj as a row for a multi-item list adapter, where the int code given to the
 * constructor and returned by getItemType decides whether the row is a section header or an
 * ordinary item. The two nested holders have the same shape, and the caller chooses which one to
 * fill, since the constructor sets only the code.
 */
package cn.com.cynerex.entity;

import cn.com.cynerex.obj.ColumnObj;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChannelEntity implements MultiItemEntity {
    /**
     * Fixed at construction with no setter, so a row cannot change kind later.
     */
    private int type;
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;
    public SectionEntity sSectionEntity;
    public ItemEntity mItemEntity;

    public SectionEntity getsSectionEntity() {
        return sSectionEntity;
    }

    public void setsSectionEntity(SectionEntity sSectionEntity) {
        this.sSectionEntity = sSectionEntity;
    }

    public ItemEntity getmItemEntity() {
        return mItemEntity;
    }

    public void setmItemEntity(ItemEntity mItemEntity) {
        this.mItemEntity = mItemEntity;
    }

    public ChannelEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static class SectionEntity {
        private ColumnObj obj;

        public ColumnObj getObj() {
            return obj;
        }

        public void setObj(ColumnObj obj) {
            this.obj = obj;
        }

        public SectionEntity(ColumnObj obj) {
            this.obj = obj;
        }
    }

    public static class ItemEntity {
        private ColumnObj obj;

        public ColumnObj getObj() {
            return obj;
        }

        public void setObj(ColumnObj obj) {
            this.obj = obj;
        }

        public ItemEntity(ColumnObj obj) {
            this.obj = obj;
        }
    }
}
