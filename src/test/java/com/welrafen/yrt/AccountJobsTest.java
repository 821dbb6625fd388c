package com.welrafen.yrt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.ui.activtiy.BrowserActivity;
import com.welrafen.yrt.ui.activtiy.login.CodeLoginActivity;
import com.welrafen.yrt.ui.activtiy.login.EVPIActivity;
import com.welrafen.yrt.ui.activtiy.login.ExpertinActivity;
import com.welrafen.yrt.ui.activtiy.login.ForgetPwdActivity;
import com.welrafen.yrt.ui.activtiy.login.IntroduceActivity;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.ui.activtiy.login.RegisterActivity;
import com.welrafen.yrt.ui.activtiy.my.RegisterEditInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: code login, register, profile completion, forgotten password, agreement. */
public class AccountJobsTest extends AppTestCase {

    private static final String NEW_PHONE = "13800000099";

    /** Job 1: the slide check sends a type-4 code, the countdown runs, the code logs in. */
    @Test
    public void codeLoginOpensMain() {
        // follow reads the intent the tap started and fails unless it names CodeLoginActivity.
        CodeLoginActivity a = follow(tapOn(launch(LoginActivity.class), R.id.tv_code_login), CodeLoginActivity.class);
        type(a, R.id.et_phone, "13800000001");
        tapOn(a, R.id.tv_send_code);
        // The send tap only opens the slide check; settle then gives any stray request half a
        // second, so a null code proves the tap alone sent nothing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.captchBack).getVisibility());
        settle();
        assertNull("no code before the slide check", server.lastCode("13800000001"));
        slide(a);
        toast("验证码发送成功");
        assertEquals(View.GONE, a.findViewById(R.id.captchBack).getVisibility());
        // After a sent code the button label switches to the countdown text.
        assertTrue(text(a, R.id.tv_send_code).endsWith("秒后重新获取"));
        type(a, R.id.et_code, server.lastCode("13800000001"));
        tapOn(a, R.id.btn_login);
        next(a, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 1 rules: short phone refused before any request, wrong code, incomplete profile → EVPI. */
    @Test
    public void codeLoginRefusalsAndProfileCompletion() {
        CodeLoginActivity a = launch(CodeLoginActivity.class);
        // Ten digits, one short of the phones used elsewhere, so the send is refused after the
        // slide.
        type(a, R.id.et_phone, "1380000000");
        tapOn(a, R.id.tv_send_code);
        slide(a);
        toast("请输入正确手机号");
        type(a, R.id.et_code, "123456");
        tapOn(a, R.id.btn_login);
        settle();
        assertNull(server.lastCode("1380000000"));
        assertNull(shadowOf(a).peekNextStartedActivity());

        type(a, R.id.et_phone, "13800000001");
        sendCode(a, "13800000001");
        // wrong() keeps the code's length and changes only its last digit.
        type(a, R.id.et_code, wrong(server.lastCode("13800000001")));
        tapOn(a, R.id.btn_login);
        toast("验证码错误");
        assertNull(shadowOf(a).peekNextStartedActivity());

        a = launch(CodeLoginActivity.class);
        type(a, R.id.et_phone, "13800000002");
        sendCode(a, "13800000002");
        type(a, R.id.et_code, server.lastCode("13800000002"));
        tapOn(a, R.id.btn_login);
        EVPIActivity evpi = next(a, EVPIActivity.class);
        assertEquals("登录成功, 请先完善信息", ShadowToast.getTextOfLatestToast());
        assertTrue(evpi.getIntent().getStringExtra("token").matches("[A-Za-z0-9]{32}"));
    }

    /** Job 2: register from the login screen; the profile form opens with the new token. */
    @Test
    public void registerOpensProfileFormWithToken() {
        RegisterEditInfoActivity form = register(NEW_PHONE);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.getIntent().getStringExtra("token").matches("[A-Za-z0-9]{32}"));
    }

    /** Job 2 rules: a registered phone is refused with the server's text and the form stays usable. */
    @Test
    public void registerRefusals() {
        // The phone is already registered, so the code request itself is refused with the server's
        // text.
        RegisterActivity a = fillRegister("13800000001");
        tapOn(a, R.id.tv_send_code);
        toast("该手机号已注册");
        type(a, R.id.et_code, "123456");
        // Without this reset the refusal toast from the send would already satisfy the next check.
        ShadowToast.reset();
        tapOn(a, R.id.btn_register);
        toast("该手机号已注册");
        // After the refusal the wait dialog must be closed and its loading text gone from the
        // visible form.
        assertFalse("wait dialog left open", ShadowDialog.getLatestDialog().isShowing());
        assertFalse("form covered", texts(a.getWindow().getDecorView()).contains("加载中..."));
        assertNull(shadowOf(a).peekNextStartedActivity());

        type(a, R.id.et_phone, NEW_PHONE);
        // tick toggles the box, so this unticks the agreement fillRegister ticked, and submitting
        // is refused.
        tick(a);
        tapOn(a, R.id.btn_register);
        toast("请先阅读用户协议");
        settle();
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** Job 3: the profile after registering goes to editInfo; main then works as after a login. */
    @Test
    public void profileAfterRegisterOpensWorkingMain() throws Exception {
        RegisterEditInfoActivity form = register(NEW_PHONE);
        type(form, R.id.et_rname_reg, "李四");
        pickHospital(form, R.id.rl_hospital_reg, 2);
        edit(form, R.id.rl_expertin_reg, ExpertinActivity.class, "哮喘");
        edit(form, R.id.rl_introduce_reg, IntroduceActivity.class, "主治医师");
        assertEquals("哮喘", text(form, R.id.tv_expertin_reg));
        tapOn(form, R.id.btn_confirm_reg);
        MainActivity main = next(form, MainActivity.class);
        // settle lets main's first loads finish before checking it shows no load-failure retry
        // text.
        settle();
        assertFalse(texts(main.getWindow().getDecorView()).contains("加载失败，点击重试"));
        tapOn(main, R.id.ll_my);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("李四  ID:1007"));

        UserBean user = loginAs(NEW_PHONE, "abc123");
        assertEquals("3", user.getHospital_id());
        assertEquals("哮喘", user.getExpertin());
        assertEquals("主治医师", user.getIntroduce());
    }

    /** Job 4: first login of an incomplete profile → EVPI → stored profile and main. */
    @Test
    public void evpiAfterFirstLoginStoresProfile() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pwd, "123456");
        tapOn(login, R.id.btn_login);
        EVPIActivity a = next(login, EVPIActivity.class);
        pickHospital(a, R.id.rl_hospital, 0);
        // Confirming with no name must give only the name prompt and start nothing.
        ShadowToast.reset();
        tapOn(a, R.id.btn_confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(a).peekNextStartedActivity());

