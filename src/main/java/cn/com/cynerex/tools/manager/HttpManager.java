/*
 * Builds every OkGo request the app sends and hands each one straight to the caller's callback, so
 * the reply arrives asynchronously and nothing is returned or stored here. Each method picks a
 * server through a RequestUrl helper, adds form, query or JSON parameters, and goes through get,
 * post, put or delete, which attach the saved bearer token. The only shared state is the lazily
 * created singleton and the token, which is read from shared preferences each time a request is
 * built, so a token saved after login applies to the very next call.
 */
package cn.com.cynerex.tools.manager;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

import cn.com.cynerex.JavaBean;
import cn.com.cynerex.entity.BindForThirdBean;
import cn.com.cynerex.entity.FuncMenuEntity;
import cn.com.cynerex.entity.GetThirdBindBean;
import cn.com.cynerex.entity.MyBannedBean;
import cn.com.cynerex.entity.MyFavoriteBean;
import cn.com.cynerex.entity.MyMessageBean;
import cn.com.cynerex.entity.MyZanListBean;
import cn.com.cynerex.entity.UpdateBean;
import cn.com.cynerex.main.obj.Advertisement;
import cn.com.cynerex.obj.BarrageObj;
import cn.com.cynerex.obj.CCommentObj;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.CommentListObj;
import cn.com.cynerex.obj.CommentObj;
import cn.com.cynerex.obj.DisplayAreaObj;
import cn.com.cynerex.obj.LiveObj;
import cn.com.cynerex.obj.LoginObj;
import cn.com.cynerex.obj.ReportObj;
import cn.com.cynerex.obj.SearchStoryListObj;
import cn.com.cynerex.obj.StoryListForLSObj;
import cn.com.cynerex.obj.StoryListForMDObj;
import cn.com.cynerex.obj.StoryListObj;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.model.LzyResponseForMD;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;
import cn.com.lzy.okgo.OkGo;
import cn.com.lzy.okgo.callback.FileCallback;
import cn.com.lzy.okgo.model.Response;
import cn.com.lzy.okgo.request.Request;

/**
 * 网络请求: every call to the news, user, English, search, statistics and admin servers.
 */
public class HttpManager {

    /**
     * Every paged call asks for ten items; the page number itself comes from the caller unchanged,
     * so its starting value is whatever the server expects.
     */
    private static final int PAGE_SIZE = 10;

    private static HttpManager instance;

    /**
     * Synchronized so two threads asking at once cannot create two instances; the manager holds no
     * per-request state, so one instance serves all screens.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    // Calls to the app's own servers carry the user's bearer token once logged in.
    private static Request withToken(Request request) {
        // Read on every call rather than cached, so logging in or out takes effect without
        // resetting the singleton; a missing or empty token means no header is added.
        String token = SPUtilHttpLibrary.getStringShareData("access_token", "");
        if (!TextUtils.isEmpty(token)) {
            // For example, a saved token abc yields the header Authorization: Bearer abc.
            request.headers("Authorization", "Bearer " + token);
        }
        // Returns the same request so callers can keep chaining params and execute.
        return request;
    }

    private static Request get(String url) {
        // All four verb helpers go through withToken, so new calls to the app's own servers should
        // start here rather than at OkGo directly.
        return withToken(OkGo.get(url));
    }

    private static Request post(String url) {
        return withToken(OkGo.post(url));
    }

    private static Request put(String url) {
        return withToken(OkGo.put(url));
    }

    private static Request delete(String url) {
        return withToken(OkGo.delete(url));
    }

    // ---- login ----

    /** 登录: account (username, email or mobile) and password give the tokens. */
    public void login(String account, String password, JsonCallback<LzyResponse<LoginObj>> callback) {
        // Sent as form fields; refreshToken posts to this same endpoint and differs only in
        // grant_type.
        post(RequestUrl.createUserUrl("/api/v1/oauth/token"))
                .params("grant_type", "password")
                .params("username", account)
                .params("password", password)
                .execute(callback);
    }

