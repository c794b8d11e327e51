/*
 * Shows a centered, screen-wide dialog at once, listing the given strings in a vertical
 * RecyclerView. Tapping a row passes that string to the subclass's onCall and leaves the dialog
 * open. Cancel only closes the dialog, while OK closes it and then calls onToLogin. isShowing lets
 * callers check whether the dialog is still on screen.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenteno.enterprise.R;

import java.util.List;

/**
 * 普通自定义对话框
 */
public abstract class AlreadyRegisterDialog {

    private Dialog myDialog;
    private Context mContext;

    public AlreadyRegisterDialog(Context context, List l) {
        showDialog(context, l);
    }

    private void showDialog(Context context, List<String> l) {
        this.mContext = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The view is inflated
        // without a parent and its size is set when it becomes the dialog content.
        View view = ((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.dialog_already_register, null);
        myDialog = new Dialog(context, R.style.action_sheet);
        // Used as the content width, so the dialog spans the full screen width and wraps its
        // height.
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new MultiItemQuickAdapter(R.layout.item_already_register, l));

        /* 取消 */
        view.findViewById(R.id.text_view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
        /* 确定 */
        view.findViewById(R.id.text_view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                // The dialog is dismissed before the callback, so onToLogin runs after the
                // dismissal has been requested.
                onToLogin();
            }
        });
        myDialog.setContentView(view, new ViewGroup.LayoutParams(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception from the window or from show() is dropped, so the constructor still
        // returns normally.
        try {
            myDialog.getWindow().setGravity(Gravity.CENTER);
            myDialog.show();
        } catch (Exception e) {

        }
    }


    public abstract void onToLogin();

    public abstract void onCall(String message);

    public boolean isShowing() {
        return myDialog != null && myDialog.isShowing();
    }


    /**
     * Binds each string to the row's title. Every row's click forwards that same string to onCall.
     */
    private class MultiItemQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private List<String> list;

        public MultiItemQuickAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.text_item_title, item);
            helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCall(item);
                }
            });
        }
    }
}
