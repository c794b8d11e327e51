package com.fenteno.enterprise.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours every occurrence of a search keyword in a text.
 */
public class HighLightKeyWordUtil {

    /**
     * @param color a colour value (not a resource id)
     */
    public static CharSequence getHighLightText(String text, String keyWord, int color) {
        return highLight(text, keyWord, color, false);
    }

    public static CharSequence getHighLightTextIgnoreCase(String text, String keyWord, int color) {
        return highLight(text, keyWord, color, true);
    }

    private static CharSequence highLight(String text, String keyWord, int color, boolean ignoreCase) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyWord)) {
            return spannable;
        }
        String source = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        String key = ignoreCase ? keyWord.toLowerCase(Locale.ROOT) : keyWord;
        int index = source.indexOf(key);
        while (index >= 0 && index + key.length() <= text.length()) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = source.indexOf(key, index + key.length());
        }
        return spannable;
    }
}
