/*
 * Static helpers for files and bitmaps: copying a packaged asset to a path, turning the last two
 * segments of a URL into one flat file name, rendering each page of a PDF into a bitmap, and
 * writing a bitmap as a JPEG to external storage, then asking the media scanner to index it. The
 * list pdfToBitmap returns has the type saveImageToGallery takes, but only its first element is
 * written. The methods share no state.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileUtil {

    /**
     * Streams the asset through a 1 KB buffer. FileOutputStream truncates any existing file at
     * dstPath. Returns true whenever it finishes, so a failure shows only as the thrown
     * IOException.
     */
    public static boolean copyAsset(Context context, String fileName, String dstPath) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        File file = new File(dstPath);
        file.createNewFile();
        OutputStream os = new FileOutputStream(new File(dstPath));

        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }

        is.close();
        os.close();

        return true;
    }


    public static String extractFileNameFromURL(String dataUrl) {

        int index = dataUrl.lastIndexOf("/", dataUrl.lastIndexOf("/") - 1);

        return dataUrl.substring(index + 1).replace("/", "_");
    }

    public static ArrayList<Bitmap> pdfToBitmap(Context context, File pdfFile) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                /*按屏幕密度换算页面宽高*/
                int width = (int) (context.getResources().getDisplayMetrics().densityDpi / 72f * page.getWidth());
                int height = (int) (context.getResources().getDisplayMetrics().densityDpi / 72f * page.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                /*设置背景图为白色，否则会出现渲染后的图片有黑色背景*/
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0,null);
                page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bitmap);
                page.close();
            }
            renderer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    public static File saveImageToGallery(Context context, ArrayList<Bitmap> bmps) {
        File newFile = null;
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TkwwPic");

        // An empty list writes nothing and the method returns null.
        if (!bmps.isEmpty()) {
            if (!appDir.exists()) {
                // mkdir creates only this last folder, not missing parents.
                appDir.mkdir();
            }

            //以当前时间命名
            String fileName = System.currentTimeMillis() + ".jpg";
            newFile = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(newFile);
                //通过io流的方式来压缩保存图片
                bmps.get(0).compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure returns null, and the media scan is skipped; the finally block
                // still runs before the return.
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        // The first bitmap is recycled once its stream is closed, so callers must
                        // not draw it after this call.
                        bmps.get(0).recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 其次把文件插入到系统图库
            MediaScannerConnection.scanFile(context, new String[]{newFile.getAbsolutePath()}, null, null);
        }
        return newFile;
    }
}
