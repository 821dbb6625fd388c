/*
 * Robolectric tests of the start of the app: where the splash screen leads with and without a
 * stored user, password login and its refusals, and switching between MainActivity's two tabs.
 * Login state lives in stored preferences, so a test that logs in changes where a later splash
 * goes, and login success is checked by reading the stored user back.
 */
package com.welrafen.yrt;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welrafen.yrt.adapter.PatientAdapter;
import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.ui.activtiy.SplashActivity;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.ui.fragment.my.MyFragment;
import com.welrafen.yrt.ui.fragment.patient.PatientFragment;
import com.welrafen.yrt.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the password login and the main screen's two tabs. */
public class StartJobsTest extends AppTestCase {

    private static SplashActivity splash() {
        SplashActivity splash = launch(SplashActivity.class);
        // Runs two seconds of main-looper time, so work the splash posts with a delay up to that
        // long runs before the caller checks where it went.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void launchLeadsToLoginWithoutUserAndToMainWithOne() throws Exception {
        // With no stored user the splash goes to login; after loginAs, a second splash goes
        // straight to the main screen.
        follow(splash(), LoginActivity.class);
        loginAs("13800000001", "123456");
        follow(splash(), MainActivity.class);
    }

    @Test
    public void passwordLoginOpensMainAndStoresTheUser() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // peek leaves the started intent in place, so follow can still take and check it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
        assertEquals("王建国", SPUtils.getUser(RuntimeEnvironment.getApplication(), AppConstants.KEY_USER, "").getRname());
    }

    @Test
    public void loginRefusesWrongPasswordWithServerMsgAndEmptyPhoneBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // This toast is read with no waiting, so the empty phone is refused on the spot, before
        // anything is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong1");
        tap(login.findViewById(R.id.btn_login));
        // Waits for the reply to replace the earlier toast; the shown text comes from the server's
        // message.
        waitFor(() -> !"请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A refused login stores no user, so a later start would still go to login.
        assertNull(SPUtils.getUser(RuntimeEnvironment.getApplication(), AppConstants.KEY_USER, ""));
    }

    @Test
    public void mainTabsShowThePatientsAndMyProfile() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        for (Object patient : ((PatientAdapter) list.getAdapter()).getData())
            ids.add(((PatientBean) patient).getPatients_id());
        // Adapter order matches the drawn rows; the patient without an ID is first, with an empty
        // ID.
        assertEquals(Arrays.asList("", "P0005", "P0002", "P0004", "P0001"), ids);
        assertTrue(texts(list).containsAll(Arrays.asList("C", "未设置", "13900000003")));

        tap(main.findViewById(R.id.ll_my));
        // The profile tab shows the doctor's name and ID in one text view.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("王建国  ID:1001"));
        assertTrue(visible(main, MyFragment.class));
        assertFalse(visible(main, PatientFragment.class));

        tap(main.findViewById(R.id.ll_patient));
        assertTrue(visible(main, PatientFragment.class));
        assertFalse(visible(main, MyFragment.class));
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> cls) {
        // Reports on the first fragment of the class, and false when none has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f.isVisible();
        return false;
    }
}
