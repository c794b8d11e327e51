package com.fenteno.enterprise.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The app's pull-to-refresh container. It hosts one content child (from the layout) with a
 * RefreshHeadView above it. Pulling the content down while it is at its top shows the head;
 * releasing past the head's height keeps it showing with the loading animation and calls
 * OnRefreshListener.onRefresh. setRefreshing only shows or hides the head, it never calls the
 * listener (callers that refresh by code call onRefresh themselves). setEnabled(false) only stops
 * new pulls; a head that is showing stays until setRefreshing(false).
 */
public class SwipeRefreshLayout extends ViewGroup {

    // The content moves half as far as the finger.
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeadView mHeadView;
    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownY;
    private float mOffset;
    private int mTouchSlop;
    private ValueAnimator mAnimator;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadView = new RefreshHeadView(context);
        mHeadView.stopAnima();
        addView(mHeadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * The head draws its own frame animation, so there is no colour to set; kept so callers written
     * for the platform widget need no change.
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            mHeadView.startIngAnima();
            animateOffsetTo(getHeadHeight());
        } else {
            mHeadView.startAfterAnima();
            animateOffsetTo(0);
        }
    }

    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeadView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    private int getHeadHeight() {
        int height = mHeadView.getMeasuredHeight();
        return height > 0 ? height : (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mHeadView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + target.getMeasuredHeight());
        }
        // The head waits just above the top edge and slides in with the content.
        mHeadView.layout(0, -mHeadView.getMeasuredHeight(), r - l, 0);
        applyOffset();
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            mBeingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mBeingDragged = true;
                    mDownY += mTouchSlop;
                    mHeadView.startBeforeAnima();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = Math.max(0, (ev.getY() - mDownY) * DRAG_RATE);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                if (mOffset >= getHeadHeight()) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    // Keeps the pull going when the content asks not to be intercepted while the head is out.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (!mBeingDragged) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void animateOffsetTo(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                applyOffset();
                if (mOffset == 0 && !mRefreshing) {
                    mHeadView.stopAnima();
                }
            }
        });
        mAnimator.start();
    }

    private void applyOffset() {
        mHeadView.setTranslationY(mOffset);
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(mOffset);
        }
    }
}
