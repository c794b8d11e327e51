package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Busy cover for a form while it is being submitted: startAnimation shows a spinner over the form
 * and swallows taps, removeAnimation hides it again. Hidden at first.
 */
public class SubmitView extends FrameLayout {

    public SubmitView(Context context) {
        this(context, null);
    }

    public SubmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setVisibility(GONE);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
    }

    public void removeAnimation() {
        setVisibility(GONE);
    }
}
