/*
 * Read-only section: value holds the header, and cells holds the FuncEntity entries under it.
 */
package cn.com.cynerex.entity;

import java.util.List;

/**
 * A section of the service menu: a header and its cells.
 */
public class SectionEntity {
    private String value;
    private List<FuncEntity> cells;

    public String getValue() {
        return value;
    }

    public List<FuncEntity> getCells() {
        return cells;
    }
}
