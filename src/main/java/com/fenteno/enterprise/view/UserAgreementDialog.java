/*
 * showDialog builds everything in one pass. It inflates the layout, turns the two 《…》 titles in
 * the message into clickable spans, creates the dialog, wires the key listener and both buttons,
 * then shows it. mDialog is kept so the agree handler can dismiss it; disagree and back leave the
 * dialog open for the subclass to handle.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.TextViewClickableSpan;

/**
 * First-start dialog asking the user to accept the user agreement and privacy policy, both
 * openable from the text. Agreeing stores preferences_key_user_agreement = "1" (so
 * AppUtil.isShowUserAgreementDialog turns false and the next start goes on) and calls onOk.
 * It cannot be cancelled: the back key and "disagree" both go to onKeycodeBack.
 */
public abstract class UserAgreementDialog {

    private Dialog mDialog;

    public void showDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_agreement, null);

        TextView textViewMessage = view.findViewById(R.id.text_view_message);
        String text = activity.getString(R.string.views_user_agreement_message);
        // The first 《…》 pair is the agreement and the second is the privacy policy. Each end index
        // is one past 》, so the mark is included; for example, 《 at 10 and 》 at 15 give the range
        // 10 to 16.
        int agreementStart = text.indexOf("《");
        int privacyStart = text.indexOf("《", agreementStart + 1);
        new TextViewClickableSpan().setClick(activity, textViewMessage, text,
                agreementStart, text.indexOf("》", agreementStart) + 1,
                privacyStart, text.indexOf("》", privacyStart) + 1, R.color.color_theme);

        mDialog = new Dialog(activity, R.style.custom_window_dialog);
        mDialog.setContentView(view);
        // This stops back presses and outside taps from closing the dialog; the key listener below
        // turns back into onKeycodeBack.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The callback runs only on key-up, so one press calls it once. Returning true for
                // both down and up consumes the back key completely.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onKeycodeBack();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        view.findViewById(R.id.text_view_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeycodeBack();
            }
        });
        view.findViewById(R.id.text_view_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before dismiss and onOk.
                AppUtil.sharedPreferencesPutString("preferences_key_user_agreement", "1");
                mDialog.dismiss();
                onOk();
            }
        });

        try {
            mDialog.show();
        } catch (Exception e) {
            // 忽略显示失败
        }
    }

    public abstract void onKeycodeBack();

    public abstract void onOk();
}
