/*
 * Robolectric tests for the "My" tab: the header and avatar, profile editing, the settings rows,
 * password and phone changes, and the QR code screen. Most tests log in, open MainActivity on the
 * "My" tab through myTab, which keeps the activity controller in the field main, and then follow
 * the screens each tap starts. The stored user, read through stored, shows what the app saved, and
 * a null there means it logged out. storeStale plants outdated local data so that a test can show
 * a screen reloads from the server instead of trusting what is stored.
 */
package com.welrafen.yrt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.ui.activtiy.login.ExpertinActivity;
import com.welrafen.yrt.ui.activtiy.login.IntroduceActivity;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.ui.activtiy.my.AboutMeActivity;
import com.welrafen.yrt.ui.activtiy.my.CommonActivity;
import com.welrafen.yrt.ui.activtiy.my.EditInfoActivity;
import com.welrafen.yrt.ui.activtiy.my.EditPhoneActivity;
import com.welrafen.yrt.ui.activtiy.my.EditPhoneActivity2;
import com.welrafen.yrt.ui.activtiy.my.EditPwdActivity;
import com.welrafen.yrt.ui.activtiy.my.MyQRCodeActivity;
import com.welrafen.yrt.ui.activtiy.my.SettingActivity;
import com.welrafen.yrt.ui.fragment.my.MyFragment;
import com.welrafen.yrt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6, jobs 1-7: the "My" tab's header, avatar, profile edit, settings, password, phone and QR code.
 */
public class MyTabJobsTest extends AppTestCase {

    /**
     * Set by myTab and null before it. Keeping the controller lets a test move the main screen
     * through pause, stop, restart and resume.
     */
    private ActivityController<MainActivity> main;

    private static UserBean stored() {
        // Returns the user saved under KEY_USER. The tests read a null as logged out.
        return SPUtils.getUser(RuntimeEnvironment.getApplication(), AppConstants.KEY_USER, "");
    }

    /** Stores the user with one field changed, as if the profile had changed elsewhere. */
    private static void storeStale(UserBean user, String field, String value) {
        // Round-trips through Gson: the user becomes a JSON tree, one property is overwritten by
        // its JSON name such as "rname", and the result is parsed back. A field name that matches
        // nothing only adds an unused property.
        JsonObject o = new Gson().toJsonTree(user).getAsJsonObject();
        o.addProperty(field, value);
        SPUtils.setUser(RuntimeEnvironment.getApplication(), AppConstants.KEY_USER, new Gson().fromJson(o, UserBean.class));
    }

    /** MainActivity as the app opens it with a stored user, switched to the "My" tab: the tab's view. */
    private View myTab() {
        // setup takes the activity through create, start and resume, so the tab opens as it would
        // on launch with the stored user.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.ll_my));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof MyFragment) return f.getView();
        // Reached only when no attached fragment is a MyFragment.
        throw new AssertionError("no My tab");
    }

