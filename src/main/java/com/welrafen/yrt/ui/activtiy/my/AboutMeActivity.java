/*
 * Shows an about screen with the app version and a link that opens a web page whose address comes
 * from a server reply. On creation the activity fills the version label, starts an asynchronous
 * GET request and wires the click handler. The handler reads the field that the reply callback
 * fills, so a tap before the reply arrives, or after a failed one, does nothing.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.AboutBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.ui.activtiy.WebActivity;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

public class AboutMeActivity extends BaseActivity {


    private TextView mCommonProble;
    /**
     * Stays null until a reply with code 0 arrives, which is why the click handler checks it
     * first.
     */
    private AboutBean aboutBean;
    private TextView tvVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutMeActivity.class);
        context.startActivity(intent);


    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("关于我们");
        mCommonProble = findViewById(R.id.commonProblemTv);
        tvVersion = findViewById(R.id.tv_vertsion);
        // The label is the fixed prefix followed by whatever version name AppUtils reports.
        tvVersion.setText("For Android V " + AppUtils.getAppVersionName());
        getData();
        mCommonProble.setOnClickListener(v -> {


            // Opens the first list entry only when the reply exists, its list is non-empty and
            // that entry's URL is non-empty; any later entries are ignored.
            if (aboutBean != null && !aboutBean.data.list.isEmpty() && !TextUtils.isEmpty(aboutBean.data.list.get(0).url)) {
                WebActivity.start(this, aboutBean.data.list.get(0).url, "悠然泰慢阻肺管理平台");
            }


        });

    }



    private void getData() {


        new HttpService(this, HttpMethod.GET)
                .addUrl("https://app-server.example//api/doctor/commponProblem?")
                .addParam("token", UserUtils.getToken())
                .addParam("category", "3")
                .addResponseInfoClass(AboutBean.class)
                .execute((success, code, msg, data) -> {
                    // Needs both the transport flag and server code 0; otherwise the server
                    // message is toasted and the stored reply is left as it was.
                    if (success && code == 0) {
                        aboutBean = (AboutBean) data;

                    } else {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_me;
    }
}
