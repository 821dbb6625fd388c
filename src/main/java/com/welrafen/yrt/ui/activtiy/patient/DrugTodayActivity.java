/*
 * Shows a paged list of one plan's drug records for a patient within a start and end date, fetched
 * from the patientOperation endpoint with otype 3. The start method packs the identifiers into the
 * intent, and onCreateActivity reads them back, builds the views and loads page 1. The list and
 * page fields are shared by three paths: the first load, pull-to-refresh (which clears and
 * restarts at page 1) and the adapter's load-more listener (which advances page). Each successful
 * response is appended to list, and the whole list goes back to the adapter along with an over
 * flag that stops further load-more requests.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.DrugTodatAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.DrugBean;
import com.welrafen.yrt.i.OnLoadMoreListener;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugTodayActivity extends BaseActivity{

    private static final String TODAY_ID="today_id";
    private static final String TODAY_UID="today_uid";
    private static final String TODAY_START_TIME="today_start_time";
    private static final String TODAY_END_TIME="today_end_time";
    private String planId;
    private String uid;
    private String startTime;
    private String endTime;
    /**
     * A 1-based page number sent with each request; it resets to 1 on refresh, rises on load-more
     * and drops back when a later page fails.
     */
    private int page=1;
    private LinearLayout linear;
    private SwipeRefreshLayout refresh;
    private RecyclerView recycler;
    private LinearLayoutManager manager;
    private DrugTodatAdapter adapter;
    /**
     * Holds the rows of every loaded page, and the adapter is always given this whole list rather
     * than only the newest page.
     */
    private List<DrugBean.DataBean.ListBean> list=new ArrayList<>();

    private void getData() {
        new HttpService(this, HttpMethod.GET)
                .addUrl("https://clinic.example//api/Doctor/patientOperation?")
                .addParam("token", UserUtils.getToken())
                .addParam("uid",uid)
                .addParam("otype", 3)
                .addParam("planid", planId)
                .addParam("sdate",startTime)
                .addParam("edate", endTime)
                .addParam("page", page)
                .addResponseInfoClass(DrugBean.class)
                .execute(( isSuccess,code, msg,obj) -> {
                    // Stops the refresh spinner on both success and failure, before any branching.
                    refresh.setRefreshing(false);
                    if (isSuccess && code == 0) {
                        DrugBean bean = (DrugBean) obj;
                        list.addAll(bean.data.list);
                        // This tests the accumulated list, so an empty later page keeps the
                        // earlier rows visible; only a wholly empty result hides the recycler and
                        // shows the empty-state layout.
                        if (list.size() > 0) {
                            linear.setVisibility(View.GONE);
                        }else {
                            recycler.setVisibility(View.GONE);
                            linear.setVisibility(View.VISIBLE);
                        }
                        //当数据不超过10条时，停止加载
                        if (bean.data.list.size() <= 10) {
                            // Only this response's item count is used: a page of 10 items marks
                            // the list over, while a page of 11 leaves load-more open.
                            adapter.setOver(true);
                        }else {
                            adapter.setOver(false);
                        }
                        adapter.setData(list,planId);
                    } else {
                        // a failed later page is asked for again on the next load-more
                        if (page > 1)
                            page--;
                        ToastUtils.show(DrugTodayActivity.this, msg);
                    }
                });
    }

    /**
     * The argument order is uid then id; id is the plan id, stored under TODAY_ID and read back
     * into planId.
     */
    public static void start(Context context,String uid,String id,String startTime,String endTime){

        Intent intent=new Intent(context,DrugTodayActivity.class);
        intent.putExtra(TODAY_ID,id);
        intent.putExtra(TODAY_UID,uid);
        intent.putExtra(TODAY_START_TIME,startTime);
        intent.putExtra(TODAY_END_TIME,endTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drug_today;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        initToolbar("用药详情");

        planId = getIntent().getStringExtra(TODAY_ID);
        uid = getIntent().getStringExtra(TODAY_UID);
        startTime = getIntent().getStringExtra(TODAY_START_TIME);
        endTime = getIntent().getStringExtra(TODAY_END_TIME);

        initView();
        getData();
    }

    private void initView() {
        linear = (LinearLayout) findViewById(R.id.drug_today_linear);

        refresh = (SwipeRefreshLayout) findViewById(R.id.drug_today_refresh);
        recycler = (RecyclerView) findViewById(R.id.drug_today_recycler);

        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        // loadMoreListener is set by a field initializer, so it already exists when this runs
        // during onCreateActivity.
        adapter = new DrugTodatAdapter(this, uid, loadMoreListener);
        recycler.setAdapter(adapter);

        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the recycler again, which an earlier empty result may have hidden, and
                // resets list and page so the refetched page 1 replaces the old rows instead of
                // adding to them.
                recycler.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
                list.clear();
                page = 1;
                getData();
            }
        });
    }

    private OnLoadMoreListener loadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page rises before the over check, and a request is sent only while the last response
            // left the adapter not over.
            page++;
            if (!adapter.getOver()) {
                getData();
            }
        }
    };
}
