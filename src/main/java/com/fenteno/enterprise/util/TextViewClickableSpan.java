package com.fenteno.enterprise.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenteno.enterprise.activity.H5Activity;

/**
 * Makes the two titles inside the agreement line clickable: the first opens the user agreement,
 * the second the privacy policy (urls from the system config).
 */
public class TextViewClickableSpan {

    public void setClick(final Context context, TextView textView, String text,
                         int agreementStart, int agreementEnd, int privacyStart, int privacyEnd, int colorResId) {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorResId);
        setSpan(spannable, agreementStart, agreementEnd, color, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", AppUtil.getUserContract());
                intent.putExtra("h5_type", "h5_type_register_agreement");
                context.startActivity(intent);
            }
        });
        setSpan(spannable, privacyStart, privacyEnd, color, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", AppUtil.getPrivacyPolicy());
                context.startActivity(intent);
            }
        });
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private void setSpan(SpannableString spannable, int start, int end, final int color, final View.OnClickListener listener) {
        // A shorter text than the positions expect keeps what fits.
        end = Math.min(end, spannable.length());
        if (start < 0 || start >= end) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
