/*
 * Drives the medication screens reached from a patient's detail page end to end: the prescription
 * list with its paging, refresh and empty state, one prescription's medicines, the adherence chart
 * with its date range and acute counts, the daily records, and the medication plan with its past
 * periods. Tests log in, open PatientDetailActivity for a patient uid, follow each started
 * activity, and poll with waitFor until replies have filled the views. A row is read as the texts
 * of one laid-out RecyclerView child joined with spaces, and a chart as the Y value of each entry.
 * prescribe adds prescriptions between steps through the app's own OkHttp client, and the paging
 * test redirects HttpClient's server property to force a failure.
 */
package com.welrafen.yrt;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.utils.UserUtils;
import com.welrafen.yrt.adapter.DrugAdapter;
import com.welrafen.yrt.adapter.DrugTodatAdapter;
import com.welrafen.yrt.ui.activtiy.patient.DrugDetailsActivity;
import com.welrafen.yrt.ui.activtiy.patient.DrugSeeActivity;
import com.welrafen.yrt.ui.activtiy.patient.DrugTodayActivity;
import com.welrafen.yrt.ui.activtiy.patient.DrugTodayDetailsActivity;
import com.welrafen.yrt.ui.activtiy.patient.MedicationPlanActivity;
import com.welrafen.yrt.ui.activtiy.patient.MedicationPlanActivity2;
import com.welrafen.yrt.ui.activtiy.patient.MedicationPlanDetailActivity;
import com.welrafen.yrt.ui.activtiy.patient.NewMedicationPlanActivity;
import com.welrafen.yrt.ui.activtiy.patient.PatientDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: prescriptions, adherence, daily records, the medication plan and its history. */
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the adherence screen's lists sit below a chart in a ScrollView
public class MedicationJobsTest extends AppTestCase {

    /** The patient detail screen of a patient of doctor 1001, then its prescriptions (ll_item1). */
    private NewMedicationPlanActivity prescriptions(String uid) throws Exception {
        loginAs("13800000001", "123456");
        // Launches the detail screen directly, with the uid extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("uid", uid);
        PatientDetailActivity detail = launch(PatientDetailActivity.class, intent);
        tap(detail.findViewById(R.id.ll_item1));
        return follow(detail, NewMedicationPlanActivity.class);
    }

    /**
     * Only children currently attached are read, so rows scrolled out of view are missing from the
     * result.
     */
    private static List<String> rows(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(String.join(" ", texts(rv.getChildAt(i))));
        return out;
    }

    private static List<String> waitRows(Activity a, int recyclerId, int n) {
        // Waits for at least n rows, then reads them again, so more than n may be returned;
        // assertions on the whole list therefore check the count too.
        waitFor(() -> rows(a, recyclerId).size() >= n);
        return rows(a, recyclerId);
    }

    private static View rowButton(Activity a, int row, int id) {
        // Reads a button inside a laid-out prescription row, such as item_drug_record or
        // item_drug_see of row 0.
        return ((RecyclerView) a.findViewById(R.id.drug_recycler)).getChildAt(row).findViewById(id);
    }

