/*
 * Each call to show builds a new full-screen popup over the activity's decor view. It holds a
 * ViewPager over the urls and an index label that a page listener keeps in step. The adapter's tap
 * callback and dismiss both close it.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.PictureViewAdapter;

import java.util.List;

/**
 * Full-screen picture browser over the current screen. Pages through the urls starting at
 * position, shows "n/total" and closes on a tap or the back key.
 */
public class PictureViewPopupWindow {

    private SuperPopupWindow mPopupWindow;

    public void show(Activity activity, final List<String> pictureUrls, int position) {
        // A null or empty list shows nothing and leaves any earlier window untouched.
        if (pictureUrls == null || pictureUrls.isEmpty()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_picture_view, null);
        mPopupWindow = new SuperPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background lets the back key dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xff000000));
        mPopupWindow.setClippingEnabled(false);

        final TextView textViewIndex = view.findViewById(R.id.text_view_index);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new PictureViewAdapter(activity, pictureUrls) {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                textViewIndex.setText((index + 1) + "/" + pictureUrls.size());
            }
        });
        // Clamps the start page: position 7 with 3 urls gives 2 (label "3/3"), and -1 gives 0.
        int current = Math.max(0, Math.min(position, pictureUrls.size() - 1));
        viewPager.setCurrentItem(current);
        // The label is set directly because the pager starts on page 0. A start at 0 changes no
        // page, so onPageSelected never runs.
        textViewIndex.setText((current + 1) + "/" + pictureUrls.size());

        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing before the first show or once the window is already closed.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
