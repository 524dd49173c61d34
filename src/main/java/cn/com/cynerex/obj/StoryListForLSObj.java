/*
 * Holds one petition record as read-only fields: title, cosign path, state, display count, times,
 * cover and watermark. The field names match the joint-signing fields of StoryObj: uuid, title,
 * cosignPath, state, displayCount, created, startTime, endTime, coverPath and watermark.
 */
package cn.com.cynerex.obj;

/**
 * A petition of the joint signing column.
 */
public class StoryListForLSObj {
    private String uuid;
    private String title;
    private String cosignPath;
    // 0, 1 or 2
    private int state;
    private int displayCount;
    // epoch milliseconds as text
    private String created;
    private String startTime;
    private String endTime;
    private String coverPath;
    private String watermark;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getCosignPath() {
        return cosignPath;
    }

    public int getState() {
        return state;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    /**
     * Kept as a string, so parse it with Long.parseLong before date arithmetic; a value that is
     * not a number makes that call throw NumberFormatException.
     */
    public String getCreated() {
        return created;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getWatermark() {
        return watermark;
    }
}
