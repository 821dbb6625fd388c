/*
 * Shows one medication record item passed in as a Serializable extra. The toolbar title is the
 * item's ctime, and its scheme list is handed to DrugSeeAdapter in a vertical RecyclerView.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.DrugSeeAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.DrugBean;

public class DrugSeeActivity extends BaseActivity {

    private RecyclerView recycler;
    private LinearLayoutManager manager;
    private DrugSeeAdapter adapter;
    private String uid;
    private DrugBean.DataBean.ListBean datas;

    private static final String SEE_DATAS_UID = "see_datas_uid";
    private static final String SEE_DATAS="see_datas";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_drug_see;
    }

    public static void start(Context context, String uid,DrugBean.DataBean.ListBean item) {
        Intent intent = new Intent(context, DrugSeeActivity.class);
        intent.putExtra(SEE_DATAS, item);
        intent.putExtra(SEE_DATAS_UID, uid);
        context.startActivity(intent);
    }


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra(SEE_DATAS_UID);
        // The item must be present: initToolbar reads datas.ctime right away, so starting this
        // activity without the extra that start() sets throws NullPointerException.
        datas = (DrugBean.DataBean.ListBean) getIntent().getSerializableExtra(SEE_DATAS);
        initToolbar(datas.ctime);
        initView();
    }

    private void initView() {
        recycler = (RecyclerView) findViewById(R.id.drug_see_recycler);
        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new DrugSeeAdapter(this);
        recycler.setAdapter(adapter);
        // The scheme list is set once, when the view is built; nothing on this screen reloads or
        // changes it.
        adapter.setData(datas.scheme);
    }
}
