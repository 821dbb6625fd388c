/*
 * Shows one tab of messages as a paged list with pull-to-refresh and load-more, and opens the
 * matching detail screen when a row is tapped. The page counter is shared state: refresh sets it
 * to 1 and load-more raises it. requestData sends the page with the token and tab type, then
 * either replaces the list (page 1) or appends to it. A failed first page swaps in an error view
 * with a retry, while a failed later page rolls the counter back and marks the load-more footer as
 * failed.
 */
package com.welrafen.yrt.ui.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseFragment;
import com.welrafen.yrt.bean.ListBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.ui.WebActivityMsg;
import com.welrafen.yrt.ui.activtiy.my.MsgDetailActivity;
import com.welrafen.yrt.ui.activtiy.my.MsgDetailImgActivity;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MsgFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Tab type from the arguments, sent as the type parameter of every request.
     */
    private int mType;
    private MsgAdapter mAdapter;
    private List<MsgBean> mList;

    /**
     * Next page to request, starting at 1. The callbacks also use it to decide whether data
     * replaces or extends the list.
     */
    int page = 1;

    public static MsgFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container,false);
    }

    @Override
    public void onCreateFragment(@Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        // The loading view stays until the first response; onSuccess swaps in the content and
        // onFail swaps in the error view.
        showLoading();
        initAdapter();
        requestData();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before the request makes the response replace the list
                // instead of appending to it.
                page = 1;
                requestData();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mList = new ArrayList<>();
        mAdapter = new MsgAdapter(R.layout.item_rlv_msg, mList, getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so the response is appended as the next
                // page.
                page++;
                requestData();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgBean msgBean = mAdapter.getData().get(position);
                // Rows without a message id open nothing.
                if (TextUtils.isEmpty(msgBean.getMsgid())) return;
                switch (msgBean.getMtype()) {
                    // Type "4" opens the image detail screen. Type "1" opens its URL in a web
                    // page, and does nothing when the URL is empty. Every other type opens the
                    // text detail screen.
                    case "4":

                        MsgDetailImgActivity.start(context, msgBean.getMsgid() ,"");
                        break;
                    case "1":

                        if (!TextUtils.isEmpty(msgBean.getUrl())) {
                            WebActivityMsg.start(context, msgBean.getUrl() ,"患者依从性");
                        }

                        break;
                    default:
                        MsgDetailActivity.start(context, msgBean.getMsgid());
                        break;
                }
            }
        });
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserUtils.getToken());
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(mType));
        HttpClient.getIns().createService(UserService.class)
                .msg(params)
                .enqueue(new MyCallback<BaseBean<ListBean<MsgBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ListBean<MsgBean>>> response) {
                        showContent();
                        // Stops the pull-to-refresh spinner whichever way the request was started.
                        mRefreshLayout.setRefreshing(false);
                        ListBean<MsgBean> list = response.body().getData();
                        if (page == 1) {
                            mAdapter.setNewData(list.getList());
                        } else {
                            mAdapter.addData(list.getList());
                        }
                        // For example, pageIndex 3 of pageAll 3 ends load-more, while 2 of 3 lets
                        // the next scroll load page 3.
                        if (list.getPageIndex() >= list.getPageAll()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On page 1 there is no list to keep, so the whole screen shows the error
                        // view. Its retry shows loading and requests page 1 again.
                        if (page == 1) {
                            showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    requestData();
                                }
                            });
                        } else {
                            // the retry increments the page again, so step back to the failed one
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
