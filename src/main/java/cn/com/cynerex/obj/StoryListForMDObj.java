/*
 * Holds one survey record as read-only fields. The names match the survey fields of StoryObj:
 * surveyName, surveyPath, surveyState, answerNum, createDate, coverPath and watermark.
 */
package cn.com.cynerex.obj;

/**
 * A survey of the civil mediation column.
 */
public class StoryListForMDObj {
    private String id;
    private String surveyName;
    private String surveyPath;
    // 0, 1 or 2
    private int surveyState;
    private int answerNum;
    // epoch milliseconds as text
    private String createDate;
    private String coverPath;
    private String watermark;

    public String getId() {
        return id;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public String getSurveyPath() {
        return surveyPath;
    }

    public int getSurveyState() {
        return surveyState;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    /**
     * Text, not a number, so parse it before comparing or formatting, the same as the petition's
     * created field.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getWatermark() {
        return watermark;
    }
}
