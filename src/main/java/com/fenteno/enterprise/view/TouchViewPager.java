/*
 * Adds a leftward-swipe callback to the pager. dispatchTouchEvent keeps the x of each finger-down
 * and compares it with the x at finger-up, then passes every event on to ViewPager.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.listener.TouchViewPagerListener;

/**
 * ViewPager that reports every swipe towards the next page (finger moving left) to its listener,
 * also on the last page, where the pager itself cannot move.
 */
public class TouchViewPager extends ViewPager {

    private TouchViewPagerListener mTouchViewPagerListener;
    private float mDownX;
    /**
     * The system touch slop, so taps and small drifts are not reported.
     */
    private final int mTouchSlop;

    public TouchViewPager(Context context) {
        this(context, null);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchViewPagerListener(TouchViewPagerListener listener) {
        mTouchViewPagerListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at x=500 and up at x=420 gives 80, which is reported when the slop
                // is smaller; a swipe to the right gives a negative value and is never reported.
                if (mDownX - ev.getX() > mTouchSlop && mTouchViewPagerListener != null) {
                    mTouchViewPagerListener.onTouchToLeft();
                }
                break;
            default:
                break;
        }
        // Events always reach ViewPager, so paging works whatever the listener does.
        return super.dispatchTouchEvent(ev);
    }
}
