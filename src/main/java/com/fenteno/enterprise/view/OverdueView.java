/*
 * Reuses the shared package cover with an expired-package message and a renew button;
 * PackageCoverView does all layout and click handling.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenteno.enterprise.R;

/**
 * Talent-pool cover shown when the company's package has expired.
 */
public class OverdueView extends PackageCoverView {

    public OverdueView(Context context) {
        this(context, null);
    }

    public OverdueView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.views_overdue_message, R.string.views_renew_package);
    }
}
