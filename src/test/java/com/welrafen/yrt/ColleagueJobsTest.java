/*
 * Drives the colleague-doctor screens and the CAT questionnaire screens end to end through their
 * views after a doctor login. Each test taps its way from MainActivity or a directly launched
 * PatientDetailActivity, uses follow to pick up the activity that tap started, and polls with
 * waitFor until replies from the test's server have filled the views. Rows are read as their texts
 * joined into one string, so an assertion can compare a whole row or list at once. addById and
 * answer work the add-by-ID dialog and the form's radio groups the way a user would.
 */
package com.welrafen.yrt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrafen.yrt.ui.activtiy.my.LookActivity;
import com.welrafen.yrt.ui.activtiy.my.LookDetail;
import com.welrafen.yrt.ui.activtiy.my.LookFragment;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity2;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity3;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity4;
import com.welrafen.yrt.ui.activtiy.patient.PatientDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: colleague doctors (LookActivity, LookDetail) and the CAT questionnaire screens. */
public class ColleagueJobsTest extends AppTestCase {

    /** The "My" tab's colleague row, as the doctor reaches it after logging in. */
    private LookActivity openColleagues(MainActivity main) {
        // Selects the My tab first, then taps its rl_item6 row; follow hands back the LookActivity
        // that row started.
        tap(main.findViewById(R.id.ll_my));
        tap(main.findViewById(R.id.rl_item6));
        return follow(main, LookActivity.class);
    }

    /** The rows of one colleague tab (1 已通过, 2 申请中), once loaded. */
    private static RecyclerView tab(LookActivity look, int type) {
        // Tabs are told apart by the int argument "type" each LookFragment carries, not by their
        // position in the fragment manager, so the lookup works whatever order the tabs were added
        // in.
        for (Fragment f : look.getSupportFragmentManager().getFragments())
            if (f instanceof LookFragment && f.getArguments().getInt("type") == type)
                return f.getView().findViewById(R.id.recyclerView);
        // Fails the test at once when no LookFragment carries that type, instead of returning
        // null.
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView rowsOf(LookActivity look, int type, int count) {
        RecyclerView rv = tab(look, type);
        // Waits on both counts: the adapter's count shows the reply has arrived, and the child
        // count shows every row has been laid out so its texts can be read. For example,
        // rowsOf(look, 2, 2) returns once two pending rows are on screen.
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    /**
     * Joins every text under root with "|", so the accepted row reads as name and hospital, title,
     * then the ">" arrow.
     */
    private static String all(View root) {
        return String.join("|", texts(root));
    }

    private static int drawableOf(ImageView iv) {
        // Robolectric records the resource id a drawable was created from, which lets the schedule
        // icons be compared as R.drawable ids.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void colleagueTabsListAcceptedAndPendingAndARowOpensTheDoctor() throws Exception {
        loginAs("13800000001", "123456");
        LookActivity look = openColleagues(launch(MainActivity.class));
        RecyclerView accepted = rowsOf(look, 1, 1);
        // There is exactly one accepted colleague, and the whole row text is compared, so any
        // added or reordered view in the row breaks this check.
        assertEquals("刘芳 市第一人民医院|呼吸内科 副主任医师|>", all(accepted));
        String pending = all(rowsOf(look, 2, 2));
        // For the two pending rows only membership is checked, so their order is left free.
        assertTrue(pending, pending.contains("赵强") && pending.contains("孙丽"));

        tap(accepted.getChildAt(0));
        LookDetail detail = follow(look, LookDetail.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.name)).getText().toString().contains("刘芳"));
        assertEquals("刘芳 ID: 1003", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("呼吸内科 副主任医师", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // An already accepted colleague gets no action button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_status).getVisibility());
    }

    @Test
    public void searchADoctorByIdSeeTheirClinicAndAskToAddThem() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        LookActivity look = openColleagues(main);
        EditText search = look.findViewById(R.id.et_search_patient);
        search.setText("1006");
        // Search is triggered by the keyboard's search action rather than a button, and it opens
        // the doctor's detail screen directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LookDetail detail = follow(look, LookDetail.class);
        TextView button = detail.findViewById(R.id.btn_status);
        // The button shows only after the doctor's details have loaded, so the test waits for it
        // before reading its label.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("添加", button.getText().toString());
        String shown = all(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("周涛 ID: 1006") && shown.contains("睡眠呼吸监测") && shown.contains("住院医师。"));
        // 1006 sees patients Monday morning and Tuesday afternoon
        assertEquals(R.drawable.ic_visiting_pre, drawableOf(detail.findViewById(R.id.iv_am1)));
        // ic_visiting_pre marks the two clinic slots named above, am1 and pm2, and ic_tran marks
        // the empty ones.
        assertEquals(R.drawable.ic_tran, drawableOf(detail.findViewById(R.id.iv_pm1)));
        assertEquals(R.drawable.ic_tran, drawableOf(detail.findViewById(R.id.iv_am2)));
        assertEquals(R.drawable.ic_visiting_pre, drawableOf(detail.findViewById(R.id.iv_pm2)));

        // Sending the request closes the detail screen and shows the toast "发送请求成功".
        tap(button);
        waitFor(() -> detail.isFinishing());
        assertEquals("发送请求成功", ShadowToast.getTextOfLatestToast());
        // Opening the colleagues again from the same MainActivity reloads the pending tab, which
        // now has three rows, one of them 周涛.
        String pending = all(rowsOf(openColleagues(main), 2, 3));
        assertTrue(pending, pending.contains("周涛"));
    }

    /** tv_add's AddIdDialog (the start's update dialog may be shown over it too). */
    private static void addById(LookActivity look, String id) {
        tap(look.findViewById(R.id.tv_add));
        // Takes the first dialog that is still showing and contains et_id; the isShowing check
        // skips any dialog that has already closed.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.et_id) != null) {
                ((EditText) d.findViewById(R.id.et_id)).setText(id);
                tap(d.findViewById(R.id.btn_confirm));
                return;
            }
        // Fails loudly, so a missing dialog isn't mistaken for a tap that did nothing.
        throw new AssertionError("no add dialog");
    }

