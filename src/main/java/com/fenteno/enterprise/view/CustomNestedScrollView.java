/*
 * A ScrollView that passes each new vertical scroll offset to one registered listener, for callers
 * that react to scroll position.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带滑动监听的 ScrollView
 */
public class CustomNestedScrollView extends ScrollView {

    //onScrollChangedListener
    private onScrollChangedListener mListener;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onScrollChanged 的回调函数设置
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The base class runs first, so its scroll handling finishes before the listener sees the
        // offset.
        super.onScrollChanged(l, t, oldl, oldt);

        //回调位移方法
        if (mListener != null) {
            // Only t, the new top offset in pixels, is passed on; the horizontal and old offsets
            // are dropped.
            mListener.onScrollChanged(t);
        }
    }

    /**
     * 传入onScrollChangedListener对象
     *
     * @param listener
     */
    public void addOnScrollChangedListener(onScrollChangedListener listener) {
        // Replaces any earlier listener rather than adding one; passing null stops the callbacks.
        this.mListener = listener;
    }

    //自定义的滑动监听器
    public interface onScrollChangedListener {
        void onScrollChanged(int y);
    }
}
