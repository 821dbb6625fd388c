/*
 * Settings screen with no presenter: it only sets its toolbar title and sends each of four row
 * taps to another screen, leaving itself on the back stack.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

/**
 * Settings: change password, change the bound phone, about us, and common questions.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Starts the screen from the given context without FLAG_ACTIVITY_NEW_TASK, so callers should
     * pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("设置");
    }

    @OnClick({R.id.rl_edit_pwd, R.id.rl_edit_phone, R.id.rl_about, R.id.rl_common})
    public void onViewClicked(View view) {
        // Ids outside the four cases fall through and do nothing; the cases match the @OnClick
        // list one for one.
        switch (view.getId()) {
            case R.id.rl_edit_pwd:
                EditPwdActivity.start(context);
                break;
            // Step 1 verifies the current phone, then opens step 2 for the new one.
            case R.id.rl_edit_phone:
                EditPhoneActivity2.start(context);
                break;
            case R.id.rl_about:
                AboutMeActivity.start(context);
                break;
            case R.id.rl_common:
                CommonActivity.start(context);
                break;
        }
    }
}
