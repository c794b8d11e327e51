package com.fenteno.enterprise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Speech bubble: a white rounded box with a small triangle on its top edge. The triangle sits at
 * the horizontal centre moved by setTriangleOffset (negative moves it left). Room for the triangle
 * is added to the top padding.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mTriangleOffset;
    private float mTriangleHeight;
    private float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTriangleHeight = 8 * density;
        mRadius = 6 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) mTriangleHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setTriangleOffset(int triangleOffset) {
        mTriangleOffset = triangleOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        // Keeps the triangle inside the rounded corners.
        float centerX = Math.max(mRadius + mTriangleHeight,
                Math.min(width / 2 + mTriangleOffset, width - mRadius - mTriangleHeight));
        mRect.set(0, mTriangleHeight, width, getHeight());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        mPath.reset();
        mPath.moveTo(centerX - mTriangleHeight, mTriangleHeight);
        mPath.lineTo(centerX, 0);
        mPath.lineTo(centerX + mTriangleHeight, mTriangleHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
