/*
 * Shows and edits a weekly visiting schedule as a grid of seven days by morning and afternoon
 * slots. initData fills each slot from the work times of the stored user. It keeps a slot's on/off
 * state as a "1" or "0" tag on its ImageView and shows a matching image. It also labels each day
 * column with its date in the current week. A tap on a slot flips that tag and calls the
 * presenter's setWorkTime, while getToken and getContent expose the token and a JSON form of all
 * fourteen tags through the view contract. When setVisitingTimeSuccess is called, initData runs
 * again and redraws the grid from the stored user.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.bean.WorktimeBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.mvp.contract.VisitingTimeContract;
import com.welrafen.yrt.mvp.presenter.VisitingTimePresenter;
import com.welrafen.yrt.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出诊时间。
 *
 */

public class VisitingTimeActivity extends BaseMvpActivity<VisitingTimeContract.IVisitingTimePresenter> implements VisitingTimeContract.IVisitingTimeView {
    /**
     * Morning slot images for Monday (1) through Sunday (7); each tag holds "1" or "0", or null
     * until something sets it, and is the state getContent sends.
     */
    @BindView(R.id.iv_am1)
    ImageView mIvAm1;
    @BindView(R.id.iv_am2)
    ImageView mIvAm2;
    @BindView(R.id.iv_am3)
    ImageView mIvAm3;
    @BindView(R.id.iv_am4)
    ImageView mIvAm4;
    @BindView(R.id.iv_am5)
    ImageView mIvAm5;
    @BindView(R.id.iv_am6)
    ImageView mIvAm6;
    @BindView(R.id.iv_am7)
    ImageView mIvAm7;
    /**
     * Afternoon slot images, numbered and tagged the same way as the morning ones.
     */
    @BindView(R.id.iv_pm1)
    ImageView mIvPm1;
    @BindView(R.id.iv_pm2)
    ImageView mIvPm2;
    @BindView(R.id.iv_pm3)
    ImageView mIvPm3;
    @BindView(R.id.iv_pm4)
    ImageView mIvPm4;
    @BindView(R.id.iv_pm5)
    ImageView mIvPm5;
    @BindView(R.id.iv_pm6)
    ImageView mIvPm6;
    @BindView(R.id.iv_pm7)
    ImageView mIvPm7;
    /**
     * Tappable containers around the morning images; every one of them is routed to onViewClicked.
     */
    @BindView(R.id.ll_am1)
    LinearLayout mLlAm1;
    @BindView(R.id.ll_am2)
    LinearLayout mLlAm2;
    @BindView(R.id.ll_am3)
    LinearLayout mLlAm3;
    @BindView(R.id.ll_am4)
    LinearLayout mLlAm4;
    @BindView(R.id.ll_am5)
    LinearLayout mLlAm5;
    @BindView(R.id.ll_am6)
    LinearLayout mLlAm6;
    @BindView(R.id.ll_am7)
    LinearLayout mLlAm7;
    /**
     * Containers around the afternoon images, routed to onViewClicked like the morning ones.
     */
    @BindView(R.id.ll_pm1)
    LinearLayout mLlPm1;
    @BindView(R.id.ll_pm2)
    LinearLayout mLlPm2;
    @BindView(R.id.ll_pm3)
    LinearLayout mLlPm3;
    @BindView(R.id.ll_pm4)
    LinearLayout mLlPm4;
    @BindView(R.id.ll_pm5)
    LinearLayout mLlPm5;
    @BindView(R.id.ll_pm6)
    LinearLayout mLlPm6;
    @BindView(R.id.ll_pm7)
    LinearLayout mLlPm7;
    /**
     * Column labels that receive the dates of the current week's Monday (1) through Sunday (7).
     */
    @BindView(R.id.tv_week1)
    TextView mTvWeek1;
    @BindView(R.id.tv_week2)
    TextView mTvWeek2;
    @BindView(R.id.tv_week3)
    TextView mTvWeek3;
    @BindView(R.id.tv_week4)
    TextView mTvWeek4;
    @BindView(R.id.tv_week5)
    TextView mTvWeek5;
    @BindView(R.id.tv_week6)
    TextView mTvWeek6;
    @BindView(R.id.tv_week7)
    TextView mTvWeek7;
    /**
     * Token of the stored user, set in initData and handed out by getToken; stays null while no
     * stored user has been found.
     */
    private String mToken;

