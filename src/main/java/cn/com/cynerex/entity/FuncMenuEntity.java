/*
 * Top of the menu tree: a list of sections, each holding its FuncEntity cells.
 */
package cn.com.cynerex.entity;

import java.util.List;

/**
 * The service menu.
 */
public class FuncMenuEntity {
    private List<SectionEntity> sections;

    public List<SectionEntity> getSections() {
        return sections;
    }
}
