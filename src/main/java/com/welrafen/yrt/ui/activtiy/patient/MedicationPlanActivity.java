/*
 * Shows a patient's medication scheme as a list, loaded through MedicationPlanModel with the uid
 * and type taken from the intent. The data.scheme array in the response is turned element by
 * element into MedicationPlanBean rows for MedicationPlanAdapter. The base class drives the load
 * state: showLoading at start and on retry, showContent when any response arrives, and showError
 * with a retry handler on a nonzero status or a network failure. Selecting an options-menu item
 * opens MedicationPlanActivity2 for the same patient.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.model.MedicationPlanModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicationPlanActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MedicationPlanAdapter mAdapter;

    private String mUid;
    private int mType;

    private MenuItem mItem;

    public static void start(Context context, String uid, int type) {
        Intent intent = new Intent(context, MedicationPlanActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_medication_plan;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mUid = getIntent().getStringExtra("uid");
        // type falls back to 1 when the intent carries none.
        mType = getIntent().getIntExtra("type", 1);

        initToolbar("用药方案");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new MedicationPlanAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        requestData();
        showLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_2,menu);
        mItem = menu.findItem(R.id.menu);
        // Sets the menu title again as a span that colours its whole length white.
        SpannableString spannableString = new SpannableString(mItem.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
        mItem.setTitle(spannableString);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every selection opens the second plan screen with type 2.
        MedicationPlanActivity2.start(context,mUid,2);
        return super.onOptionsItemSelected(item);
    }

    private void requestData() {
        MedicationPlanModel model = new MedicationPlanModel();
        model.getData(mUid, mType, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Content is shown before the status check, and the error branch then replaces it.
                showContent();
                // Only status 0 counts as success.
                if (JsonUtil.getInt(jsonObject, "status") == 0) {
                    List<MedicationPlanBean> list = new ArrayList<>();
                    JSONObject jsonObj = JsonUtil.getJSONObject(jsonObject, "data");
                    JSONArray jsonList = JsonUtil.getJSONArray(jsonObj, "scheme");
                    // A missing scheme array gives an empty list, which still replaces the current
                    // rows.
                    if (jsonList != null) {
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject object = JsonUtil.getJSONObject(jsonList, i);
                            // Each element is written back to a JSON string and then parsed into a
                            // bean.
                            MedicationPlanBean entity = JsonUtil.JsonToBean(object.toString(), MedicationPlanBean.class);
                            list.add(entity);
                        }
                    }
                    mAdapter.setNewData(list);
                } else {
                    // Retry shows the loading view again and repeats the same request.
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
}
