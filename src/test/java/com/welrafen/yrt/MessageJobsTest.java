/*
 * Robolectric tests that drive the message list, message detail screens, appointment tabs and
 * visiting-time grid with real taps against the test server, then check both the views and what
 * the server stored. Each test logs in and opens its screen from the main screen's "My" tab
 * through fromMy, then follows the activity that tap started. The static helpers find a tab page's
 * RecyclerView, scroll rows into view, read their text, fire a pull-to-refresh or reach the end of
 * the list. Server state is read back through call, which sends requests on the app's own OkHttp
 * client.
 */
package com.welrafen.yrt;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.ui.WebActivityMsg;
import com.welrafen.yrt.ui.activtiy.my.MakeAnAppointmentActivity;
import com.welrafen.yrt.ui.activtiy.my.MsgActivity;
import com.welrafen.yrt.ui.activtiy.my.MsgDetailActivity;
import com.welrafen.yrt.ui.activtiy.my.MsgDetailImgActivity;
import com.welrafen.yrt.ui.activtiy.my.VisitingTimeActivity;
import com.welrafen.yrt.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTestCase {

    /** Logs in as 王建国 (1001), opens the main screen, its "My" tab, and taps the given entry there. */
    private <A extends Activity> A fromMy(int entry, Class<A> screen) throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.ll_my));
        tap(main.findViewById(entry));
        // follow returns the activity that main started, typed as screen, so the caller can keep
        // driving that screen.
        return follow(main, screen);
    }

    /** The RecyclerView of the tab page at index i. */
    private static RecyclerView page(FragmentActivity activity, int i) {
        // Keeps only fragments whose view holds a recyclerView, so fragments without a list are
        // never picked as a tab page.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null) pages.add(f);
        // Each page carries an int "type" argument that is one more than its tab index. For i = 1
        // it looks for type 2: if the first collected page has type 1, the second is returned.
        // With fewer than two list pages attached, pages.get(1) throws.
        Fragment f = pages.get(0).getArguments().getInt("type") == i + 1 ? pages.get(0) : pages.get(1);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data, not getItemCount, so the load-more footer is left out. After
        // a first page of 5, rows is 5 while row 5 still exists and shows the footer.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Scrolls to a row and returns its view, as the user sees it. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // scrollToPosition only asks for a layout. Idling the main looper runs it, so the view
        // holder exists when it is looked up below; otherwise it would be null.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls to the list's end, which asks for the next page. */
    private static void toEnd(RecyclerView rv) {
        // The last adapter position is the load-more footer, and bringing it on screen makes the
        // adapter request the next page.
        row(rv, rv.getAdapter().getItemCount() - 1);
    }

    /** A pull on the list. */
    private static void pull(RecyclerView rv) {
        View layout = rv;
        while (!(layout instanceof SwipeRefreshLayout)) layout = (View) layout.getParent();
        // setRefreshing would not call the listener, so the layout's private listener is invoked
        // directly, as a real pull does. If no ancestor is a SwipeRefreshLayout, the climb up the
        // parents throws instead.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** A reply of the stand-in, as the app's HTTP client gets it; a form makes it a POST. */
    private static JSONObject call(String path, okhttp3.FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url("http://service.example/" + path);
        // A null form sends a GET and any form sends a POST. The response is closed by
        // try-with-resources, and a body that is not a JSON object throws JSONException.
        try (Response response = HttpClient.getOkHttpClient().newCall(form == null ? request.build() : request.post(form).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void myMessagesListBothTabsPageByPageAndRefresh() throws Exception {
        MsgActivity msg = fromMy(R.id.my_message, MsgActivity.class);
        SlidingTabLayout tabs = msg.findViewById(R.id.tabLayout);
        assertEquals("我的消息", tabs.getTitleView(0).getText().toString());
        assertEquals("系统消息", tabs.getTitleView(1).getText().toString());

        RecyclerView mine = page(msg, 0);
        // The first page holds 10 rows, and scrolling to the end adds a second page of 2, making
        // 12.
        waitFor(() -> rows(mine) == 10);
        assertEquals("患者张伟的用药依从性报告已生成", text(row(mine, 0), R.id.tv_title));
        assertEquals("2019-03-21 08:00", text(row(mine, 0), R.id.tv_time));
        toEnd(mine);
        waitFor(() -> rows(mine) == 12);
        assertEquals("患者张伟夜间血氧偏低，请关注", text(row(mine, 11), R.id.tv_title));
        toEnd(mine);
        // settle lets any late request finish, so the unchanged count shows that no third page was
        // added.
        settle();
        assertEquals("the last page ends the list", 12, rows(mine));

        // Refreshing starts over from page one, so the 12 rows shrink back to the first 10.
        pull(mine);
        waitFor(() -> rows(mine) == 10);
        assertEquals("患者张伟的用药依从性报告已生成", text(row(mine, 0), R.id.tv_title));

        tap(tabs.getTitleView(1));
        RecyclerView sys = page(msg, 1);
        waitFor(() -> rows(sys) == 10);
        assertEquals("系统将于3月23日凌晨2点至4点进行维护", text(row(sys, 0), R.id.tv_title));
        toEnd(sys);
        waitFor(() -> rows(sys) == 11);
        assertEquals("欢迎使用医生端随访服务", text(row(sys, 10), R.id.tv_title));
    }

    @Test
    public void textMessageOpensItsDetail() throws Exception {
        MsgActivity msg = fromMy(R.id.my_message, MsgActivity.class);
        RecyclerView mine = page(msg, 0);
        waitFor(() -> rows(mine) == 10);
        tap(row(mine, 1)); // 602, a colleague request (mtype 2)
        MsgDetailActivity detail = follow(msg, MsgDetailActivity.class);
        // A non-empty date field is the sign that the detail request has answered.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.text_date).length() > 0);
        assertEquals("孙丽医生申请添加您为同事", text(detail.getWindow().getDecorView(), R.id.text_desc));
        assertEquals("2019-03-20 16:30", text(detail.getWindow().getDecorView(), R.id.text_date));
    }

    @Test
    public void imageMessageShowsItsImagesInTheGrid() throws Exception {
        MsgActivity msg = fromMy(R.id.my_message, MsgActivity.class);
        RecyclerView mine = page(msg, 0);
        waitFor(() -> rows(mine) == 10);
        tap(row(mine, 3)); // 604, two report images (mtype 4)
        MsgDetailImgActivity detail = follow(msg, MsgDetailImgActivity.class);
        View root = detail.getWindow().getDecorView();
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        waitFor(() -> rows(grid) == 2);
        assertEquals("患者张伟上传了检查报告图片", text(root, R.id.text_desc));
        assertEquals("2019-03-19 19:12", text(root, R.id.text_date));
        for (int i = 0; i < 2; i++) {
            ImageView iv = row(grid, i).findViewById(R.id.iv);
            // Each image waits until its drawable is a BitmapDrawable, which means the picture has
            // loaded and replaced what was there before.
            waitFor(() -> iv.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void linkMessageLoadsItsPageUnderItsTitle() throws Exception {
        MsgActivity msg = fromMy(R.id.my_message, MsgActivity.class);
        RecyclerView mine = page(msg, 0);
        waitFor(() -> rows(mine) == 10);
        tap(row(mine, 0)); // 601, an adherence report (mtype 1)
        WebActivityMsg web = follow(msg, WebActivityMsg.class);
        assertEquals("患者依从性", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view_msg)).getLastLoadedUrl();
        // The page address is site() plus the message id 601. Fetching it below confirms the
        // server serves that page with the message title in it.
        assertEquals(site() + "/api/page/msg/601.html", url);
        try (Response page = HttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.isSuccessful());
            assertTrue(page.body().string().contains("患者张伟的用药依从性报告已生成"));
        }
    }

    @Test
    public void appointmentsAcceptOrRefuseMovesANewOneToBooked() throws Exception {
        MakeAnAppointmentActivity appts = fromMy(R.id.rl_item3, MakeAnAppointmentActivity.class);
        SlidingTabLayout tabs = appts.findViewById(R.id.tabLayout);
        assertEquals("已预约", tabs.getTitleView(0).getText().toString());
        assertEquals("新预约", tabs.getTitleView(1).getText().toString());
        RecyclerView booked = page(appts, 0);
        // Three booked appointments are seeded, and the first row is a refused one.
        waitFor(() -> rows(booked) == 3);
        assertEquals("已拒绝", text(row(booked, 0), R.id.tv_status)); // 王芳 03-18
        assertEquals("预约时间: 2019-03-18上午", text(row(booked, 0), R.id.tv_time));

        tap(tabs.getTitleView(1));
        RecyclerView fresh = page(appts, 1);
        waitFor(() -> rows(fresh) == 5);
        // the next page fails once; the retry asks for that same page
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        toEnd(fresh);
        waitFor(() -> texts(row(fresh, 5)).contains("加载失败，请点我重试"));
        // The real address is restored before the retry tap, so the retry succeeds and adds 2
        // rows, making 7.
        System.setProperty(HttpClient.SERVER_PROPERTY, site());
        tap(row(fresh, 5));
        waitFor(() -> rows(fresh) == 7);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 7; i++) names.add(text(row(fresh, i), R.id.tv_name) + text(row(fresh, i), R.id.tv_time));
        // Seven distinct name+time pairs show that the retry did not load the first page a second
        // time.
        assertEquals("each new appointment once", 7, names.stream().distinct().count());

        View first = row(fresh, 0); // 陈明 2019-03-22 下午
        assertEquals("陈明", text(first, R.id.tv_name));
        tap(first.findViewById(R.id.tv_yes));
        // The count falls from 7 to 5, not 6, so after an accept the list is reloaded from its
        // first page rather than losing one row.
        waitFor(() -> "已同意预约".equals(ShadowToast.getTextOfLatestToast()) && rows(fresh) == 5);
        assertEquals("黄丽", text(row(fresh, 0), R.id.tv_name));
        tap(row(fresh, 0).findViewById(R.id.tv_no));
        waitFor(() -> "已拒绝预约".equals(ShadowToast.getTextOfLatestToast()) && "张伟".equals(text(row(fresh, 0), R.id.tv_name)));
        // After the refusal the list is again reloaded, and its first page is still 5 rows long.
        assertEquals(5, rows(fresh));
        tap(tabs.getTitleView(0));
        pull(booked);
        // After a pull the booked tab grows from 3 to 5 rows, holding the accepted and the refused
        // appointment.
        waitFor(() -> rows(booked) == 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) shown.add(text(row(booked, i), R.id.tv_name) + " " + text(row(booked, i), R.id.tv_status));
        assertTrue(shown.toString(), shown.contains("陈明 已同意") && shown.contains("黄丽 已拒绝"));
    }

    @Test
    public void visitingTimeSlotTapSavesTheWeek() throws Exception {
        VisitingTimeActivity vt = fromMy(R.id.rl_item2, VisitingTimeActivity.class);
        // Columns run Monday to Sunday of the current week. Each label is the date in MM/dd inside
        // parentheses.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        int[] labels = {R.id.tv_week1, R.id.tv_week2, R.id.tv_week3, R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7};
        for (int i = 0; i < 7; i++)
            assertEquals("column " + (i + 1), "(" + monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM/dd")) + ")",
                    text(vt.getWindow().getDecorView(), labels[i]));
        // seeded: mon am+pm, tue am, wed pm, thu am+pm, fri am
        assertTrue(on(vt, R.id.iv_am1) && on(vt, R.id.iv_pm1) && on(vt, R.id.iv_am2) && !on(vt, R.id.iv_pm2));
        assertFalse(on(vt, R.id.iv_am7) || on(vt, R.id.iv_pm7));

        // Each tap turns a slot on and saves it. The waits end only when that slot's icon has
        // switched.
        tap(vt.findViewById(R.id.ll_pm2));
        waitFor(() -> on(vt, R.id.iv_pm2));
        tap(vt.findViewById(R.id.ll_am7));
        waitFor(() -> on(vt, R.id.iv_am7));
        JSONArray week = call("api/doctor/getUserInfo?token=" + UserUtils.getToken(), null).getJSONObject("data").getJSONArray("worktime");
        // Each entry reads as day, am flag, pm flag. Tuesday moves from "10" to "11" after its pm
        // slot is tapped, and Sunday from "00" to "10" after its am slot.
        assertEquals("[mon 11, tue 11, wed 01, thu 11, fri 10, sat 00, sun 10]", flags(week));

        vt.finish();
        // A fresh instance must show the saved slots, so the state comes from the stored or served
        // week and not from the closed screen.
        VisitingTimeActivity again = launch(VisitingTimeActivity.class);
        assertTrue(on(again, R.id.iv_pm2) && on(again, R.id.iv_am7) && !on(again, R.id.iv_pm7));
    }

    @Test
    public void visitingTimeRefusedSaveShowsFailureAndKeepsTheSlot() throws Exception {
        VisitingTimeActivity vt = fromMy(R.id.rl_item2, VisitingTimeActivity.class);
        // the password is changed elsewhere, which drops the stored token
        call("api/doctor/editpwd", new okhttp3.FormBody.Builder().add("token", UserUtils.getToken())
                .add("phone", "13800000001").add("oldpwd", "123456").add("newpwd", "654321").build());
        tap(vt.findViewById(R.id.ll_pm7));
        waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(on(vt, R.id.iv_pm7));
        // Logging in with the new password returns the week unchanged, with Sunday still "00", so
        // the refused save stored nothing.
        assertEquals("[mon 11, tue 10, wed 01, thu 11, fri 10, sat 00, sun 00]",
                flags(call("api/doctor/login", new okhttp3.FormBody.Builder()
                .add("phone", "13800000001").add("password", "654321").build()).getJSONObject("data").getJSONArray("worktime")));
    }

    private static boolean on(Activity a, int iv) {
        ImageView view = a.findViewById(iv);
        // Drawables from the same resource share a ConstantState, so equality means the view shows
        // the selected icon. The theme argument is null.
        return view.getDrawable().getConstantState()
                .equals(a.getResources().getDrawable(R.drawable.ic_visiting_pre, null).getConstantState());
    }

    private static String flags(JSONArray week) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < week.length(); i++) {
            JSONObject d = week.getJSONObject(i);
            // {"week":"mon","isam":"1","ispm":"1"} becomes "mon 11". getString throws if either
            // key is missing.
            out.add(d.getString("week") + " " + d.getString("isam") + d.getString("ispm"));
        }
        return out.toString();
    }
}
