package com.zalvarel.sdk.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text (the icon_text_* strings) with the icon font from
 * assets/iconfont.ttf. Without that asset it falls back to the default font.
 */
public class IconTextView extends TextView {

    private static Typeface sIconFont;
    private static boolean sIconFontLoaded;

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Loaded once per process and shared by every instance.
        if (!sIconFontLoaded) {
            sIconFontLoaded = true;
            try {
                sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (Exception e) {
                sIconFont = null;
            }
        }
        if (sIconFont != null) {
            setTypeface(sIconFont);
        }
    }
}
