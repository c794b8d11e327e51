package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenteno.enterprise.R;

/**
 * Announcement popup. setData loads the notice's HTML content; the dialog is not shown here: once
 * the page has finished loading, onLoadComplete decides whether to show it.
 */
public abstract class NoticeDialog extends Dialog {

    private TextView mTextViewTitle;
    private LimitHeightWebView mWebView;

    public NoticeDialog(Context context) {
        super(context, R.style.custom_window_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mWebView = view.findViewById(R.id.web_view);
        // Long notices scroll inside at most half the screen height.
        mWebView.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadComplete();
            }
        });
        view.findViewById(R.id.text_view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void setData(String title, String content) {
        mTextViewTitle.setText(title);
        mTextViewTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public abstract void onLoadComplete();
}
