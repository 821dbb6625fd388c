/*
 * Robolectric tests of the patients tab and the screens reached from it: search, the followed
 * list, adding and binding a patient by phone, changing a patient ID, following from the detail
 * screen, reminder switches and nightly monitoring data. Each test logs in through patientTab,
 * which keeps MainActivity's controller in main. Later steps use it to restart the tab with back
 * and see reloaded data, or to open the followed list while another screen is still on top. Lists
 * are compared as one space-joined string per laid-out row.
 */
package com.welrafen.yrt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.welrafen.yrt.ui.activtiy.my.PatientInfoActivity;
import com.welrafen.yrt.ui.activtiy.patient.DataDetailActivity;
import com.welrafen.yrt.ui.activtiy.patient.FollowListActivity;
import com.welrafen.yrt.ui.activtiy.patient.MirPatientRemindActivity;
import com.welrafen.yrt.ui.activtiy.patient.MirRemindRuleActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientDetailActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientEditIDActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the patient tab, followed patients, adding a patient, detail, ID, reminders, monitoring. */
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every row of the lists
public class PatientJobsTest extends AppTestCase {

    /**
     * Expected rows in on-screen order: letter tag, patient ID or the unset placeholder, then
     * phone. The patient with no ID sorts under its own tag C, ahead of the others.
     */
    private static final List<String> ALL = Arrays.asList("C 未设置 13900000003", "H P0005 13900000005",
            "L P0002 13900000002", "W P0004 13900000004", "Z P0001 13900000001");

    /**
     * Set by patientTab. Tests that leave MainActivity use it to restart the tab or to start
     * screens from it.
     */
    private ActivityController<MainActivity> main;

    /** Doctor 1001 logged in, MainActivity on its first tab with the patients loaded. */
    private MainActivity patientTab() throws Exception {
        loginAs("13800000001", "123456");
        // setup() drives create, start and resume; the wait then lets the asynchronous patient
        // load fill all five rows before any test reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> rows(main.get()).size() == 5);
        return main.get();
    }