        type(a, R.id.et_rname, "赵六");
        edit(a, R.id.rl_expertin, ExpertinActivity.class, "慢阻肺");
        edit(a, R.id.rl_introduce, IntroduceActivity.class, "呼吸科医生");
        assertEquals("慢阻肺", text(a, R.id.tv_expertin));
        assertEquals("呼吸科医生", text(a, R.id.tv_introduce));
        tapOn(a, R.id.btn_confirm);
        MainActivity main = next(a, MainActivity.class);
        tapOn(main, R.id.ll_my);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("赵六  ID:1002"));

        UserBean user = loginAs("13800000002", "123456");
        assertEquals("1", user.getHospital_id());
        assertEquals("慢阻肺", user.getExpertin());
        assertEquals("呼吸科医生", user.getIntroduce());
    }

    /** Job 5: reset a forgotten password; the new one logs in, the old one is refused. */
    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = launch(LoginActivity.class);
        // The login screen is kept so the same instance can try both passwords after the reset.
        ForgetPwdActivity a = follow(tapOn(login, R.id.tv_forget_pwd), ForgetPwdActivity.class);
        type(a, R.id.et_phone, "13800000001");
        tapOn(a, R.id.tv_send_code);
        waitFor(() -> server.lastCode("13800000001") != null);
        type(a, R.id.et_code, server.lastCode("13800000001"));
        type(a, R.id.et_pwd, "654321");
        tapOn(a, R.id.btn_find_pwd);
        toast("找回密码成功,请重新登录");
        // A successful reset finishes this screen, returning the user to login.
        assertTrue(a.isFinishing());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "123456");
        tapOn(login, R.id.btn_login);
        toast("密码错误");
        type(login, R.id.et_pwd, "654321");
        tapOn(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    /** Job 6: the agreement row opens the browser with its title and the served page's address. */
    @Test
    public void agreementOpensInBrowser() throws Exception {
        BrowserActivity b = follow(tapOn(launch(CodeLoginActivity.class), R.id.ll_user_agreement), BrowserActivity.class);
        assertTrue(texts(b.getWindow().getDecorView()).contains("注册协议"));
        String url = shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(site() + "/api/page/dgvrp.html", url);
        // Fetches the same address through the app's shared client to check the served page holds
        // the agreement heading.
        try (Response r = HttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(r.isSuccessful());
            assertTrue(r.body().string().contains("用户注册协议"));
        }
    }

    // ------------------------------------------------------------------ helpers

    private RegisterActivity fillRegister(String phone) {
        RegisterActivity a = follow(tapOn(launch(LoginActivity.class), R.id.tv_register), RegisterActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, "abc123");
        pickHospital(a, R.id.rl_hospital, 1);
        // Hospital row 1 must show this name in the form.
        assertEquals("省呼吸疾病研究所附属医院", text(a, R.id.tv_hospital));
        tick(a);
        return a;
    }

    private RegisterEditInfoActivity register(String phone) {
        RegisterActivity a = fillRegister(phone);
        tapOn(a, R.id.tv_send_code);
        toast("验证码发送成功");
        type(a, R.id.et_code, server.lastCode(phone));
        tapOn(a, R.id.btn_register);
        return next(a, RegisterEditInfoActivity.class);
    }

    private void sendCode(CodeLoginActivity a, String phone) {
        tapOn(a, R.id.tv_send_code);
        slide(a);
        waitFor(() -> server.lastCode(phone) != null);
    }

    /** Drags the slider to the gap the user sees in the picture and lets go. */
    private static void slide(Activity a) {
        // Reads the puzzle's gap fraction by reflection and sets progress to round(fraction ×
        // max); a fraction of 0.42 on a bar with max 100 gives 42.
        View captcha = a.findViewById(R.id.captCha);
        SeekBar bar = captcha.findViewById(R.id.captcha_seek_bar);
        try {
            View puzzle = captcha.findViewById(R.id.captcha_puzzle);
            Method gap = puzzle.getClass().getDeclaredMethod("getGapFraction");
            gap.setAccessible(true);
            bar.setProgress(Math.round((Float) gap.invoke(puzzle) * bar.getMax()));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked so the calling test fails.
            throw new RuntimeException(e);
        }
        // setProgress alone is not a release; calling the listener's onStopTrackingTouch is what
        // lets the captcha judge the position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    private static void pickHospital(Activity a, int row, int index) {
        tapOn(a, row);
        // The hospital list may need a network reply before its dialog opens, hence the wait for a
        // showing dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        settle();
    }

    /** Opens a text editor row, types the text, finishes it and hands its result back. */
    private static void edit(Activity a, int row, Class<? extends Activity> editor, String text) {
        tapOn(a, row);
        // getNextStartedActivity takes the intent off the queue, so a later next or follow on a
        // doesn't see it.
        Intent request = shadowOf(a).getNextStartedActivity();
        Activity e = launch(editor, request);
        type(e, R.id.et_input, text);
        tapOn(e, R.id.btn_finish);
        assertTrue(e.isFinishing());
        // Hands the editor's result code and data back to a as its onActivityResult would receive
        // them for the original request.
        shadowOf(a).receiveResult(request, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /**
     * Unlike follow, which checks at once, this waits for a screen started after an asynchronous
     * reply.
     */
    private <A extends Activity> A next(Activity from, Class<A> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    /**
     * Returns the activity so a tap can feed straight into follow.
     */
    private static <A extends Activity> A tapOn(A a, int id) {
        tap(a.findViewById(id));
        return a;
    }

    private static void tick(Activity a) {
        CheckBox box = a.findViewById(R.id.cb_agreement);
        box.performClick();
        // Idling runs any work the checkbox listener posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * setText triggers the field's text watchers as typing would, but sends no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast equals the text; an earlier identical toast also satisfies it.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String wrong(String code) {
        // Swaps only the last character: "123456" becomes "123450" and "123450" becomes "123451".
        return code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0");
    }
}
