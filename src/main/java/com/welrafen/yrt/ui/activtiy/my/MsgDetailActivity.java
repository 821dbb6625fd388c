/*
 * Loads one message by the id passed in the launch Intent and shows its text and creation time.
 * onCreateActivity reads the id, shows the loading state and calls requestData, whose callback
 * switches to content and fills the views, or shows an error view whose click reloads. The refuse
 * and agree buttons route through onViewClicked, which reads mDetail and so depends on a finished
 * load.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MsgDetailBean;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;

import retrofit2.Response;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.text_desc)
    TextView mTextDesc;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.ll_add_doctor)
    LinearLayout add;

    /**
     * Taken from the "msgid" extra written by start; null if the activity was launched without it.
     */
    private String mMsgid;
    private MsgDetailBean mDetail;

    public static void start(Context context, String msgid){
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("msgid", msgid);
        context.startActivity(intent);
    }
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("消息详情");
        mMsgid = getIntent().getStringExtra("msgid");

        showLoading();
        requestData();
    }

    private void requestData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        // String.valueOf on a null id sends the text "null" rather than omitting the key.
        map.put("msgid", String.valueOf(mMsgid));


        HttpClient.getIns().createService(UserService.class)
                .msgDetails(map)
                .enqueue(new MyCallback<BaseBean<MsgDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<MsgDetailBean>> response) {
                        showContent();
                        // mDetail is assigned only here, after a successful response.
                        mDetail = response.body().getData();

                        // A null or empty message text is shown as an empty string instead of
                        // being passed straight to setText.
                        mTextDesc.setText(TextUtils.isEmpty(mDetail.getTxt()) ? "" : mDetail.getTxt());
                        mTextDate.setText(mDetail.getCtime());

                        if ("2".equals(mDetail.getMtype()) || "5".equals(mDetail.getMtype())){
                            add.setVisibility(View.GONE);
                        }else {
                            //不显示
                            add.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The retry listener repeats the same sequence as onCreateActivity,
                        // loading state first and then a fresh request, so a failure can be
                        // retried any number of times.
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
        return R.layout.activity_msg_detail;
    }

    @OnClick({R.id.tv_refused, R.id.tv_agreed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refused:
                if ("2".equals(mDetail.getMtype())){
                }
                break;
            case R.id.tv_agreed:
                if ("2".equals(mDetail.getMtype())){
                }
                break;
        }
    }
}
