/*
 * Renders text into QR code bitmaps with ZXing. The text is encoded into a BitMatrix at the final
 * pixel size, each cell is copied to an opaque black or white ARGB pixel, and the pixel array is
 * loaded into a bitmap. The logo variant raises error correction to H and paints a scaled logo
 * over a centre square whose size comes from widthPix. That size is kept in the static
 * IMAGE_HALFWIDTH, which each logo call overwrites. Both variants return null when encoding fails.
 */
package cn.com.cynerex.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCode {

    /**
     * Overwritten with widthPix / 10 by each logo call; the initial 50 matches the default width
     * of 500.
     */
    private static int IMAGE_HALFWIDTH = 50;
    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String url) {
        // Uses the default size of 500 × 500 pixels.
        return createQRCode(url,500);
    }

    public static Bitmap createQRCode(String url,int widthPix) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 lets non-ASCII text, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, widthPix,hints);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * widthPix];

            // The array is row-major with index y * widthPix + x; for example, at width 500, the
            // point x=3, y=2 goes to 1003.
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only after a WriterException, such as content too long for a QR code.
        return null;
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param logoBm 中间logo小图
     */
    public static Bitmap createQRCodeWithLogo(String url, Bitmap logoBm) {
        return createQRCodeWithLogo(url,500,logoBm);
    }
    public static Bitmap createQRCodeWithLogo(String url, int widthPix, Bitmap logoBm) {
        try {
            // For example, 500 gives 50, so the logo is scaled to 100 × 100 pixels.
            IMAGE_HALFWIDTH = widthPix / 10;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码纠错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, widthPix,hints);

            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int halfW = width / 2;
            int halfH = height / 2;

            Matrix m = new Matrix();
            // The two scale factors are set separately, so the logo is stretched to a square and
            // its aspect ratio is not kept.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logoBm.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logoBm.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            // 将logo图片按martix设置的信息缩放
            logoBm = Bitmap.createBitmap(logoBm, 0, 0, logoBm.getWidth(),
                    logoBm.getHeight(), m, false);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * widthPix];// 横纵坐标一样

            for (int y = 0; y < widthPix; y++)// 横纵坐标一样
                for (int x = 0; x < widthPix; x++) {
                    // The comparisons are strict. At 500 pixels, halfW is 250, so x runs from 201
                    // to 299 and reads logo columns 1 to 99.
                    if (x > halfW - IMAGE_HALFWIDTH
                            && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH
                            && y < halfH + IMAGE_HALFWIDTH) {
                        pixels[y * width + x] = logoBm.getPixel(x - halfW
                                + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }
                }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

}
