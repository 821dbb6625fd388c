/*
 * Shows one tab of appointment requests as a paged list with pull-to-refresh and load-more, and
 * lets the user accept or decline each request. The fragment is the view of a presenter that loads
 * the list. It asks the presenter for the first page (true) or the next page (false). The
 * presenter reads the tab type and token back through getType and getToken, and reports through
 * requestDataSuccess, requestDataFail and setRefreshing. Accept and decline are sent over HTTP
 * directly from here, and a successful one reloads the first page so the list shows the new state.
 */
package com.welrafen.yrt.ui.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.MakeAnAppointmentAdapter;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseMvpFragment;
import com.welrafen.yrt.bean.AppiontmentBean;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.mvp.contract.MakeAnAppointmentContract;
import com.welrafen.yrt.mvp.presenter.MakeAnAppointmentPresenter;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 预约
 */
public class MakeAnAppointmentFragment extends BaseMvpFragment<MakeAnAppointmentContract.IMakeAnAppointmentPresenter>
        implements MakeAnAppointmentContract.IMakeAnAppointmentView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Tab type taken from the arguments; it is passed to the adapter and returned to the presenter
     * by getType.
     */
    private int mType;
    /**
     * Same list object the adapter was built with, so clearing or appending to it here changes
     * what the adapter shows once it is notified.
     */
    private List<AppiontmentBean> mList;
    private MakeAnAppointmentAdapter mAdapter;

    /**
     * The type goes into the arguments Bundle rather than a field so that it survives when the
     * system recreates the fragment; onCreateFragment reads it back.
     */
    public static MakeAnAppointmentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MakeAnAppointmentFragment fragment = new MakeAnAppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_make_an_appointment, container,false);
    }

    @Override
    public void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing, so a fragment created without newInstance acts
        // as type 0.
        mType = getArguments().getInt("type");
        // The adapter and listeners must exist before the first request, because
        // requestDataSuccess writes into mList and mAdapter.
        initAdapter();
        showLoading();
        presenter.requestData(true);
        showContent();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                presenter.requestData(true);
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mList = new ArrayList<>();
        mAdapter = new MakeAnAppointmentAdapter(R.layout.item_rlv_make_an_appointment, mList, mType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false asks the presenter for the page after the last one loaded.
                presenter.requestData(false);
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is read from the adapter's current data, so it matches the row that
                // was tapped.
                AppiontmentBean appointment = mAdapter.getData().get(position);
                switch (view.getId()) {
                    // The yes button sends operation 1 and the no button sends operation 2; taps
                    // on other child views are ignored.
                    case R.id.tv_yes:
                        myAppiontmentOperation(appointment.getId(), 1);
                        break;
                    case R.id.tv_no:
                        myAppiontmentOperation(appointment.getId(), 2);
                        break;
                }
            }
        });
    }

    /**
     * 我同意于 反对 患者发起预约 请求
     */
    private void myAppiontmentOperation(String id, int type) {
        // The wait dialog is closed in both the success and the failure callback.
        showWaitDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtils.getToken());
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        HttpClient.getIns().createService(UserService.class)
                .myAppiontmentOperation(params)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        String msg = response.body().getMsg();
                        showToast(msg);
                        // Reloads from the first page so the answered request shows its new state.
                        presenter.requestData(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure only the dialog is closed; the list is left unchanged and no
                        // message is shown.
                        dismissWaitDialog();
                    }
                });
    }

    @Override
    public String getToken() {
        // Reads the stored user on each call rather than caching it, so the presenter gets the
        // current token.
        UserBean user = SPUtils.getUser(context, AppConstants.KEY_USER, "");
        return user.getToken();
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void setRefreshing(boolean refresh) {
        mRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void requestDataSuccess(List<AppiontmentBean> list, boolean isEnd, boolean isFirstPage) {
        // A first page replaces the list and later pages append to it. For example, two loads of
        // 10 items give 20 rows, and a refresh brings the list back to 10.
        if (isFirstPage) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // isEnd stops further load-more calls. Otherwise the footer is reset so the next scroll to
        // the end can load again.
        if (isEnd) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void requestDataFail() {
        // Only the load-more footer is put into its failed state, which lets the user tap it to
        // retry.
        mAdapter.loadMoreFail();
    }

    @Override
    public MakeAnAppointmentContract.IMakeAnAppointmentPresenter getPresenter() {
        return new MakeAnAppointmentPresenter();
    }
}
