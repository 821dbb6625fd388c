package com.welrafen.yrt.ui.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.widget.webview.ProgressWebView;

/**
 * Shows one web page, such as the registration agreement. The caller passes the toolbar title as
 * Intent.EXTRA_TITLE and the address as "url".
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    ProgressWebView mWebView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_browser;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        initToolbar(title == null ? "" : title);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back walks the page history first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is taken out of the layout and destroyed before the bindings are cleared.
        if (mWebView != null) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
