/*
 * Swaps a static Typeface field through reflection. Only lookups of that field made after the call
 * see the new font.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontsUtils {

    /**
     * Replaces one of Typeface's static default faces (for example "SERIF") with a font from the
     * assets, so every view that uses that family shows the app font.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // Needed because these fields are not public. Failures, such as a missing asset or an
            // unknown field name, are printed and ignored, and the old font stays.
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
