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
 * Talent-pool cover shown while the company's package does not allow the talent pool. It blocks the list beneath, says
 * why (messageRes) and its button (actionRes) opens the member package page.
 */
public class PackageCoverView extends FrameLayout {

    protected PackageCoverView(final Context context, AttributeSet attrs, int messageRes, int actionRes) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cover, this);
        ((TextView) findViewById(R.id.text_view_message)).setText(messageRes);
        TextView textViewAction = findViewById(R.id.text_view_action);
        textViewAction.setText(actionRes);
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
