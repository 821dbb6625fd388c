/*
 * Shows an assessment-result screen for a uid; tapping the R.id.ll view opens
 * QuestionnaireActivity with the same uid, where the list and the route to a new questionnaire
 * live.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

public class QuestionnaireActivity2 extends BaseActivity {
    private String mUid;

    @Override
    protected int getLayoutRes() {
        return R.layout.a;
    }

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, QuestionnaireActivity2.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Kept only so the click handler can pass it on to QuestionnaireActivity.
        mUid = getIntent().getStringExtra("uid");
        initToolbar("评估结果");
        findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionnaireActivity.start(context, mUid);
            }
        });
    }
}
