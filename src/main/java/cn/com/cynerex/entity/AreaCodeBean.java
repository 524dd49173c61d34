/*
 * Has no setters or constructor, so index and areaNameAndCode stay null unless filled by
 * reflection.
 */
package cn.com.cynerex.entity;

/**
 * A row of the area code list: a letter header (index) or an area with its code.
 */
public class AreaCodeBean {
    private String index;
    private String areaNameAndCode;

    public String getIndex() {
        return index;
    }

    public String getAreaNameAndCode() {
        return areaNameAndCode;
    }
}
