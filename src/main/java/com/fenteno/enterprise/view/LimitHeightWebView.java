/*
 * Caps a WebView's measured height at a limit set in code.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 限制高度的WebView（要明确设置maxHeight）
 */
public class LimitHeightWebView extends WebView {

    /**
     * -1 means no cap; otherwise the value is in pixels, compared with the measured height.
     */
    private int mMaxHeight = -1;

    public LimitHeightWebView(Context context) {
        super(context);
    }

    public LimitHeightWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LimitHeightWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    /**
     * Does not request a new layout, so the limit applies from the next measure pass.
     */
    public void setMaxHeight(int val) {
        mMaxHeight = val;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The WebView measures normally first; only the height is clamped, and the width is kept.
        if (mMaxHeight > -1 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }
}
