/*
 * A ScrollView that reports each vertical scroll position to at most one listener through a small
 * callback interface.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 重写 ScrollView 的滑动监听事件
 * Scroll VIew 内部有一个 onScrollChanged(int l, int t, int oldl, int oldt) 方法，专门用来记录滑动这一动作操作的
 */
public class CustomScrollView extends ScrollView {

    //onScrollChangedListener
    private onScrollChangedListener mListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Calling super keeps the normal ScrollView handling before the callback runs.
        super.onScrollChanged(l, t, oldl, oldt);

        //回调位移方法
        if (mListener != null) {
            // Callers receive only the new vertical offset; the other three values are not passed
            // on.
            mListener.onScrollChanged(t);
        }
    }

    /**
     * 传入onScrollChangedListener对象
     *
     * @param listener
     */
    public void addOnScrollChangedListener(onScrollChangedListener listener) {
        // A single field holds the listener, so each call overwrites the previous one.
        this.mListener = listener;
    }

    //自定义的滑动监听器
    public interface onScrollChangedListener {
        void onScrollChanged(int y);
    }
}