    @Test
    public void addByIdDialogOpensTheDoctorAndEmptyOrUnknownIdsGoNowhere() throws Exception {
        loginAs("13800000001", "123456");
        LookActivity look = openColleagues(launch(MainActivity.class));
        EditText search = look.findViewById(R.id.et_search_patient);
        // An empty search field is refused with a toast and starts no activity.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入ID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(look).getNextStartedActivity());

        // A known ID opens the detail screen. 1004's request is already under way, so its label
        // reads "申请中" instead of "添加".
        addById(look, "1004");
        LookDetail pending = follow(look, LookDetail.class);
        waitFor(() -> "申请中".contentEquals(((TextView) pending.findViewById(R.id.btn_status)).getText()));

        // An unknown ID still starts LookDetail, which finishes itself with a "未找到该用户" toast.
        addById(look, "9999");
        LookDetail unknown = follow(look, LookDetail.class);
        waitFor(() -> unknown.isFinishing());
        assertEquals("未找到该用户", ShadowToast.getTextOfLatestToast());
    }

    private QuestionnaireActivity questionnaires(Activity detail) {
        // ll_item4 on a patient's detail screen leads to that patient's list of questionnaire
        // results.
        tap(detail.findViewById(R.id.ll_item4));
        return follow(detail, QuestionnaireActivity.class);
    }

