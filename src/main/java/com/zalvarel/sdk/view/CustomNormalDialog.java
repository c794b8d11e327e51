/*
 * Builds a message dialog whose views are created in code. The Builder gathers the message, button
 * labels and listeners, outside-touch cancelling and a corner radius, and create() assembles a
 * vertical card: the message, a one-pixel rule, then a row of up to two equal-width buttons.
 * Builder fields are protected so a subclass builder can change them, as with cornerRadius, before
 * create() reads them. Each button tap goes through onClick, which passes the dialog and the
 * button constant to the listener, or dismisses the dialog when no listener was given.
 */
package com.zalvarel.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred message dialog with one or two buttons (negative on the left, positive on the right),
 * built with {@link Builder}. The views are made in code, so it needs no layout.
 */
public class CustomNormalDialog extends Dialog {

    public CustomNormalDialog(Context context) {
        super(context);
    }

    /**
     * Lets subclasses pick a theme; create() itself always uses the one-argument constructor.
     */
    protected CustomNormalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence message;
        protected String positiveButtonText;
        protected String negativeButtonText;
        protected DialogInterface.OnClickListener positiveButtonClickListener;
        protected DialogInterface.OnClickListener negativeButtonClickListener;
        protected boolean canceledOnTouchOutside = true;
        /**
         * Corner radius of the card, in dp.
         */
        protected float cornerRadius = 4;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The listener gets the dialog; it must dismiss it itself if it should close.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * applyDimension gives a float and the cast truncates it: at density 2.75, 4 dp is 11.0,
         * so 11 px, while 1.5 dp is 4.125, so 4 px.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * which is DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE and is what the listener
         * receives.
         */
        private TextView button(CustomNormalDialog dialog, String text, int color,
                                DialogInterface.OnClickListener listener, int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            onClick(dialog, button, listener, which);
            return button;
        }

        /**
         * A tap on the button goes to the listener as which; with no listener it dismisses the dialog.
         */
        protected static void onClick(final Dialog dialog, View button,
                                      final DialogInterface.OnClickListener listener, final int which) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        public CustomNormalDialog create() {
            final CustomNormalDialog dialog = new CustomNormalDialog(context);
            // The title feature has to be requested before setContentView; requesting it after
            // content is added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // cornerRadius is read only now, so a value set by a subclass builder's constructor,
            // or changed before create(), takes effect.
            background.setCornerRadius(dp(cornerRadius));
            root.setBackground(background);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xFF333333);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setGravity(Gravity.CENTER);
            messageView.setLineSpacing(dp(4), 1f);
            messageView.setPadding(dp(20), dp(28), dp(20), dp(28));
            root.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            // The height here is one raw pixel, not 1 dp.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first so it sits on the left; with weight 1 and width 0
            // a lone button fills the row, and two buttons split it evenly. If neither label is
            // set the row stays empty but the rule above it still shows.
            if (negativeButtonText != null) {
                buttons.addView(button(dialog, negativeButtonText, 0xFF999999,
                        negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
                // The divider appears only when both buttons exist.
                if (positiveButtonText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, dp(48)));
                }
            }
            if (positiveButtonText != null) {
                buttons.addView(button(dialog, positiveButtonText, 0xFF0AB680,
                        positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The card is 80% of the screen width in pixels, truncated: on a 1080 px wide screen
            // it is 864 px.
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets only the rounded white card show, without
                // the dialog's default frame behind its corners.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The dialog is returned unshown; the caller calls show().
            return dialog;
        }
    }
}
