package com.fenteno.enterprise.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenteno.enterprise.R;

/**
 * Job operation menu that opens above its anchor (the "more" button at the bottom of the job
 * detail page): move group, delete and pin to top. Each item closes the menu, then calls the
 * subclass.
 */
public abstract class UpperGroupingPopupWindow {

    private SuperPopupWindow mPopupWindow;

    public void show(Activity activity, View anchor) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_upper_grouping, null);
        mPopupWindow = new SuperPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        view.findViewById(R.id.text_view_modify_grouping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                onModifyGrouping();
            }
        });
        view.findViewById(R.id.text_view_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                onDelete();
            }
        });
        view.findViewById(R.id.text_view_group_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                onGroupTop();
            }
        });

        // The menu's bottom edge sits on the anchor's top edge, left edges aligned.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] - view.getMeasuredHeight());
    }

    public void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onModifyGrouping();

    public abstract void onDelete();

    public abstract void onGroupTop();
}
