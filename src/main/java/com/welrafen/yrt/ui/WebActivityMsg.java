/*
 * Shows a page in a WebView and closes itself once the page loads a resource whose URL contains a
 * given text. start puts the URL and that intercept text into the Intent. onCreateActivity reads
 * them back, passes the intercept text to initToolbar, loads the URL through HttpClient.resolve
 * and sets zoom and layout options.
 */
package com.welrafen.yrt.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.utils.LogUtils;

public class WebActivityMsg extends BaseActivity{

    public static final String WEB_VIEW_KEY = "mir_webview_key";
    public static final String WEB_VIEW_INTERCEPT = "mir_webview_intercept";

    private WebView mWebView;

    private String url;
    /**
     * An empty or null value turns off the closing rule; a missing extra replaces this default
     * with null.
     */
    private String intercept = "";

    public static void start(Context context, String url,String intercept) {
        Intent intent = new Intent(context, WebActivityMsg.class);
        intent.putExtra(WEB_VIEW_KEY, url);
        intent.putExtra(WEB_VIEW_INTERCEPT, intercept);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_msg;
    }

    private void whiteStatus() {
        // The light status bar flag exists only from API 23, so older versions keep the default
        // look.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra(WEB_VIEW_KEY);
        intercept = getIntent().getStringExtra(WEB_VIEW_INTERCEPT);
        initToolbar(intercept);
        whiteStatus();
        LogUtils.i("ssssss",url);
        mWebView = (WebView) findViewById(R.id.web_view_msg);
        // Without a URL nothing loads, but the settings and client below are still applied.
        if (null != url) {
            mWebView.loadUrl(HttpClient.resolve(url));// 加载需要显示的网页
        }
        // 设置可以支持缩放
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //自适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Returns before super.onLoadResource when no intercept text is set; a match
                // finishes the activity but still calls super.
                if(TextUtils.isEmpty(intercept)) return;
                if (url.contains(intercept)) {
                    getActivity().finish();
                }
                super.onLoadResource(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load each navigation itself instead of handing
                // it to another app.
                return false;
            }
        });
    }
}
