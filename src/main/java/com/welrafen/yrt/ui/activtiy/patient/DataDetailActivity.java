/*
 * Shows one patient's monitoring record: blood-oxygen and pulse chart images, six summary values,
 * two sets of four duration and rate values, and the record's date, start time and end time. It
 * loads through MedicationPlanModel.getData with the uid, the fixed value 4 and the shift offset.
 * The left and right arrows move shift by one and request again. The parsed bean is kept so that
 * the menu action can post a reminder for that record's rid. A failed load shows an error view
 * whose click reloads with the current shift.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.bean.DataDetailBean;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.model.MedicationPlanModel;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.DateUtil;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DataDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv)
    ImageView pr;
    @BindView(R.id.data_details_spo)
    ImageView spo;
    @BindView(R.id.data_details_starttime)
    TextView startTime;
    @BindView(R.id.data_details_endtime)
    TextView endTime;
    @BindView(R.id.data_details_spo_one)
    TextView spo_one;
    @BindView(R.id.data_details_spo_two)
    TextView spo_two;
    @BindView(R.id.data_details_spo_three)
    TextView spo_three;
    @BindView(R.id.data_details_pr_one)
    TextView pr_one;
    @BindView(R.id.data_details_pr_two)
    TextView pr_two;
    @BindView(R.id.data_details_pr_three)
    TextView pr_three;
    @BindView(R.id.id951)
    TextView mId951;
    @BindView(R.id.id952)
    TextView mId952;
    @BindView(R.id.id901)
    TextView mId901;
    @BindView(R.id.id902)
    TextView mId902;
    @BindView(R.id.id851)
    TextView mId851;
    @BindView(R.id.id852)
    TextView mId852;
    @BindView(R.id.id801)
    TextView mId801;
    @BindView(R.id.id802)
    TextView mId802;
    private MenuItem mItem;
    /**
     * Null until the first response with status 0 and a non-null data object;
     * onOptionsItemSelected checks it before setQuestion reads its rid.
     */
    private DataDetailBean bean;

    private String mUid;
    /**
     * Offset sent with every getData call, starting at 0. Each left-arrow tap subtracts 1 and each
     * right-arrow tap adds 1, so two left taps send -2; no bound is applied here.
     */
    int shift = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data_detail;
    }

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, DataDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("数据监测");
        // The extra name must match the one written by start(); if it is absent, null is sent on
        // as the uid in both requests.
        mUid = getIntent().getStringExtra("uid");
        requestData();
        showLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_abnormal, menu);
        mItem = menu.findItem(R.id.menu);
        SpannableString s = new SpannableString(mItem.getTitle());
        // The span covers the whole title, from 0 to its length, so the menu text is drawn white.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        mItem.setTitle(s);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item id is not checked, so selecting any menu item sends the reminder once data is
        // loaded.
        if (bean != null) {
            setQuestion();
        } else {
            ToastUtils.show(this, "数据加载中，请稍后");

        }
        return super.onOptionsItemSelected(item);
    }

    private void setQuestion() {
        new HttpService(this, HttpMethod.POST).addUrl("https://clinic.example//api/Doctor/monitor?")
                .addParam("token", UserUtils.getToken()).addParam("uid", mUid).addParam("rid", bean.getRid())
                .addResponseInfoClass(BaseBean.class).execute((success, code, msg, obj) -> {
            // Three outcomes: success with code 0 shows the success toast; success with any other
            // code shows a fixed already-reminded message; a failed request shows the msg it
            // returned.
            if (success && code == 0) {
                ToastUtils.show(this, "提醒成功");
            } else {
                ToastUtils.show(this, success ? "已经提醒过了" : msg);

            }
        });
    }

    private void requestData() {

        new MedicationPlanModel().getData(mUid, 4, shift, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.e("test", "result : " + result.toString());
                showContent();
                dismissWaitDialog();
                // Status 0 fills the screen from data; any other status logs msg and shows the
                // retry view. If status is 0 but data is null, the content view is shown and
                // nothing is updated.
                int status = JsonUtil.getInt(result, "status");
                if (status == 0) {
                    JSONObject data = JsonUtil.getJSONObject(result, "data");
                    if (data != null) {
                        bean = JsonUtil.JsonToBean(data.toString(), DataDetailBean.class);
                        ImageLoader.getIns(context).load(bean.getSpo_img(), spo);
                        ImageLoader.getIns(context).load(bean.getHeart_rate_img(), pr);
                        List<String> spo_duration = bean.getSpo_duration();
                        // The four texts are filled only when exactly four entries arrive, in
                        // order 0 to 3 into the 951, 901, 851 and 801 views. Any other size leaves
                        // the previous texts in place.
                        if (spo_duration != null && spo_duration.size() == 4) {
                            mId951.setText(spo_duration.get(0));
                            mId901.setText(spo_duration.get(1));
                            mId851.setText(spo_duration.get(2));
                            mId801.setText(spo_duration.get(3));
                        }
                        List<String> spoRate = bean.getSpo_rate();
                        if (spoRate != null && spoRate.size() == 4) {
                            mId952.setText(spoRate.get(0));
                            mId902.setText(spoRate.get(1));
                            mId852.setText(spoRate.get(2));
                            mId802.setText(spoRate.get(3));
                        }
                        setView(bean);
                        // stime is used as seconds since the epoch for the header date, and also
                        // by setView for the start-time text.
                        String dateToString = getDateToString(bean.getStime());
                        mTvTime.setText(dateToString);
                        LogUtils.e("test", "请求成功 : " + bean.toString());
                    }
                } else {
                    LogUtils.e("test", "msg : " + JsonUtil.getString(result, "msg"));
                    // The retry listener calls showLoading and then requestData, so a retry sends
                    // the same shift that failed.
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            requestData();

                        }
                    });

                }

            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("test", "msg : " + msg);
                // Unlike onSuccess, this path does not call showContent before showing the error
                // view.
                dismissWaitDialog();
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        requestData();

                    }
                });

            }
        });

    }

    /**
     * Copies the six summary strings and the two formatted times from the bean into their views.
     */
    private void setView(DataDetailBean bean) {
        spo_one.setText(bean.getOxygen_reduction_index());
        spo_two.setText(bean.getOxygen_average());
        spo_three.setText(bean.getOxygen_lowest());
        pr_one.setText(bean.getHeart_rate_highest());
        pr_two.setText(bean.getHeart_rate_average());
        pr_three.setText(bean.getHeart_rate_lowest());
        startTime.setText("开始时间：" + DateUtil.timedate(bean.getStime()));
        endTime.setText("结束时间：" + DateUtil.timedate(bean.getEtime()));
    }

    /**
     * Multiplies a decimal seconds string by 1000 to get milliseconds, then formats it as year,
     * month and day in the default time zone. For example, "86400" becomes 86400000 ms, which is
     * 1970年01月02号 in UTC. A non-numeric or null string makes Long.valueOf throw
     * NumberFormatException.
     */
    public String getDateToString(String timestamp) {
        long time = Long.valueOf(timestamp).longValue() * 1000L;
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd号", Locale.CHINA);
        return sf.format(d);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Each arrow shows the wait dialog before reloading; both onSuccess and onFail dismiss it.
        switch (view.getId()) {
            case R.id.iv_left:
                shift -= 1;
                showWaitDialog("");
                requestData();
                break;
            case R.id.iv_right:
                shift += 1;
                showWaitDialog("");
                requestData();
                break;
        }
    }
}