    /**
     * Launches this screen with no extras, since all of its data is read from the stored user in
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VisitingTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_visiting_time;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // resetUi must run before initData: initData only draws days present in the user's work
        // times, so every other slot keeps the transparent image set here.
        initToolbar("出诊时间");
        resetUi();
        initData();
    }

    /**
     * 初始化数据。
     */
    private void initData() {
        // If no stored user is found, the slots and mToken are left untouched, but the date labels
        // below are still filled.
        UserBean user = SPUtils.getUser(context, AppConstants.KEY_USER, "");
        if (user != null) {
            mToken = user.getToken();
            // Each entry maps a lowercase three-letter week key to column 1 (mon) through 7 (sun).
            // Unknown keys are skipped, and a later entry for the same day overwrites an earlier
            // one.
            for (WorktimeBean worktime : user.getWorktime()) {
                String week = worktime.getWeek();
                String isam = worktime.getIsam();
                String ispm = worktime.getIspm();
                if ("mon".equals(week)) {
                    // Only the exact string "1" counts as on. For example, isam "1" gives
                    // ic_visiting_pre and tag "1", while "0", null or any other value gives
                    // ic_tran and tag "0".
                    mIvAm1.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm1.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm1.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm1.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("tue".equals(week)) {
                    mIvAm2.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm2.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm2.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm2.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("wed".equals(week)) {
                    mIvAm3.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm3.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm3.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm3.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("thu".equals(week)) {
                    mIvAm4.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm4.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm4.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm4.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("fri".equals(week)) {
                    mIvAm5.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm5.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm5.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm5.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("sat".equals(week)) {
                    mIvAm6.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm6.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm6.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm6.setTag("1".equals(ispm) ? "1" : "0");
                } else if ("sun".equals(week)) {
                    mIvAm7.setImageResource("1".equals(isam) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvPm7.setImageResource("1".equals(ispm) ? R.drawable.ic_visiting_pre : R.drawable.ic_tran);
                    mIvAm7.setTag("1".equals(isam) ? "1" : "0");
                    mIvPm7.setTag("1".equals(ispm) ? "1" : "0");
                }
            }
        }

        // Entry i - 1 of the week list (Monday first) goes to label i, wrapped in parentheses, e.g. "(03/05)".
        for (int i = 1; i <= getWeekDay().size(); i++) {
            // getWeekDay() builds a new list on every call here, once for each size check and once
            // for each get, so each label comes from a freshly built week.
            WeekDay weekDay = getWeekDay().get(i - 1);
            if (i == 1) {
                mTvWeek1.setText("(" + weekDay.day + ")");
            } else if (i == 2) {
                mTvWeek2.setText("(" + weekDay.day + ")");
            } else if (i == 3) {
                mTvWeek3.setText("(" + weekDay.day + ")");
            } else if (i == 4) {
                mTvWeek4.setText("(" + weekDay.day + ")");
            } else if (i == 5) {
                mTvWeek5.setText("(" + weekDay.day + ")");
            } else if (i == 6) {
                mTvWeek6.setText("(" + weekDay.day + ")");
            } else if (i == 7) {
                mTvWeek7.setText("(" + weekDay.day + ")");
            }
        }
    }

    /**
     * 获取一周时间。
     *
     */
    private List<WeekDay> getWeekDay() {
        // Builds seven entries from Monday to Sunday, each holding an English short weekday name
        // and a "MM/dd" date. A single Calendar is moved through the current week.
        Calendar calendar = Calendar.getInstance();
        // Set before any DAY_OF_WEEK change, so the week in which the settings below resolve
        // starts on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
// 1 = Sunday, 2 = Monday, etc.
        int currentDay = calendar.getFirstDayOfWeek();
        List<WeekDay> weekDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
// Note that Monday is "2" for MONDAY, Tuesday is "3", and so on.
            calendar.set(Calendar.DAY_OF_WEEK, currentDay + i);
            WeekDay day = new WeekDay();
            // Locale.ENGLISH yields short names such as "Mon" whatever the device language is.
            day.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            // Two-digit month, a slash, then a two-digit day; initData uses this field, not the
            // week name, for the column labels.
            day.day = new SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.getTime());
            weekDays.add(day);
        }
        return weekDays;
    }

    /**
     * Holds one column's short weekday name and its "MM/dd" date as produced by getWeekDay.
     */
    private class WeekDay {
        public String week;
        public String day;
    }

    @Override
    public VisitingTimeContract.IVisitingTimePresenter getPresenter() {
        // Returns a new VisitingTimePresenter instance on every call.
        return new VisitingTimePresenter();
    }

    /**
     * 重置view。
     */
    public void resetUi() {
        // Only the images change here; the tags keep whatever values they already hold.
        mIvAm1.setImageResource(R.drawable.ic_tran);
        mIvAm2.setImageResource(R.drawable.ic_tran);
        mIvAm3.setImageResource(R.drawable.ic_tran);
        mIvAm4.setImageResource(R.drawable.ic_tran);
        mIvAm5.setImageResource(R.drawable.ic_tran);
        mIvAm6.setImageResource(R.drawable.ic_tran);
        mIvAm7.setImageResource(R.drawable.ic_tran);
        mIvPm1.setImageResource(R.drawable.ic_tran);
        mIvPm2.setImageResource(R.drawable.ic_tran);
        mIvPm3.setImageResource(R.drawable.ic_tran);
        mIvPm4.setImageResource(R.drawable.ic_tran);
        mIvPm5.setImageResource(R.drawable.ic_tran);
        mIvPm6.setImageResource(R.drawable.ic_tran);
        mIvPm7.setImageResource(R.drawable.ic_tran);
    }

    /**
     * One handler for all fourteen slot containers: each case flips the tag of the image belonging
     * to the tapped container, then calls setWorkTime.
     */
    @OnClick({R.id.ll_am1, R.id.ll_am2, R.id.ll_am3, R.id.ll_am4, R.id.ll_am5, R.id.ll_am6, R.id.ll_am7, R.id.ll_pm1, R.id.ll_pm2, R.id.ll_pm3, R.id.ll_pm4, R.id.ll_pm5, R.id.ll_pm6, R.id.ll_pm7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_am1:
                // Toggle rule: a null tag becomes "1", "1" becomes "0", and "0" or any other
                // string becomes "1". The image is not changed here; it is redrawn only when
                // initData runs.
                if (mIvAm1.getTag() == null) {
                    mIvAm1.setTag("1");
                } else {
                    String tag = (String) mIvAm1.getTag();
                    mIvAm1.setTag("1".equals(tag) ? "0" : "1");
                }
                // The tag is updated first because getContent builds the schedule from the tags;
                // calling setWorkTime before the flip would expose the old state to getContent.
                presenter.setWorkTime();
                break;
            case R.id.ll_am2:
                if (mIvAm2.getTag() == null) {
                    mIvAm2.setTag("1");
                } else {
                    String tag = (String) mIvAm2.getTag();
                    mIvAm2.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_am3:
                if (mIvAm3.getTag() == null) {
                    mIvAm3.setTag("1");
                } else {
                    String tag = (String) mIvAm3.getTag();
                    mIvAm3.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_am4:
                if (mIvAm4.getTag() == null) {
                    mIvAm4.setTag("1");
                } else {
                    String tag = (String) mIvAm4.getTag();
                    mIvAm4.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_am5:
                if (mIvAm5.getTag() == null) {
                    mIvAm5.setTag("1");
                } else {
                    String tag = (String) mIvAm5.getTag();
                    mIvAm5.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_am6:
                if (mIvAm6.getTag() == null) {
                    mIvAm6.setTag("1");
                } else {
                    String tag = (String) mIvAm6.getTag();
                    mIvAm6.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_am7:
                if (mIvAm7.getTag() == null) {
                    mIvAm7.setTag("1");
                } else {
                    String tag = (String) mIvAm7.getTag();
                    mIvAm7.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            // Afternoon cases apply the same toggle rule to the pm images.
            case R.id.ll_pm1:
                if (mIvPm1.getTag() == null) {
                    mIvPm1.setTag("1");
                } else {
                    String tag = (String) mIvPm1.getTag();
                    mIvPm1.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm2:
                if (mIvPm2.getTag() == null) {
                    mIvPm2.setTag("1");
                } else {
                    String tag = (String) mIvPm2.getTag();
                    mIvPm2.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm3:
                if (mIvPm3.getTag() == null) {
                    mIvPm3.setTag("1");
                } else {
                    String tag = (String) mIvPm3.getTag();
                    mIvPm3.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm4:
                if (mIvPm4.getTag() == null) {
                    mIvPm4.setTag("1");
                } else {
                    String tag = (String) mIvPm4.getTag();
                    mIvPm4.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm5:
                if (mIvPm5.getTag() == null) {
                    mIvPm5.setTag("1");
                } else {
                    String tag = (String) mIvPm5.getTag();
                    mIvPm5.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm6:
                if (mIvPm6.getTag() == null) {
                    mIvPm6.setTag("1");
                } else {
                    String tag = (String) mIvPm6.getTag();
                    mIvPm6.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
            case R.id.ll_pm7:
                if (mIvPm7.getTag() == null) {
                    mIvPm7.setTag("1");
                } else {
                    String tag = (String) mIvPm7.getTag();
                    mIvPm7.setTag("1".equals(tag) ? "0" : "1");
                }
                presenter.setWorkTime();
                break;
        }
    }

    @Override
    public String getToken() {
        // Returns the token read by the most recent initData that found a stored user.
        return mToken;
    }

    @Override
    public String getContent() {
        // Serialises Monday to Sunday as an array of {week, isam, ispm} string objects, sending a
        // null tag as "0". For example, am1 tag "1" and pm1 tag null give the first element
        // {"week":"mon","isam":"1","ispm":"0"}.
        JSONArray jsonArray = new JSONArray();
        for (int n = 0; n < 7; n++) {
            JSONObject object = new JSONObject();
            if (n == 0) {
                try {
                    object.put("week", "mon");
                    object.put("isam", mIvAm1.getTag() == null ? "0" : (String) mIvAm1.getTag());
                    object.put("ispm", mIvPm1.getTag() == null ? "0" : (String) mIvPm1.getTag());
                } catch (JSONException e) {
                    // The stack trace is only printed; execution continues and the partly filled
                    // object is still appended below.
                    e.printStackTrace();
                }
            } else if (n == 1) {
                try {
                    object.put("week", "tue");
                    object.put("isam", mIvAm2.getTag() == null ? "0" : (String) mIvAm2.getTag());
                    object.put("ispm", mIvPm2.getTag() == null ? "0" : (String) mIvPm2.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (n == 2) {
                try {
                    object.put("week", "wed");
                    object.put("isam", mIvAm3.getTag() == null ? "0" : (String) mIvAm3.getTag());
                    object.put("ispm", mIvPm3.getTag() == null ? "0" : (String) mIvPm3.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (n == 3) {
                try {
                    object.put("week", "thu");
                    object.put("isam", mIvAm4.getTag() == null ? "0" : (String) mIvAm4.getTag());
                    object.put("ispm", mIvPm4.getTag() == null ? "0" : (String) mIvPm4.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (n == 4) {
                try {
                    object.put("week", "fri");
                    object.put("isam", mIvAm5.getTag() == null ? "0" : (String) mIvAm5.getTag());
                    object.put("ispm", mIvPm5.getTag() == null ? "0" : (String) mIvPm5.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (n == 5) {
                try {
                    object.put("week", "sat");
                    object.put("isam", mIvAm6.getTag() == null ? "0" : (String) mIvAm6.getTag());
                    object.put("ispm", mIvPm6.getTag() == null ? "0" : (String) mIvPm6.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (n == 6) {
                try {
                    object.put("week", "sun");
                    object.put("isam", mIvAm7.getTag() == null ? "0" : (String) mIvAm7.getTag());
                    object.put("ispm", mIvPm7.getTag() == null ? "0" : (String) mIvPm7.getTag());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each of the seven passes appends exactly one object, so the array always has seven
            // elements in Monday-to-Sunday order.
            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    @Override
    public void setVisitingTimeSuccess() {
        // Rereads the stored user and redraws slots and date labels. resetUi is not called, so
        // slots absent from the stored work times keep their current image and tag.
        initData();
    }
}
