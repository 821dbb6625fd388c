/*
 * Shows a patient's drug records page by page, requested from patientOperation with otype 1 for
 * the uid passed to start(). getData fetches the current page and appends it to list, which is
 * handed whole to DrugAdapter. The adapter's load-more callback advances page, while
 * swipe-to-refresh and a tap on the empty view reset it through reload(). The shared state is
 * page, list and the adapter's over flag, which getData sets from the size of each page. The menu
 * item opens MedicationPlanActivity for the same patient.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.DrugAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.DrugBean;
import com.welrafen.yrt.i.OnLoadMoreListener;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMedicationPlanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key used by start() and read back in onCreateActivity.
     */
    private static final String PATIENT_UID = "patient_id";

    private String uid;
    private MenuItem mItem;

    private RecyclerView recycler;
    private SwipeRefreshLayout refresh;
    private LinearLayout state;
    private DrugAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * The 1-based page to request next: raised by loadMoreListener, reset to 1 by reload, and
     * lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * Rows of every page loaded so far; only reload() empties it.
     */
    private List<DrugBean.DataBean.ListBean> list = new ArrayList<>();

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page is raised before the check, and a request goes out only while the last response
            // has not marked the adapter over.
            page++;
            if (!adapter.getOver()) {
                getData();
            }
        }
    };

    public static void start(Context from, String uid) {
        Intent intent = new Intent(from, NewMedicationPlanActivity.class);
        intent.putExtra(PATIENT_UID, uid);
        from.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // uid is read before initView, because the adapter is built with it.
        uid = getIntent().getStringExtra(PATIENT_UID);
        initToolbar("用药方案");
        initView();
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_2, menu);
        mItem = menu.findItem(R.id.menu);

        // Keeps the title from the menu resource and only paints it white.
        SpannableString sp = new SpannableString(mItem.getTitle());
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sp.length(), 0);
        mItem.setTitle(sp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item opens MedicationPlanActivity for this patient, whatever its id.
        MedicationPlanActivity.start(this, uid, 1);
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        recycler = (RecyclerView) findViewById(R.id.drug_recycler);
        refresh = (SwipeRefreshLayout) findViewById(R.id.drug_refresh);
        state = (LinearLayout) findViewById(R.id.drug_state);
        // The empty view also works as a retry button.
        state.setOnClickListener(this);

        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new DrugAdapter(this, loadMoreListener,uid);
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //设置滑动加载刷新
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /** Loads again from page 1, with the list in place of the empty view. */
    private void reload() {
        state.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        page = 1;
        list.clear();
        getData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_medication;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drug_state:
                reload();
                break;

        }
    }

    //获取数据
    private void getData() {
        new HttpService(this, HttpMethod.GET)
                .addUrl("https://app.example//api/Doctor/patientOperation?")
                .addParam("token", UserUtils.getToken())
                .addParam("uid", uid)
                .addParam("otype", 1)
                .addParam("page", page)
                .addResponseInfoClass(DrugBean.class)
                .execute((isSuccess, statusCode, message, response) -> {
                    // The refresh spinner stops on success and on failure alike.
                    refresh.setRefreshing(false);
                    if (isSuccess && statusCode == 0) {
                        DrugBean info = (DrugBean) response;

                        // The new page is appended, so setData below gets every row loaded since
                        // the last reload.
                        list.addAll(info.data.list);
                        // Every accumulated row is logged on each response, not just the rows of
                        // the new page.
                        for(int i=0;i<list.size();i++){
                            Log.d("TAG------list",list.get(i).toString());
                        }
                        // With no rows at all, the list is hidden and the "drug_state" view
                        // shown in its place.
                        if (list.size() < 1) {
                            recycler.setVisibility(View.GONE);
                            state.setVisibility(View.VISIBLE);

                        } else {

                            //本页条数少于服务器返回的每页条数时视为没有更多数据
                            adapter.setData(list);
                            // For example, a pageSize of "10" with 10 rows back keeps loading
                            // open, while 7 rows marks the adapter over. A pageSize that is not a
                            // number makes Integer.valueOf throw.
                            String pageSize = info.data.pageSize;
                            int perPage = Integer.valueOf(pageSize);
                            if (info.data.list.size() >= perPage) {
                                adapter.setOver(false);
                            } else {
                                adapter.setOver(true);
                            }
                        }

                    } else {

                        // On failure of the first page the list is hidden; a failed later page
                        // keeps the rows shown and is asked for again. The server message is
                        // shown as a toast.
                        if (page > 1)
                            page--;
                        else
                            recycler.setVisibility(View.GONE);
                        ToastUtils.show(NewMedicationPlanActivity.this, message);
                    }
                });
    }
}
