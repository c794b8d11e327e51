package com.fenteno.enterprise.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;

/**
 * Shows a small two-action drop-down menu under an anchor, shifted upward so it overlaps the
 * anchor. Each action calls its abstract callback and then closes the menu. Dismissal works as in
 * the list popup: an outside touch, the first press of the menu key, or a touch-down on the menu's
 * own background all close it. dismissPopupWindow is public so callers can also close the menu.
 */
public abstract class GroupingPopupWindow {

    private SuperPopupWindow mPopupWindow;

    /**
     * 显示分组操作菜单
     *
     * @param activity
     * @param anchor
     */
    public void show(Activity activity, View anchor) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_grouping, null);
        mPopupWindow = new SuperPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow();
            }
        });

        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 0
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissPopupWindow();
                    return true;
                }
                return false;
            }
        });

        // A negative y offset moves the popup up over the anchor by DisplayUtils.dp2px(activity,
        // 11.0F) pixels; the click listeners are attached after showing because they act on the
        // same view.
        mPopupWindow.showAsDropDown(anchor, 0, -DisplayUtils.dp2px(activity, 11.0F));
        view.findViewById(R.id.text_view_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view with id text_view_delete triggers onModifyGrouping.
                onModifyGrouping();
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.text_view_group_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupTop();
                dismissPopupWindow();
            }
        });

        // Children with click listeners take their own touches first, so this runs only for
        // touches on the content view itself and closes the menu on touch-down; returning false
        // leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissPopupWindow();
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * Safe to call repeatedly or before show, because of the null and isShowing checks.
     */
    public void dismissPopupWindow() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public abstract void onModifyGrouping();

    public abstract void onGroupTop();
}