    private static void pick(Activity a, int viewId, int y, int m, int d) {
        tap(a.findViewById(viewId));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month m is passed as m - 1. Pressing the
        // positive button then applies the date as a user would.
        dialog.updateDate(y, m - 1, d);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<Float> values(IDataSet<?> set) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) out.add(set.getEntryForIndex(i).getY());
        return out;
    }

    private static List<Float> bars(DrugDetailsActivity a) {
        HorizontalBarChart chart = a.findViewById(R.id.drug_details_one);
        // Returns null until the chart has data, which lets callers wait for the first load; after
        // that it returns the Y values of the first data set.
        return chart.getData() == null ? null : values(chart.getData().getDataSetByIndex(0));
    }

    /**
     * Opens the records of patient 2001's first prescription and returns once the bar chart has
     * data.
     */
    private DrugDetailsActivity adherence() throws Exception {
        NewMedicationPlanActivity list = prescriptions("2001");
        waitRows(list, R.id.drug_recycler, 2);
        tap(rowButton(list, 0, R.id.item_drug_record));
        DrugDetailsActivity a = follow(list, DrugDetailsActivity.class);
        waitFor(() -> bars(a) != null);
        return a;
    }

    /** A prescription reaches the stand-in as the app's prescribing call sends it. */
    private static void prescribe(String uid) throws Exception {
        // Describes one long-term medicine with acute set to "0".
        String scheme = "[{\"data\":{\"medicine\":\"罗氟司特片\",\"scale\":\"0.5mg\",\"times\":\"每次1片\"},"
                + "\"frequency\":\"1次/日\",\"acute\":\"0\",\"period\":\"长期\"}]";
        Request request = new Request.Builder().url("http://service.example/api/scheme/reportSchemeByDoctor")
                .post(new FormBody.Builder().add("token", UserUtils.getToken()).add("uid", uid).add("scheme", scheme).build()).build();
        // Runs synchronously with the logged-in token and closes the response, so the prescription
        // exists before the next step.
        HttpClient.getOkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void prescriptionsOneRowEachAndRefreshLoadsAgain() throws Exception {
        NewMedicationPlanActivity a = prescriptions("2001");
        // Two prescriptions, newest first, then a footer row saying the list has ended.
        assertEquals(Arrays.asList(
                "2019-03-01 噻托溴铵粉吸入剂 18μg/粒 每次1粒 1次/日 用药记录 查看处方",
                "2019-02-18 沙美特罗替卡松粉吸入剂 50/250μg 每次1吸 2次/日 用药记录 查看处方",
                "—— 后面没有了 ——"), waitRows(a, R.id.drug_recycler, 3));

        // a new prescription reaches the stand-in, then the user pulls
        prescribe("2001");
        SwipeRefreshLayout refresh = a.findViewById(R.id.drug_refresh);
        // SwipeRefreshLayout keeps its listener in a private field. The loop finds that field by
        // its type and calls onRefresh directly, as a completed pull would.
        for (Field f : SwipeRefreshLayout.class.getDeclaredFields())
            if (f.getType() == SwipeRefreshLayout.OnRefreshListener.class) {
                f.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
            }
        // The new prescription comes first, ahead of the two earlier ones, and the footer stays
        // last.
        List<String> rows = waitRows(a, R.id.drug_recycler, 4);
        assertTrue(rows.get(0), rows.get(0).contains("罗氟司特片 0.5mg 每次1片 1次/日"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2019-03-01 噻托溴铵粉吸入剂"));
        assertTrue(rows.get(2), rows.get(2).startsWith("2019-02-18 沙美特罗替卡松粉吸入剂"));
        assertEquals("—— 后面没有了 ——", rows.get(3));
    }

    /** Reaches the end of the list, then waits for the adapter to report that nothing follows. */
    private static RecyclerView.Adapter<?> scrollToEnd(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Both adapters report through getOver whether the last page has been loaded; an adapter
        // of any other type would fail the cast.
        waitFor(() -> rv.getAdapter() instanceof DrugAdapter ? ((DrugAdapter) rv.getAdapter()).getOver()
                : ((DrugTodatAdapter) rv.getAdapter()).getOver());
        settle();
        return rv.getAdapter();
    }

    @Test
    public void prescriptionsPastOnePageLoadTheNextAtTheEnd() throws Exception {
        loginAs("13800000001", "123456");
        // Ten new prescriptions plus the two existing ones make 12.
        for (int i = 0; i < 10; i++) prescribe("2001");
        NewMedicationPlanActivity a = prescriptions("2001");
        RecyclerView rv = a.findViewById(R.id.drug_recycler);
        // The first page holds 10 rows plus the footer, 11 items in all.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // page 2 fails once: the rows stay, and the end asks for page 2 again
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        rv.scrollToPosition(10);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the failure the list stays visible.
        assertEquals(View.VISIBLE, rv.getVisibility());
        System.setProperty(HttpClient.SERVER_PROPERTY, site());
        // With no view cache, scrolling away gives up the footer's holder, so scrolling back binds
        // it again and asks for page 2 a second time.
        rv.setItemViewCacheSize(0); // the footer's view is given up when it leaves the screen
        rv.scrollToPosition(0);
        // Waits until position 10 has no holder, which shows the footer has left before
        // scrollToEnd brings it back.
        waitFor(() -> rv.findViewHolderForAdapterPosition(10) == null);
        // 12 prescriptions: a full first page of 10, then 2 and the footer
        assertEquals(13, scrollToEnd(a, R.id.drug_recycler).getItemCount());
    }

    @Test
    public void prescriptionShowsEveryMedicineAndAcuteLabel() throws Exception {
        NewMedicationPlanActivity list = prescriptions("2001");
        waitRows(list, R.id.drug_recycler, 2);
        tap(rowButton(list, 0, R.id.item_drug_see));
        DrugSeeActivity see = follow(list, DrugSeeActivity.class);
        // The screen is titled with the prescription's date.
        assertEquals("2019-03-01", see.getSupportActionBar().getTitle());
        // Acute medicines carry the extra label "急性" and show their when-needed dosing in place of
        // a fixed dose.
        assertEquals(Arrays.asList(
                "噻托溴铵粉吸入剂 18μg/粒 每次1粒 1次/日",
                "布地奈德福莫特罗粉吸入剂 160/4.5μg 每次2吸 2次/日",
                "硫酸沙丁胺醇气雾剂 急性 100μg/揿 急性发作时使用 按需使用",
                "异丙托溴铵气雾剂 急性 20μg/揿 急性发作时使用 按需使用"), waitRows(see, R.id.drug_see_recycler, 4));
    }

    @Test
    public void adherenceChartAcuteCountsAndPickedRange() throws Exception {
        DrugDetailsActivity a = adherence();
        // plan 302 from 2019-03-01 to its last record 03-20: 13 days fully, 3 partly, 4 not taken
        assertEquals(Arrays.asList(15f, 20f, 65f), bars(a));
        // Acute uses are counted per medicine over the same period.
        assertEquals(Arrays.asList("硫酸沙丁胺醇气雾剂 7次", "异丙托溴铵气雾剂 2次"), rows(a, R.id.drug_details_two));
        List<String> meds = texts(a.findViewById(R.id.drug_details_list));
        assertEquals(Arrays.asList("噻托溴铵粉吸入剂", "18μg/粒", "每次1粒", "1次/日"), meds.subList(0, 4));
        // The medicine list holds 16 texts, the first four being the first medicine's name, dose,
        // amount and frequency.
        assertEquals(16, meds.size());

        pick(a, R.id.drug_details_starttime_show, 2019, 3, 10);
        // Waits for the first bar to move off its full-period value.
        waitFor(() -> !bars(a).get(0).equals(15f));
        // The shown date has no zero padding.
        assertEquals("2019-3-10", ((TextView) a.findViewById(R.id.drug_details_starttime_show)).getText().toString());
        // From 03-10 to 03-20 is 11 days: 1/11 ≈ 9.1, 2/11 ≈ 18.2 and 8/11 ≈ 72.7 percent, rounded
        // to one decimal.
        assertEquals(Arrays.asList(9.1f, 18.2f, 72.7f), bars(a));
        assertEquals(Arrays.asList("硫酸沙丁胺醇气雾剂 3次", "异丙托溴铵气雾剂 1次"), rows(a, R.id.drug_details_two));
    }

    @Test
    public void queryButtonReloadsTheDatesShown() throws Exception {
        DrugDetailsActivity a = adherence();
        ((TextView) a.findViewById(R.id.drug_details_starttime_show)).setText("2019-3-10");
        // The query button reloads from the date text shown, so setting that text directly gives
        // the same result as picking 03-10.
        tap(a.findViewById(R.id.drug_details_time_btn));
        waitFor(() -> !bars(a).get(0).equals(15f));
        assertEquals(Arrays.asList(9.1f, 18.2f, 72.7f), bars(a));
    }

    @Test
    public void dailyRecordsCoverPickedRangeAndOneDay() throws Exception {
        DrugDetailsActivity a = adherence();
        pick(a, R.id.drug_details_starttime_show, 2019, 3, 5);
        pick(a, R.id.drug_details_endtime_show, 2019, 3, 9);
        // drug_details opens the daily records for the picked range, 03-05 to 03-09.
        tap(a.findViewById(R.id.drug_details));
        DrugTodayActivity days = follow(a, DrugTodayActivity.class);
        // Five days, newest first, then the footer.
        assertEquals(Arrays.asList("2019-03-09 >", "2019-03-08 >", "2019-03-07 >", "2019-03-06 >", "2019-03-05 >",
                "—— 后面没有了 ——"), waitRows(days, R.id.drug_today_recycler, 6));

        tap(((RecyclerView) days.findViewById(R.id.drug_today_recycler)).getChildAt(0).findViewById(R.id.item_drug_today_linear));
        DrugTodayDetailsActivity day = follow(days, DrugTodayDetailsActivity.class);
        // The day's screen is titled with its date. Each regular medicine shows doses taken
        // against doses planned, and each acute one shows a use count.
        assertEquals("2019-03-09", day.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList(
                "噻托溴铵粉吸入剂 18μg/粒 每次1粒 1次/日 未完成0/1",
                "布地奈德福莫特罗粉吸入剂 160/4.5μg 每次2吸 2次/日 已完成1/2",
                "硫酸沙丁胺醇气雾剂 急性 100μg/揿 每次2揿 按需使用 已服用1次",
                "异丙托溴铵气雾剂 急性 20μg/揿 每次2揿 按需使用 已服用0次"), waitRows(day, R.id.drug_today_details_recycler, 4));

        // the whole period, 20 days: reaching the end asks for the next page once, and it is empty
        pick(a, R.id.drug_details_starttime_show, 2019, 3, 1);
        pick(a, R.id.drug_details_endtime_show, 2019, 3, 20);
        tap(a.findViewById(R.id.drug_details));
        // 03-01 to 03-20 gives 20 day rows, plus the footer makes 21.
        assertEquals(21, scrollToEnd(follow(a, DrugTodayActivity.class), R.id.drug_today_recycler).getItemCount());
    }

    @Test
    public void medicationPlanHistoryAndOnePeriod() throws Exception {
        NewMedicationPlanActivity list = prescriptions("2001");
        waitRows(list, R.id.drug_recycler, 2);
        shadowOf(list).clickMenuItem(R.id.menu);
        MedicationPlanActivity plan = follow(list, MedicationPlanActivity.class);
        // The current plan has four medicines, the last one an as-needed inhaler.
        List<String> current = waitRows(plan, R.id.recyclerView, 4);
        assertEquals("噻托溴铵粉吸入剂 18μg/粒 每次1粒 1次/日 长期", current.get(0));
        assertEquals("异丙托溴铵气雾剂 20μg/揿 每次2揿 按需使用 按需", current.get(3));

        shadowOf(plan).clickMenuItem(R.id.menu);
        MedicationPlanActivity2 history = follow(plan, MedicationPlanActivity2.class);
        // the app asks from 2019-02 on: both periods, the open one up to its last record
        assertEquals(Arrays.asList("2019-03-01至2019-03-20 >", "2019-02-18至2019-02-28 >"), waitRows(history, R.id.recyclerView, 2));
        // The second row is the earlier, closed period.
        tap(((RecyclerView) history.findViewById(R.id.recyclerView)).getChildAt(1));
        MedicationPlanDetailActivity period = follow(history, MedicationPlanDetailActivity.class);
        List<String> shown = texts(period.findViewById(android.R.id.content));
        // 2019-02-18 to 02-28, counting both ends, is 11 days.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2019-02-18至2019-02-28", "服药共计 : 11天")));
        assertEquals(Arrays.asList("沙美特罗替卡松粉吸入剂 50/250μg 每次1吸 2次/日 长期",
                "硫酸沙丁胺醇气雾剂 100μg/揿 每次1-2揿 按需使用 按需"), rows(period, R.id.recyclerView));
        // 11 days: 7 fully, 2 partly, 2 not taken
        PieDataSet pie = (PieDataSet) ((PieChart) period.findViewById(R.id.chart)).getData().getDataSet();
        // 7/11, 2/11 and 2/11 of the 11 days as percentages, about 63.6, 18.2 and 18.2, compared
        // as exact floats of those quotients.
        assertEquals(Arrays.asList((float) (7.0 / 11 * 100), (float) (2.0 / 11 * 100), (float) (2.0 / 11 * 100)), values(pie));
        // The slice value lines use R.color.blue.
        assertEquals(period.getResources().getColor(R.color.blue), pie.getValueLineColor());
    }

    @Test
    public void noPrescriptionsNoListAndRefusedRangeKeepsChart() throws Exception {
        NewMedicationPlanActivity none = prescriptions("2003");
        // With no prescriptions the list is hidden, and no toast is shown.
        waitFor(() -> none.findViewById(R.id.drug_recycler).getVisibility() == View.GONE);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        View empty = none.findViewById(R.id.drug_state);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(texts(empty).contains("暂无用药方案"));
        prescribe("2003");
        // Tapping the empty-state view reloads the list, and the new prescription replaces the
        // empty state.
        tap(empty);
        waitFor(() -> rows(none, R.id.drug_recycler).get(0).contains("罗氟司特片"));
        assertEquals(View.GONE, empty.getVisibility());

        // adherence logs in again and opens patient 2001's records, whose range starts at
        // 2019-03-01.
        DrugDetailsActivity a = adherence();
        // An end date before that start is refused with a toast, and the chart keeps its
        // full-period values.
        pick(a, R.id.drug_details_endtime_show, 2019, 2, 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(15f, 20f, 65f), bars(a));
    }
}
