/*
 * Shows one plan's drug entries for a single date, fetched once on creation by a POST to the
 * patientOperation endpoint with otype 8. The start method packs the uid, plan id and date string
 * into the intent, and onCreateActivity reads them, titles the toolbar with the date, builds the
 * list and then requests data. A successful response is appended to list and the whole list goes
 * to the adapter, while a failure shows the server message as a toast.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.DrugTodayDetailsAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.DrugSeeBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugTodayDetailsActivity extends BaseActivity{

    private static final String PLAN_ID="plan_id";
    private static final String PLAN_UID="plan_uid";
    private static final String DATE_STR="plan_datas";
    private String planId;
    private String dateStr;
    private String uid;
    private RecyclerView recycler;
    private LinearLayoutManager manager;
    private DrugTodayDetailsAdapter adapter;
    private List<DrugSeeBean.DataBean> list=new ArrayList<>();

    public static void start(Context context,String uid,String planId,String dateStr){
        Intent intent=new Intent(context,DrugTodayDetailsActivity.class);
        intent.putExtra(PLAN_ID,planId);
        intent.putExtra(PLAN_UID,uid);
        intent.putExtra(DATE_STR,dateStr);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drug_today_details;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        planId = getIntent().getStringExtra(PLAN_ID);
        dateStr = getIntent().getStringExtra(DATE_STR);
        uid = getIntent().getStringExtra(PLAN_UID);
        // The toolbar title is the date string itself, so it has to be read from the intent first.
        initToolbar(dateStr);

        // initView must run before getData, because the response callback writes into adapter.
        initView();
        getData();
    }

    private void getData() {
        new HttpService(this, HttpMethod.POST)
                .addUrl("https://clinic.example//api/Doctor/patientOperation?")
                .addParam("token", UserUtils.getToken())
                .addParam("uid", uid)
                .addParam("otype", 8)
                .addParam("planid", planId)
                .addParam("datestr", dateStr)
                .addResponseInfoClass(DrugSeeBean.class)
                .execute(( isSuccess,code, msg,obj) -> {
                    if (isSuccess && code == 0) {
                        DrugSeeBean bean = (DrugSeeBean) obj;
                        // getData is called only from onCreateActivity, so list holds the rows of
                        // a single response.
                        list.addAll(bean.data);
                        adapter.setData(list);
                    } else {
                        ToastUtils.show(DrugTodayDetailsActivity.this, msg);
                    }
                });
    }

    private void initView() {
        recycler = (RecyclerView) findViewById(R.id.drug_today_details_recycler);
        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        adapter = new DrugTodayDetailsAdapter(this);
        recycler.setAdapter(adapter);
    }
}
