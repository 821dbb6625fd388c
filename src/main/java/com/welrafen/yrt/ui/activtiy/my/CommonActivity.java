/*
 * Shows a common-problems screen with two actions fed by one server reply: opening a web page and
 * opening the dialer. The activity posts a request on creation and keeps the reply in a field. The
 * ButterKnife binding routes both clicks to one handler, which reads that field, so neither action
 * does anything until a successful reply has arrived.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.adapter.CommenAdapter;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.AboutBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.ui.activtiy.WebActivity;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

public class CommonActivity extends BaseActivity {
    private LinearLayoutManager manager;
    private CommenAdapter adapter;
    /**
     * Null until a reply with code 0 arrives; both click branches test it before use.
     */
    private AboutBean bean;
    @BindView(R.id.lin_common_problem_about)
    LinearLayout mCommonProble;
    @BindView(R.id.my_commen_tell)
    Button tell;
    public static final String COMMENT_KEY = "common_key";


    public static void start(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initToolbar("常见问题");
        initView();
        getData();
    }

    private void getData() {
        new HttpService(this, HttpMethod.POST)
                .addUrl("https://app-server.example//api/doctor/commponProblem?")
                .addParam("token", UserUtils.getToken())
                .addParam("category", 13)
                .addResponseInfoClass(AboutBean.class)
                .execute((success, code, msg, data) -> {
                    // Needs both the transport flag and server code 0; otherwise the message is
                    // toasted and any earlier reply is kept.
                    if (success && code == 0) {
                        bean = (AboutBean) data;

                    } else {
                        ToastUtils.show(this, msg);
                    }
                });


    }


    @OnClick({R.id.lin_common_problem_about, R.id.my_commen_tell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_common_problem_about:


                // Uses only the first list entry, and only when the list is non-empty and its URL
                // is non-empty; that entry's title becomes the web page title.
                if (bean != null && !bean.data.list.isEmpty() && !TextUtils.isEmpty(bean.data.list.get(0).url)) {
                    WebActivity.start(this, bean.data.list.get(0).url, bean.data.list.get(0).title);
                }


                break;


            case R.id.my_commen_tell:

                // Only the reply itself is null-checked; the tel value is handed on unchanged.
                if (bean != null) {
                    callPhone(bean.data.tel);
                }
                break;

        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. For
     * example, phoneNum "123" gives the URI "tel:123".
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }

    private void initView() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_commen;
    }
}
