/*
 * Shows a page in an X5WebView whose URL and toolbar argument arrive as Intent extras. When the
 * webtag extra is "100", it also offers a menu action that exports the page as a PDF. The export
 * reads two form values from the loaded page through JavaScript, builds a download URL with the
 * user's token, and asks for storage permission. It then downloads the file into the cache path
 * behind a blocking progress dialog and offers to open it in PDFActivity. The shared WebViewClient
 * keeps link navigation inside this view and answers HTTP auth prompts with saved credentials.
 */
package com.welrafen.yrt.ui.activtiy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.constants.AppConfig;
import com.welrafen.yrt.ui.PDFActivity;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.DialogUtils;
import com.welrafen.yrt.utils.DownloadFileUtil;
import com.welrafen.yrt.utils.MPermissionUtils;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UiUtils;
import com.welrafen.yrt.utils.UserUtils;
import com.welrafen.yrt.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 功能：加载各种链接并且调用各种JS文件的类
 *
 */

public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and startsmart; onCreateActivity reads the same keys back.
     */
    public static final String WEB_VIEW_KEY = "mir_webview_key";
    public static final String WEB_VIEW_INTERCEPT = "mir_webview_intercept";
    X5WebView mWebView;
    private String url;
    private String intercept = "";
    /**
     * webtypetag comes from the "webtag" extra and enables the export only when it equals "100".
     * mUid comes from the "hzuid" extra and is sent as the uid query parameter.
     */
    private String webtypetag, mUid;
    /**
     * Both fields start as "0" and are overwritten by the JavaScript results in exportPdf, so a
     * later export starts from the values read by the previous one.
     */
    private String deviceid = "0", datestrid = "0";

    /**
     * Created on the first permitted download and reused afterwards.
     */
    private ProgressDialog dialog;

    /**
     * Opens the page without export extras, so webtypetag and mUid stay null and the export menu
     * stays inactive.
     */
    public static void start(Context context, String url, String webViewIntercept) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_VIEW_KEY, url);
        intent.putExtra(WEB_VIEW_INTERCEPT, webViewIntercept);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes the web type and the user id needed for the PDF export.
     */
    public static void startsmart(Context context, String url, String webViewIntercept, String webType, String uid) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_VIEW_KEY, url);
        intent.putExtra(WEB_VIEW_INTERCEPT, webViewIntercept);
        intent.putExtra("webtag", webType);

        intent.putExtra("hzuid", uid);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web;
    }

    /**
     * From API 23 (M), the light status bar flag draws dark status icons over a light bar. Setting
     * the flags this way replaces any other system UI flags on the decor view.
     */
    private void whiteStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The client must be set before loadUrl so that the first page already uses the overrides
     * below.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        whiteStatus();
        url = getIntent().getStringExtra(WEB_VIEW_KEY);
        intercept = getIntent().getStringExtra(WEB_VIEW_INTERCEPT);
        webtypetag = getIntent().getStringExtra("webtag");
        mUid = getIntent().getStringExtra("hzuid");

        initToolbar(intercept);
        mWebView = (X5WebView) findViewById(R.id.web_view);
        mWebView.setWebViewClient(client);

        // With no URL extra the view stays empty.
        if (url != null) {
            mWebView.loadUrl(url);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_msg, menu);

        MenuItem item_menu = menu.findItem(R.id.menu);
        SpannableString ss = new SpannableString("");
        // Only the "100" web type gets a visible white "导出" (export) title on the inflated menu
        // item.
        if ("100".equals(webtypetag)) {
            ss = new SpannableString("导出");
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            item_menu.setTitle(ss);
        }


        return super.onCreateOptionsMenu(menu);

    }

    /**
     * The item id and web type are checked together, so the same menu item does nothing on other
     * pages.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu && "100".equals(webtypetag))
            exportPdf();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the page's device and datestr input values, then starts the download from the second
     * callback. Below API 19 (KITKAT) no script runs and no download starts.
     */
    private String exportPdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("document.getElementById('device').value", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // evaluateJavascript delivers the result JSON-encoded, so the string abc
                    // arrives as "abc" with quotes, and replacing the quotes yields abc.
                    deviceid = value.replace("\"", "");
                    Log.d("url===rid", deviceid);
                }
            });
            // The scripts are queued in this order on the same view, so this callback is the one
            // that builds the URL. At that point deviceid normally holds the value read just
            // before.
            mWebView.evaluateJavascript("document.getElementById('datestr').value", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    datestrid = value.replace("\"", "");
                    Log.d("url===rid", datestrid);

                    // Example: with token t, uid 7, device 3 and datestr 2020 the query becomes
                    // ?token=t&uid=7&device=3&datestr=2020. concat throws if the token or mUid is
                    // null, which is the case after start.
                    String exportUrl = "https://export-server.example/".concat("api/pdf/exportPdf").concat("?token=")
                            .concat(UserUtils.getToken()).concat("&uid=").concat(mUid).concat("&device=").concat(deviceid).concat("&datestr=").concat(datestrid);
                    downLoad(exportUrl);
                }
            });
        }

        // Built synchronously, before either callback has run, so it carries the deviceid and
        // datestrid held at call time.
        String exportUrl = "https://export-server.example/".concat("api/pdf/exportPdf").concat("?token=")
                .concat(UserUtils.getToken()).concat("&uid=").concat(mUid).concat("&device=").concat(deviceid).concat("&datestr=").concat(datestrid);

        return exportUrl;
    }

    /**
     * Request code 1 identifies this storage permission request. The download itself runs only
     * from onPermissionGranted.
     */
    private void downLoad(final String url) {
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Both branches run the same download. The first branch only creates the
                        // dialog before configuring it; the else branch reuses the existing one.
                        if (dialog == null) {
                            dialog = new ProgressDialog(WebActivity.this);
                            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            dialog.setMessage(UiUtils.getString(R.string.generate_file_ing));
                            dialog.setCancelable(false);
                            dialog.show();
                            // The file lands under AppConfig.CACHE_FILE_PATH. The success callback
                            // receives its full path, which is handed to PDFActivity as the "data"
                            // extra.
                            DownloadFileUtil.getInstance().download(url, AppConfig.CACHE_FILE_PATH, new DownloadFileUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(final String path) {
                                    // The dialog is not cancelable, so dismissing it here or in
                                    // onDownloadFailed is the only way it closes.
                                    dialog.dismiss();
                                    DialogUtils.showNoTitleDialog(WebActivity.this, UiUtils
                                                    .getString(R.string.export_completion_now_see),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The positive button closes the confirmation dialog
                                                    // and opens the file in PDFActivity. The negative
                                                    // button only closes the dialog.
                                                    DialogUtils.dismissReeditDialog();
                                                    Intent intent = new Intent(context, PDFActivity.class);
                                                    intent.putExtra("data", path);
                                                    startActivity(intent);
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    DialogUtils.dismissReeditDialog();
                                                }
                                            });
                                }

                                @Override
                                public void onDownloading(int progress) {
                                }

                                // On failure the user sees a toast and the spinner is removed, so
                                // another export can be started.
                                @Override
                                public void onDownloadFailed() {
                                    ToastUtils.show(WebActivity.this, UiUtils.getString(R.string.down_load_fail));
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            // Reconfigures the reused dialog, because its settings and message are
                            // applied again before each show.
                            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            dialog.setMessage(UiUtils.getString(R.string.generate_file_ing));
                            dialog.setCancelable(false);
                            dialog.show();
                            DownloadFileUtil.getInstance().download(url, AppConfig.CACHE_FILE_PATH, new DownloadFileUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(final String path) {
                                    dialog.dismiss();
                                    DialogUtils.showNoTitleDialog(WebActivity.this, UiUtils
                                                    .getString(R.string.export_completion_now_see),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    DialogUtils.dismissReeditDialog();
                                                    Intent intent = new Intent(context, PDFActivity.class);
                                                    intent.putExtra("data", path);
                                                    startActivity(intent);
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    DialogUtils.dismissReeditDialog();
                                                }
                                            });
                                }

                                @Override
                                public void onDownloading(int progress) {
                                }

                                @Override
                                public void onDownloadFailed() {
                                    ToastUtils.show(WebActivity.this, UiUtils.getString(R.string.down_load_fail));
                                    dialog.dismiss();
                                }
                            });
                        }


                    }

                    // When storage access is refused, a tips dialog is shown and nothing is
                    // downloaded.
                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(WebActivity.this);
                    }
                });
    }


    /**
     * Sends the PDF at path to any app that accepts application/pdf through ACTION_SEND.
     */
    private void share(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.setType("application/pdf");

        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0
            String authority = AppUtils.getPackageName().concat(".provider");
            data = FileProvider.getUriForFile(context, authority, new File(path));
        } else {
            data = Uri.fromFile(new File(path));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, data);

        startActivity(shareIntent);
    }


    /**
     * 覆盖一些方法，进行拦截
     */
    private WebViewClient client = new WebViewClient() {

        /**
         * 防止加载网页时调起系统浏览器
         */

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link to an external browser.
            view.loadUrl(url);
            return true;
        }


        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
            // 使用已保存的用户名和密码进行HTTP认证，没有时取消
            String[] saved = httpAuthHandler.useHttpAuthUsernamePassword() ? webView.getHttpAuthUsernamePassword(host, realm) : null;
            // saved[0] is the username and saved[1] the password. When the handler does not allow
            // stored credentials, or none are stored for this host and realm, the request is
            // cancelled rather than prompting.
            if (saved != null)
                httpAuthHandler.proceed(saved[0], saved[1]);
            else
                httpAuthHandler.cancel();
        }

        /**
         * 页面加载完成的监听。
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Only the default behaviour runs; no page-finished handling is added.
            super.onPageFinished(webView, url);
        }


        /**
         * 打印页面请求出错的log
         */

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Prints a marker to standard output before the default error handling.
            System.out.println("***********onReceivedError ************");
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        /**
         * 打印页面请求出错的log
         */

        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // Prints a marker for HTTP error responses, then keeps the default handling.
            System.out.println("***********onReceivedHttpError ************");
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    };
}
