/*
 * Holds a text, a keyword and a colour resource. matcherSearchTitle returns the text with every
 * keyword match coloured. Matching ignores case because both strings are lower-cased, and the
 * spans go at the found positions in the original text.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours every occurrence of a keyword inside a text, for search results.
 */
public class StringFormatUtil {
    private Context mContext;
    private String mWholeText;
    private String mKeyword;
    private int mColorResId;

    public StringFormatUtil(Context context, String wholeText, String keyword, int colorResId) {
        mContext = context;
        // A null text becomes an empty string, so matcherSearchTitle always has a string to wrap.
        mWholeText = wholeText == null ? "" : wholeText;
        mKeyword = keyword;
        mColorResId = colorResId;
    }

    public SpannableString matcherSearchTitle() {
        SpannableString spannableString = new SpannableString(mWholeText);
        if (TextUtils.isEmpty(mKeyword)) {
            return spannableString;
        }
        int color = ContextCompat.getColor(mContext, mColorResId);
        String text = mWholeText.toLowerCase();
        String keyword = mKeyword.toLowerCase();
        int start = text.indexOf(keyword);
        while (start >= 0) {
            // The search resumes at end, so matches never overlap: the keyword "aa" in "aaaa"
            // colours 0–2 and 2–4.
            int end = start + keyword.length();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, end);
        }
        return spannableString;
    }
}
