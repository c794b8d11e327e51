package com.fenteno.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenteno.enterprise.R;

/**
 * Talent-pool cover shown when the talent pool is not opened in the company's package.
 */
public class NotOpenedView extends PackageCoverView {

    public NotOpenedView(Context context) {
        this(context, null);
    }

    public NotOpenedView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.views_not_opened_message, R.string.views_open_package);
    }
}
