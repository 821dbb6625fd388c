/*
 * Shows a static rules screen under the title "规则", with a back arrow on the toolbar that closes
 * it.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

public class MirRemindRuleActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mir_remind_rule;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and the toolbar is found here in onCreate; onCreateActivity is left
        // empty.
        setContentView(R.layout.activity_mir_remind_rule);
        initToolbar("规则");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Tapping the navigation icon finishes the activity and returns to the screen that opened
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }


}
