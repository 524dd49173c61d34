/*
 * Builds and shows a bottom share sheet for a column or a story, and wires each button to a share
 * target: email, Facebook, WhatsApp, WeChat chat and Moments, the system chooser and, for stories
 * only, a poster screen. Each handler takes the link, title and image from the object passed in,
 * starts the share, dismisses the sheet and usually sends a share report through NewCIUtils.
 * WeChat shares go through getBitmap or shareNullBitmap. These load or substitute a thumbnail and
 * pass it to WxShareUtils with a type string that picks chat or Moments. isAppInstall gates the
 * WhatsApp and WeChat paths, and sendEmail builds its own chooser limited to mail apps. After the
 * sheet is shown, both overloads record author and reprint events through CiCustom.
 */
package cn.com.cynerex.tools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.App;
import cn.com.cynerex.R;
import cn.com.cynerex.main.SharePosterActivity;
import cn.com.cynerex.obj.ColumnObj;
import cn.com.cynerex.obj.CoverImageObj;
import cn.com.cynerex.obj.StoryObj;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; each call builds its own dialog, views and listeners.
 */
public class DialogUtils {

    /**
     * 分享
     */
    public static void showShareDialog(Activity context, ColumnObj columnObj, int... currentProcess) {
        // Column variant: the link comes from getUrl(), the title from getName() and the WeChat
        // thumbnail from getThumbnail1Url().
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_item, null);
        dialog.setContentView(rootView);

        // This read has to come after setContentView, because a view inflated with a null root has
        // no layout params until it is attached; the width is then forced to the full display
        // width in pixels so the sheet spans the screen.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(params);

        // Gravity.BOTTOM anchors the sheet to the bottom of the screen, and an alpha of 1 keeps
        // the window fully opaque.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 1f;
        window.setAttributes(windowParams);
        // Labels are set in code from App.getInstance().isEn(), English when true and Chinese
        // otherwise, so the language is chosen at the moment the sheet is built.
        TextView emailTxt = dialog.findViewById(R.id.ll_email_txt);
        if (App.getInstance().isEn()) {
            emailTxt.setText("Mail");
        } else {
            emailTxt.setText("郵件");
        }
        // The URL becomes the mail body and the name the subject; the sheet is dismissed and the
        // report sent even when sendEmail finds no mail app and only shows a toast.
        dialog.findViewById(R.id.ll_email).setOnClickListener(v -> {
            sendEmail(context, columnObj.getUrl(), columnObj.getName());
            dialog.dismiss();
            // The id must be non-null because toString() is called on it; the trace id is fetched
            // from NewCIUtils.getTraceId() at click time.
            NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
        });
        dialog.findViewById(R.id.ll_facebook).setOnClickListener(v -> {
            // Only the URL goes into the Facebook link content; AUTOMATIC mode lets the SDK choose
            // between the native app and a web dialog.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(columnObj.getUrl()))
                    .build();
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            dialog.dismiss();
            NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
        });
        dialog.findViewById(R.id.ll_whatsApp).setOnClickListener(v -> {
            // setPackage limits the intent to WhatsApp, so startActivity goes straight to it, and
            // the install check first avoids starting an intent that nothing can handle. The
            // report is sent only when WhatsApp is present, while the sheet is dismissed in both
            // cases.
            if (isAppInstall(context, "com.whatsapp")) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);//設定分享行為
                share.putExtra(Intent.EXTRA_TEXT, columnObj.getUrl());//分享內容
                share.setType("text/html");//分享內容的類型
                share.setPackage("com.whatsapp");
                context.startActivity(share);
                NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open WhatsApp, please confirm whether WhatsApp is installed" : "無法打開WhatsApp，請確定是否安裝了WhatsApp");
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.ll_weChat).setOnClickListener(v -> {
            // Both WeChat buttons follow this shape and differ only in the type string: "wx_share"
            // for a chat and "wx_time_line_share" for Moments. getBitmap and shareNullBitmap use
            // it to choose the WxShareUtils call. A non-empty thumbnail URL goes through the
            // asynchronous image load; otherwise the app icon is shared at once.
            if (isAppInstall(context, "com.tencent.mm")) {
                // getThumbnail1Url() must not be null, since isEmpty() is called on it directly.
                if (!columnObj.getThumbnail1Url().isEmpty()) {
                    getBitmap(context, columnObj, "wx_share");
                } else {
                    shareNullBitmap(context, columnObj, "wx_share");
                }
                // The report fires as soon as the share is started, before the image load finishes
                // or fails.
                NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open WeChat, please confirm whether WeChat is installed" : "無法打開微信，請確定是否安裝了微信");
            }
            dialog.dismiss();
        });
        TextView momentsTxt = dialog.findViewById(R.id.ll_moments_txt);
        if (App.getInstance().isEn()) {
            momentsTxt.setText("Moments");
        } else {
            momentsTxt.setText("朋友圈");
        }

