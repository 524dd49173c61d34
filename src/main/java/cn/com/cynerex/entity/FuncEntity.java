/*
 * Read-only holder of one menu cell's title, icon and url; SectionEntity groups these cells into
 * sections.
 */
package cn.com.cynerex.entity;

/**
 * A cell of the service menu; url is the page it opens.
 */
public class FuncEntity {
    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
