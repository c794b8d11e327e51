/*
 * The Builder makes the call prompt dialog. Each create() inflates a fresh layout and fills the
 * title, message and both buttons from the builder's values, then applies the outside-touch
 * setting. Empty texts hide their views, so leaving one button's text unset gives a one-button
 * dialog.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.zalvarel.sdk.view.CustomNormalDialog;

/**
 * Call prompt dialog: an optional title and message (both may hold simple HTML such as "<br>")
 * above one or two buttons. A button whose text was never set stays hidden.
 */
public class OneTouchDeliveryDialog extends CustomNormalDialog {

    public OneTouchDeliveryDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomNormalDialog.Builder {
        private String mTitle;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Returns the builder itself so calls can be chained. A null or empty title hides the
         * title view.
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        @Override
        public OneTouchDeliveryDialog create() {
            // Each call creates a new dialog and a new view, so one builder can produce several
            // dialogs.
            final OneTouchDeliveryDialog dialog = new OneTouchDeliveryDialog(context, R.style.custom_window_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_touch_delivery, null);
            setText((TextView) view.findViewById(R.id.text_view_title), mTitle);
            setText((TextView) view.findViewById(R.id.text_view_message), message);
            setButton(dialog, (TextView) view.findViewById(R.id.text_view_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) view.findViewById(R.id.text_view_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * Null or empty text hides the view. Otherwise the text is parsed as HTML, so tags like
         * <br> become line breaks and plain text shows as it is.
         */
        private void setText(TextView textView, CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(Html.fromHtml(text.toString()));
            }
        }

        private void setButton(OneTouchDeliveryDialog dialog, TextView button, String text,
                               DialogInterface.OnClickListener listener, int which) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // Only visible buttons are wired. The which value tells the inherited onClick whether
            // this is the positive or the negative button.
            onClick(dialog, button, listener, which);
        }
    }
}
