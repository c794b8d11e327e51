package com.fenteno.enterprise.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.H5Activity;
import com.fenteno.enterprise.util.UrlConstants;

/**
 * Talent-pool cover shown when the company's package has expired. It blocks the list beneath and its
 * button opens the member package page.
 */
public class OverdueView extends FrameLayout {

    public OverdueView(Context context) {
        super(context);
        initView(context);
    }

    public OverdueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cover, this);
        ((TextView) findViewById(R.id.text_view_message)).setText(R.string.views_overdue_message);
        TextView textViewAction = findViewById(R.id.text_view_action);
        textViewAction.setText(R.string.views_renew_package);
        textViewAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", UrlConstants.H5_URL_MEMBER);
                context.startActivity(intent);
            }
        });
        // Consumes taps so the list beneath cannot be reached.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