    /** Facebook, Google or WeChat sign-in: uuid, nickname, avatar, email and source of the account. */
    public void thirdLogin(JSONObject thirdInfo, JsonCallback<LzyResponse<LoginObj>> callback) {
        // Unlike login, the account data goes as a JSON body built from the caller's JSONObject,
        // with no form fields added.
        post(RequestUrl.createUserUrl("/api/v1/oauth/third")).upJson(thirdInfo.toString()).execute(callback);
    }

    /** Sends the password reset mail. */
    public void postFindBackPassword(String email, JsonCallback<LzyResponse<JavaBean>> callback) {
        post(RequestUrl.createUserUrl("/api/v1/password-resets")).params("email", email).execute(callback);
    }

    public void refreshToken(JsonCallback<LzyResponse<LoginObj>> callback) {
        // Uses the refresh_token saved in shared preferences; when none is saved, an empty value
        // is posted as is and the outcome is left to the callback.
        post(RequestUrl.createUserUrl("/api/v1/oauth/token"))
                .params("grant_type", "refresh_token")
                .params("refresh_token", SPUtilHttpLibrary.getStringShareData("refresh_token", ""))
                .execute(callback);
    }

    // ---- user ----

    public void getUserMessage(JsonCallback<LzyResponse<UserMessageObj>> callback) {
        get(RequestUrl.createUserUrl("/api/v1/users/me")).execute(callback);
    }

    /** Saves the member info fields given (nickname, names, mobile, email, gender). */
    public void putUserMessage(JSONObject userInfo, JsonCallback<LzyResponse<JavaBean>> callback) {
        // The whole JSONObject goes as the body; fields absent from it are simply not sent.
        put(RequestUrl.createUserUrl("/api/v1/users/me")).upJson(userInfo.toString()).execute(callback);
    }

    public void uploadUserHead(File file, JsonCallback<LzyResponse<JavaBean>> callback) {
        // Passing a File as a parameter makes OkGo send a multipart upload under the field name
        // file.
        post(RequestUrl.createUserUrl("/api/v1/avatars")).params("file", file).execute(callback);
    }

    public void putChangePassword(String oldPassword, String newPassword, JsonCallback<LzyResponse<JavaBean>> callback) {
        put(RequestUrl.createUserUrl("/api/v1/users/me/password"))
                .params("oldPassword", oldPassword)
                .params("newPassword", newPassword)
                .execute(callback);
    }

    /**
     * DELETE on the same /users/me path that getUserMessage reads and putUserMessage updates; the
     * reply carries an Integer.
     */
    public void deleteUserAccount(JsonCallback<LzyResponse<Integer>> callback) {
        delete(RequestUrl.createUserUrl("/api/v1/users/me")).execute(callback);
    }

    public void bindForThird(JSONObject thirdInfo, JsonCallback<LzyResponse<BindForThirdBean>> callback) {
        post(RequestUrl.createUserUrl("/api/v1/third-binds")).upJson(thirdInfo.toString()).execute(callback);
    }

    /**
     * Reads, with a GET, the same /third-binds path that bindForThird posts to.
     */
    public void getThirdBind(JsonCallback<LzyResponse<List<GetThirdBindBean>>> callback) {
        get(RequestUrl.createUserUrl("/api/v1/third-binds")).execute(callback);
    }

    public void scoreInfosAdd(String recordType, JsonCallback<LzyResponse<String>> callback) {
        // recordType is passed through as a form field; the reply body is a plain String.
        post(RequestUrl.createUserUrl("/api/v1/score-infos")).params("recordType", recordType).execute(callback);
    }

    public void postBanUser(String userId, JsonCallback<LzyResponse<MyBannedBean>> callback) {
        // The user id goes as the form field ignoreUserId; removeBanUser later deletes the same
        // entry with that id in the path.
        post(RequestUrl.createUserUrl("/api/v1/ignores")).params("ignoreUserId", userId).execute(callback);
    }

