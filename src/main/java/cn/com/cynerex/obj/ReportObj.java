/*
 * Pairs a report option's id with its value; neither has a setter.
 */
package cn.com.cynerex.obj;

/**
 * A reason to report a comment.
 */
public class ReportObj {
    private String optionId;
    private String optionValue;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
