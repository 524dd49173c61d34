/*
 * Describes one column in a tree, where children hold the sub-columns and parentId points back up
 * by id, so the tree can be walked either way. It implements Serializable, so a column and its
 * whole child list serialize together. Only name, alias and thumbnail can be set after the object
 * is filled.
 */
package cn.com.cynerex.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel (column) and its sub-columns.
 */
public class ColumnObj implements Serializable {
    private String id;
    private String uuid;
    private String name;
    private String parentId;
    /**
     * Empty by default, so a leaf column returns an empty list, not null.
     */
    private List<ColumnObj> children = new ArrayList<>();
    // 9 marks a column that is shown
    private int position;
    // non-empty: the column is a web page
    private String link = "";
    // non-empty: opened in the browser
    private String domain;
    private String url;
    private String alias;
    /**
     * Empty by default, like link, so it starts as an empty string rather than null.
     */
    private String thumbnail1Url = "";

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<ColumnObj> getChildren() {
        return children;
    }

    public int getPosition() {
        return position;
    }

    public String getLink() {
        return link;
    }

    public String getDomain() {
        return domain;
    }

    public String getUrl() {
        return url;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getThumbnail1Url() {
        return thumbnail1Url;
    }

    public void setThumbnail1Url(String thumbnail1Url) {
        this.thumbnail1Url = thumbnail1Url;
    }
}
