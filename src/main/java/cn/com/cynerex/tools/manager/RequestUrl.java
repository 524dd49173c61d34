/*
 * Builds request URLs by joining a host base, URLPRE and a path, and hands out the channel ids. A
 * static initializer can point every host base at one server through the newsapp.server system
 * property.
 */
package cn.com.cynerex.tools.manager;

/**
 * 请求基地址
 */
public class RequestUrl {

    private static String IP = "https://www.newsapp.example";
    /**
     * USER_IP is computed from IP's value when the class loads and does not follow later changes
     * to IP. That is why the static block sets both.
     */
    public static String USER_IP =RequestUrl.IP + "/ucs";
    public static String CHANNEL_ID = "somenewsapp";

    public static String CHANNEL_ID_EN = "somenewsen";

    public static String ENGLISH_IP = "https://english.newsapp.example";

    public static String SEARCH_IP = "https://search.newsapp.example";

    public static String PLAY_VIDEO_IP = "https://statis.newsapp.example";

    public static String ADMIN_IP = "https://admin.dailypaper.example";

    public static String URLPRE = "";

    /**
     * No separator is inserted, so the path must carry its own leading slash. For example,
     * createUrl("/news/list") returns IP + URLPRE + "/news/list". The other create methods work
     * the same way with their own base.
     */
    public static String createUrl(String url) {
        return IP + URLPRE + url;
    }

    public static String createSearchUrl(String url) {
        return SEARCH_IP + URLPRE + url;
    }

    public static String createUserUrl(String url) {
        return USER_IP + URLPRE + url;
    }

    public static String createPlayVideoUrl(String url) {
        return PLAY_VIDEO_IP + URLPRE + url;
    }

    public static String createEnglishUrl(String url) {
        return ENGLISH_IP + URLPRE + url;
    }

    public static String createAdminUrl(String url) {
        return ADMIN_IP + URLPRE + url;
    }

    public static String createChannelId() {
        return CHANNEL_ID;
    }

    public static String createChannelIdEn() {
        return CHANNEL_ID_EN;
    }

    // -Dnewsapp.server=http://127.0.0.1:PORT points every host at that server, one path prefix per host.
    static {
        // This block comes after the field initializers, so its values replace theirs. The channel
        // ids and URLPRE are left as they are. Example: a property value S makes
        // createSearchUrl("/q") return S + "/search" + URLPRE + "/q".
        String server = System.getProperty("newsapp.server");
        if (server != null && !server.isEmpty()) {
            IP = server + "/www";
            USER_IP = server + "/ucs";
            ENGLISH_IP = server + "/en";
            SEARCH_IP = server + "/search";
            PLAY_VIDEO_IP = server + "/statis";
            ADMIN_IP = server + "/admin";
        }
    }


}
