package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Selection flag in a list row's corner: a right triangle filling the top-right half of the view
 * with a white tick. The row sets its colour (selected or not) with setBackGroundColor.
 */
public class CornerFlagView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mBackGroundColor = Color.LTGRAY;

    public CornerFlagView(Context context) {
        this(context, null);
    }

    public CornerFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTickPaint.setColor(Color.WHITE);
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        mPaint.setColor(mBackGroundColor);
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Tick in the filled half.
        mPath.reset();
        mPath.moveTo(w * 0.52f, h * 0.26f);
        mPath.lineTo(w * 0.66f, h * 0.40f);
        mPath.lineTo(w * 0.88f, h * 0.16f);
        canvas.drawPath(mPath, mTickPaint);
    }
}
