/*
 * A TextView whose measured height drops the space below the last line's descent, so the view ends
 * where the text's descent ends.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewLastNoSpace extends AppCompatTextView {

    private Rect mRect = new Rect();

    public TextViewLastNoSpace(Context context) {
        this(context, null);
    }

    public TextViewLastNoSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewLastNoSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Trims the space after the normal measure, keeping the measured width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getLastLineSpace();

        setMeasuredDimension(getMeasuredWidth(), height);

    }

    /**
     * Returns the last line's bottom minus its baseline plus descent: a bottom of 60, a baseline
     * of 50 and a descent of 6 give 4 pixels.
     */
    public int getLastLineSpace() {
        int line = getLineCount() - 1;
        if (line < 0) {
            return 0;
        }

        Layout layout = getLayout();
        int lineBaseLine = this.getLineBounds(line, mRect);
        int mLayoutHeight = getMeasuredHeight();
        int layoutHeight = layout.getHeight();
        // When the layout height differs from the measured height, for example because of padding,
        // nothing is trimmed.
        if (mLayoutHeight != layoutHeight) {
            return 0;
        }
        int baseLine = lineBaseLine + layout.getPaint().getFontMetricsInt().descent;
        int lineSpace = mRect.bottom - baseLine;

        return lineSpace;
    }
}
