/*
 * Builds WeChat share messages and sends them through the shared App.mWxApi. Web and image shares
 * each wrap their payload in a WXMediaMessage with a JPEG thumbnail made by getThumbData. Both
 * then go through send, which checks that WeChat is installed and stamps a transaction id. The
 * public methods only choose the scene: session for chats, timeline for Moments.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.belrovio.utils.CustomToast;
import cn.com.cynerex.App;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Shares web pages and pictures to WeChat chats (session) or Moments (timeline) through App.mWxApi.
 */
public class WxShareUtils {
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat refuses thumbnails larger than 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static void shareWebSession(String url, String title, String description, Bitmap thumb) {
        shareWeb(url, title, description, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebTimeline(String url, String title, String description, Bitmap thumb) {
        shareWeb(url, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareBitmapSession(Context context, Bitmap bitmap) {
        shareBitmap(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareBitmapMoments(Context context, Bitmap bitmap) {
        shareBitmap(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareWeb(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A web share without a thumbnail is still sent, only without a preview image.
        if (thumb != null) {
            msg.thumbData = getThumbData(thumb);
        }
        send("webpage", msg, scene);
    }

    private static void shareBitmap(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap goes into the image object, and a scaled copy becomes the thumbnail.
        msg.thumbData = getThumbData(bitmap);
        send("img", msg, scene);
    }

    private static void send(String type, WXMediaMessage msg, int scene) {
        // When WeChat is not installed, a toast is shown and nothing is sent.
        if (!App.mWxApi.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast("未安裝微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds gives each request its own transaction
        // string.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Scales the picture to fit 150 x 150 and lowers the JPEG quality until it is under 32 KB.
     */
    private static byte[] getThumbData(Bitmap bitmap) {
        // The smaller ratio keeps the aspect: 600 × 300 gives a scale of 0.25, so the thumbnail is
        // 150 × 75. max(1, …) keeps a side from becoming zero for very thin images.
        float scale = Math.min((float) THUMB_SIZE / bitmap.getWidth(), (float) THUMB_SIZE / bitmap.getHeight());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        int quality = 100;
        byte[] data;
        // Quality goes 100, 90 and on down to 10. The loop stops at the first result within 32 KB
        // or after the quality-10 attempt, so in that last case the data can still be larger.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 0);
        return data;
    }
}