    /**
     * Paged like the other list calls: page comes from the caller, and size is fixed at PAGE_SIZE.
     */
    public void getMyMessageList(int page, JsonCallback<LzyResponse<List<MyMessageBean>>> callback) {
        get(RequestUrl.createUserUrl("/api/v1/messages"))
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /**
     * No page or size is sent; this reads the same /ignores path that postBanUser posts to.
     */
    public void getMyBannedList(JsonCallback<LzyResponse<List<MyBannedBean>>> callback) {
        get(RequestUrl.createUserUrl("/api/v1/ignores")).execute(callback);
    }

    public void removeBanUser(String ignoreUserId, JsonCallback<LzyResponse<JavaBean>> callback) {
        delete(RequestUrl.createUserUrl("/api/v1/ignores/" + ignoreUserId)).execute(callback);
    }

    // ---- columns and story lists ----

    public void getColumnData(JsonCallback<LzyResponse<List<ColumnObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/columns")).execute(callback);
    }

    /**
     * The English calls mirror the Chinese ones path for path and differ only in the host chosen
     * by RequestUrl.createEnglishUrl.
     */
    public void getEnColumnData(JsonCallback<LzyResponse<List<ColumnObj>>> callback) {
        get(RequestUrl.createEnglishUrl("/api/v1/columns")).execute(callback);
    }

    /**
     * First screen of a column list; getMoreStoryList fetches the following pages from the /more
     * path of the same id.
     */
    public void getStoryList(String id, JsonCallback<LzyResponse<StoryListObj>> callback) {
        get(RequestUrl.createUrl("/api/v1/lists/" + id)).execute(callback);
    }

    public void getMoreStoryList(String id, int page, JsonCallback<LzyResponse<List<StoryObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/lists/" + id + "/more"))
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /**
     * English counterpart of getStoryList; getMoreEnStoryList pages through the rest.
     */
    public void getEnStoryList(String id, JsonCallback<LzyResponse<StoryListObj>> callback) {
        get(RequestUrl.createEnglishUrl("/api/v1/lists/" + id)).execute(callback);
    }

    public void getMoreEnStoryList(String id, int page, JsonCallback<LzyResponse<List<StoryObj>>> callback) {
        get(RequestUrl.createEnglishUrl("/api/v1/lists/" + id + "/more"))
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    public void getLives(JsonCallback<LzyResponse<List<StoryObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/lives")).execute(callback);
    }

    /** 民調 list. */
    public void getStoryListForCivilMediation(int pageNum, JsonCallback<LzyResponseForMD<StoryListForMDObj>> callback) {
        get(RequestUrl.createAdminUrl("/api/v1/surveys"))
                .params("pageNum", pageNum)
                .params("pageSize", PAGE_SIZE)
                .execute(callback);
    }

    /** 聯署 list. */
    public void getStoryListForJointSigning(int pageNum, JsonCallback<LzyResponseForMD<StoryListForLSObj>> callback) {
        get(RequestUrl.createAdminUrl("/api/v1/cosigns"))
                .params("pageNum", pageNum)
                .params("pageSize", PAGE_SIZE)
                .execute(callback);
    }

    /** The story's detail JSON lives at its jsonUrl. */
    public void getStoryInfo(String jsonUrl, JsonCallback<LzyResponse<StoryObj>> callback) {
        get(jsonUrl.startsWith("http") ? jsonUrl : RequestUrl.createUrl(jsonUrl)).execute(callback);
    }

    /**
     * The story id goes in the path and userId as a query parameter; the reply is parsed into
     * DisplayAreaObj.
     */
    public void checkDisplayArea(String storyId, String userId, JsonCallback<LzyResponse<DisplayAreaObj>> callback) {
        get(RequestUrl.createUrl("/api/v1/stories/" + storyId + "/display-area"))
                .params("userId", userId)
                .execute(callback);
    }

    /**
     * The stream URL is sent as a query parameter, and the reply is parsed into LiveObj.
     */
    public void getAuthKey(String url, JsonCallback<LzyResponse<LiveObj>> callback) {
        get(RequestUrl.createUrl("/api/v1/lives/auth-key")).params("url", url).execute(callback);
    }

    /** Live room messages created between the two UTC times. */
    public void getComments(String id, String startTime, String endTime, JsonCallback<LzyResponse<List<BarrageObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/lives/" + id + "/messages"))
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(callback);
    }

    public void getServiceItemList(JsonCallback<LzyResponse<FuncMenuEntity>> callback) {
        get(RequestUrl.createUrl("/api/v1/services")).execute(callback);
    }

    /** The launch ad shown by the splash screen today, or none. */
    public void getLaunchAdvertisement(JsonCallback<LzyResponse<Advertisement>> callback) {
        get(RequestUrl.createUrl("/api/v1/advertisements/launch")).execute(callback);
    }

    /**
     * A static JSON file on the news host; the callback gets the raw String, with no LzyResponse
     * wrapper.
     */
    public void getHomeStyle(JsonCallback<String> callback) {
        get(RequestUrl.createUrl("/json/home_style.json")).execute(callback);
    }

    /**
     * Also a static JSON file, parsed straight into UpdateBean without the usual wrapper.
     */
    public void getUpdate(JsonCallback<UpdateBean> callback) {
        get(RequestUrl.createUrl("/json/android_update.json")).execute(callback);
    }

    // ---- search ----

    public void getEnHomeInfo(String channelId, int page, JsonCallback<LzyResponse<SearchStoryListObj>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search"))
                .params("channelId", channelId)
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /**
     * Free keyword search; getSearchOnlyKeywordInfo sends the same parameters to /tags, so the two
     * differ only in path.
     */
    public void getSearchStoryInfo(String keyword, int page, String channelId, JsonCallback<LzyResponse<SearchStoryListObj>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search"))
                .params("keyword", keyword)
                .params("channelId", channelId)
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /** Stories tagged with the keyword. */
    public void getSearchOnlyKeywordInfo(String keyword, int page, String channelId, JsonCallback<LzyResponse<SearchStoryListObj>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search/tags"))
                .params("keyword", keyword)
                .params("channelId", channelId)
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /** Stories of one day (yyyy-MM-dd), or the latest ones when the date is empty. */
    public void getSearchTimeInfo(String date, int page, JsonCallback<LzyResponse<SearchStoryListObj>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search/timeline"))
                .params("date", date)
                .params("channelId", RequestUrl.createChannelId())
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /**
     * Not paged: no page or size is sent, only the channel and the story id.
     */
    public void getRelativeStory(String channelId, String storyId, JsonCallback<LzyResponse<SearchStoryListObj>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search/related"))
                .params("channelId", channelId)
                .params("storyId", storyId)
                .execute(callback);
    }

    /**
     * The reply is a bare list of strings, not wrapped in LzyResponse.
     */
    public void getHotData(JsonCallback<List<String>> callback) {
        get(RequestUrl.createSearchUrl("/api/v1/search/hot-words")).execute(callback);
    }

    // ---- favourites and likes ----

    public void addFavorite(StoryObj story, JsonCallback<LzyResponse<JavaBean>> callback) {
        // story must be non-null; only its id is sent, as itemId.
        post(RequestUrl.createUrl("/api/v1/favorites")).params("itemId", story.getId()).execute(callback);
    }

    /**
     * Paged list at the same path that addFavorite posts to.
     */
    public void getMyFavoriteList(int page, JsonCallback<LzyResponse<List<MyFavoriteBean>>> callback) {
        get(RequestUrl.createUrl("/api/v1/favorites"))
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    public void removeFavorite(String storyId, JsonCallback<LzyResponse<JavaBean>> callback) {
        // Removal puts the story id in the path, while addFavorite sends it as a form field.
        delete(RequestUrl.createUrl("/api/v1/favorites/" + storyId)).execute(callback);
    }

    /**
     * Same path as removeFavorite but sent as a GET; the Integer state comes back unchanged.
     */
    public void getFavoriteState(String storyId, JsonCallback<LzyResponse<Integer>> callback) {
        get(RequestUrl.createUrl("/api/v1/favorites/" + storyId)).execute(callback);
    }

    public void commitZan(StoryObj story, UserMessageObj user, JsonCallback<LzyResponse<JavaBean>> callback) {
        // user must be non-null, because its uuid and nickname are sent along with the story id.
        post(RequestUrl.createUrl("/api/v1/likes"))
                .params("itemId", story.getId())
                .params("userId", user.getUuid())
                .params("nickname", user.getNickname())
                .execute(callback);
    }

    public void removeZan(String storyId, JsonCallback<LzyResponse<String>> callback) {
        // Only the story id in the path is sent, unlike commitZan, which also sends the user's id
        // and nickname.
        delete(RequestUrl.createUrl("/api/v1/likes/" + storyId)).execute(callback);
    }

    /**
     * Reads the state from the same path that removeZan deletes.
     */
    public void checkZan(String storyId, JsonCallback<LzyResponse<Integer>> callback) {
        get(RequestUrl.createUrl("/api/v1/likes/" + storyId)).execute(callback);
    }

    /**
     * The count comes from the /count path under the same story id that checkZan uses.
     */
    public void getZanCount(String storyId, JsonCallback<LzyResponse<Integer>> callback) {
        get(RequestUrl.createUrl("/api/v1/likes/" + storyId + "/count")).execute(callback);
    }

    /**
     * Unlike the other paged calls, the reply is one MyZanListBean rather than a list.
     */
    public void getMyZanList(int page, JsonCallback<LzyResponse<MyZanListBean>> callback) {
        get(RequestUrl.createUrl("/api/v1/likes"))
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    // ---- comments ----

    public void getComment(String storyId, int page, String userId, JsonCallback<LzyResponse<CommentListObj>> callback) {
        get(RequestUrl.createUrl("/api/v1/comments"))
                .params("itemId", storyId)
                .params("userId", userId)
                .params("page", page)
                .params("size", PAGE_SIZE)
                .execute(callback);
    }

    /**
     * story must be non-null; its id, the text and the userId go as form fields.
     */
    public void postComment(StoryObj story, String content, String userId, JsonCallback<LzyResponse<JavaBean>> callback) {
        post(RequestUrl.createUrl("/api/v1/comments"))
                .params("itemId", story.getId())
                .params("content", content)
                .params("userId", userId)
                .execute(callback);
    }

    /**
     * No page or size is sent for replies, only the comment uuid in the path and the userId.
     */
    public void getCommentReplies(String commentUuid, String userId, JsonCallback<LzyResponse<List<CCommentObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/comments/" + commentUuid + "/replies"))
                .params("userId", userId)
                .execute(callback);
    }

    public void postCommentReply(CommentObj comment, String content, String userId, JsonCallback<LzyResponse<JavaBean>> callback) {
        // comment must be non-null; its uuid picks the thread in the path, while content and
        // userId go as form fields.
        post(RequestUrl.createUrl("/api/v1/comments/" + comment.getUuid() + "/replies"))
                .params("content", content)
                .params("userId", userId)
                .execute(callback);
    }

    /** Deletes a comment or a reply. */
    public void deleteComments(String uuid, JsonCallback<LzyResponse<JavaBean>> callback) {
        // Comments and replies share one path keyed by uuid, so one call serves both.
        delete(RequestUrl.createUrl("/api/v1/comments/" + uuid)).execute(callback);
    }

    public void postCommentsZan(CommentObj comment, JsonCallback<LzyResponse<JavaBean>> callback) {
        // All three form fields are taken from the CommentObj passed in.
        post(RequestUrl.createUrl("/api/v1/comments/" + comment.getUuid() + "/likes"))
                .params("itemId", comment.getItemId())
                .params("userId", comment.getUserId())
                .params("nickname", comment.getNickname())
                .execute(callback);
    }

    public void removeCommentsZan(CommentObj comment, JsonCallback<LzyResponse<String>> callback) {
        // No form fields are sent here, only the comment uuid in the path.
        delete(RequestUrl.createUrl("/api/v1/comments/" + comment.getUuid() + "/likes")).execute(callback);
    }

    /**
     * The options list; reportComment later sends an option's id and value.
     */
    public void getReportList(JsonCallback<LzyResponse<List<ReportObj>>> callback) {
        get(RequestUrl.createUrl("/api/v1/reports/options")).execute(callback);
    }

    public void reportComment(String optionId, String commentUuid, String commentContent, String optionValue,
                              String userId, String nickname, JsonCallback<LzyResponse<JavaBean>> callback) {
        // The six strings are positional and all of the same type, so swapping two at a call site
        // still compiles. Check the order against the signature, which differs from the order the
        // fields are added here.
        post(RequestUrl.createUrl("/api/v1/reports"))
                .params("optionId", optionId)
                .params("optionValue", optionValue)
                .params("commentUuid", commentUuid)
                .params("commentContent", commentContent)
                .params("userId", userId)
                .params("nickname", nickname)
                .execute(callback);
    }

    // ---- feedback, device, statistics ----

    public void postFeedback(String content, String phone, JsonCallback<LzyResponse<JavaBean>> callback) {
        // No validation happens here; content and phone are sent as given.
        post(RequestUrl.createUrl("/api/v1/feedbacks"))
                .params("content", content)
                .params("phone", phone)
                .execute(callback);
    }

    public void deviceInfosAdd(String registrationId, String userName, String deviceType, JsonCallback<LzyResponse<String>> callback) {
        // registrationId, userName and deviceType are form fields sent as given.
        post(RequestUrl.createUrl("/api/v1/device-infos"))
                .params("registrationId", registrationId)
                .params("userName", userName)
                .params("deviceType", deviceType)
                .execute(callback);
    }

    public void playVideo(StoryObj story, String deviceId, JsonCallback<LzyResponse<String>> callback) {
        // Goes to the host from createPlayVideoUrl rather than the news host, as do the ci reports
        // and ad tracks below.
        post(RequestUrl.createPlayVideoUrl("/api/v1/plays"))
                .params("itemId", story.getId())
                .params("deviceId", deviceId)
                .execute(callback);
    }

    public void miniCiReport(String actionType, String categoryId, String userId, String systemModel, String systemVersion,
                             String deviceId, String pageId, String extra, JsonCallback<LzyResponse<String>> callback) {
        // Eight form fields, all strings sent as given; extra is passed through without being
        // parsed here.
        post(RequestUrl.createPlayVideoUrl("/api/v1/ci/reports"))
                .params("actionType", actionType)
                .params("categoryId", categoryId)
                .params("userId", userId)
                .params("systemModel", systemModel)
                .params("systemVersion", systemVersion)
                .params("deviceId", deviceId)
                .params("pageId", pageId)
                .params("extra", extra)
                .execute(callback);
    }

    public void miniCiReportItem(String extra, String value, String actionType, String categoryId, String originalKey,
                                 String pageId, JsonCallback<LzyResponse<String>> callback) {
        // Same host as miniCiReport, but with the /report-items path and a different field set
        // that includes originalKey.
        post(RequestUrl.createPlayVideoUrl("/api/v1/ci/report-items"))
                .params("extra", extra)
                .params("value", value)
                .params("actionType", actionType)
                .params("categoryId", categoryId)
                .params("originalKey", originalKey)
                .params("pageId", pageId)
                .execute(callback);
    }

    /** 廣告埋點: the ad event as JSON; the outcome is not needed. */
    public void getAdvertisingBuriedPoint(String json) {
        // The JSON string is posted as the body without checks; the success handler is empty, so
        // the reply is ignored and nothing reaches the caller.
        post(RequestUrl.createPlayVideoUrl("/api/v1/ad-tracks")).upJson(json).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    // ---- files ----

    public void downloadPic(String url, FileCallback callback) {
        // Uses OkGo.get directly instead of the get helper, so no Authorization header goes to the
        // picture URL; the FileCallback decides where the file is written.
        OkGo.get(url).execute(callback);
    }
}