    /** My tab → row rl_item7 → SettingActivity. */
    private SettingActivity settings() throws Exception {
        loginAs("13800000001", "123456");
        tap(myTab().findViewById(R.id.rl_item7));
        return follow(main.get(), SettingActivity.class);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitStarted(Activity a) {
        // peek does not consume the intent, so follow can still find it afterwards.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** The login screen the app opened, used as its user does; it must reach the main screen. */
    private static void logInThrough(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        tap(login.findViewById(R.id.btn_login));
        waitStarted(login);
        follow(login, MainActivity.class);
        // The stored phone must be the one just used, proving that the new session replaced the
        // old one.
        assertEquals(phone, stored().getPhone());
    }

    /** Job 1. */
    @Test
    public void profileHeaderShowsUserRefreshedOnTabStart() throws Exception {
        UserBean user = loginAs("13800000001", "123456");
        // A stale name is stored before the tab opens, so the expected name can only come from the
        // refresh the tab makes when it starts.
        storeStale(user, "rname", "旧名字");
        View tab = myTab();
        // The header is formatted as the name, two spaces, then "ID:" and the uid.
        waitFor(() -> text(tab, R.id.tv_name).equals("王建国  ID:1001"));
        assertEquals("王建国", stored().getRname());
        // The refresh replaces the profile but keeps the original token.
        assertEquals(user.getToken(), stored().getToken());
        ImageView head = tab.findViewById(R.id.iv_head);
        assertEquals(user.getAvator(), head.getTag(R.id.base_image_url));
        // The placeholder is a ColorDrawable, so any other drawable means the avatar has loaded.
        waitFor(() -> !(head.getDrawable() instanceof ColorDrawable));
    }

    /** Job 2. */
    @Test
    public void avatarTapAsksPermissionPicksAndUploads() throws Exception {
        loginAs("13800000001", "123456");
        View tab = myTab();
        MainActivity a = main.get();
        tap(tab.findViewById(R.id.iv_head));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // new int[n] is all zeros, and zero is PERMISSION_GRANTED, so every requested permission
        // is answered as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picked = new File(a.getCacheDir(), "me.png");
        // A 64×64 PNG with one red pixel is written to the cache directory and returned as the
        // picked file's URI.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff0000);
        ImageIO.write(img, "png", picked);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ImageView head = tab.findViewById(R.id.iv_head);
        // The image tag switches to the uploaded URL, whose path carries the uid, and the stored
        // user's avatar then follows it.
        waitFor(() -> String.valueOf(head.getTag(R.id.base_image_url)).contains("/upload/avatar_1001_"));
        String url = (String) head.getTag(R.id.base_image_url);
        waitFor(() -> url.equals(stored().getAvator()));
        try (Response r = HttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The served upload must have an image content type and a non-empty body.
            assertEquals("image", r.body().contentType().type());
            assertTrue(r.body().bytes().length > 0);
        }
        waitFor(() -> !(head.getDrawable() instanceof ColorDrawable));
    }

    /** Job 3. */
    @Test
    public void editProfileSavesAndTabShowsNewName() throws Exception {
        UserBean user = loginAs("13800000001", "123456");
        View tab = myTab();
        waitFor(() -> text(tab, R.id.tv_name).startsWith("王建国"));
        // Stale name and hospital id are stored after the tab has loaded, so the edit screen must
        // fetch its values rather than read them from storage.
        storeStale(user, "rname", "旧名字");
        storeStale(stored(), "hospital_id", "3");
        tap(tab.findViewById(R.id.ll_edit_info));
        // Stopping main mimics it going behind the edit screen, so the later restart and resume
        // runs the tab's start refresh again.
        main.pause().stop();
        EditInfoActivity edit = follow(main.get(), EditInfoActivity.class);
        waitFor(() -> text(root(edit), R.id.et_rname).equals("王建国"));
        assertEquals("市第一人民医院", text(root(edit), R.id.tv_hospital));
        // The hospital row keeps the server's id "1" in its tag, not the stale "3".
        assertEquals("1", edit.findViewById(R.id.tv_hospital).getTag());
        assertEquals("慢性阻塞性肺疾病、支气管哮喘", text(root(edit), R.id.tv_expertin));

        type(edit, R.id.et_rname, "王建民");
        tap(edit.findViewById(R.id.rl_hospital));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Item index 1 picks the second hospital, which shows up later as id "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("省呼吸疾病研究所附属医院", text(root(edit), R.id.tv_hospital));
        Class<?>[] editors = {ExpertinActivity.class, IntroduceActivity.class};
        int[] rows = {R.id.rl_expertin, R.id.rl_introduce};
        for (int i = 0; i < 2; i++) {
            tap(edit.findViewById(rows[i]));
            Activity editor = follow(edit, editors[i].asSubclass(Activity.class));
            type(editor, R.id.et_input, i == 0 ? "哮喘" : "简介");
            tap(editor.findViewById(R.id.btn_finish));
            assertTrue(editor.isFinishing());
            // The editor's result code and intent are handed back to the edit screen by hand, as
            // the system would when the editor finishes.
            shadowOf(edit).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
        tap(edit.findViewById(R.id.btn_confirm));
        waitToast("修改成功");

        edit.finish();
        // Restarting main re-runs the tab start, which must now show the new name from the server.
        main.restart().resume();
        waitFor(() -> text(tab, R.id.tv_name).equals("王建民  ID:1001"));
        UserBean now = stored();
        assertEquals(Arrays.asList("2", "哮喘", "简介"), Arrays.asList(now.getHospital_id(), now.getExpertin(), now.getIntroduce()));
    }

    /** Job 4. */
    @Test
    public void settingsLeadToPasswordPhoneAboutAndFaq() throws Exception {
        SettingActivity s = settings();
        int[] rows = {R.id.rl_edit_pwd, R.id.rl_edit_phone, R.id.rl_about, R.id.rl_common};
        Class<?>[] screens = {EditPwdActivity.class, EditPhoneActivity2.class, AboutMeActivity.class, CommonActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(s.findViewById(rows[i]));
            // follow checks that each row, tapped in turn, starts the screen listed at the same
            // index.
            follow(s, screens[i].asSubclass(Activity.class));
        }
    }

    /** Job 5. */
    @Test
    public void changePasswordThenNewOneLogsIn() throws Exception {
        SettingActivity s = settings();
        tap(s.findViewById(R.id.rl_edit_pwd));
        EditPwdActivity p = follow(s, EditPwdActivity.class);
        assertEquals("13800000001", text(root(p), R.id.et_phone));
        type(p, R.id.et_old_pwd, "654321");
        type(p, R.id.et_new_pwd, "abcdef");
        tap(p.findViewById(R.id.btn_confirm));
        // With a wrong old password the user stays stored and no screen is started.
        waitToast("原密码错误");
        assertNotNull(stored());
        assertNull(shadowOf(p).peekNextStartedActivity());

        type(p, R.id.et_old_pwd, "123456");
        tap(p.findViewById(R.id.btn_confirm));
        // A successful change clears the stored user, and the app then opens the login screen.
        waitFor(() -> stored() == null);
        logInThrough(follow(p, LoginActivity.class), "13800000001", "abcdef");
    }

    /** Job 6. */
    @Test
    public void changePhoneThenNewOneLogsIn() throws Exception {
        SettingActivity s = settings();
        tap(s.findViewById(R.id.rl_edit_phone));
        EditPhoneActivity2 step1 = follow(s, EditPhoneActivity2.class);
        type(step1, R.id.et_phone, "13800000001");
        tap(step1.findViewById(R.id.tv_send_code));
        waitFor(() -> server.lastCode("13800000001") != null);
        // server.lastCode returns the code the server issued for that phone, so the test types
        // exactly what an SMS would carry.
        type(step1, R.id.et_code, server.lastCode("13800000001"));
        tap(step1.findViewById(R.id.btn_find_pwd));
        waitStarted(step1);

        // Step one confirms the current phone, and step two sets and confirms the new one.
        EditPhoneActivity step2 = follow(step1, EditPhoneActivity.class);
        type(step2, R.id.et_phone, "13800000099");
        tap(step2.findViewById(R.id.tv_send_code));
        waitFor(() -> server.lastCode("13800000099") != null);
        type(step2, R.id.et_code, server.lastCode("13800000099"));
        tap(step2.findViewById(R.id.btn_find_pwd));
        waitFor(() -> stored() == null);
        // The new phone logs in with the old password, so only the number changed.
        logInThrough(follow(step2, LoginActivity.class), "13800000099", "123456");
    }

    /** Job 6: either step closed before its code request is answered. */
    @Test
    public void phoneChangeClosedBeforeTheCodeReplyIsQuiet() throws Exception {
        loginAs("13800000001", "123456");
        String[] phones = {"13800000001", "13800000099"};
        Class<?>[] steps = {EditPhoneActivity2.class, EditPhoneActivity.class};
        // a callback that throws reaches RxJava's error handler, which on a device ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Errors from callbacks are collected instead of crashing the test, so a callback failing
        // on a destroyed screen shows up in the list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            for (int i = 0; i < 2; i++) {
                ActivityController<? extends Activity> step = Robolectric.buildActivity(steps[i].asSubclass(Activity.class)).setup();
                type(step.get(), R.id.et_phone, phones[i]);
                step.get().findViewById(R.id.tv_send_code).performClick();
                // The screen is destroyed before the code reply arrives. The reply then reaches a
                // dead activity, and settle lets its callback run.
                step.destroy();
                String phone = phones[i];
                waitFor(() -> server.lastCode(phone) != null);
                settle();
            }
        } finally {
            // Restoring the default handler in finally keeps this handler from leaking into later
            // tests.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Job 6's rules: an empty code is refused before any request; a wrong code at either step changes nothing. */
    @Test
    public void phoneChangeRefusesMissingOrWrongCodes() throws Exception {
        SettingActivity s = settings();
        tap(s.findViewById(R.id.rl_edit_phone));
        EditPhoneActivity2 step1 = follow(s, EditPhoneActivity2.class);
        type(step1, R.id.et_phone, "13800000001");
        tap(step1.findViewById(R.id.btn_find_pwd));
        // The toast is checked at once without waiting, so the empty code was refused before any
        // request was made.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        tap(step1.findViewById(R.id.tv_send_code));
        waitFor(() -> server.lastCode("13800000001") != null);
        String code = server.lastCode("13800000001");
        // The wrong code is chosen so that it always differs from the issued one.
        type(step1, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(step1.findViewById(R.id.btn_find_pwd));
        waitToast("验证码错误");
        settle();
        assertNull(shadowOf(step1).peekNextStartedActivity());

        type(step1, R.id.et_code, code);
        tap(step1.findViewById(R.id.btn_find_pwd));
        waitStarted(step1);
        EditPhoneActivity step2 = follow(step1, EditPhoneActivity.class);
        type(step2, R.id.et_phone, "13800000099");
        tap(step2.findViewById(R.id.tv_send_code));
        waitFor(() -> server.lastCode("13800000099") != null);
        type(step2, R.id.et_code, server.lastCode("13800000099").equals("000000") ? "111111" : "000000");
        tap(step2.findViewById(R.id.btn_find_pwd));
        waitToast("验证码错误");
        settle();
        assertNull(shadowOf(step2).peekNextStartedActivity());
        assertEquals("13800000001", stored().getPhone());
        // Logging in again proves the server also kept the old phone, not just local storage.
        assertEquals("13800000001", loginAs("13800000001", "123456").getPhone());
    }

    /** Job 7. */
    @Test
    public void qrCodeShowsNameAndPhoneAndDecodesToUid() throws Exception {
        loginAs("13800000001", "123456");
        tap(myTab().findViewById(R.id.rl_item4));
        View qr = root(follow(main.get(), MyQRCodeActivity.class));
        assertEquals("王建国", text(qr, R.id.tv_name));
        assertEquals("13800000001", text(qr, R.id.tv_phone));
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Copies every pixel into an int array, which ZXing's RGBLuminanceSource takes as input.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The QR code decodes to the uid, not to the name or the phone.
        assertEquals("1001", decoded);
        waitFor(() -> !(((ImageView) qr.findViewById(R.id.iv_head)).getDrawable() instanceof ColorDrawable));
    }
}