    /**
     * Unlike follow, this returns the controller, so the caller can later restart the screen with
     * back. It fails if the last started activity is not cls.
     */
    private static <A extends Activity> ActivityController<A> open(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Back to a screen that another one covered: onRestart and onStart run again. */
    private static void back(ActivityController<?> c) {
        // Only screens that reload in onRestart or onStart show the changes made on the screen
        // that covered them.
        c.pause().stop().restart().resume();
    }

    private static View row(Activity a, int i) {
        // Counts laid-out children only, so i is a position on screen; an index past the drawn
        // rows yields null.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Each row's visible texts are joined with single spaces, so a row without a letter tag
        // has one word fewer, as in "P0008 13900000008".
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join(" ", texts(rv.getChildAt(i))));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static boolean toasted(String s) {
        return ShadowToast.showedToast(s);
    }

    private static int icon(ImageView v) {
        // Tells which resource an image view's drawable was created from, so icon swaps can be
        // compared against mipmap ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static boolean loaded(ImageView v) {
        // A bare ColorDrawable counts as not loaded, so only a real image set after loading
        // satisfies it.
        return v.getDrawable() != null && !(v.getDrawable() instanceof ColorDrawable);
    }

    /**
     * Row indexes follow ALL: 0 is the patient without an ID, 2 is P0002, 4 is P0001.
     */
    private PatientDetailActivity detailOf(int row) throws Exception {
        MainActivity m = patientTab();
        tap(row(m, row));
        return follow(m, PatientDetailActivity.class);
    }

    @Test
    public void searchNarrowsByIdOrPhoneAndEachLetterGroupHasItsTag() throws Exception {
        MainActivity m = patientTab();
        assertEquals(ALL, rows(m));
        // the list's records stay out of the device log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("13900000002")));
        // Lower-case "p0002" still finds P0002, so the ID match ignores case; "00003" then matches
        // by phone the patient who has no ID.
        type(m, R.id.et_search_patient, "p0002");
        waitFor(() -> rows(m).equals(Arrays.asList("L P0002 13900000002")));
        type(m, R.id.et_search_patient, "00003");
        waitFor(() -> rows(m).equals(Arrays.asList("C 未设置 13900000003")));
        type(m, R.id.et_search_patient, "");
        waitFor(() -> rows(m).equals(ALL));
    }

    @Test
    public void followedPatientsListWithPhonesAndRowOpensDetail() throws Exception {
        MainActivity m = patientTab();
        tap(m.findViewById(R.id.rl_follow));
        FollowListActivity f = follow(m, FollowListActivity.class);
        // Rows here carry no letter tag, only ID or placeholder and phone, and only followed
        // patients are listed.
        waitFor(() -> rows(f).equals(Arrays.asList("未设置 13900000003", "P0001 13900000001")));
        tap(row(f, 1));
        PatientDetailActivity d = follow(f, PatientDetailActivity.class);
        // The name field shows the ID with a leading space, as in " ID:P0001".
        waitFor(() -> text(d, R.id.tv_name).equals(" ID:P0001"));
        assertEquals("13900000001", text(d, R.id.tv_phone));
    }

    @Test
    public void addPatientByPhoneBindsAndJoinsItsLetterGroup() throws Exception {
        MainActivity m = patientTab();
        tap(m.findViewById(R.id.rl_add_patient));
        PatientEditIDActivity a = follow(m, PatientEditIDActivity.class);
        type(a, R.id.et_rphone, "13900000008");
        // The first tap only looks the phone up; once a patient is found the button turns into the
        // bind action and the found ID is shown.
        tap(a.findViewById(R.id.btn_finish));
        waitFor(() -> text(a, R.id.btn_finish).equals("绑定患者"));
        assertEquals("P0008", text(a, R.id.et_rid));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rid_lin).getVisibility());
        // Second tap binds; the screen finishing is the sign the bind completed.
        tap(a.findViewById(R.id.btn_finish));
        waitFor(() -> a.isFinishing());
        assertTrue(toasted("绑定患者成功"));

