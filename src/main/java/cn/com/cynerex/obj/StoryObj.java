/*
 * Models a story of any kind in a single flat Serializable class. Besides the fields filled from
 * story data, it carries three groups of local fields: layout flags for the timeline, survey
 * fields and joint-signing fields, with the last two each marked by their own boolean. The nested
 * MediaStream and Properties classes also implement Serializable, so a story serializes as one
 * object together with its media and live state. Setters exist for identity, titles, URLs,
 * thumbnails and the local groups. Content, images, media and live state have no setters.
 */
package cn.com.cynerex.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A story of any content type. The survey (MD) and joint signing (LS) fields are filled only on
 * the items built from those lists, and header/top/bottom only by the timeline.
 */
public class StoryObj implements Serializable {
    /**
     * Both id and uuid exist and are set separately. The survey list supplies an id, while the
     * petition list supplies a uuid.
     */
    private String id;
    private String uuid;
    private String title;
    private String subtitle;
    private String summary;
    private String content;
    private String channelId;
    private String columnId;
    private String columnName;
    // ISO-8601, e.g. 2021-05-01T08:00:00.000+0800
    private String publishTime;
    // 0 photo, 1 gallery, 2 special, 3 live, 4 voice, 5 video, 6 advert
    private int contentType;
    // "VIDEO", "HREF", ...; null on the MD/LS items built here
    private String storyType;
    // 3: several images
    private int thumbnailStyle;
    /**
     * Starts empty, and setThumbnails may replace it; passing null there makes the getter return
     * null.
     */
    private List<CoverImageObj> thumbnails = new ArrayList<>();
    /**
     * Gallery images, empty by default and with no setter.
     */
    private List<CoverImageObj> images = new ArrayList<>();
    /**
     * Has no default, so it stays null until filled; check it before reading url or duration.
     */
    private MediaStream mediaStream;
    /**
     * Has no default either, so it is null on stories without live data.
     */
    private Properties properties;
    private String jsonUrl;
    private String url;
    private String shareUrl;
    private String originUrl;
    /**
     * Has no default, unlike the image lists, so it stays null until set.
     */
    private List<String> keywords;
    private String editor;
    // 1: reprinted from an original
    private int originalCategory;

    /**
     * Timeline position flags, all false by default. They are independent booleans, so nothing
     * here stops a story from having more than one of them set.
     */
    private boolean isHeader;
    private boolean isTop;
    private boolean isBottom;

    /**
     * Check this flag before reading the survey fields below; on other stories those fields keep
     * their defaults, null or 0.
     */
    private boolean isMD;
    private String surveyName;
    private String surveyPath;
    private int surveyState;
    private int answerNum;
    // epoch milliseconds as text
    private String createDate;

    /**
     * The same rule as isMD, applied to the joint-signing fields. The class does not stop both
     * flags from being true at once.
     */
    private boolean isLS;
    private String cosignPath;
    private int state;
    private int displayCount;
    // epoch milliseconds as text
    private String created;
    private String startTime;
    private String endTime;

    /**
     * Shared by the survey and joint-signing groups, since both list types carry a cover path and
     * a watermark.
     */
    private String coverPath;
    private String watermark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Returned as the stored text. To parse it, use a pattern such as yyyy-MM-dd'T'HH:mm:ss.SSSZ,
     * where Z accepts a numeric offset like +0800.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public int getThumbnailStyle() {
        return thumbnailStyle;
    }

    public List<CoverImageObj> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<CoverImageObj> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public List<CoverImageObj> getImages() {
        return images;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    public Properties getProperties() {
        return properties;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getEditor() {
        return editor;
    }

    public int getOriginalCategory() {
        return originalCategory;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public boolean isMD() {
        return isMD;
    }

    public void setMD(boolean MD) {
        isMD = MD;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public String getSurveyPath() {
        return surveyPath;
    }

    public void setSurveyPath(String surveyPath) {
        this.surveyPath = surveyPath;
    }

    public int getSurveyState() {
        return surveyState;
    }

    public void setSurveyState(int surveyState) {
        this.surveyState = surveyState;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isLS() {
        return isLS;
    }

    public void setLS(boolean LS) {
        isLS = LS;
    }

    public String getCosignPath() {
        return cosignPath;
    }

    public void setCosignPath(String cosignPath) {
        this.cosignPath = cosignPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * The video or audio of a story.
     */
    public static class MediaStream implements Serializable {
        private String url;
        // seconds
        private int duration;

        public String getUrl() {
            return url;
        }

        /**
         * Whole seconds. To display minutes and seconds, 125 gives 125 / 60 = 2 and 125 % 60 = 5,
         * shown as 2:05.
         */
        public int getDuration() {
            return duration;
        }
    }

    /**
     * Live state of a live story.
     */
    public static class Properties implements Serializable {
        // "1" living, "2" playback, else not started
        private String liveStatus;
        private String liveStartTime;

        /**
         * Returned as a string, so compare it with "1".equals(status) rather than ==. That call
         * also returns false for null, which puts a missing status in the not-started case.
         */
        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }
    }
}
