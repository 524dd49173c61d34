/*
 * Sends a tapped news item (a story, a story from a notification, a favourite or a message) to the
 * screen for its content type. Each entry point rejects an item with no JSON URL with an error
 * toast. Otherwise it puts the JSON URL and id on an Intent and picks the target activity by
 * comparing the item's content type with the class constants. Live items are the one case decided
 * later: requestData fetches the story and chooses the live player or the details screen only when
 * the response arrives. Types with no branch get the same error toast, and no screen opens.
 */
package cn.com.cynerex.tools.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.R;
import cn.com.cynerex.entity.MyFavoriteBean;
import cn.com.cynerex.entity.MyMessageBean;
import cn.com.cynerex.news.GalleryActivity;
import cn.com.cynerex.news.CyneRexDetailsActivity;
import cn.com.cynerex.news.HKSloganActivity;
import cn.com.cynerex.news.HKSpecialListActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.video.DKLivePlayerActivity;
import cn.com.cynerex.video.DKVideoPlayerActivity;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

/**
 * 按内容类型跳转详情页面
 */
public class ActivityRequest {

    /**
     * These are the content type codes compared with getContentType() in every router below. No
     * branch tests CONTENT_TYPE_VOICE, so an item with that code reaches the final else and shows
     * the error toast.
     */
    private static int CONTENT_TYPE_PHOTO = 0;

    private static int CONTENT_TYPE_GALLERY = 1;

    private static int CONTENT_TYPE_SPECIAL = 2;

    private static int CONTENT_TYPE_LIVE = 3;

    private static int CONTENT_TYPE_VOICE = 4;

    private static int CONTENT_TYPE_VIDEO = 5;

    private static int CONTENT_TYPE_ADVERT = 6;

