/*
 * Models each row of a story list as an item for a multi-item list adapter. A row is created with
 * one int kind code that getItemType returns, then the caller fills the matching public payload
 * slot: single-story holders for special, video, left, equilateral, big and multi rows, and list
 * holders for advertisement, home-notice, live, notice, scroll and banner rows. The constructor
 * sets only the code, so all slots and the tag start null, and no check ties a filled slot to the
 * code.
 */
package cn.com.cynerex.entity;

import cn.com.cynerex.obj.StoryObj;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页显示放置的内容
 */

@SuppressWarnings("WeakerAccess")
public class NewsListEntity implements MultiItemEntity {

    private int type;
    /**
     * Free-form label with its own getter and setter; getItemType and the other shown members
     * never consult it.
     */
    private String tag;
    public static final int TYPE_SCROLL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_LEFT = 2;
    public static final int TYPE_BIG = 3;
    public static final int TYPE_MULTI = 4;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_NOTICE = 6;
    public static final int TYPE_NOTICE_LIVE = 7;
    public static final int TYPE_ADVERTISEMENT = 8;
    public static final int TYPE_NOTICE_HOME = 9;
    public static final int TYPE_LEFT_EQUILATERAL = 10;
    public static final int TYPE_ITEM_ADVERTISEMENT = 11;
    /**
     * Codes need only be unique: 20 and 21 are declared out of order and sit apart from the 0 to
     * 11 run, so nothing may assume the values are consecutive or sorted by declaration.
     */
    public static final int TYPE_ITEM_ADVERTISEMENT_OTT = 21;
    public static final int TYPE_TOP_ADVERTISEMENT = 20;



    /**
     * All slots are public, default to null and can be set directly or through the setters below;
     * only the ones a caller assigns are non-null.
     */
    public SpecialEntity specialEntity;
    public LeftEquilateralEntity leftEquilateralEntity;
    //广告
    public AdvertisementEntity advertisementEntityClassEntity;
    //swipe
    public ScrollEntity sClassEntity;
    public VideoEntity vClassEntity;
    public LeftEntity lClassEntity;
    public BigEntity bigClassEntity;
    public MultiEntity mClassEntity;
    public BannerEntity bannerClassEntity;
    //公告
    public NoticeEntity nClassEntity;
    //home公告
    public HomeNoticeEntity homeNoticeEntity;
    //live公告
    public LiveEntity liveClassEntity;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ScrollEntity getsClassEntity() {
        return sClassEntity;
    }

    public void setsClassEntity(ScrollEntity sClassEntity) {
        this.sClassEntity = sClassEntity;
    }

    public VideoEntity getvClassEntity() {
        return vClassEntity;
    }

    public void setvClassEntity(VideoEntity vClassEntity) {
        this.vClassEntity = vClassEntity;
    }

    public LeftEntity getlClassEntity() {
        return lClassEntity;
    }

    public void setlClassEntity(LeftEntity lClassEntity) {
        this.lClassEntity = lClassEntity;
    }

    public LeftEquilateralEntity getLeftEquilateralEntity() {
        return leftEquilateralEntity;
    }

    public void setLeftEquilateralEntity(LeftEquilateralEntity leftEquilateralEntity) {
        this.leftEquilateralEntity = leftEquilateralEntity;
    }

    public BigEntity getBigClassEntity() {
        return bigClassEntity;
    }

    public void setBigClassEntity(BigEntity bigClassEntity) {
        this.bigClassEntity = bigClassEntity;
    }

    public MultiEntity getmClassEntity() {
        return mClassEntity;
    }

    public void setmClassEntity(MultiEntity mClassEntity) {
        this.mClassEntity = mClassEntity;
    }

    public BannerEntity getBannerClassEntity() {
        return bannerClassEntity;
    }

    public void setBannerClassEntity(BannerEntity bannerClassEntity) {
        this.bannerClassEntity = bannerClassEntity;
    }

    public NoticeEntity getnClassEntity() {
        return nClassEntity;
    }

    public void setnClassEntity(NoticeEntity nClassEntity) {
        this.nClassEntity = nClassEntity;
    }

    public LiveEntity getLiveClassEntity() {
        return liveClassEntity;
    }

