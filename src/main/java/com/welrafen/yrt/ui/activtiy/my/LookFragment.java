/*
 * Shows a list of doctors of one kind, chosen by the integer type given to newInstance, and opens
 * LookDetail for a tapped row. newInstance puts the type in the arguments, and onCreateFragment
 * reads it back, sets up the adapter and then requests the list with the user's token and that
 * type. The adapter must exist before the request, because the success callback hands the returned
 * list straight to it. A failure only ends the loading state and leaves the list empty.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseFragment;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class LookFragment extends BaseFragment {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * Read from the arguments and sent to the server as a decimal string, e.g. 2 becomes "2".
     */
    private int mType;
    /**
     * Starts as the adapter's empty backing list; the fetched list replaces it through setNewData.
     */
    private List<DoctorBean> mList;
    private LookAdapter mAdapter;

    public static LookFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        LookFragment fragment = new LookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_look, container, false);
    }

    /**
     * getArguments is used without a null check, which holds when the fragment is made by
     * newInstance.
     */
    @Override public void onCreateFragment(@Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        initAdapter();
        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtils.getToken());
        params.put("type", String.valueOf(mType));
        HttpClient.getIns().createService(UserService.class)
                .myDoctors(params)
                .enqueue(new MyCallback<BaseBean<List<DoctorBean>>>() {
                    @Override public void onSuccess(Response<BaseBean<List<DoctorBean>>> response) {
                        showContent();
                        List<DoctorBean> data = response.body().getData();
                        mAdapter.setNewData(data);
                    }

                    // No message is shown; the list keeps whatever it held, empty on first load.
                    @Override public void onFail(String msg) {
                        showContent();
                    }
                });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mList = new ArrayList<>();
        mAdapter = new LookAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Each tap reads the row's did from the adapter's current data, so the position indexes
        // the list last passed to setNewData.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String did = mAdapter.getData().get(position).getDid();
                LookDetail.start(context, did);
            }
        });
    }

}
