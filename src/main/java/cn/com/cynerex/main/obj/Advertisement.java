/*
 * Holds one launch ad: its time window, the media's type and address, how long it is shown, the
 * page it opens, and a flag saying whether the media file is already on the device. Every field
 * has a plain getter and setter, and no value is checked.
 */
package cn.com.cynerex.main.obj;

/**
 * The launch ad kept in the database; its media file lies in the app's external files folder.
 */
public class Advertisement {
    private String uuid;
    // "yyyy-MM-dd"
    private String startTime;
    /**
     * Both times are kept as text; nothing in this class parses or compares them.
     */
    private String endTime;
    // mime type of the media, e.g. "video/mp4"
    private String contentType;
    // address of the media
    private String mediaUrl;
    // true once the media file is downloaded
    private boolean download;
    // seconds the ad is shown
    private int advertisementDuration;
    // page the ad opens
    private String advertisementUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getAdvertisementDuration() {
        return advertisementDuration;
    }

    public void setAdvertisementDuration(int advertisementDuration) {
        this.advertisementDuration = advertisementDuration;
    }

    public String getAdvertisementUrl() {
        return advertisementUrl;
    }

    public void setAdvertisementUrl(String advertisementUrl) {
        this.advertisementUrl = advertisementUrl;
    }
}
