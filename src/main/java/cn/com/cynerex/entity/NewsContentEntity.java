/*
 * Models the rows of a content screen as items of a multi-item list adapter: each instance carries
 * one int kind code, returned by getItemType, plus public slots for six payload holders covering a
 * title string, a button label, a story, a comment, a CCommentObj and a slogan. The constructor
 * stores only the code, so every slot stays null until the caller assigns the one it needs, and
 * nothing checks that the filled slot matches the code.
 */
package cn.com.cynerex.entity;

import cn.com.cynerex.obj.CCommentObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.StoryObj;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsContentEntity implements MultiItemEntity {
    private int type;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_BUTTON = 1;
    public static final int TYPE_LEFT = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_SLOGAN = 4;
    /**
     * Kind codes need only be distinct, not consecutive; 31 stands apart from the 0 to 4 run, so
     * nothing may treat these values as a contiguous range.
     */
    public static final int TYPE_CCOMMENT = 31;

    /**
     * Public and also exposed through setters; reading a slot that was never assigned returns
     * null.
     */
    public TitleEntity tClassEntity;
    public ButtonEntity bClassEntity;
    public LeftEntity lClassEntity;
    public CommentEntity cClassEntity;
    public CCommentEntity ccClassEntity;
    public SloganEntity sClassEntity;

    public TitleEntity gettClassEntity() {
        return tClassEntity;
    }

    public void settClassEntity(TitleEntity tClassEntity) {
        this.tClassEntity = tClassEntity;
    }

    public ButtonEntity getbClassEntity() {
        return bClassEntity;
    }

    public void setbClassEntity(ButtonEntity bClassEntity) {
        this.bClassEntity = bClassEntity;
    }

    public LeftEntity getlClassEntity() {
        return lClassEntity;
    }

    public void setlClassEntity(LeftEntity lClassEntity) {
        this.lClassEntity = lClassEntity;
    }

    public CommentEntity getcClassEntity() {
        return cClassEntity;
    }

    public void setcClassEntity(CommentEntity cClassEntity) {
        this.cClassEntity = cClassEntity;
    }

    public CCommentEntity getccClassEntity() {
        return ccClassEntity;
    }

    public void setccClassEntity(CCommentEntity ccClassEntity) {
        this.ccClassEntity = ccClassEntity;
    }

    public SloganEntity getsClassEntity() {
        return sClassEntity;
    }

    public void setsClassEntity(SloganEntity sClassEntity) {
        this.sClassEntity = sClassEntity;
    }

    /**
     * Accepts any int without checking it against the constants above, and getItemType returns it
     * unchanged.
     */
    public NewsContentEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }


    public static class TitleEntity {
        /**
         * Package-private, so classes in this package can read it directly as well as through
         * getStr and setStr.
         */
        String title;

        public String getStr() {
            return title;
        }

        public void setStr(String title) {
            this.title = title;
        }

        public TitleEntity(String title) {
            this.title = title;
        }
    }

    public static class ButtonEntity {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ButtonEntity(String title) {
            this.title = title;
        }
    }

    public static class LeftEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public LeftEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class CommentEntity {
        private CommentObj obj;

        public CommentObj getObj() {
            return obj;
        }

        public void setObj(CommentObj obj) {
            this.obj = obj;
        }

        public CommentEntity(CommentObj obj) {
            this.obj = obj;
        }
    }

    public static class CCommentEntity {
        private CCommentObj obj;

        public CCommentObj getObj() {
            return obj;
        }

        public void setObj(CCommentObj obj) {
            this.obj = obj;
        }

        public CCommentEntity(CCommentObj obj) {
            this.obj = obj;
        }
    }

    public static class SloganEntity {
        /**
         * Same shape as TitleEntity: the slogan text is exposed through getStr and setStr rather
         * than accessors named after the field.
         */
        private String slogan;

        public String getStr() {
            return slogan;
        }

        public void setStr(String slogan) {
            this.slogan = slogan;
        }

        public SloganEntity(String slogan) {
            this.slogan = slogan;
        }
    }
}
