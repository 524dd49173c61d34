/*
 * Maps screens to analytics page names and turns page visits, the user id, and article or URL
 * events into NeuService calls. Page start and page end each take a name, which a caller can look
 * up with getCIPageName. Every event goes through CIWithType, which uses the enum constant's name
 * as the event id and passes a string as its value. The two browse overloads build that string as
 * a three-element JSON array, so story and column browses share one shape.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;

import cn.com.cynerex.main.HKSearchActivity;
import cn.com.cynerex.main.HKSearchResultActivity;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.cynerex.news.GalleryActivity;
import cn.com.cynerex.news.HKDayNewsActivity;
import cn.com.cynerex.news.HKEnglishActivity;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.news.HKSpecialListActivity;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.video.DKLivePlayerActivity;
import cn.com.cynerex.video.DKVideoPlayerActivity;
import cn.com.cynerex.video.HKLiveDetailsActivity;
import cn.com.cynerex.video.HKVideoDetailsActivity;

import com.google.gson.JsonArray;
import com.neusoft.sdk.NeuService;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports pages, the user and article events to the CI analytics service (NeuService).
 */
public class CiCustom {

    /**
     * Event ids sent to NeuService. The id is the constant's name(), so renaming a constant
     * changes what the service receives.
     */
    public enum CIType {
        CITypeIsAuthorActive,
        CITypeIsAuthorReprint,
        CITypeIsArticleReprint,
        CITypeIsArticleOriginalReprint,
        CITypeIsArticleBrowse,
        CITypeIsURL
    }

    /**
     * Screens that are reported as pages; the main tab screen reports its fragments instead.
     */
    private static final Map<Class<?>, String> PAGE_NAMES = new HashMap<>();

    static {
        // Keys are exact classes, so a subclass of one of these activities gets null unless it is
        // added itself. The two video screens share one name, and so do the two live screens, so
        // their visits count together.
        PAGE_NAMES.put(CyneRexDetailsActivity.class, "新聞詳情");
        PAGE_NAMES.put(GalleryActivity.class, "圖集詳情");
        PAGE_NAMES.put(DKVideoPlayerActivity.class, "視頻詳情");
        PAGE_NAMES.put(HKVideoDetailsActivity.class, "視頻詳情");
        PAGE_NAMES.put(DKLivePlayerActivity.class, "直播詳情");
        PAGE_NAMES.put(HKLiveDetailsActivity.class, "直播詳情");
        PAGE_NAMES.put(HKSpecialListActivity.class, "專題");
        PAGE_NAMES.put(HKSloganActivity.class, "網頁");
        PAGE_NAMES.put(HKSearchActivity.class, "搜索");
        PAGE_NAMES.put(HKSearchResultActivity.class, "搜索結果");
        PAGE_NAMES.put(HKEnglishActivity.class, "English");
        PAGE_NAMES.put(HKDayNewsActivity.class, "每日新聞");
    }

    /**
     * Page name of an activity, or null for screens that are not reported.
     */
    public static String getCIPageName(Class<?> activityClass) {
        return PAGE_NAMES.get(activityClass);
    }

    /**
     * Passes the name through unchanged, including a null from getCIPageName for a screen that is
     * not listed.
     */
    public static void CIOnPageStart(Context context, String pageName) {
        NeuService.onPageStart(context, pageName);
    }

    public static void CIOnPageEnd(Context context, String pageName) {
        NeuService.onPageEnd(context, pageName);
    }

    /**
     * The logged-in user's uuid, or "" after logout.
     */
    public static void CIWithUserId(Context context, String userId) {
        NeuService.setUserId(context, userId);
    }

    /**
     * An article was opened: [title, "STORY_id", "COLUMN_columnId"], as for reprints.
     */
    public static void CIWithTypeWhenBrowse(StoryObj storyObj) {
        // For title "A", id 12 and columnId 3, the value becomes ["A","STORY_12","COLUMN_3"], the
        // compact JSON that Gson's JsonArray.toString gives.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(storyObj.getTitle());
        jsonArray.add("STORY_" + storyObj.getId());
        jsonArray.add("COLUMN_" + storyObj.getColumnId());
        CIWithType(CIType.CITypeIsArticleBrowse, jsonArray.toString());
    }

    /**
     * A column page was opened: [name, "STORY_id", "COLUMN_uuid"].
     */
    public static void CIWithTypeWhenBrowse(ColumnObj columnObj) {
        JsonArray jsonArray = new JsonArray();
        // Same three-slot shape as the story overload. Here the second slot carries the column's
        // id and the third its uuid, so both kinds of browse event can be read the same way.
        jsonArray.add(columnObj.getName());
        jsonArray.add("STORY_" + columnObj.getId());
        jsonArray.add("COLUMN_" + columnObj.getUuid());
        CIWithType(CIType.CITypeIsArticleBrowse, jsonArray.toString());
    }

    public static void CIWithTypeURL(String url) {
        CIWithType(CIType.CITypeIsURL, url);
    }

    /**
     * All events meet here. For example, CIWithTypeURL sends the id "CITypeIsURL" with the url as
     * its value, unchanged.
     */
    public static void CIWithType(CIType type, String value) {
        NeuService.onEvent(type.name(), value);
    }
}
