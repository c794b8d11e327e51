package com.zalvarel.sdk.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字符间的间隔大小
 */

@SuppressWarnings("unused")
public class LetterSpacingTextView extends AppCompatTextView {

    private float letterSpacing = LetterSpacing.NORMAL;
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This value is only used for the scale spans below; it is never passed on to TextView.
     */
    @Override
    public float getLetterSpacing() {
        return this.letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();
    }

    /**
     * 保存原始文本并重新应用字符间距
     *
     * @param text       文本
     * @param bufferType bufferType
     */
    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // Keeps the caller's text and ignores bufferType; the view always shows a spannable copy
        // with spacers.
        originalText = text;
        applyLetterSpacing();
    }

    @Override
    public CharSequence getText() {
        // Returns the text without spacers, not what is displayed.
        return originalText;
    }

    private void applyLetterSpacing() {
        StringBuilder builder = new StringBuilder();
        if (originalText != null) {
            for (int i = 0; i < originalText.length(); ) {
                int codePoint = Character.codePointAt(originalText, i);
                builder.appendCodePoint(codePoint);
                i += Character.charCount(codePoint);
                if (i < originalText.length()) {
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = Character.charCount(builder.codePointAt(0)); i < builder.length();
                    i += 1 + Character.charCount(builder.codePointAt(i + 1))) {
                // Spacer width factor is (letterSpacing + 1) / 10, so 0 gives 0.1 and 9 gives a
                // full-width space.
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    public class LetterSpacing {
        public static final float NORMAL = 0;
    }
}
