/*
 * Shows a web page inside the app. The url, title and type come from intent extras, and the url
 * gets a fromapp=1 query flag. The WebView is set up with JavaScript, DOM storage and zoom enabled
 * but no file access, and its user agent carries an app marker. http and https links stay in the
 * view, while other schemes go to system apps; a load error shows an empty view that reloads the
 * start page when tapped. The back icon and back key step back through history before closing, and
 * closing clears the WebView cache; the register-agreement type swaps the back control for an OK
 * button.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalvarel.sdk.util.IconTextView;
import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.WebViewCache;

/**
 * H5功能 （活动）
 */
public class H5Activity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;                   //网页显示
    private ProgressBar mProgressBar;           //加载进度条
    private EmptyView mEmptyView;               //空符号图片
    private String mUrl;                        //链接地址
    private String mTitle;                      //网页标题
    private String mH5Type;                     //网页类型
    private IconTextView mIconTextViewClose;    //关闭标记
    private Bitmap mShareBitmap;                //分享的图片数据

    //手机端通用抬头
    private final String mPrefixWap = "//m.jobsite.example/wap";
    //其他通用抬头
    private final String mPrefixOther = "//www.jobsite.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title from the extras wins; otherwise onReceivedTitle sets it from the page.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }
        initView();
        // The user agent is set before loadUrl so that the first request already carries the
        // marker.
        setUserAgentString();
        loadUrl(mUrl);
        // Runs after initView because it changes views that initView looked up.
        checkType();
        ALogUtil.d(getClass().toString(), "loadUrl=" + mUrl);
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mH5Type = intent.getStringExtra("h5_type");
        mTitle = intent.getStringExtra("h5_title");
        mUrl = intent.getStringExtra("url");
        // mUrl must be non-null here. For example, page?id=3 becomes page?id=3&fromapp=1, and page
        // becomes page?fromapp=1.
        if (mUrl.contains("?")) {
            mUrl += "&fromapp=1";
        } else {
            mUrl += "?fromapp=1";
        }
    }

    //模块初始化
    private void initView() {
        mIconTextViewClose = (IconTextView) findViewById(R.id.icon_text_view_close);
        // The close icon stays hidden until the user follows a link inside the page (see
        // shouldOverrideUrlLoading).
        mIconTextViewClose.setVisibility(View.INVISIBLE);
        mProgressBar = (ProgressBar) findViewById(R.id.web_view_progress_bar);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying always reloads the start url, not the page that failed.
                loadUrl(mUrl);
            }
        });
        iniWebView();
        mIconTextViewClose.setOnClickListener(this);
        mIconTextViewBack.setOnClickListener(this);
        mEmptyView.mTextViewTitle.setText("页面加载失败");
    }

    //检测类型
    private void checkType() {
        // The agreement type hides the back icon, keeps the right icon's space, and shows an OK
        // button that closes the page; onKeyDown also blocks the back key for this type.
        if ("h5_type_register_agreement".equals(mH5Type)) {
            mIconTextViewBack.setVisibility(View.GONE);
            mIconTextViewRight.setVisibility(View.INVISIBLE);
            findViewById(R.id.text_view_ok).setVisibility(View.VISIBLE);
            findViewById(R.id.text_view_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 给网页头标注
     */
    private void setUserAgentString() {
        // Appends a fixed marker to the WebView's default user agent so that pages can tell they
        // are inside the app.
        String userAgent = mWebView.getSettings().getUserAgentString();
        String newUserAgent = userAgent;
        newUserAgent += ";365zhaopin-enterprise";
        mWebView.getSettings().setUserAgentString(newUserAgent);
    }

    /**
     * 初始化网页
     */
    private void iniWebView() {
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        // Local file access is switched off, including access from file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The wide viewport and overview mode together fit the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure subresources, as the
            // WebView defines that mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ALogUtil.d(getClass().toString(), "url=" + url);
                mIconTextViewClose.setVisibility(View.VISIBLE);
                // For http and https the default implementation returns false, so the WebView
                // loads the link itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // 非http链接交给系统处理
                    try {
                        // Other schemes (for example tel: or mailto:) open in a matching system
                        // app. If none exists, startActivity throws and the link falls back to the
                        // WebView.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The empty view covers a failed page; onPageStarted hides it again when a retry
                // begins.
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mProgressBar.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and becomes visible again in onPageStarted.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle("" + title);
                }
            }

        });
    }

    /**
     * 网页链接跳转
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_text_view_back:
                // The back icon steps back through page history and closes the screen only when
                // none is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finishActivity();
                }
                break;
            case R.id.icon_text_view_close:
                finishActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through history first; after that the agreement type swallows
        // every key, so the page cannot be left with back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        if ("h5_type_register_agreement".equals(mH5Type)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any other page clears the cache and closes here, and super still receives the key.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Both the close icon and the back paths go through here, so the cache is cleared on every
        // close they trigger.
        WebViewCache.clearWebViewCache(this);
        finish();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_h5;
    }
}
