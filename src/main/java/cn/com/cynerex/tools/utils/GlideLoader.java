/*
 * Wraps Glide requests for ImageViews behind one instance that holds several RequestOptions
 * presets: a center-crop default, a circle crop, center-inside, fit-center for banners, a preview
 * preset that skips the memory cache, and two presets that bypass both caches. Each loader starts
 * its request from the view's own context, applies one preset or a fresh per-call options object,
 * and delivers the result into the view. Methods that take a default drawable write it into their
 * preset before loading. getCacheFilePath blocks on a download, and clearMemoryCache empties
 * Glide's memory cache through the application instance.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.cynerex.App;
import cn.com.cynerex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * The option fields are shared per instance and are changed in place by the loaders. A
 * placeholder or error image set by one call stays for every later call on this instance that
 * uses the same field.
 */
public class GlideLoader {

    /**
     * default config
     */
    private RequestOptions mOptions = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.icon_image_default).error(R.drawable.icon_image_default).diskCacheStrategy(DiskCacheStrategy.ALL);

    private RequestOptions mCircleOptions =
            RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * This preset has an error drawable but no placeholder until a loader sets one.
     * PREFER_RGB_565, as in mOptions and bannerOptions, asks for 2 bytes per pixel rather than the
     * 4 of ARGB_8888, which halves decoded memory for images without alpha.
     */
    private RequestOptions mCenterInsideOptions = new RequestOptions().centerInside().format(DecodeFormat.PREFER_RGB_565).error(R.drawable.icon_image_default).diskCacheStrategy(DiskCacheStrategy.ALL);

    private RequestOptions bannerOptions = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_RGB_565).error(R.drawable.icon_image_default).diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * skipMemoryCache keeps preview images out of Glide's memory cache, while disk caching stays
     * on.
     */
    private RequestOptions mPreOptions =
            new RequestOptions().skipMemoryCache(true).error(R.drawable.icon_image_default).diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * DiskCacheStrategy.NONE together with skipMemoryCache makes every load fetch its source
     * again.
     */
    private RequestOptions noCacheOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    private RequestOptions noCacheCircleOptions = RequestOptions.bitmapTransform(new CircleCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

    public GlideLoader() {
    }

    public void loadImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mOptions)
                .into(imageView);
    }

    public void loadImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        // The centerCrop goes on this request only, so mCenterInsideOptions keeps centerInside for
        // loadCenterImage.
        mCenterInsideOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mCenterInsideOptions)
                .centerCrop()
                .into(imageView);
    }

    public void loadBannerImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        bannerOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(bannerOptions)
                .into(imageView);
    }

    /**
     * 给url追加x-oss-process参数，限制加载图片宽度以减少内存和带宽占用
     */
    public void loadRangeImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        // A new options object is built for each call, so the drawable passed here does not carry
        // over into the shared presets.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl + "?x-oss-process=image/resize,w_" + 600)
                .apply(options)
                .into(imageView);
    }

    public void loadRectBlurImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        // As in loadRangeImage, options are built per call, here around a single
        // BlurTransformation, and the same 600-pixel width is requested.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new BlurTransformation(imageView.getContext(), 25, 1)));
        options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl + "?x-oss-process=image/resize,w_" + 600)
                .apply(options)
                .into(imageView);
    }

    public void loadCenterImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        mCenterInsideOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mCenterInsideOptions)
                .into(imageView);
    }

    /**
     * Loads an in-memory Drawable through the same shared center-inside preset.
     */
    public void loadImage(ImageView imageView, Drawable drawable, int defaultDrawble) {
        mCenterInsideOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(drawable)
                .apply(mCenterInsideOptions)
                .into(imageView);
    }

    /**
     * defaultDrawble is not used here. The placeholder is whatever an earlier call left in
     * mCenterInsideOptions.
     */
    public void loadImage(ImageView imageView, int imageRes, int defaultDrawble) {
        Glide.with(imageView.getContext())
                .load(imageRes)
                .apply(mCenterInsideOptions)
                .into(imageView);
    }

    /**
     * The listener sees the outcome first. Returning true from its callbacks stops Glide from
     * setting the image or the error drawable itself.
     */
    public void loadImage(ImageView imageView, String imageUrl, int defaultDrawble, RequestListener listener) {

        mCenterInsideOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mCenterInsideOptions)
                .addListener(listener)
                .into(imageView);
    }

    /**
     * The drawable is set on mCircleOptions, which the Bitmap overload of loadCircleImage shares.
     */
    public void loadCircleImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        mCircleOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mCircleOptions)
                .into(imageView);
    }

    public void loadCircleImage(ImageView imageView, Bitmap bitmap, int defaultDrawble) {
        mCircleOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(mCircleOptions)
                .into(imageView);
    }

    /**
     * Uses whatever placeholder an earlier three-argument loadPreImage left in mPreOptions. If
     * there is none, only the error drawable applies.
     */
    public void loadPreImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mPreOptions)
                .into(imageView);
    }

    public void loadPreImage(ImageView imageView, String imageUrl, int defaultDrawble) {
        mPreOptions.placeholder(defaultDrawble).error(defaultDrawble);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(mPreOptions)
                .into(imageView);
    }

    public void loadImageWithoutCache(ImageView imageView, String imageUrl) {
        // Placeholder and error go on the request builder before apply, so noCacheOptions itself
        // stays unchanged.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.icon_image_default)
                .error(R.drawable.icon_image_default)
                .apply(noCacheOptions)
                .into(imageView);
    }

    /**
     * Uses noCacheCircleOptions as the string overload last left it, placeholder included.
     */
    public void loadCircleImageWithOutCache(ImageView imageView, int imageRes) {
        Glide.with(imageView.getContext())
                .load(imageRes)
                .apply(noCacheCircleOptions)
                .into(imageView);
    }

    public void loadCircleImageWithOutCache(ImageView imageView, String imageUrl, int defaultDrawable) {
        noCacheCircleOptions.placeholder(defaultDrawable).error(defaultDrawable);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(noCacheCircleOptions)
                .into(imageView);
    }

    public String getCacheFilePath(final Context context, String originPath) {
        // downloadOnly at SIZE_ORIGINAL fetches the source file into Glide's disk cache.
        // future.get() blocks until the file is there, so this must run off the main thread. On
        // failure or interruption the result is null.
        FutureTarget<File> future = Glide.with(context).load(originPath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            return future.get().getAbsolutePath();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * clear memory cache
     */
    public void clearMemoryCache() {
        // Uses the application instance, so no view is needed. Glide requires clearMemory to be
        // called on the main thread.
        Glide.get(App.getInstance()).clearMemory();
    }

}
