package com.welrafen.yrt.ui.activtiy.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.MainActivity;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.mvp.contract.ILoginContract;
import com.welrafen.yrt.mvp.presenter.LoginPresenter;
import com.welrafen.yrt.utils.StatusBarUtils;

/**
 * Login with phone number and password. It is also the way to code login, registration and
 * password reset. After login the user goes to either the main screen or, with a token, the
 * profile-completion screen.
 */
public class LoginActivity extends BaseMvpActivity<ILoginContract.ILoginPresenter> implements ILoginContract.ILoginView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        //状态栏
        StatusBarUtils.setStatusBarLightMode(this, false);//状态栏字体颜色
        StatusBarUtils.tranStatusBG(this);//状态栏背景
    }

    @OnClick({R.id.btn_login, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The presenter checks the phone and password and shows a toast before any request.
            case R.id.btn_login:
                presenter.login();
                break;
            // Code login sits on top of this screen and returns here by finishing.
            case R.id.tv_code_login:
                startActivity(new Intent(context, CodeLoginActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.start(context);
                break;
        }
    }

    @Override
    public ILoginContract.ILoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getPwd() {
        return mEtPwd.getText().toString();
    }

    @Override
    public void loginSuccess() {
        MainActivity.start(this);
    }

    @Override
    public void loginSuccessEVPI(String token) {
        EVPIActivity.start(context, token);
    }
}