        // The tab reloads on restart; the new patient is appended after the Z group with its tag
        // hidden, so earlier rows keep their places.
        back(main);
        waitFor(() -> rows(m).size() == 6);
        assertEquals("Z P0001 13900000001", rows(m).get(4));
        assertEquals("P0008 13900000008", rows(m).get(5));
        assertEquals(View.GONE, row(m, 5).findViewById(R.id.text_tag).getVisibility());
    }

    @Test
    public void addPatientScreenRefusesUnknownPhoneAndChangesFoundId() throws Exception {
        MainActivity m = patientTab();
        tap(m.findViewById(R.id.rl_add_patient));
        PatientEditIDActivity a = follow(m, PatientEditIDActivity.class);
        type(a, R.id.et_rphone, "13900000099");
        tap(a.findViewById(R.id.btn_finish));
        // An unknown phone leaves the screen in its query state, with the ID row hidden and the
        // button label unchanged.
        waitFor(() -> toasted("未找到该手机号对应的患者"));
        assertEquals(View.GONE, a.findViewById(R.id.rid_lin).getVisibility());
        assertEquals("查询患者", text(a, R.id.btn_finish));

        type(a, R.id.et_rphone, "13900000002");
        tap(a.findViewById(R.id.btn_finish));
        waitFor(() -> text(a, R.id.et_rid).equals("P0002"));
        type(a, R.id.et_rid, "P0022");
        tap(a.findViewById(R.id.set_patient_btn));
        waitFor(() -> toasted("修改ID成功"));
        // finish alone does not run MainActivity's restart callbacks; back(main) does, which is
        // what reloads the list.
        a.finish();
        back(main);
        // The changed ID stays under its patient's existing letter group L.
        waitFor(() -> rows(m).contains("L P0022 13900000002"));
    }

    @Test
    public void detailShowsPatientAndFollowIconFollowsAndUnfollows() throws Exception {
        PatientDetailActivity d = detailOf(2);
        waitFor(() -> text(d, R.id.tv_phone).equals("13900000002"));
        assertEquals(Arrays.asList(" ID:P0002", "女", "59岁", "158cm", "52kg"), Arrays.asList(text(d, R.id.tv_name),
                text(d, R.id.tv_gender), text(d, R.id.tv_age), text(d, R.id.tv_height), text(d, R.id.weight)));
        waitFor(() -> loaded(d.findViewById(R.id.iv_head)));
        ImageView star = d.findViewById(R.id.patient_details_follow);
        assertEquals(R.mipmap.ic_patient_unconcerned, icon(star));

        tap(star);
        waitFor(() -> icon(star) == R.mipmap.ic_patient_follow);
        assertTrue(toasted("关注成功"));
        // The followed list is started from MainActivity, still alive under the detail screen, so
        // it loads fresh data after the follow.
        tap(main.get().findViewById(R.id.rl_follow));
        FollowListActivity f = follow(main.get(), FollowListActivity.class);
        waitFor(() -> rows(f).contains("P0002 13900000002") && rows(f).size() == 3);

        // A second tap on the same star unfollows, and the list returns to the original two rows.
        tap(star);
        waitFor(() -> icon(star) == R.mipmap.ic_patient_unconcerned);
        tap(main.get().findViewById(R.id.rl_follow));
        FollowListActivity f2 = follow(main.get(), FollowListActivity.class);
        waitFor(() -> rows(f2).equals(Arrays.asList("未设置 13900000003", "P0001 13900000001")));
    }

    @Test
    public void patientIdSavedShowsOnDetailAndEmptyIdRefused() throws Exception {
        MainActivity m = patientTab();
        tap(row(m, 0));
        // open is used instead of follow so that dc can later restart the detail screen.
        ActivityController<PatientDetailActivity> dc = open(m, PatientDetailActivity.class);
        PatientDetailActivity d = dc.get();
        waitFor(() -> text(d, R.id.tv_phone).equals("13900000003"));
        assertEquals(" ID:未设置", text(d, R.id.tv_name));
        tap(d.findViewById(R.id.rl_look));
        PatientInfoActivity info = follow(d, PatientInfoActivity.class);
        assertEquals("", text(info, R.id.et_rnumber_set));

        // Spaces alone are refused like an empty ID; settle lets the click finish before the
        // latest toast is read.
        type(info, R.id.et_rnumber_set, "  ");
        tap(info.findViewById(R.id.btn_patient_info_save));
        settle();
        assertEquals("ID不能为空", ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_rnumber_set, "P0003");
        tap(info.findViewById(R.id.btn_patient_info_save));
        waitFor(() -> "修改ID成功".equals(ShadowToast.getTextOfLatestToast()));
        info.finish();
        // The detail screen reloads when restarted, which is the only way the saved ID reaches it
        // here.
        back(dc);
        waitFor(() -> text(d, R.id.tv_name).equals(" ID:P0003"));
    }

    /**
     * Array order fixes the character positions in switches(): day, night, medication, mmrc, cat.
     */
    private static final int[] SWITCHES = {R.id.remind_day, R.id.remind_night, R.id.remind_medication,
            R.id.remind_mmrc, R.id.remind_cat};

    /** The switches' states once the screen has settled (switch animations run on the clock). */
    private static String switches(Activity r) {
        StringBuilder b = new StringBuilder();
        // "1" for on, "0" for off; "10101" means day, medication and cat on.
        for (int id : SWITCHES) b.append(((SwitchButton) r.findViewById(id)).isChecked() ? '1' : '0');
        return b.toString();
    }

    private static void waitSwitches(Activity r, String expected) {
        waitFor(() -> {
            // Each poll moves the clock 100 ms so switch animations and delayed responses advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return switches(r).equals(expected);
        });
        // After the match the clock runs another second and the state is checked again, so a
        // switch that changes back later still fails the test.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        assertEquals(expected, switches(r));
    }

    /** A finger's tap on a switch. */
    private static void flip(Activity r, int id) {
        View v = r.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // A real down/up pair at one point, 50 ms apart, reaches the switch the way a finger does
        // rather than setting its state directly.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void remindersShowSavedSwitchesAndMenuOpensRules() throws Exception {
        PatientDetailActivity d = detailOf(4);
        tap(d.findViewById(R.id.ll_item103));
        MirPatientRemindActivity r = follow(d, MirPatientRemindActivity.class);
        // Switch states saved for P0001 are loaded on open; each flip then changes only its own
        // position.
        waitSwitches(r, "10101");
        flip(r, R.id.remind_day);
        waitSwitches(r, "00101");
        flip(r, R.id.remind_night);
        waitSwitches(r, "01101");
        r.finish();

        tap(d.findViewById(R.id.ll_item103));
        MirPatientRemindActivity again = follow(d, MirPatientRemindActivity.class);
        // A freshly opened screen shows "01101", proving the two flips were saved rather than only
        // drawn.
        waitSwitches(again, "01101");
        shadowOf(again).clickMenuItem(R.id.menu);
        assertEquals(MirRemindRuleActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monitoringShowsNightStepsDaysAndRemindsOnce() throws Exception {
        PatientDetailActivity d = detailOf(4);
        tap(d.findViewById(R.id.ll_item2));
        DataDetailActivity a = follow(d, DataDetailActivity.class);
        // The screen opens on the latest night of data.
        waitFor(() -> text(a, R.id.tv_time).equals("2019年03月16号"));
        int[] ids = {R.id.data_details_spo_one, R.id.data_details_spo_two, R.id.data_details_spo_three,
                R.id.data_details_pr_one, R.id.data_details_pr_two, R.id.data_details_pr_three,
                R.id.id951, R.id.id952, R.id.id901, R.id.id902, R.id.id801, R.id.id802};
        List<String> shown = new ArrayList<>();
        for (int id : ids) shown.add(text(a, id));
        // Twelve values in view-id order: the three oxygen figures, the three pulse figures, then
        // three time/percentage pairs.
        assertEquals(Arrays.asList("3.7", "94.8", "87", "95", "67", "53",
                "1小时50分", "23.7%", "0小时18分", "3.9%", "0小时0分", "0%"), shown);
        assertTrue(text(a, R.id.data_details_starttime).startsWith("开始时间：2019-03-16"));
        // The end time may fall on the next day, as a night's recording crosses midnight.
        assertTrue(text(a, R.id.data_details_endtime).matches("结束时间：2019-03-1[67] \\d\\d:\\d\\d"));
        waitFor(() -> loaded(a.findViewById(R.id.data_details_spo)) && loaded(a.findViewById(R.id.iv)));

        // The left arrow steps to the previous night with data, which is two days earlier here;
        // the right arrow returns to the latest.
        tap(a.findViewById(R.id.iv_left));
        waitFor(() -> text(a, R.id.tv_time).equals("2019年03月14号"));
        assertEquals("95.4", text(a, R.id.data_details_spo_two));
        tap(a.findViewById(R.id.iv_right));
        waitFor(() -> text(a, R.id.tv_time).equals("2019年03月16号"));

        // Request recording starts here, so only requests sent by the menu clicks below are
        // checked.
        List<String> requested = recordRequests();
        shadowOf(a).clickMenuItem(R.id.menu);
        waitFor(() -> toasted("提醒成功"));
        assertTrue(requested.toString(), requested.contains("https://clinic.example//api/Doctor/monitor?"));
        shadowOf(a).clickMenuItem(R.id.menu);
        // A second reminder for the same data is refused with a different toast.
        waitFor(() -> "已经提醒过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
