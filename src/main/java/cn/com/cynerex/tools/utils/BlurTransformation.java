/*
 * Blurs a Glide bitmap in three stages. It draws the source, shrunk by the sampling factor, into a
 * pooled ARGB_8888 bitmap, then runs three horizontal-then-vertical box blur passes on its pixels,
 * and writes them back. The returned bitmap stays at the shrunk size. equals, hashCode and
 * updateDiskCacheKey all depend on radius and sampling, so Glide keeps separate cached results for
 * each pair.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: it is scaled down by sampling, then three box
 * blurs in a row give a close match to a Gaussian blur of the given radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "cn.com.cynerex.tools.utils.BlurTransformation.1";

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // Zero or negative sampling becomes 1, which keeps the divisions below valid and means no
        // shrinking.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 1080 by 720 with sampling 4 gives 270 by 180; the floor of 1 keeps tiny
        // images from producing an empty bitmap.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas makes the full-size source fill the small bitmap, and the filter flag
        // smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box passes stand in for one Gaussian, so each uses a third of the radius: radius
        // 25 gives box radius 8 and a 17-pixel window.
        int boxRadius = Math.max(1, radius / 3);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, buffer, width, height, boxRadius, true);
            // Each pair blurs rows into buffer and columns back into pixels, so after the loop the
            // result is always in pixels for setPixels.
            boxBlur(buffer, pixels, width, height, boxRadius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box blur along rows (horizontal) or columns, with a sliding sum per colour channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        int step = horizontal ? 1 : width;
        int lineStep = horizontal ? width : 1;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // Positions before the start are clamped to index 0, so the first pixel counts
                // more than once: with r 1, the first window is pixel 0 twice plus pixel 1.
                int p = in[base + Math.min(Math.max(i, 0), length - 1) * step];
                // The unsigned shift keeps alpha within 0 to 255 even when the top bit is set.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step: the pixel entering at i+r+1 is added and the one
                // leaving at i-r is removed, each index clamped to the line, so each output costs
                // the same whatever r is.
                int add = in[base + Math.min(i + r + 1, length - 1) * step];
                int remove = in[base + Math.max(i - r, 0) * step];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
