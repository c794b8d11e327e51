/*
 * Shows a loading dialog whose content is inflated from a layout in onCreate, using the inflater
 * that each constructor captures, so construction must precede showing.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenteno.enterprise.R;

public class LoadingDialog extends Dialog {

    private TextView mTextViewMessage = null;

    private LayoutInflater mLayoutInflater = null;

    public LoadingDialog(Context context) {
        // Without an explicit theme, the dialog uses the Dialog_Loading style.
        super(context, R.style.Dialog_Loading);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setMessage(String message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is passed because setContentView below attaches the view to the dialog window.
        View contentView = mLayoutInflater.inflate(R.layout.loading_dialog, null);

        mTextViewMessage = (TextView) contentView.findViewById(R.id.tv_message);

        super.setContentView(contentView);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        //去除背景变暗
        Window dialogWindow = getWindow();
        dialogWindow.setDimAmount(0f);
    }
}
