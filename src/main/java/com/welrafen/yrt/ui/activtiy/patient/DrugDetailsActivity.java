/*
 * Shows a patient's medication record for one plan over a date range: a horizontal bar chart of
 * three percentages, an acute-medicine list and the scheme list. start() passes uid, plan id and
 * the start and end dates as extras. onCreateActivity seeds the three chart labels, builds the
 * views and then fetches. Tapping either date opens a picker that rewrites that text and refetches
 * at once. The time button refetches with the shown dates, and the details button opens
 * DrugTodayActivity with them.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.DrugDetailsAdapter;
import com.welrafen.yrt.adapter.UrgentAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.DrugBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;
import com.welrafen.yrt.utils.barchar.HorizontalBar;
import com.welrafen.yrt.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DrugDetailsActivity extends BaseActivity implements View.OnClickListener{

    private TextView title,startShow,endShow;
    private Button btn;
    private Button details;
    private Toolbar mToolbar;
    private RecyclerView urgentRecycle;
    private UrgentAdapter urgentAdapter;
    private TextView chareTwo;
    private NoScrollListView listView;
    private DrugDetailsAdapter adapter;
    private HorizontalBarChart totalBarChart;
    private HorizontalBar totalBar;
    private ScrollView scrollView;
    /**
     * Label order must match totalData: partial, unused, then complete, paired by index in
     * HorizontalBar.
     */
    private List<String> totalName = new ArrayList<>();
    /**
     * Rebuilt on each response from sectionRate, unusedRate and totallyRate, in that order.
     */
    private float[] totalData;
    private List<String> acuteName = new ArrayList<>();
    /**
     * Sized to the acute-medicine list of the latest response; entry i holds the parsed nums of
     * medicine i.
     */
    private float[] acuteData;
    private DrugBean drugBean;
    private String uid;
    private String drugId;
    private MenuItem mItem;
    private String startTime;
    private String endTime;
    public static final String RECORD_DRUG_DETAILS_UID = "record_drug_details_uid";
    public static final String RECORD_DRUG_DETAILS_ID = "record_drug_details_id";
    public static final String RECORD_DRUG_DETAILS_START = "record_drug_details_start";
    public static final String RECORD_DRUG_DETAILS_END = "record_drug_details_end";


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drug_details;
    }



    public static void start(Context context, String uid, String id, String start, String end) {
        Intent intent = new Intent(context, DrugDetailsActivity.class);
        intent.putExtra(RECORD_DRUG_DETAILS_UID, uid);
        intent.putExtra(RECORD_DRUG_DETAILS_ID, id);
        intent.putExtra(RECORD_DRUG_DETAILS_START, start);
        intent.putExtra(RECORD_DRUG_DETAILS_END, end);
        context.startActivity(intent);
    }
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initToolbar("用药记录");
        uid = getIntent().getStringExtra(RECORD_DRUG_DETAILS_UID);
        drugId = getIntent().getStringExtra(RECORD_DRUG_DETAILS_ID);
        startTime = getIntent().getStringExtra(RECORD_DRUG_DETAILS_START);
        endTime = getIntent().getStringExtra(RECORD_DRUG_DETAILS_END);
        totalName.add(0,"部分用药占比(%)");
        totalName.add(1,"未用药占比(%)");
        totalName.add(2,"完全用药占比(%)");
        // initView must run first: it creates the adapters and views that the response callback
        // writes to, and it reads startTime.
        initView();
        getData(startTime,endTime);
    }
    private void getData(String startTime,String endTime){

        new HttpService(this, HttpMethod.GET).addUrl("https://clinic.example//api/Doctor/patientOperation?")
                .addParam("token", UserUtils.getToken())
                .addParam("uid", uid)
                .addParam("otype", 2)
                .addParam("planid", drugId)
                .addParam("sdate", startTime)
                .addParam("edate", endTime)
                .addResponseInfoClass(DrugBean.class)
                .execute((success, code, msg, obj) -> {
                    // acuteData is reallocated to the list size. Each nums string goes through
                    // Float.parseFloat, so "3" becomes 3.0f and a non-numeric value throws
                    // NumberFormatException inside the callback.
                    if( success&code==0){
                        drugBean= (DrugBean) obj;
                        acuteData = new float[drugBean.data.acuteMedicine.size()];
                        for(int i=0;i<drugBean.data.acuteMedicine.size();i++){
                            acuteName.add(i,drugBean.data.acuteMedicine.get(i).medicine);
                            acuteData[i]=Float.parseFloat(drugBean.data.acuteMedicine.get(i).nums);
                        }
                        // Float.valueOf parses each rate string; for example "20", "30", "50" give
                        // {20f, 30f, 50f}, drawn against the matching labels.
                        totalData=new float[]{Float.valueOf(drugBean.data.sectionRate), Float.valueOf(drugBean.data.unusedRate),
                                Float.valueOf(drugBean.data.totallyRate)};


                        // A new HorizontalBar is built over the same chart view for every
                        // response, with "%" as the unit and 3 bars.
                        totalBar = new HorizontalBar(totalBarChart, totalName, totalData, "%",3);

                        urgentAdapter.setData(drugBean.data.acuteMedicine);
                        // An empty acute-medicine list hides both its title and its list; a later
                        // non-empty response shows them again.
                        if( drugBean.data.acuteMedicine.size()==0){
                            chareTwo.setVisibility(View.GONE);
                            urgentRecycle.setVisibility(View.GONE);
                        }else {
                            chareTwo.setVisibility(View.VISIBLE);
                            urgentRecycle.setVisibility(View.VISIBLE);
                        }

                        adapter.setData(drugBean.data.scheme);
                        scrollView.smoothScrollTo(0,20);

                    }else {
                        ToastUtils.show(this,msg);
                    }

                });

    }

    private void initView() {
        scrollView = (ScrollView)findViewById(R.id.drug_details_scroll);

        details = (Button)findViewById(R.id.drug_details);
        details.setOnClickListener(this);
        btn = (Button)findViewById(R.id.drug_details_time_btn);
        btn.setOnClickListener(this);
        startShow=(TextView)findViewById(R.id.drug_details_starttime_show);
        endShow=(TextView)findViewById(R.id.drug_details_endtime_show);
        startShow.setOnClickListener(this);
        endShow.setOnClickListener(this);

        totalBarChart = (HorizontalBarChart)findViewById(R.id.drug_details_one);
        urgentRecycle = (RecyclerView)findViewById(R.id.drug_details_two);
        urgentRecycle.setLayoutManager(new LinearLayoutManager(this));
        urgentAdapter = new UrgentAdapter(this);
        urgentRecycle.setAdapter(urgentAdapter);
        chareTwo=(TextView)findViewById(R.id.drug_details_two_title);
        listView = (NoScrollListView)findViewById(R.id.drug_details_list);
        adapter = new DrugDetailsAdapter(this);
        listView.setAdapter(adapter);
        // Keeps the first ten characters of the start extra, which is the date part of a
        // "yyyy-MM-dd HH:mm:ss" value. A shorter string makes substring throw
        // StringIndexOutOfBoundsException. The end value is shown unchanged.
        startShow.setText(startTime.substring(0,10));
        endShow.setText(endTime);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drug_details:
                // Passes the displayed texts, so dates picked on this screen carry over to the
                // next one.
                DrugTodayActivity.start(this,uid,drugId, startShow.getText().toString(),endShow.getText().toString());
                break;
            case R.id.drug_details_time_btn:
                getData(startShow.getText().toString(),endShow.getText().toString());
                break;
            case R.id.drug_details_starttime_show:
                setTimeShow(startShow);
                break;
            case R.id.drug_details_endtime_show:
                setTimeShow(endShow);
                break;


            default:
                break;

        }
    }
    public void setTimeShow(final TextView view){
        // The picker always opens on today's date, not on the date in the tapped view.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. Fields are not
                        // zero-padded, so month 2 and day 5 give "…-3-5", and that text is sent as
                        // sdate or edate.
                        view.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        getData(startShow.getText().toString(),endShow.getText().toString());

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }



}
