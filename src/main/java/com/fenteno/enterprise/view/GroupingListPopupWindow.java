package com.fenteno.enterprise.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobGroupEntity;

import java.util.List;

/**
 * Shows a full-width drop-down under an anchor that lists job groups by team name in a vertical
 * RecyclerView. Tapping a row passes that group to the abstract onItemClick and then closes the
 * popup. The popup also closes on an outside touch or on a first press of the menu key. Each show
 * call builds a new SuperPopupWindow and stores it in mPopupWindow, which dismissPopupWindow then
 * acts on.
 */
public abstract class GroupingListPopupWindow {

    /**
     * Only the popup from the latest show call is kept, so dismissPopupWindow can close only that
     * one.
     */
    private SuperPopupWindow mPopupWindow;

    /**
     * 显示团队分组列表
     * @param activity
     * @param anchor
     */
    public void show(Activity activity, View anchor, List<JobGroupEntity> result) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_grouping_list, null);
        mPopupWindow = new SuperPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A BitmapDrawable with a null bitmap sets a background that draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // By the time the dismiss listener runs, the popup is no longer showing, so the isShowing
        // check in dismissPopupWindow makes this call do nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow();
            }
        });

        // The content view must be focusable to receive the key events handled below.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the first ACTION_DOWN of the menu key closes the popup and consumes the
                // event; repeats, key-up events and other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 0
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissPopupWindow();
                    return true;
                }
                return false;
            }
        });


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(new ListAdapter(R.layout.item_grouping,result) {
            @Override
            public void onItemClick(JobGroupEntity result) {
                GroupingListPopupWindow.this.onItemClick(result);
            }
        });

        // Zero offsets place the popup directly below the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor, 0, 0);
    }

    private void dismissPopupWindow() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * A non-static inner class, so row clicks can call the outer dismissPopupWindow.
     */
    public abstract class ListAdapter extends BaseQuickAdapter<JobGroupEntity, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<JobGroupEntity> data) {
            super(layoutResId,data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final JobGroupEntity jobGroupEntity) {
           // Shows the group's team name in the row view with id edit_text_team_name.
           baseViewHolder.setText(R.id.edit_text_team_name, jobGroupEntity.getTeam_name());
           baseViewHolder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                   @Override
                  public void onClick(View v) {
                   // The callback runs before the popup is dismissed.
                   onItemClick(jobGroupEntity);
                   dismissPopupWindow();
                  }
           });
        }

        public abstract void onItemClick(JobGroupEntity result);
    }

    public abstract void onItemClick(JobGroupEntity result);
}
