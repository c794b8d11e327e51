/*
 * setTitles fills the row with equal-weight TextViews whose taps report their index.
 * setTextSelected recolours the titles and moves the bar to a whole tab, while scroll moves it by
 * a fraction during a swipe. The bar's left edge in pixels is kept in mTranslationX, which
 * dispatchDraw reads after the children are drawn. mSelected lets onSizeChanged re-place the bar
 * once the real width is known.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteno.enterprise.listener.IndicatorTextOnClickListener;

/**
 * Row of equal-width tab titles for a ViewPager. A bar under the current title follows the pager
 * (scroll), the current title takes the selected colour (setTextSelected), and a hairline runs
 * along the bottom. Title taps go to the IndicatorTextOnClickListener.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private int mTextColorNormal = Color.DKGRAY;
    private int mTextColorSelected = Color.BLACK;
    /**
     * Inset of the bar from each side of its tab, in pixels. Zero makes the bar as wide as the
     * tab.
     */
    private int mLineMarginLeftRight;
    private int mLineHeight = 1;
    /**
     * The bar is 2dp tall, for example 6 px at density 3. The hairline defaults to 1 px.
     */
    private int mIndicatorHeight;
    private float mTranslationX;
    private int mSelected;
    private IndicatorTextOnClickListener mTextOnClickListener;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(0xFFEEEEEE);
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Re-applies the colours to the current titles at once by re-selecting mSelected.
     */
    public void setTextColor(int normal, int selected) {
        mTextColorNormal = normal;
        mTextColorSelected = selected;
        setTextSelected(mSelected);
    }

    public void setLineMarginLeftRight(int margin) {
        mLineMarginLeftRight = margin;
        invalidate();
    }

    /**
     * Thickness of the bottom hairline; at least one pixel.
     */
    public void setLineHeight(int height) {
        mLineHeight = Math.max(1, height);
        invalidate();
    }

    public void setTextOnClickListener(IndicatorTextOnClickListener listener) {
        mTextOnClickListener = listener;
    }

    /**
     * Drops earlier titles and always resets the selection to the first tab. Width 0 with weight 1
     * gives every title an equal share.
     */
    public void setTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTextOnClickListener != null) {
                        mTextOnClickListener.onClick(v, index);
                    }
                }
            });
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setTextSelected(0);
    }

    public void setTextSelected(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? mTextColorSelected : mTextColorNormal);
        }
        if (getChildCount() > 0) {
            // Example: 900 px wide with 3 titles, position 2 puts the bar at 600. Before layout
            // the width is 0, so onSizeChanged sets the bar again.
            mTranslationX = getWidth() / (float) getChildCount() * position;
        }
        invalidate();
    }

    /**
     * Moves the bar to page position plus offset (0..1 towards the next page).
     */
    public void scroll(int position, float offset) {
        if (getChildCount() == 0) {
            return;
        }
        // Example: 900 px and 3 titles, position 1 with offset 0.5 gives 450, halfway between the
        // second and third tabs.
        mTranslationX = getWidth() / (float) getChildCount() * (position + offset);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getChildCount() > 0) {
            // Recomputes from the remembered selection, because positions set before layout were
            // based on a width of 0.
            mTranslationX = w / (float) getChildCount() * mSelected;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the hairline and the bar lie over the titles' bottom edge.
        super.dispatchDraw(canvas);
        int height = getHeight();
        canvas.drawRect(0, height - mLineHeight, getWidth(), height, mLinePaint);
        if (getChildCount() > 0) {
            float tabWidth = getWidth() / (float) getChildCount();
            // Example: tab width 300, translation 300 and margin 20 give a bar from 320 to 580.
            canvas.drawRect(mTranslationX + mLineMarginLeftRight, height - mIndicatorHeight,
                    mTranslationX + tabWidth - mLineMarginLeftRight, height, mIndicatorPaint);
        }
    }
}
