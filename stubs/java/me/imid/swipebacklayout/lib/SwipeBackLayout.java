// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.SwipeBackLayout): the edge a swipe
// back starts from; a swipe from that edge far enough finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Finishes the activity when a swipe starting within 20dp of the left edge is released more than a
 * third of the width further right; unlike the library, the content does not follow the finger,
 * and right or bottom edge flags do nothing.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;

    private int mEdgeFlags = EDGE_LEFT;
    private boolean mEnable = true;
    private Activity mActivity;
    private float mDownX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Wraps the activity's content in this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) return;
        android.view.View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || (mEdgeFlags & EDGE_LEFT) == 0) return super.onInterceptTouchEvent(ev);
        float edge = 20 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                return mDownX >= 0 && ev.getX() - mDownX > edge;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDownX < 0) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Past a third of the width: back.
            if (ev.getX() - mDownX > getWidth() / 3f && mActivity != null) {
                mActivity.finish();
            }
            mDownX = -1;
        }
        return true;
    }
}
