/*
 * Shows the given text unchanged, with null shown as an empty string; the context, alignment and
 * scale parameters are not used.
 */
package com.fenteno.enterprise.im.uikit.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

/**
 * 消息文字显示（本应用不带表情包，文字原样显示）
 */
public class MoonUtil {

    /**
     * @param align 对齐方式（不用）
     * @param scale 表情缩放（不用）
     */
    public static void identifyRecentVHFaceExpressionAndTags(Context context, TextView textView, String value, int align, float scale) {
        textView.setText(value == null ? "" : value);
    }
}
