/*
 * Turns a view that is never shown into a saved JPEG. layoutView forces a fixed size, and
 * viewSaveToImage draws the view onto a white bitmap and writes it to app storage.
 * savaBitmapToDCIM writes a given bitmap to a chosen path and asks the media scanner to index it.
 * Both writers share writeJpeg, which creates missing folders and always closes its stream.
 */
package cn.com.cynerex.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import cn.com.belrovio.utils.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws views that are never shown (the share poster) into pictures and saves pictures.
 */
public class ImageUtils {

    /**
     * Measures and lays out a view that has no parent, so it can be drawn at the given size.
     */
    public static void layoutView(View v, int width, int height) {
        // EXACTLY specs make the view take width x height, whatever its own layout parameters say.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The view is placed at 0,0 with its measured size, so drawing starts at the canvas
        // origin.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Draws the view at width x height and saves it as DIRECTORY_DOCUMENTS/name.jpg in the app's
     * external files; returns the file path, or null if it could not be written.
     */
    public static String viewSaveToImage(Context context, View v, int width, int height, String name) {
        layoutView(v, width, height);
        // ARGB_8888 uses 4 bytes per pixel: 1080 x 1920 needs about 8.3 MB, which recycle frees
        // below.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so transparent parts of the view get a white background first.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name + ".jpg");
        try {
            writeJpeg(file, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike; the bitmap cannot be used after this.
            bitmap.recycle();
        }
        return file.getPath();
    }

    /**
     * Saves the picture at the given path (a DCIM path) and lets the gallery know about it.
     */
    public static void savaBitmapToDCIM(Context context, String path, Bitmap bitmap) {
        // The caller's bitmap is written but not recycled; it still belongs to the caller.
        File file = new File(path);
        try {
            writeJpeg(file, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.INSTANCE.showToast("保存失敗");
            return;
        }
        // The scan lets the gallery list the new file; no completion callback is given.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        CustomToast.INSTANCE.showToast("已保存到相冊");
    }

    private static void writeJpeg(File file, Bitmap bitmap) throws IOException {
        File dir = file.getParentFile();
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws and the caller handles the IOException.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 keeps the most detail at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closed even when compress or flush throws, so no file handle is left open.
            out.close();
        }
    }
}
