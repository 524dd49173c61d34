/*
 * Holds an ad-tracking report: one object carries the report fields, and a nested TrackInfo
 * describes the ad. Callers fill both through setters and attach the TrackInfo with setTrackInfo.
 * The class has no other getters, so code outside it can read back only referLink.
 */
package cn.com.cynerex.obj;

/**
 * Body of an ad-tracking report, sent as JSON.
 */
public class AdvertisementObj {
    private String clientId;
    private String equipmentType;
    private String eventType;
    private String referLink;
    private String reportIp;
    private String reportSource;
    private String storyId;
    private String userId;
    /**
     * The ad details are nested under this field instead of sitting beside the report fields.
     */
    private TrackInfo trackInfo;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * The only getter, so referLink is the one value the app can read back after filling the
     * object.
     */
    public String getReferLink() {
        return referLink;
    }

    public void setReferLink(String referLink) {
        this.referLink = referLink;
    }

    public void setReportIp(String reportIp) {
        this.reportIp = reportIp;
    }

    public void setReportSource(String reportSource) {
        this.reportSource = reportSource;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    /**
     * The ad and the ad space it was shown in.
     */
    public static class TrackInfo {
        /**
         * Fields of the ad and the ad space it appeared in, set one by one through the setters
         * below, with no getters to read them back.
         */
        private String adId;
        private String adLink;
        private String adSpaceId;
        private String adSpaceName;
        private String adTitle;
        private String adType;

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }

        public void setAdSpaceId(String adSpaceId) {
            this.adSpaceId = adSpaceId;
        }

        public void setAdSpaceName(String adSpaceName) {
            this.adSpaceName = adSpaceName;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }
    }
}
