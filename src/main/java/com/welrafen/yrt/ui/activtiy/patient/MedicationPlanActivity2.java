/*
 * Lists a patient's medication plans, each shown as a date range, and opens the chosen plan's
 * detail screen on tap. It sends the same MedicationPlanModel request as MedicationPlanActivity,
 * using the uid and type from the intent. Here, though, data is read as a top-level array, and
 * Gson parses each element into MedicationPlanBean2. A nonzero status or a network failure is
 * logged and replaced by an error view whose handler shows loading and sends the request again.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.model.MedicationPlanModel;
import com.welrafen.yrt.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicationPlanActivity2 extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MedicationPlan2Adapter mAdapter;

    private String mUid;
    private int mType;

    public static void start(Context context, String uid, int type) {
        Intent intent = new Intent(context, MedicationPlanActivity2.class);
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
        // type defaults to 1 if absent, and MedicationPlanActivity starts this screen with 2.
        mType = getIntent().getIntExtra("type", 1);

        initToolbar("用药方案");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new MedicationPlan2Adapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        requestData();

        showLoading();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the whole bean, not just an id,
                // is passed on to the detail screen.
                MedicationPlanBean2 medicationPlanBean2=mAdapter.getData().get(position);
                MedicationPlanDetailActivity.start(context,medicationPlanBean2);
            }
        });
    }

    private void requestData() {
        MedicationPlanModel model = new MedicationPlanModel();
        model.getData(mUid, mType, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Content is shown first on every response, and a nonzero status then swaps to the
                // error view.
                showContent();
                if (JsonUtil.getInt(jsonObject, "status") == 0) {
                    List<MedicationPlanBean2> list = new ArrayList<>();
                    JSONArray jsonList = JsonUtil.getJSONArray(jsonObject, "data");
                    // Without a data array the list stays empty and clears any previous rows.
                    if (jsonList != null) {
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject object = JsonUtil.getJSONObject(jsonList, i);
                            Gson gson = new Gson();
                            MedicationPlanBean2 entity = gson.fromJson(object.toString(), MedicationPlanBean2.class);
                            list.add(entity);
                        }
                    }
                    mAdapter.setNewData(list);
                } else {
                    // Logs the server's msg field before showing the error view.
                    Log.e("test", "wwww : "+JsonUtil.getString(jsonObject,"msg"));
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
                // The failure message goes only to the log, and the user sees the generic error
                // view.
                Log.e("test", "msg : "+msg);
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
