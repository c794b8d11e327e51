/*
 * Lays out child views left to right in rows, with gaps read from the TagsLayout styleable, and
 * can end the content with a foot view. onMeasure computes each child's box and stores it as a
 * Location in the child's tag; onLayout then places children from those tags, so measuring must
 * come before layout. Without a foot view, a child that does not fit wraps to a new row. With one,
 * each overflowing child is set GONE and the foot view is drawn at the end of the last placed
 * child.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenteno.enterprise.R;

public class LabelSingleLineLayout extends ViewGroup {

    private int childHorizontalSpace;//子视图水平间距
    private int childVerticalSpace;//子视图垂直间距

    private View footView;//尾部视图
    private int  footViewWidth   = 0;//尾部视图宽度
    private boolean  isShowFootView = false;//是否显示尾部视图

    public LabelSingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first two styleable entries are read as the horizontal and vertical gaps, each 0
        // when absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout);
        if (ta != null) {
            childHorizontalSpace = ta.getDimensionPixelSize(0, 0);
            childVerticalSpace = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
    }

    //添加尾部视图
    public void addFootView(View view, ViewGroup.LayoutParams params) {
        // The foot view's natural width is cached once here and reserved in every row check in
        // onMeasure.
        footView = view;
        //添加尾部视图
        super.addView(view, -1, params);
        footViewWidth = getViewWidth(view);
    }

    //获取视图宽度
    private int getViewWidth(View view) {
        // UNSPECIFIED in both directions gives the view's natural size, unconstrained by this
        // layout.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    /**
     * Only MarginLayoutParams pass, which the cast in onMeasure relies on; other params are
     * converted by generateLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset on each pass, so the foot view shows only if this pass hid a child.
        isShowFootView = false;
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);//获取宽度
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);//获取高度

        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);//获取宽度模式
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);//获取高度模式

        int count = getChildCount();//获取子视图总数目
        int line_height = 0;//该行的高度
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int line_width = 0;//该行的宽度
        int max_width = 0;//最宽的那行的宽度
        int max_height = 0;//总高度
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The foot view is sized separately. Children hidden by an earlier pass stay GONE,
            // since nothing here makes them visible again.
            if (child.getVisibility() == GONE || child == footView) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams cParams = (ViewGroup.MarginLayoutParams) child
                    .getLayoutParams();
            // Each slot counts the margins plus one trailing horizontal gap, and each row height
            // includes one vertical gap.
            int measureWidth = child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin + childHorizontalSpace;
            int measureHeight = child.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin + childVerticalSpace;
            // The foot view's width is reserved on every check. Example: inner width 300, foot 50,
            // row so far 200 and child 60 give 310 > 300, so the child overflows.
            if (line_width + measureWidth + footViewWidth > selfWidth - getPaddingLeft() - getPaddingRight()) {
                if (footView == null) {
                    max_width = Math.max(max_width, line_width);//测量后，如果宽度超过给定最大值则换行并增加总高度

                    top += line_height;
                    max_height += line_height;
                    line_height = measureHeight;

                    // The wrapped child starts the new row at the left padding, and the trailing
                    // gap is left out of its right edge.
                    Location loc = new Location(left, top, left
                            + measureWidth - childHorizontalSpace,
                            top + child.getMeasuredHeight());
                    child.setTag(loc);
                    line_width = measureWidth;
                } else {
                    child.setVisibility(GONE);
                    isShowFootView = true;
                }
            } else {
                Location loc = new Location(line_width + left, top, line_width + measureWidth - childHorizontalSpace
                        + left, top + child.getMeasuredHeight());
                child.setTag(loc);
                line_width += measureWidth;
                line_height = Math.max(line_height, measureHeight);
            }
        }
        //最后视图总宽度取最大值，视图总高度为累加值
        int measuredWidth = Math.max(max_width, line_width) + getPaddingLeft() + getPaddingRight();
        // Rows above the current one are summed in max_height, and the current row adds
        // line_height; two rows of 40 give 80 plus padding.
        int measuredHeight = line_height + max_height + getPaddingTop() + getPaddingBottom();

        //根据测量的宽度模式，获取此测量的宽度
        int mesureWidth;
        if (selfWidthMode == MeasureSpec.EXACTLY) {
            mesureWidth = selfWidth;
        } else {
            //其他模式则为计算的宽度
            mesureWidth = measuredWidth;
        }

        //根据测量的高度模式，获取此测量的高度
        int mesureHeight;
        if (selfHeightMode == MeasureSpec.EXACTLY) {
            mesureHeight = selfHeight;
        } else {
            //其他模式则为计算的高度
            mesureHeight = measuredHeight;
        }

        //必须要求的，设置所有子视图测量完成后的最终宽高结果
        setMeasuredDimension(mesureWidth, mesureHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int lastLocLeft = 0;
        int lastLocTop = 0;
        int lastLocBottom = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE || v == footView) {
                continue;
            }
            Location loc = (Location) v.getTag();
            v.layout(loc.left, loc.top, loc.right, loc.bottom);
            lastLocLeft = loc.right;
            lastLocTop = loc.top;
            lastLocBottom = loc.bottom;
        }
        if (footView != null && isShowFootView) {
            // The foot view's right edge matches the last placed child's right edge, on that
            // child's row.
            footView.layout(lastLocLeft - footViewWidth, lastLocTop, lastLocLeft, lastLocBottom);
        } else if (footView != null) {
            // When nothing overflowed, the foot view is detached, so addFootView must be called
            // again to show it later.
            removeView(footView);
        }
    }

    public class Location {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Location(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
