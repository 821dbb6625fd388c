/*
 * Shows one doctor's profile and weekly clinic timetable for the id passed through start(), and
 * lets the user send a request to add that doctor. onCreateActivity reads the id, blanks every
 * morning and afternoon slot with resetUi, then requestData fetches the details. Its success
 * callback fills the header texts, calls setWeek for the timetable and picks the button state from
 * the returned status. setWeek marks slots from the worktime list and labels five weekday columns
 * with dates from getWeekDay, which builds a week from the default Calendar. The status button
 * calls addDoctors, which posts the same token and id and closes the screen once the request
 * succeeds.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.bean.WorktimeBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.SeeDoctorDetailsBean;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.StatusBarUtils;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * 查看医生信息
 */
public class LookDetail extends BaseActivity {

    /**
     * Shown only when the doctor's status is neither "0" nor "2"; clicks on it are routed to
     * onViewClicked.
     */
    @BindView(R.id.iv_right) ImageView mIvRight;
    @BindView(R.id.iv_head) ImageView mIvHead;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.tv_hos) TextView mTvHos;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_zhuanchang) TextView mTvZhuanchang;
    @BindView(R.id.tv_jianjie) TextView mTvJianjie;
    @BindView(R.id.tv_week1) TextView mTvWeek1;
    @BindView(R.id.tv_week2) TextView mTvWeek2;
    @BindView(R.id.tv_week3) TextView mTvWeek3;
    @BindView(R.id.tv_week4) TextView mTvWeek4;
    @BindView(R.id.tv_week5) TextView mTvWeek5;
    /**
     * Morning markers for the five weekday columns, in column order; setWeek gives each an image
     * and a "1" or "0" tag.
     */
    @BindView(R.id.iv_am1) ImageView mIvAm1;
    @BindView(R.id.iv_am2) ImageView mIvAm2;
    @BindView(R.id.iv_am3) ImageView mIvAm3;
    @BindView(R.id.iv_am4) ImageView mIvAm4;
    @BindView(R.id.iv_am5) ImageView mIvAm5;
    /**
     * Afternoon markers, with the same column order and tagging as the morning ones.
     */
    @BindView(R.id.iv_pm1) ImageView mIvPm1;
    @BindView(R.id.iv_pm2) ImageView mIvPm2;
    @BindView(R.id.iv_pm3) ImageView mIvPm3;
    @BindView(R.id.iv_pm4) ImageView mIvPm4;
    @BindView(R.id.iv_pm5) ImageView mIvPm5;
    @BindView(R.id.ll_am1) LinearLayout mLlAm1;
    @BindView(R.id.ll_am2) LinearLayout mLlAm2;
    @BindView(R.id.ll_am3) LinearLayout mLlAm3;
    @BindView(R.id.ll_am4) LinearLayout mLlAm4;
    @BindView(R.id.ll_am5) LinearLayout mLlAm5;
    @BindView(R.id.ll_pm1) LinearLayout mLlPm1;
    @BindView(R.id.ll_pm2) LinearLayout mLlPm2;
    @BindView(R.id.ll_pm3) LinearLayout mLlPm3;
    @BindView(R.id.ll_pm4) LinearLayout mLlPm4;
    @BindView(R.id.ll_pm5) LinearLayout mLlPm5;
    /**
     * Visible with a label only for status "0" or "2"; the listener set in onCreateActivity calls
     * addDoctors whatever the label says.
     */
    @BindView(R.id.btn_status) Button btnStatus;

    /**
     * Doctor id from the launching intent, sent as "did" in both requests; if the extra is missing
     * it stays null and String.valueOf sends the text "null".
     */
    private String mDid;

    /**
     * The "did" key used here must match the one read in onCreateActivity.
     */
    public static void start(Context context, String did) {
        Intent intent = new Intent(context, LookDetail.class);
        intent.putExtra("did", did);
        context.startActivity(intent);
    }

    @Override protected int getLayoutRes() {
        return R.layout.activity_look_detail;
    }

    @Override public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mDid = getIntent().getStringExtra("did");
        StatusBarUtils.setTranslucentStatus(this);
        // The success callback clears this loading state with showContent; on failure the screen
        // finishes instead.
        showLoading();
        // Blanks all ten slots before the request, so a weekday absent from the server's list
        // keeps the empty icon.
        resetUi();
        requestData();
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                addDoctors();
            }
        });
    }

    public void resetUi() {
        mIvAm1.setImageResource(R.drawable.ic_tran);
        mIvAm2.setImageResource(R.drawable.ic_tran);
        mIvAm3.setImageResource(R.drawable.ic_tran);
        mIvAm4.setImageResource(R.drawable.ic_tran);
        mIvAm5.setImageResource(R.drawable.ic_tran);
        mIvPm1.setImageResource(R.drawable.ic_tran);
        mIvPm2.setImageResource(R.drawable.ic_tran);
        mIvPm3.setImageResource(R.drawable.ic_tran);
        mIvPm4.setImageResource(R.drawable.ic_tran);
        mIvPm5.setImageResource(R.drawable.ic_tran);
    }

    /**
     * Sends token and did. A success reply without data gets the same treatment as onFail: a
     * toast, then the activity closes.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtils.getToken());
        params.put("did", String.valueOf(mDid));
        HttpClient.getIns().createService(UserService.class)
                .seeDoctorDetails(params)
                .enqueue(new MyCallback<BaseBean<SeeDoctorDetailsBean>>() {
                    @Override public void onSuccess(Response<BaseBean<SeeDoctorDetailsBean>> response) {
                        showContent();
                        SeeDoctorDetailsBean data = response.body().getData();
                        if (data == null) {
                            ToastUtils.show(context, "未找到该用户");
                            finish();
                            return;
                        }
                        // The timetable is filled first; a null worktime list leaves every slot
                        // blank and the five date labels unset.
                        setWeek(data.getWorktime());
                        String avator = data.getAvator();
                        ImageLoader.getIns(context).
                                loadIcon(avator, mIvHead);
                        String rname = data.getRname();
                        mName.setText(rname + " ID: " + data.getDid());

                        mTvHos.setText(data.getHospital());
                        // Department and title are joined by one space; a null part prints as
                        // "null" through string concatenation.
                        mTvTitle.setText(data.getDepart() + " " + data.getTitle());
                        String status = data.getStatus();
                        btnStatus.setVisibility(View.VISIBLE);
                        // Status "0" labels the button 申请中 and "2" labels it 添加, and both hide the
                        // right icon; any other value, including null, hides the button and shows
                        // the icon.
                        if ("0".equals(status)) {
                            btnStatus.setText("申请中");
                            mIvRight.setVisibility(View.INVISIBLE);
                        } else if ("2".equals(status)) {
                            btnStatus.setText("添加");
                            mIvRight.setVisibility(View.INVISIBLE);
                        } else {
                            btnStatus.setVisibility(View.GONE);
                            mIvRight.setVisibility(View.VISIBLE);
                        }

                        mTvZhuanchang.setText(data.getExpertin());
                        mTvJianjie.setText(data.getIntroduce());
                    }

                    @Override public void onFail(String msg) {
                        ToastUtils.show(context, "未找到该用户");
                        finish();
                    }
                });
    }

    /**
     * Back closes the screen.
     */
    @OnClick({ R.id.iv_back, R.id.iv_right }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                break;
        }
    }

    /**
     * 申请关注某医生
     */
    private void addDoctors() {
        // Both callbacks dismiss the wait dialog, but only success shows the toast and finishes,
        // so after a failure the user stays here and can press the button again.
        showWaitDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtils.getToken());
        params.put("did", String.valueOf(mDid));
        HttpClient.getIns().createService(UserService.class)
                .addDoctors(params)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    @Override public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        showToast("发送请求成功");
                        finish();
                    }

                    @Override public void onFail(String msg) {
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Each worktime entry is matched on its week code. Codes other than mon to fri are ignored,
     * and a later entry for the same day overwrites an earlier one. A slot gets the visiting icon
     * and tag "1" only when its flag is exactly "1"; any other value, null included, gives the
     * empty icon and tag "0".
     */
    public void setWeek(List<WorktimeBean> worktimes) {
        if (worktimes == null) return;
        for (WorktimeBean worktime : worktimes) {
            String week = worktime.getWeek();// mon:周一 tue:周二 wed:周三 thu:周四 fri:周五
            String isam = worktime.getIsam();// 1:表示有上午门诊
            String ispm = worktime.getIspm();// 1:表示有下午门诊
            if ("mon".equals(week)) {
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
            }
        }
        // Index 0 of the seven-day list is skipped, and indices 1 to 5 label columns 1 to 5. For
        // example, with a week starting on Sunday, index 1 is Monday, so a date 10/04 there shows
        // as "(10/04)" above column 1.
        for (int i = 0; i < getWeekDay().size(); i++) {
            WeekDay weekDay = getWeekDay().get(i);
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
            }
        }
    }

    /**
     * One calendar day; setWeek reads only day, the MM/dd date.
     */
    private class WeekDay {
        public String week; // 周几，英文简称
        public String day; // 日期 格式： 10/04
    }

    /**
     * Starts from the default locale's first day of the week, on a calendar holding the current
     * date. Each step sets DAY_OF_WEEK to that first day plus i, so the seven entries walk forward
     * one weekday at a time. Each entry gets the English short name (e.g. "Mon") and the date
     * formatted as MM/dd.
     */
    private List<WeekDay> getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        int weekDay = calendar.getFirstDayOfWeek();
        List<WeekDay> dayList = new ArrayList<>();
        WeekDay day;
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, weekDay + i);
            day = new WeekDay();
            day.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            day.day = new SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.getTime());
            dayList.add(day);
        }
        return dayList;
    }
}
