/*
 * Robolectric tests for the app's web-page screens and its update check: about us, FAQ, usage
 * guide, the update prompt and download, and the lung-function PDF export. ScriptWebView replaces
 * the WebView shadow and records every evaluateJavascript call, so a test can answer the page's
 * field reads itself. The helpers find the WebView inside a screen, read the toolbar menu title,
 * tap until data has loaded and fetch what the server serves at an address. serveVersion2 restarts
 * the server with a higher app version to drive the update path.
 */
package com.welrafen.yrt;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrafen.yrt.ui.PDFActivity;
import com.welrafen.yrt.ui.activtiy.WebActivity;
import com.welrafen.yrt.ui.activtiy.my.AboutMeActivity;
import com.welrafen.yrt.ui.activtiy.my.CommonActivity;
import com.welrafen.yrt.ui.activtiy.my.SettingActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientDetailActivity;
import com.welrafen.yrt.http.HttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, jobs 8 to 12: about, FAQ, usage guide, update prompt, lung-function PDF export. */
@Config(shadows = MyTabWebJobsTest.ScriptWebView.class)
public class MyTabWebJobsTest extends AppTestCase {

    /** Keeps every script the page is asked to run, so a test can answer each read. */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * answers and scripts fill in parallel, so index i pairs a script with its callback. They
         * belong to one WebView's shadow.
         */
        final List<ValueCallback<String>> answers = new ArrayList<>();
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The base shadow still runs first, so its own bookkeeping is kept.
            super.evaluateJavascript(script, callback);
            scripts.add(script);
            answers.add(callback);
        }
    }

    private static WebView page(Activity web) {
        // The web_view view may wrap the WebView, so the WebView is searched for beneath it.
        return find(web.findViewById(R.id.web_view), WebView.class);
    }

    @SuppressWarnings("unchecked")
    private static <V> V find(View v, Class<V> type) {
        // Depth-first, parent before children. It returns the first match, or null when nothing in
        // the tree matches.
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static String menuTitle(Activity web) {
        Toolbar bar = web.findViewById(R.id.toolbar);
        // Idling lets a posted menu inflation finish before the item is read. If the item is
        // missing, findItem returns null and this throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return bar.getMenu().findItem(R.id.menu).getTitle().toString();
    }

    /** Taps until the screen, once its data is in, starts the next one. */
    private static Intent tapUntilStarted(Activity from, int id) {
        waitFor(() -> {
            // Taps made before the screen's data arrives start nothing, so each poll taps again
            // until some activity is started.
            tap(from.findViewById(id));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** What the stand-in serves at an address the app opens. */
    private static String fetch(String url) throws Exception {
        try (Response r = HttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream s = in) {
            // Closes the stream through try-with-resources and reads it to its end with Okio.
            return okio.Okio.buffer(okio.Okio.source(s)).readByteArray();
        }
    }

    @Test
    public void aboutUsShowsVersionAndOpensPlatformPage() throws Exception {
        loginAs("13800000001", "123456");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.rl_about));
        AboutMeActivity about = follow(settings, AboutMeActivity.class);
        assertEquals("For Android V 1.0", ((TextView) about.findViewById(R.id.tv_vertsion)).getText().toString());
        tapUntilStarted(about, R.id.commonProblemTv);
        WebActivity web = follow(about, WebActivity.class);
        String url = shadowOf(page(web)).getLastLoadedUrl();
        assertEquals(site() + "/api/page/faq/1.html", url);
        assertTrue(texts(web.findViewById(R.id.toolbar)).contains("悠然泰慢阻肺管理平台"));
        // An empty title means the menu item exists but shows no text on a page without export.
        assertEquals("", menuTitle(web));
        assertTrue(fetch(url).contains("悠然泰慢阻肺管理平台为医生与慢阻肺患者提供院外随访服务"));
    }

    @Test
    public void faqOpensEveryQuestionAndDialsHotline() throws Exception {
        loginAs("13800000001", "123456");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings.findViewById(R.id.rl_common));
        CommonActivity common = follow(settings, CommonActivity.class);
        tapUntilStarted(common, R.id.lin_common_problem_about);
        WebActivity web = follow(common, WebActivity.class);
        String url = shadowOf(page(web)).getLastLoadedUrl();
        assertTrue(texts(web.findViewById(R.id.toolbar)).contains("常见问题"));
        assertEquals("", menuTitle(web));
        String html = fetch(url);
        // Every question and a phrase from its answer must be in the served FAQ page.
        for (String shown : new String[]{"如何添加患者？", "输入患者注册时使用的手机号查询", "如何查看患者用药依从性？", "可按日期范围查看",
                "如何修改出诊时间？", "修改即时保存", "收不到验证码怎么办？", "等待60秒后重新获取"})
            assertTrue(shown, html.contains(shown));
        tap(common.findViewById(R.id.my_commen_tell));
        Intent dial = shadowOf(common).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline opens the dialer with a tel: URI rather than placing a call.
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void usageGuideOpensFromMyTab() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.ll_my));
        tap(main.findViewById(R.id.rl_item_app_cord));
        WebActivity web = follow(main, WebActivity.class);
        String url = shadowOf(page(web)).getLastLoadedUrl();
        assertEquals(site() + "/api/page/appUseExplains.html", url);
        assertTrue(texts(web.findViewById(R.id.toolbar)).contains("使用索引"));
        assertEquals("", menuTitle(web));
        assertTrue(fetch(url).contains("<title>使用指南</title>"));
        // the untitled item of a page that has no export does nothing
        assertTrue(export(web).scripts.isEmpty());
    }

    /** The stand-in started again on a copy of its seed with a higher app version, as the README says. */
    private void serveVersion2() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        // The replacements need the seed's exact spacing; if it differs, replace changes nothing
        // and the version stays 1.
        Files.write(seed.toPath(), json.replace("\"android\": \"1\"", "\"android\": \"2\"")
                .replace("yrt-doctor-1.apk", "yrt-doctor-2.apk").getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("yrt.seed", seed.getPath());
        try {
            startServer();
        } finally {
            // Clearing the property in finally lets later server starts use the default seed.
            System.clearProperty("yrt.seed");
        }
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        serveVersion2();
        loginAs("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted beforehand, so the download proceeds without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class);
        // The prompt is found as a DialogFragment by its tag, and its window is then searched for
        // the version text.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        View dialog = ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AppUpdateDialog")).getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("发现新版本 V2"));
        tap(dialog.findViewById(R.id.btn_update));
        // Android 8+: the app first asks to be allowed to install, the setting answers 107 / OK
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(107, ask.requestCode);
        // Installs are allowed before the setting screen answers OK, so the app goes straight on
        // to the install intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(com.welrafen.yrt.constants.AppConfig.CACHE_FILE_PATH, "yrt-doctor-2.apk");
        // The saved file in CACHE_FILE_PATH must be the served zip, whose README.txt names version
        // 2.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apk)) {
            assertTrue(new String(readAll(zip.getInputStream(zip.getEntry("README.txt"))), StandardCharsets.UTF_8)
                    .startsWith("Placeholder update package yrt-doctor-2.apk (version 2)"));
        }
    }

    @Test
    public void sameVersionShowsNoPrompt() throws Exception {
        loginAs("13800000001", "123456");
        List<String> requested = recordRequests();
        MainActivity main = launch(MainActivity.class);
        // the check carries the token, so it goes over https
        waitFor(() -> requested.stream().anyMatch(u -> u.startsWith("https://app.example//api/Users/getVersion?") && u.contains("token=")));
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog"));
    }

    /** Patient detail → row ll_item100, with storage allowed. */
    private static WebActivity lungFunctionPage(String uid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The patient's uid travels as the "uid" extra, and the row then opens the lung-function
        // page for that patient.
        PatientDetailActivity detail = launch(PatientDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("uid", uid));
        tap(detail.findViewById(R.id.ll_item100));
        return follow(detail, WebActivity.class);
    }

    /** Taps "导出"; the page's two field reads wait in the returned shadow for their answers. */
    private static ScriptWebView export(WebActivity web) {
        // Calls the menu handler directly with a fake item of id R.id.menu. Shadow.extract returns
        // a ScriptWebView because @Config registers that shadow.
        web.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
        return Shadow.extract(page(web));
    }

    @Test
    public void exportLungFunctionPdf() throws Exception {
        String token = loginAs("13800000001", "123456").getToken();
        WebActivity web = lungFunctionPage("2001");
        // The extra's https host differs from the loaded address, which is site() plus the same
        // path with token and uid.
        assertTrue(web.getIntent().getStringExtra(WebActivity.WEB_VIEW_KEY).startsWith("https://api.health-portal.example/api/page/pft/token/"));
        String url = shadowOf(page(web)).getLastLoadedUrl();
        assertEquals(site() + "/api/page/pft/token/" + token + "/uid/2001.html", url);
        String html = fetch(url);
        assertTrue(html.contains("id=\"device\" value=\"PFT8000\"") && html.contains("<option value=\"2019-01-16\""));
        assertEquals("导出", menuTitle(web));
        List<String> requested = recordRequests();
        ScriptWebView js = export(web);
        assertEquals(2, js.answers.size());
        // The first script reads the 'device' field and the second reads 'datestr'.
        assertTrue(js.scripts.get(0).contains("'device'") && js.scripts.get(1).contains("'datestr'"));
        // Answers are JSON-encoded strings, as evaluateJavascript delivers them, hence the inner
        // quotes.
        js.answers.get(0).onReceiveValue("\"PFT8000\"");
        js.answers.get(1).onReceiveValue("\"2019-01-16\"");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        PDFActivity pdf = follow(web, PDFActivity.class);
        // The export request carries the token and the uid, in that order.
        assertTrue(requested.toString(), requested.stream().anyMatch(
                u -> u.startsWith("https://export-server.example/api/pdf/exportPdf?token=" + token + "&uid=2001")));
        File file = ((com.github.barteksc.pdfviewer.PDFView) pdf.findViewById(R.id.pdfView)).getFile();
        // ISO-8859-1 maps each byte to one char, so text in the raw PDF bytes can be searched.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("Patient uid 2001") && text.contains("Device PFT8000   Test date 2019-01-16"));
    }

    @Test
    public void exportWithoutLungFunctionDataIsRefused() throws Exception {
        loginAs("13800000001", "123456");
        WebActivity web = lungFunctionPage("2003");
        assertTrue(fetch(shadowOf(page(web)).getLastLoadedUrl()).contains("暂无肺功能数据"));
        ScriptWebView js = export(web);
        // Two empty field values lead to the failure toast. No viewer is started and no
        // confirmation AlertDialog is shown.
        js.answers.get(0).onReceiveValue("\"\"");
        js.answers.get(1).onReceiveValue("\"\"");
        waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }
}
