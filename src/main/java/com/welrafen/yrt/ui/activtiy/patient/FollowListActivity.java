/*
 * Lists the patients kept under special attention and opens a patient's detail screen when a row
 * is tapped. It follows the base MVP activity. getPresenter supplies a FollowListPresenter, the
 * view gives that presenter the login token through getToken, and the result arrives in
 * getFollowListSuccess, which swaps the adapter's data.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.FollowListAdapter;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.PatientBean;
import com.welrafen.yrt.mvp.contract.FollowListContract;
import com.welrafen.yrt.mvp.presenter.FollowListPresenter;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseMvpActivity<FollowListContract.IFollowListPresenter> implements FollowListContract.IFollowListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FollowListAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FollowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_follow;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("特别关注的患者");
        initAdapter();

        // The adapter is created first because the success callback writes into mAdapter.
        presenter.requestFollowList();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FollowListAdapter(R.layout.item_rlv_patient, new ArrayList<PatientBean>());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it matches whatever list the
                // last success set.
                PatientBean patientBean = mAdapter.getData().get(position);
                PatientDetailActivity.start(context, patientBean.getUid());
            }
        });
    }

    @Override
    public FollowListContract.IFollowListPresenter getPresenter() {
        // Builds a new presenter on every call.
        return new FollowListPresenter();
    }

    @Override
    public String getToken() {
        return UserUtils.getToken();
    }

    @Override
    public void getFollowListSuccess(List<PatientBean> list) {
        // A null result is ignored and the previous rows stay; an empty list replaces them with
        // nothing.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }
}
