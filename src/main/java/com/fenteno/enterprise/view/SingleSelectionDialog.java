/*
 * Builds a one-choice bottom sheet in a single pass from the constructor. showDialog inflates the
 * layout, creates mDialog, fills the RecyclerView through ListAdapter and passes the view to
 * showAtBottom for placement and the cancel button. ListAdapter colours each row by its select
 * flag. A row tap rewrites the flags across the adapter's data, then uses the shared mDialog to
 * close the sheet before calling itemOnClick.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;

import java.util.List;

/**
 * Bottom list with one choice. The dialog is built and shown from the constructor; tapping a row
 * marks it as the only selected entry of the list, closes the dialog and reports it through
 * itemOnClick.
 */
public abstract class SingleSelectionDialog {

    /**
     * Assigned in showDialog before any row can be tapped, so the click handler in ListAdapter can
     * close it.
     */
    private Dialog mDialog;

    public SingleSelectionDialog(Context context, List<SingleSelectionMultiItemEntity> list) {
        // The dialog appears while the subclass constructor has not yet run its own field
        // initialisers; itemOnClick only runs later, on a tap.
        showDialog(context, list);
    }

    private void showDialog(Context context, final List<SingleSelectionMultiItemEntity> list) {
        // Inflated without a parent, so the root's size comes from the LayoutParams that
        // showAtBottom passes to setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_selection, null);
        mDialog = new Dialog(context, R.style.action_sheet);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ListAdapter(list));

        showAtBottom(mDialog, view);
    }

    /**
     * Shows view in dialog as a full-width sheet at the bottom; its R.id.text_view_cancel closes the dialog.
     */
    static void showAtBottom(final Dialog dialog, View view) {
        // Any view passed here must contain R.id.text_view_cancel, because the listener is set
        // without a check.
        view.findViewById(R.id.text_view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The width is the display width in pixels, for example 1080 on a 1080-pixel-wide screen,
        // so the sheet spans the screen while its height follows the content.
        int windowWidth = view.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(view, new ViewGroup.LayoutParams(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An exception from getting the window or from show is swallowed, and the dialog then
        // stays hidden.
        try {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        } catch (Exception e) {
            // 忽略显示失败
        }
    }

    private class ListAdapter extends BaseQuickAdapter<SingleSelectionMultiItemEntity, BaseViewHolder> {

        ListAdapter(@Nullable List<SingleSelectionMultiItemEntity> data) {
            super(R.layout.item_single_selection, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SingleSelectionMultiItemEntity item) {
            TextView textView = helper.getView(R.id.text_view_title);
            textView.setText(item.getTitle());
            // Selected rows use the theme colour and the others color_333333.
            textView.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.color_theme : R.color.color_333333));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped entry is marked, compared by identity, so exactly one entry
                    // in the data is selected afterwards.
                    for (SingleSelectionMultiItemEntity entity : getData()) {
                        entity.setSelect(entity == item);
                    }
                    // The sheet is already closed when the subclass callback runs.
                    mDialog.dismiss();
                    itemOnClick(item);
                }
            });
        }
    }

    public abstract void itemOnClick(SingleSelectionMultiItemEntity singleSelectionMultiItemEntity);
}
