package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;

/**
 * Cover over a resume detail page whose resume has been taken back by the job seeker
 * (resume_state "1"). It only says so and blocks the page beneath.
 */
public class ResumeRecoveryView extends FrameLayout {

    public ResumeRecoveryView(Context context) {
        super(context);
        initView(context);
    }

    public ResumeRecoveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cover, this);
        ((TextView) findViewById(R.id.text_view_message)).setText(R.string.views_resume_recovery_message);
        findViewById(R.id.text_view_action).setVisibility(GONE);
        // Hidden until the loaded resume turns out to be taken back.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