    public void setLiveClassEntity(LiveEntity liveClassEntity) {
        this.liveClassEntity = liveClassEntity;
    }

    public AdvertisementEntity getAdvertisementEntityClassEntity() {
        return advertisementEntityClassEntity;
    }

    public void setAdvertisementEntityClassEntity(AdvertisementEntity advertisementEntityClassEntity) {
        this.advertisementEntityClassEntity = advertisementEntityClassEntity;
    }

    public HomeNoticeEntity getHomeNoticeEntity() {
        return homeNoticeEntity;
    }

    public void setHomeNoticeEntity(HomeNoticeEntity homeNoticeEntity) {
        this.homeNoticeEntity = homeNoticeEntity;
    }

    public SpecialEntity getSpecialEntity() {
        return specialEntity;
    }

    public void setSpecialEntity(SpecialEntity specialEntity) {
        this.specialEntity = specialEntity;
    }

    /**
     * Any int is accepted and returned as is by getItemType, so an undeclared code is not rejected
     * here.
     */
    public NewsListEntity(int type) {
        this.type = type;
    }

    /**
     * Holds one StoryObj, supplied at construction and replaceable with setObj; VideoEntity,
     * LeftEntity, LeftEquilateralEntity, BigEntity and MultiEntity have the same shape and differ
     * only by type.
     */
    public static class SpecialEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public SpecialEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    //广告
    public static class AdvertisementEntity {
        /**
         * Package-private and stored by reference, so getList returns the very list passed in, or
         * null if the caller passed null.
         */
        List<StoryObj> list;

        public List<StoryObj> getList() {
            return list;
        }

        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        public AdvertisementEntity(List<StoryObj> list) {
            this.list = list;
        }
    }

    //公告
    public static class HomeNoticeEntity {
        /**
         * Unlike the other list holders it has no constructor and starts with an empty ArrayList,
         * so getList does not return null unless setList has been given null.
         */
        List<StoryObj> list = new ArrayList<>();

        public List<StoryObj> getList() {
            return list;
        }

        /**
         * Replaces the list reference itself, so later addList calls append into the list passed
         * here rather than into a separate copy.
         */
        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        /**
         * Appends every element in order via addAll and keeps duplicates; a null argument, or a
         * null list left by setList, makes it throw NullPointerException.
         */
        public void addList(List<StoryObj> list) {
            this.list.addAll(list);
        }
    }

    public static class LiveEntity {
        List<StoryObj> list;

        public List<StoryObj> getList() {
            return list;
        }

        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        public LiveEntity(List<StoryObj> list) {
            this.list = list;
        }
    }

    public static class NoticeEntity {
        List<StoryObj> list;

        public List<StoryObj> getList() {
            return list;
        }

        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        public NoticeEntity(List<StoryObj> list) {
            this.list = list;
        }
    }

    /**
     * Marked Serializable, unlike the other holders and NewsListEntity itself, so it can be
     * serialized on its own; that succeeds only if the stored list and each StoryObj in it are
     * serializable as well.
     */
    public static class ScrollEntity implements Serializable{
        private List<StoryObj> list;

        public List<StoryObj> getList() {
            return list;
        }

        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        public ScrollEntity(List<StoryObj> list) {
            this.list = list;
        }

    }

    public static class VideoEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public VideoEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class LeftEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public LeftEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class LeftEquilateralEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public LeftEquilateralEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class BigEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public BigEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class MultiEntity {
        private StoryObj obj;

        public StoryObj getObj() {
            return obj;
        }

        public void setObj(StoryObj obj) {
            this.obj = obj;
        }

        public MultiEntity(StoryObj obj) {
            this.obj = obj;
        }
    }

    public static class BannerEntity {
        /**
         * getList returns the same list object passed in, so later changes made through either
         * reference are visible through the other.
         */
        private List<StoryObj> list;

        public List<StoryObj> getList() {
            return list;
        }

        public void setList(List<StoryObj> list) {
            this.list = list;
        }

        public BannerEntity(List<StoryObj> list) {
            this.list = list;
        }
    }

    /**
     * Returns the constructor's code unchanged; the multi-item adapter uses it to pick the layout
     * for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