    /**
     * 跳转对应页面
     */
    public static void goDetailsActivity(final Context context, StoryObj obj) {
        final Intent intent = new Intent();
        // An empty or null JSON URL stops every type, live items included, because requestData
        // would have nothing to fetch.
        if (TextUtils.isEmpty(obj.getJsonUrl())) {
            CustomToast.INSTANCE.showToast(R.string.news_open_error);
            return;
        }
        // The url and id extras are set before the type is known. Whichever screen is chosen,
        // including the one requestData picks later, receives them.
        intent.putExtra("url", obj.getJsonUrl());
        intent.putExtra("id", obj.getId());
        //如果是图片
        if (obj.getContentType() == CONTENT_TYPE_PHOTO) {
            // HREF photo stories open the slogan web page with the item's web URL instead of the
            // JSON detail. Only this overload also attaches the whole StoryObj.
            if ("HREF".equals(obj.getStoryType())) {
                intent.putExtra("web_slogan_url", obj.getUrl());
                intent.putExtra("web_slogan_obj", obj);
                intent.setClass(context, HKSloganActivity.class);
            } else {
                intent.setClass(context, CyneRexDetailsActivity.class);
            }
        } else {
            //直播类型
            if (obj.getContentType() == CONTENT_TYPE_LIVE) {
                // This returns without calling startActivity because the start happens in
                // requestData's success callback. On a network error nothing opens.
                requestData(obj.getJsonUrl(), intent, context);
                return;
            } else {
                //视频类型
                if (obj.getContentType() == CONTENT_TYPE_VIDEO) {
                    intent.setClass(context, DKVideoPlayerActivity.class);
                } else {
                    //多图
                    if (obj.getContentType() == CONTENT_TYPE_GALLERY) {
                        intent.setClass(context, GalleryActivity.class);
                    } else {
                        if (obj.getContentType() == CONTENT_TYPE_SPECIAL) {
                            // The column extras are added only when an origin URL exists.
                            // Otherwise HKSpecialListActivity receives just url and id.
                            if (!TextUtils.isEmpty(obj.getOriginUrl())) {
                                intent.putExtra("columnUrl", obj.getOriginUrl());
                                intent.putExtra("columnTitle", obj.getTitle());
                            }
                            intent.setClass(context, HKSpecialListActivity.class);
                        } else {
                            if (obj.getContentType() == CONTENT_TYPE_ADVERT) {
                                intent.putExtra("web_slogan_url", obj.getUrl());
                                intent.setClass(context, HKSloganActivity.class);
                            } else {
                                // A voice story or a type no screen here shows cannot be opened.
                                CustomToast.INSTANCE.showToast(R.string.news_open_error);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a branch has set a class. Every branch that sets none returns
        // early.
        context.startActivity(intent);
    }

    /**
     * 通知点击后跳转对应页面
     */
    public static void goDetailsIntent(Intent intent, final Context context, StoryObj obj) {
        if (TextUtils.isEmpty(obj.getJsonUrl())) {
            CustomToast.INSTANCE.showToast(R.string.news_open_error);
            return;
        }
        intent.putExtra("url", obj.getJsonUrl());
        intent.putExtra("id", obj.getId());
        // This marks the launch as coming from a notification. The caller supplies the intent, so
        // it may already carry extras of its own, which are kept.
        intent.putExtra("from", "notification");
        // setFlags replaces any flags already on the caller's intent rather than adding to them.
        // NEW_TASK lets startActivity run from a non-Activity context, such as the one a
        // notification handler has.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //图片
        if (obj.getContentType() == CONTENT_TYPE_PHOTO) {
            // Unlike the list version, HREF photos here do not get the StoryObj attached.
            if ("HREF".equals(obj.getStoryType())) {
                intent.putExtra("web_slogan_url", obj.getUrl());
                intent.setClass(context, HKSloganActivity.class);
            } else {
                intent.setClass(context, CyneRexDetailsActivity.class);
            }
        } else {
            //直播
            if (obj.getContentType() == CONTENT_TYPE_LIVE) {
                requestData(obj.getJsonUrl(), intent, context);
                return;
            } else {
                //视频
                if (obj.getContentType() == CONTENT_TYPE_VIDEO) {
                    intent.setClass(context, DKVideoPlayerActivity.class);
                } else if (obj.getContentType() == CONTENT_TYPE_GALLERY) {
                    intent.setClass(context, GalleryActivity.class);
                } else {
                    if (obj.getContentType() == CONTENT_TYPE_SPECIAL) {
                        if (!TextUtils.isEmpty(obj.getOriginUrl())) {
                            intent.putExtra("columnUrl", obj.getOriginUrl());
                            // Notification launches take the column title from getColumnName(),
                            // where goDetailsActivity(StoryObj) uses the story title.
                            intent.putExtra("columnTitle", obj.getColumnName());
                        }
                        intent.setClass(context, HKSpecialListActivity.class);
                    } else {
                        if (obj.getContentType() == CONTENT_TYPE_ADVERT) {
                            intent.putExtra("web_slogan_url", obj.getUrl());
                            intent.setClass(context, HKSloganActivity.class);
                        } else {
                            CustomToast.INSTANCE.showToast(R.string.news_open_error);
                            return;
                        }
                    }
                }
            }
        }
        context.startActivity(intent);
    }

    /**
     * Favourites keep their content type and story type on getTagObj() rather than on the bean,
     * and the id comes from getItemId(). Special items here get no column extras. The rest of the
     * routing matches the StoryObj version.
     */
    public static void goDetailsActivity(Context context, MyFavoriteBean obj) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(obj.getJsonUrl())) {
            CustomToast.INSTANCE.showToast(R.string.news_open_error);
            return;
        }
        intent.putExtra("url", obj.getJsonUrl());
        intent.putExtra("id", obj.getItemId());
        if (obj.getTagObj().getContentType() == CONTENT_TYPE_PHOTO) {
            if ("HREF".equals(obj.getTagObj().getStoryType())) {
                intent.putExtra("web_slogan_url", obj.getUrl());
                intent.setClass(context, HKSloganActivity.class);
            } else {
                intent.setClass(context, CyneRexDetailsActivity.class);
            }
        } else {
            if (obj.getTagObj().getContentType() == CONTENT_TYPE_LIVE) {
                requestData(obj.getJsonUrl(), intent, context);
                return;
            } else if (obj.getTagObj().getContentType() == CONTENT_TYPE_VIDEO) {
                intent.setClass(context, DKVideoPlayerActivity.class);
            } else {
                if (obj.getTagObj().getContentType() == CONTENT_TYPE_GALLERY) {
                    intent.setClass(context, GalleryActivity.class);
                } else if (obj.getTagObj().getContentType() == CONTENT_TYPE_SPECIAL) {
                    intent.setClass(context, HKSpecialListActivity.class);
                } else {
                    if (obj.getTagObj().getContentType() == CONTENT_TYPE_ADVERT) {
                        intent.putExtra("web_slogan_url", obj.getUrl());
                        intent.setClass(context, HKSloganActivity.class);
                    } else {
                        CustomToast.INSTANCE.showToast(R.string.news_open_error);
                        return;
                    }
                }
            }
        }
        context.startActivity(intent);
    }

    /**
     * Messages carry the type on the bean itself, like StoryObj. As with favourites, they use
     * getItemId() and add no column extras for special items.
     */
    public static void goDetailsActivity(Context context, MyMessageBean obj) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(obj.getJsonUrl())) {
            CustomToast.INSTANCE.showToast(R.string.news_open_error);
            return;
        }
        intent.putExtra("url", obj.getJsonUrl());
        intent.putExtra("id", obj.getItemId());
        if (obj.getContentType() == CONTENT_TYPE_PHOTO) {
            if ("HREF".equals(obj.getStoryType())) {
                intent.putExtra("web_slogan_url", obj.getUrl());
                intent.setClass(context, HKSloganActivity.class);
            } else {
                intent.setClass(context, CyneRexDetailsActivity.class);
            }
        } else {
            if (obj.getContentType() == CONTENT_TYPE_LIVE) {
                requestData(obj.getJsonUrl(), intent, context);
                return;
            } else if (obj.getContentType() == CONTENT_TYPE_VIDEO) {
                intent.setClass(context, DKVideoPlayerActivity.class);
            } else {
                if (obj.getContentType() == CONTENT_TYPE_GALLERY) {
                    intent.setClass(context, GalleryActivity.class);
                } else if (obj.getContentType() == CONTENT_TYPE_SPECIAL) {
                    intent.setClass(context, HKSpecialListActivity.class);
                } else {
                    if (obj.getContentType() == CONTENT_TYPE_ADVERT) {
                        intent.putExtra("web_slogan_url", obj.getUrl());
                        intent.setClass(context, HKSloganActivity.class);
                    } else {
                        CustomToast.INSTANCE.showToast(R.string.news_open_error);
                        return;
                    }
                }
            }
        }
        context.startActivity(intent);
    }

    /**
     * 请求数据
     */
    private static void requestData(String url, final Intent intent, final Context context) {
        // This fetches the full story from the JSON URL. The extras already on the intent are
        // kept, and only the target class comes from the response. Example: a media stream with a
        // non-empty URL opens DKLivePlayerActivity, while a missing stream or an empty stream URL
        // falls back to CyneRexDetailsActivity.
        HttpManager.getInstance().getStoryInfo(url, new JsonCallback<LzyResponse<StoryObj>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StoryObj>> response) {
                if (response.body().data.getMediaStream() == null) {
                    intent.setClass(context, CyneRexDetailsActivity.class);
                } else {
                    if (TextUtils.isEmpty(response.body().data.getMediaStream().getUrl())) {
                        intent.setClass(context, CyneRexDetailsActivity.class);
                    } else {
                        intent.setClass(context, DKLivePlayerActivity.class);
                    }
                }
                // The activity starts from the callback, so the given context must still be able
                // to start activities when the response arrives. For the notification path, the
                // NEW_TASK flag set earlier is still on this intent.
                context.startActivity(intent);
            }

            @Override
            public void onError(Response<LzyResponse<StoryObj>> response) {
                // An error only shows a toast. The prepared intent is dropped and no screen opens.
                super.onError(response);
                CustomToast.INSTANCE.showToast("網絡連接失敗");
            }
        });
    }
}
