/*
 * Read-only story fields plus one flag kept on the client. selectedToDelete is the only field with
 * a setter, so an editing list can toggle it per row while the rest stays as received. The story's
 * column name, content type and story type are grouped in the nested TagObj.
 */
package cn.com.cynerex.entity;

/**
 * A story the user keeps as a favourite.
 */
public class MyFavoriteBean {
    private String itemId;
    private String title;
    private String coverUrl;
    private String jsonUrl;
    private String url;
    // epoch milliseconds
    private long publishTime;
    private TagObj tagObj;
    // set on the client while the list is edited
    private boolean selectedToDelete;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public String getUrl() {
        return url;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public TagObj getTagObj() {
        return tagObj;
    }

    public boolean isSelectedToDelete() {
        return selectedToDelete;
    }

    /**
     * Only the client changes this flag; when it has not been set, it is false.
     */
    public void setSelectedToDelete(boolean selectedToDelete) {
        this.selectedToDelete = selectedToDelete;
    }

    public static class TagObj {
        private String columnName;
        private int contentType;
        private String storyType;

        public String getColumnName() {
            return columnName;
        }

        public int getContentType() {
            return contentType;
        }

        public String getStoryType() {
            return storyType;
        }
    }
}
