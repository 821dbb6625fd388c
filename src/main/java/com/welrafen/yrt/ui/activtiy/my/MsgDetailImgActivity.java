/*
 * Shows one message's text, time and a three-column grid of images, fetched by the id passed in
 * the launch Intent. onCreateActivity reads the id and an optional url, sets up the grid adapter,
 * then starts the load, so imgAdapter exists by the time the callback fills it. Tapping any image
 * opens the url in WebActivityMsg; when the two-argument start was used, mUrl is null and taps do
 * nothing. A failed load shows an error view whose click shows loading again and re-requests.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MsgDetailBean;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.ui.WebActivityMsg;
import com.welrafen.yrt.utils.DimenUtils;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class MsgDetailImgActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_desc)
    TextView mTextDesc;
    @BindView(R.id.text_date)
    TextView mTextDate;


    private String mMsgid, mUrl;
    private MsgDetailBean mDetail;

    private ImgAdapter imgAdapter;

    public static void start(Context context, String msgid, String url){
        Intent intent = new Intent(context, MsgDetailImgActivity.class);
        intent.putExtra("msgid", msgid);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Leaves out the "url" extra, so getStringExtra returns null for it and image taps have no
     * effect.
     */
    public static void start(Context context, String msgid){
        Intent intent = new Intent(context, MsgDetailImgActivity.class);
        intent.putExtra("msgid", msgid);
        context.startActivity(intent);
    }


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("消息详情");
        mMsgid = getIntent().getStringExtra("msgid");
        mUrl = getIntent().getStringExtra("url");

        initAdapter();
        showLoading();
        requestData();
    }

    private void initAdapter(){
        // Three images per row; ImgAdapter sizes each cell to match this span count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        imgAdapter = new ImgAdapter(new ArrayList<String>());
        recyclerView.setAdapter(imgAdapter);
        // The tapped position is ignored: every image opens the same page, and only if a url was
        // supplied.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(mUrl)){
                    WebActivityMsg.start(getContext(), mUrl, "患者依从性");
                }
            }
        });
    }

    private void requestData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        map.put("msgid", String.valueOf(mMsgid));


        HttpClient.getIns().createService(UserService.class)
                .msgDetails(map)
                .enqueue(new MyCallback<BaseBean<MsgDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<MsgDetailBean>> response) {
                        showContent();
                        mDetail = response.body().getData();

                        mTextDesc.setText(TextUtils.isEmpty(mDetail.getTxt()) ? "" : mDetail.getTxt());
                        mTextDate.setText(mDetail.getCtime());

                        // A null or empty image list leaves the adapter on its initial empty list,
                        // so the grid shows nothing.
                        List<String> data = mDetail.getImgpath();
                        if (data != null && data.size() > 0){
                            imgAdapter.setNewData(data);
                        }
                    }

                    @Override
                    public void onFail(String message) {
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

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_img_detail;
    }


    /**
     * Binds image path strings to item_rlv_img cells, each holding one ImageView sized from the
     * RecyclerView's width.
     */
    class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImgAdapter(@Nullable List<String> data) {
            super(R.layout.item_rlv_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            final ImageView view = helper.getView(R.id.iv);
            // Posting to the RecyclerView delays the sizing until its message queue runs, which
            // lets a view that has not been measured yet report a real width instead of 0 at bind
            // time.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int measuredWidth = recyclerView.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // A third of the width minus 10dp, as a square: at 1080 px wide with dp2px(10)
                    // giving 30 px, each side is 360 - 30 = 330 px.
                    layoutParams.width = (measuredWidth  / 3) - DimenUtils.dp2px(10);
                    layoutParams.height = (measuredWidth / 3) - DimenUtils.dp2px(10);
                    view.setLayoutParams(layoutParams);
                    // The image is loaded only after the new size is applied, on the same posted
                    // runnable.
                    ImageLoader.getIns(context).load(item, view);
                }
            });
        }
    }
}