    private static RecyclerView results(QuestionnaireActivity list, String shown) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits for an exact match of the joined texts, so the order and the number of results are
        // both checked; each result reads as "CAT" followed by its score.
        waitFor(() -> all(rv).equals(shown));
        return rv;
    }

    private static PatientDetailActivity patient(String uid) {
        // The patient screen is launched from an Intent carrying the "uid" extra, skipping the
        // patient list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("uid", uid);
        return launch(PatientDetailActivity.class, intent);
    }

    /**
     * In group i, checks the radio button at child index labels[i]. Passing fewer than eight
     * labels leaves the later groups unchecked. The catResultsList test shows that a child's index
     * is the points it scores.
     */
    private static void answer(Activity form, int... labels) {
        int[] groups = {R.id.rg1, R.id.rg2, R.id.rg3, R.id.rg4, R.id.rg5, R.id.rg6, R.id.rg7, R.id.rg8};
        for (int i = 0; i < labels.length; i++) {
            RadioGroup rg = form.findViewById(groups[i]);
            // RadioGroup.check notifies the group's change listener, as a tap would.
            rg.check(rg.getChildAt(labels[i]).getId());
        }
    }

    @Test
    public void catResultsListFillAFormAndTheNewScoreIsListed() throws Exception {
        loginAs("13800000001", "123456");
        QuestionnaireActivity list = questionnaires(patient("2001"));
        // Patient 2001 starts with three stored results, listed in this order.
        RecyclerView rv = results(list, "CAT|14分|CAT|18分|CAT|20分");

        // The third row opens the stored 20-point result in QuestionnaireActivity4.
        tap(rv.getChildAt(2));
        QuestionnaireActivity4 old = follow(list, QuestionnaireActivity4.class);
        assertEquals("20分", ((TextView) old.findViewById(R.id.tv_score)).getText().toString());
        // A score of 20 gets the text containing "20分以下", while the 23 below gets "20分以上", so
        // exactly 20 falls on the lower side.
        assertTrue(((TextView) old.findViewById(R.id.tv_desc)).getText().toString().contains("20分以下"));

        // The toolbar menu item starts a blank form.
        shadowOf(list).clickMenuItem(R.id.menu);
        QuestionnaireActivity3 form = follow(list, QuestionnaireActivity3.class);
        // Answers all eight groups for 5+4+3+2+1+0+5+3 = 23 points.
        answer(form, 5, 4, 3, 2, 1, 0, 5, 3);
        tap(form.findViewById(R.id.btn_confirm));
        // Submitting finishes the form, shows the toast "提交成功" and opens the result screen with
        // the new score.
        waitFor(() -> form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        QuestionnaireActivity4 result = follow(form, QuestionnaireActivity4.class);
        assertEquals("23分", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_desc)).getText().toString().contains("20分以上"));

        // A fresh patient screen reloads the list, and the new 23-point result comes first, ahead
        // of the three earlier ones.
        results(questionnaires(patient("2001")), "CAT|23分|CAT|14分|CAT|18分|CAT|20分");
    }

    @Test
    public void unansweredFormIsRefusedAndAFailedSubmitClosesTheWaitDialog() throws Exception {
        loginAs("13800000001", "123456");
        QuestionnaireActivity list = questionnaires(patient("2003"));
        shadowOf(list).clickMenuItem(R.id.menu);
        QuestionnaireActivity3 form = follow(list, QuestionnaireActivity3.class);
        // Only seven of the eight groups are answered, so rg8 stays empty and the submit is
        // refused before any wait dialog appears.
        answer(form, 1, 1, 1, 1, 1, 1, 1);
        tap(form.findViewById(R.id.btn_confirm));
        assertEquals("题目全部答完才能提交哦~", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        answer(form, 1, 1, 1, 1, 1, 1, 1, 1);
        // With the server stopped, the submit's request fails.
        server.stop();
        tap(form.findViewById(R.id.btn_confirm));
        // The latest dialog is the wait dialog opened by the submit. It must close on failure,
        // while the form stays open and no result screen is started.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void assessmentResultsRowOpensThePatientsQuestionnaires() throws Exception {
        loginAs("13800000001", "123456");
        PatientDetailActivity detail = patient("2002");
        // ll_item5 leads to the assessment screen, whose ll row opens the same results list, here
        // holding patient 2002's single 8-point result.
        tap(detail.findViewById(R.id.ll_item5));
        QuestionnaireActivity2 assessment = follow(detail, QuestionnaireActivity2.class);
        tap(assessment.findViewById(R.id.ll));
        results(follow(assessment, QuestionnaireActivity.class), "CAT|8分");
    }
}
