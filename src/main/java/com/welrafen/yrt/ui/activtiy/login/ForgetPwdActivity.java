package com.welrafen.yrt.ui.activtiy.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.mvp.contract.ForgetPwdContract;
import com.welrafen.yrt.mvp.presenter.ForgetPwdPresenter;
import com.welrafen.yrt.utils.TimeCount;

/**
 * Password reset: phone, SMS code and a new password. On success it returns to the login screen
 * it was opened from.
 */
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdContract.IForgetPresenter> implements ForgetPwdContract.IForgetPwdView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    private TimeCount mTimeCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("找回密码");
        // Counts down 60 s on the send-code text; started only in sendCodeSuccess.
        mTimeCount = new TimeCount(60000, mTvSendCode);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_find_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                presenter.sendCode();
                break;
            case R.id.btn_find_pwd:
                presenter.forgetPwd();
                break;
        }
    }

    @Override
    public ForgetPwdContract.IForgetPresenter getPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public String getPwd() {
        return mEtPwd.getText().toString();
    }

    /**
     * Send-code type for password reset (1 is register, 4 code login, 3 and 2 the phone change).
     */
    @Override
    public int getSendCodeType() {
        return 5;
    }

    @Override
    public void sendCodeSuccess() {
        mTimeCount.start();
    }

    /**
     * The presenter has already told the user to log in again; the login screen is underneath.
     */
    @Override
    public void forgetPwdSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