        dialog.findViewById(R.id.ll_moments).setOnClickListener(v -> {
            if (isAppInstall(context, "com.tencent.mm")) {
                if (!columnObj.getThumbnail1Url().isEmpty()) {
                    getBitmap(context, columnObj, "wx_time_line_share");
                } else {
                    shareNullBitmap(context, columnObj, "wx_time_line_share");
                }
                NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open Moments, please confirm whether WeChat is installed" : "無法打開朋友圈，請確定是否安裝了微信");
            }
            dialog.dismiss();
        });

        // The system share button builds its own chooser from every activity that accepts plain
        // text, instead of targeting one package.
        LinearLayout llSystem = dialog.findViewById(R.id.ll_system);
        TextView systemTxt = dialog.findViewById(R.id.ll_system_txt);
        if (App.getInstance().isEn()) {
            systemTxt.setText("SystemShare");
        } else {
            systemTxt.setText("系統分享");
        }

        llSystem.setOnClickListener(v -> {
            // StrictMode.setVmPolicy is process-wide, so the policy set here stays in force for
            // the whole app after the first tap.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            // shareIntent serves two roles: it is the query used to find every activity that
            // accepts plain text, and it is the fallback chooser target when that query finds
            // nothing.
            List<Intent> targetShareIntents = new ArrayList<>();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The text is the name, a dash and the app name string, then a newline and the URL; a
            // column named "Sports" in an app named "News" gives "Sports-News" on the first line
            // and the link on the second.
            shareIntent.putExtra(Intent.EXTRA_TEXT, columnObj.getName() + "-" + context.getResources().getString(R.string.app_name) + "\n" + columnObj.getUrl());
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
            if (resInfo != null && resInfo.size() > 0) {
                for (ResolveInfo info : resInfo) {
                    if ("com.dotdotnews.bdzh".equals(info.activityInfo.packageName)) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, columnObj.getUrl());
                        intent.putExtra(Intent.EXTRA_SUBJECT, columnObj.getName() + "-" + context.getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(columnObj.getThumbnail1Url()));
                        // Each copy is made explicit with the resolver's package and activity
                        // name, so each chooser entry maps to exactly one resolved activity.
                        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        targetShareIntents.add(intent);
                    } else {
                        Intent targeted = new Intent(Intent.ACTION_SEND);
                        targeted.setType("text/plain");
                        targeted.putExtra(Intent.EXTRA_TEXT, columnObj.getName() + "-" + context.getResources().getString(R.string.app_name) + "\n" + columnObj.getUrl());
                        targeted.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        targetShareIntents.add(targeted);
                    }
                }
            }
            // The first collected target becomes the chooser's main intent and the rest are added
            // as extra choices. When none resolved, the chooser offers the plain text share.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.isEmpty() ? shareIntent : targetShareIntents.remove(0), "To:範例新聞");
            // 添加其他的Actions
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            ActivityUtils.startActivity(chooserIntent);
            dialog.dismiss();
            NewCIUtils.miniCiReport(context, "share", columnObj.getId().toString(), "{}", NewCIUtils.getTraceId());
        });
        // The poster entry is hidden in the column sheet; INVISIBLE rather than GONE keeps its
        // slot, so the other buttons stay where the layout puts them.
        LinearLayout llPoster = dialog.findViewById(R.id.ll_poster);
        llPoster.setVisibility(View.INVISIBLE);

        RelativeLayout btnBack = dialog.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Both author events are sent with an empty string as value, whereas the story overload
        // passes the editor.
        CiCustom.CIWithType(CiCustom.CIType.CITypeIsAuthorActive, "");
        CiCustom.CIWithType(CiCustom.CIType.CITypeIsAuthorReprint, "");
        // 轉貼作品
        if (!TextUtils.isEmpty(columnObj.getName()) && !TextUtils.isEmpty(columnObj.getId() + "") && !TextUtils.isEmpty(columnObj.getUuid())) {
            JsonArray jsonArray = new JsonArray();
            if (!TextUtils.isEmpty(columnObj.getName())) {
                jsonArray.add(columnObj.getName());
            }
            jsonArray.add("STORY_" + columnObj.getId());
            jsonArray.add("COLUMN_" + columnObj.getUuid());
            CiCustom.CIWithType(CiCustom.CIType.CITypeIsArticleReprint, jsonArray.toString());
        }
    }

    /**
     * 分享
     */
    public static void showShareDialog(Activity context, StoryObj storyObj, int... currentProcess) {
        // Story variant: the link comes from getShareUrl(), the title from getTitle() and the
        // thumbnail from the first entry of getThumbnails(). Unlike the column sheet, it enables
        // the poster button, and currentProcess, when passed, is a page loading value that must
        // equal 100 before a poster is made.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_item, null);
        dialog.setContentView(rootView);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(params);


        // The window gets the same bottom-anchored, full-width, opaque setup as the column sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 1f;
        window.setAttributes(windowParams);
        TextView emailTxt = dialog.findViewById(R.id.ll_email_txt);
        if (App.getInstance().isEn()) {
            emailTxt.setText("Mail");
        } else {
            emailTxt.setText("郵件");
        }
        // The mail body is the share URL and the subject is the title; story ids are passed to the
        // report as they are, since they are already strings.
        dialog.findViewById(R.id.ll_email).setOnClickListener(v -> {
            sendEmail(context, storyObj.getShareUrl(), storyObj.getTitle());
            dialog.dismiss();
            NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
        });

        dialog.findViewById(R.id.ll_facebook).setOnClickListener(v -> {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(storyObj.getShareUrl()))
                    .build();
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            dialog.dismiss();
            NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
        });
        // Same WhatsApp path as the column sheet, with the share URL as text.
        dialog.findViewById(R.id.ll_whatsApp).setOnClickListener(v -> {
            if (isAppInstall(context, "com.whatsapp")) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);//設定分享行為
                share.putExtra(Intent.EXTRA_TEXT, storyObj.getShareUrl());//分享內容
                share.setType("text/html");//分享內容的類型
                share.setPackage("com.whatsapp");
                context.startActivity(share);
                NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open WhatsApp, please confirm whether WhatsApp is installed" : "無法打開WhatsApp，請確定是否安裝了WhatsApp");
            }
            dialog.dismiss();
        });
        // The thumbnail test checks for null and for size, so a story without thumbnails takes the
        // icon path.
        dialog.findViewById(R.id.ll_weChat).setOnClickListener(v -> {
            if (isAppInstall(context, "com.tencent.mm")) {
                if (storyObj.getThumbnails() != null && storyObj.getThumbnails().size() > 0) {
                    getBitmap(context, storyObj, "wx_share");
                } else {
                    shareNullBitmap(context, storyObj, "wx_share");
                }
                NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open WeChat, please confirm whether WeChat is installed" : "無法打開微信，請確定是否安裝了微信");
            }
            dialog.dismiss();
        });
        TextView momentsTxt = dialog.findViewById(R.id.ll_moments_txt);
        if (App.getInstance().isEn()) {
            momentsTxt.setText("Moments");
        } else {
            momentsTxt.setText("朋友圈");
        }
        dialog.findViewById(R.id.ll_moments).setOnClickListener(v -> {
            if (isAppInstall(context, "com.tencent.mm")) {
                if (storyObj.getThumbnails() != null && storyObj.getThumbnails().size() > 0) {
                    getBitmap(context, storyObj, "wx_time_line_share");
                } else {
                    shareNullBitmap(context, storyObj, "wx_time_line_share");
                }
                NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
            } else {
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open Moments, please confirm whether WeChat is installed" : "無法打開朋友圈，請確定是否安裝了微信");
            }
            dialog.dismiss();
        });
        // The system chooser is built as in the column sheet, from title, app name and share URL.
        LinearLayout llSystem = dialog.findViewById(R.id.ll_system);
        TextView systemTxt = dialog.findViewById(R.id.ll_system_txt);
        if (App.getInstance().isEn()) {
            systemTxt.setText("SystemShare");
        } else {
            systemTxt.setText("系統分享");
        }
        llSystem.setOnClickListener(v -> {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            List<Intent> targetShareIntents = new ArrayList<>();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, storyObj.getTitle() + "-" + context.getResources().getString(R.string.app_name) + "\n" + storyObj.getShareUrl());
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
            if (resInfo != null && resInfo.size() > 0) {
                for (ResolveInfo info : resInfo) {

                    // Same split as in the column sheet, except that EXTRA_STREAM is added only
                    // when the story has a thumbnail, so this intent may carry only text and a
                    // subject.
                    if ("com.dotdotnews.bdzh".equals(info.activityInfo.packageName)) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, storyObj.getShareUrl());
                        intent.putExtra(Intent.EXTRA_SUBJECT, storyObj.getTitle() + "-" + context.getResources().getString(R.string.app_name));
                        if (storyObj.getThumbnails() != null && storyObj.getThumbnails().size() > 0) {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(storyObj.getThumbnails().get(0).getUrl()));
                        }
                        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        targetShareIntents.add(intent);
                    } else {
                        Intent targeted = new Intent(Intent.ACTION_SEND);
                        targeted.setType("text/plain");
                        targeted.putExtra(Intent.EXTRA_TEXT, storyObj.getTitle() + "-" + context.getResources().getString(R.string.app_name) + "\n" + storyObj.getShareUrl());
                        targeted.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        targetShareIntents.add(targeted);
                    }
                }
            }
            // The first collected target becomes the chooser's main intent and the rest are added
            // as extra choices. When none resolved, the chooser offers the plain text share.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.isEmpty() ? shareIntent : targetShareIntents.remove(0), "To:範例新聞");
            // 添加其他的Actions
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            ActivityUtils.startActivity(chooserIntent);
            dialog.dismiss();
            NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
        });
        LinearLayout llPoster = dialog.findViewById(R.id.ll_poster);
        // The poster click checks the loading value first. showShareDialog(activity, story, 80)
        // shows a toast and returns with the sheet still open. Passing 100, or no value at all,
        // goes on to the poster screen.
        llPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentProcess != null && currentProcess.length > 0) {
                    int process = currentProcess[0];
                    if (process != 100) {
                        CustomToast.INSTANCE.showToast("頁面內容未加載完成，請稍後分享!");
                        return;
                    }
                }
                // picUrl stays null when the list is null or empty or its first entry is null, and
                // the poster intent then carries a null "picUrl" extra.
                List<CoverImageObj> list = storyObj.getThumbnails();
                String picUrl = null;
                if (list != null && list.size() > 0) {
                    CoverImageObj coverImageObj = list.get(0);
                    if (coverImageObj != null) {
                        picUrl = coverImageObj.getUrl();
                    }
                }
                Intent intent = new Intent();
                intent.setClass(context, SharePosterActivity.class);
                intent.putExtra("picUrl", picUrl);
                // The share URL travels under the "LogoUrl" key, and articleId is filled from
                // DateUtil.getStringCurrentDateTimeSS() rather than from the story id.
                intent.putExtra("LogoUrl", storyObj.getShareUrl());
                intent.putExtra("articleId", DateUtil.getStringCurrentDateTimeSS());
                intent.putExtra("title", storyObj.getTitle());
                intent.putExtra("publishTime", storyObj.getPublishTime());
                // The poster screen is started from context, and the sheet is dismissed only after
                // the loading check has passed.
                context.startActivity(intent);
                dialog.dismiss();
                NewCIUtils.miniCiReport(context, "share", storyObj.getId(), "{}", NewCIUtils.getTraceId());
            }
        });
        RelativeLayout btnBack = dialog.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Author events are sent only when the story has an editor, with the editor as value.
        if (storyObj.getEditor() != null) {
            CiCustom.CIWithType(CiCustom.CIType.CITypeIsAuthorActive, storyObj.getEditor());
            CiCustom.CIWithType(CiCustom.CIType.CITypeIsAuthorReprint, storyObj.getEditor());
        }
        // 轉貼作品
        if (!TextUtils.isEmpty(storyObj.getTitle()) && !TextUtils.isEmpty(storyObj.getId()) && !TextUtils.isEmpty(storyObj.getColumnId())) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(storyObj.getTitle());
            jsonArray.add("STORY_" + storyObj.getId());
            jsonArray.add("COLUMN_" + storyObj.getColumnId());
            CiCustom.CIWithType(CiCustom.CIType.CITypeIsArticleReprint, jsonArray.toString());

            // Stories whose getOriginalCategory() is 1 also send an original-reprint event that
            // carries the same JSON array.
            if (storyObj.getOriginalCategory() == 1) {
                CiCustom.CIWithType(CiCustom.CIType.CITypeIsArticleOriginalReprint, jsonArray.toString());
            }
        }
    }

    /**
     * Loads the column thumbnail as a bitmap and passes it to WxShareUtils with the URL as link
     * and the name as title. The description is the alias, or the URL when the alias is null or
     * empty. Because the load is asynchronous, the share starts only when Glide reports success or
     * failure, and Glide.with(activity) ties the request to that activity's lifecycle.
     */
    public static void getBitmap(Activity activity, ColumnObj columnObj, String type) {
        if (!columnObj.getThumbnail1Url().isEmpty()) {
            // The appended suffix asks the image host for a resized copy (resize, w_200), which
            // keeps the bitmap handed to WxShareUtils small.
            Glide.with(activity).asBitmap().load(columnObj.getThumbnail1Url()+"?x-oss-process=image/resize,w_200").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A type other than the two known strings shares nothing, here and in every
                    // branch below.
                    if (type.equals("wx_share")) {
                        WxShareUtils.shareWebSession(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
                    } else if (type.equals("wx_time_line_share")) {
                        WxShareUtils.shareWebTimeline(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Bitmap resource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon);
                    if (type.equals("wx_share")) {
                        WxShareUtils.shareWebSession(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
                    } else if (type.equals("wx_time_line_share")) {
                        WxShareUtils.shareWebTimeline(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
                    }
                }
            });
        } else {
            // An empty thumbnail URL skips the load and shares the icon at once; unlike
            // shareNullBitmap, it keeps the alias-to-URL fallback.
            Bitmap resource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon);
            if (type.equals("wx_share")) {
                WxShareUtils.shareWebSession(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
            } else if (type.equals("wx_time_line_share")) {
                WxShareUtils.shareWebTimeline(columnObj.getUrl(), columnObj.getName(), TextUtils.isEmpty(columnObj.getAlias()) ? columnObj.getUrl() : columnObj.getAlias(), resource);
            }
        }
    }

    /**
     * Story counterpart of getBitmap: it loads the first thumbnail and uses getShareUrl() as the
     * link and getTitle() as the title. The description is the summary or, when that is empty,
     * getUrl(), which is a different getter from the link.
     */
    private static void getBitmap(Activity activity, StoryObj storyObj, String type) {
        if (storyObj.getThumbnails() != null && storyObj.getThumbnails().size() > 0) {
            Glide.with(activity).asBitmap().load(storyObj.getThumbnails().get(0).getUrl()+"?x-oss-process=image/resize,w_200").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (type.equals("wx_share")) {
                        WxShareUtils.shareWebSession(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
                    } else if (type.equals("wx_time_line_share")) {
                        WxShareUtils.shareWebTimeline(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Bitmap resource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon);
                    if (type.equals("wx_share")) {
                        WxShareUtils.shareWebSession(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
                    } else if (type.equals("wx_time_line_share")) {
                        WxShareUtils.shareWebTimeline(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
                    }
                }
            });
        } else {
            Bitmap resource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon);
            if (type.equals("wx_share")) {
                WxShareUtils.shareWebSession(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
            } else if (type.equals("wx_time_line_share")) {
                WxShareUtils.shareWebTimeline(storyObj.getShareUrl(), storyObj.getTitle(), TextUtils.isEmpty(storyObj.getSummary()) ? storyObj.getUrl() : storyObj.getSummary(), resource);
            }
        }
    }

    /**
     * Shares the story with the app icon and no image load; the summary is passed unchanged,
     * without the getUrl() fallback that getBitmap applies.
     */
    private static void shareNullBitmap(Activity activity, StoryObj storyObj, String type) {
        if (type.equals("wx_share")) {
            WxShareUtils.shareWebSession(storyObj.getShareUrl(), storyObj.getTitle(), storyObj.getSummary(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon));
        } else if (type.equals("wx_time_line_share")) {
            WxShareUtils.shareWebTimeline(storyObj.getShareUrl(), storyObj.getTitle(), storyObj.getSummary(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon));
        }
    }

    /**
     * Column counterpart: the alias goes through unchanged, so a null or empty alias reaches
     * WxShareUtils as it is.
     */
    private static void shareNullBitmap(Activity activity, ColumnObj columnObj, String type) {
        if (type.equals("wx_share")) {
            WxShareUtils.shareWebSession(columnObj.getUrl(), columnObj.getName(), columnObj.getAlias(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon));
        } else if (type.equals("wx_time_line_share")) {
            WxShareUtils.shareWebTimeline(columnObj.getUrl(), columnObj.getName(), columnObj.getAlias(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_icon));
        }
    }

    /**
     * Returns true only when the package manager knows pkgName. A null or empty name returns false
     * without a lookup. NameNotFoundException, which is thrown for a missing package, is printed
     * and turns into false.
     */
    private static boolean isAppInstall(Context context, String pkgName) {
        boolean installPkg = false;
        if (!(pkgName == null || pkgName.isEmpty())) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null) {
                installPkg = true;
            }
        }
        return installPkg;
    }

    /**
     * Opens a chooser limited to mail apps. An ACTION_SENDTO query on mailto finds the handlers,
     * and each one is then given its own copy of the ACTION_SEND intent built here, with contents
     * as body and subject as subject, made explicit for that activity.
     */
    public static void sendEmail(Activity context, String contents, String subject) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("*/*");
        email.putExtra(Intent.EXTRA_TEXT, contents);
        email.putExtra(Intent.EXTRA_EMAIL, "");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // MATCH_DEFAULT_ONLY restricts the result to activities that accept the default category,
        // which are the ones an implicit startActivity could reach.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        // With no mail app, a toast is shown and nothing starts; this check is also what
        // guarantees that remove(0) below finds an element.
        if (resInfo.size() == 0) {
            CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Unable to open E-mail app" : "未找到可用的郵件客戶端");
            return;

        }
        for (ResolveInfo info : resInfo) {

            ActivityInfo activityInfo = info.activityInfo;
            Intent targeted = new Intent(email);
            targeted.setPackage(activityInfo.packageName);
            targeted.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            targetShareIntents.add(targeted);
        }
        // The first handler becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS; with three mail apps, one is the target and two are extras. The
        // subject also serves as the chooser title.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), subject);

        // 添加其他的Actions
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));

        context.startActivity(chooserIntent);
    }
}
