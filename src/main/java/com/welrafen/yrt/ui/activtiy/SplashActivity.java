/*
 * Shows the splash layout under a translucent status bar, then after two seconds opens either the
 * login screen or the main screen and closes itself.
 */
package com.welrafen.yrt.ui.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.welrafen.yrt.MainActivity;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.StatusBarUtils;
import com.welrafen.yrt.utils.UiUtils;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        StatusBarUtils.setTranslucentStatus(this);

        // The Handler is created on the UI thread, so the delayed routing runs there too. finish
        // follows either start so that Back does not return to the splash, and the fade pair
        // replaces the default transition.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Object userAuth = SPUtils.getUser(UiUtils.getContext(), AppConstants.KEY_USER, "");
                // Only a null stored user leads to login; any non-null result opens MainActivity.
                if (userAuth == null) {
                    LoginActivity.start(context);
                } else {
                    startActivity(new Intent(context, MainActivity.class));
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 2000);
    }

}
