/*
 * Runs a login screen that uses a phone number and an SMS code. Two text watchers keep the clear
 * icons and the login button's style in step with both fields. A slider captcha gates the
 * send-code request: tapping the send-code text only shows the captcha panel, and a passed captcha
 * hides the panel and calls presenter.sendCode(). The presenter's sendCodeSuccess callback then
 * starts the countdown on that same text. The contract getters expose the inputs, and the two
 * login-success callbacks open either the main screen or the profile-completion screen with a
 * token.
 */
package com.welrafen.yrt.ui.activtiy.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.MainActivity;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.mvp.contract.CodeLoginContract;
import com.welrafen.yrt.mvp.presenter.CodeLoginPresenter;
import com.welrafen.yrt.ui.activtiy.BrowserActivity;
import com.welrafen.yrt.utils.StatusBarUtils;
import com.welrafen.yrt.utils.TimeCount;
import com.welrafen.yrt.utils.UiUtils;
import com.welrafen.yrt.utils.YZcode.Captcha;

/**
 * Implements the view side of the code-login contract, so every getter and success callback below
 * is reachable through that interface.
 */
public class CodeLoginActivity extends BaseMvpActivity<CodeLoginContract.ICodeLoginPresenter> implements CodeLoginContract.ICodeLoginView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_code_delete)
    ImageView mIvCodeDelete;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Created in initView and started only from sendCodeSuccess. onDestroy cancels it and sets it
     * to null.
     */
    private TimeCount mTimeCount;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_code_login;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        //状态栏
        StatusBarUtils.setStatusBarLightMode(this, false);//状态栏字体颜色
        StatusBarUtils.tranStatusBG(this);//状态栏背景

        // The countdown and both field watchers are set up here, before the user can type or tap.
        initView();

        /**
         * 验证
         */
        captchBackView = (LinearLayout) findViewById(R.id.captchBack);
        // The captcha panel and widget are looked up by hand rather than bound, so captchBackView
        // is only non-null from this point on. The send-code branch of onViewClicked depends on
        // it.
        captcha = (Captcha) findViewById(R.id.captCha);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                //验证成功的回调
                captchBackView.setVisibility(LinearLayout.GONE);
                // This is the only place that asks for a code to be sent, so no send request is
                // made until the captcha has been passed.
                presenter.sendCode();
                return "验证通过";
            }

            @Override
            public String closeCode() {
                //关闭滑动验证窗口时回调
                captchBackView.setVisibility(LinearLayout.GONE);
                // Closing the captcha only hides the panel, so no send request is made.
                return "关闭";
            }

            @Override
            public String onFailed(int failCount) {
                //验证失败的回调
                return "验证失败,请点击刷新按钮，刷新验证码";
            }
        });
    }

    private void initView() {
        // Given 60000 as its length and mTvSendCode as the text it drives. It is created once here
        // and reused for every send.
        mTimeCount = new TimeCount(60000, mTvSendCode);
        mIvDeletePhone.setVisibility(View.GONE);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Both fields are rechecked, not just this one. For example, typing a phone while
                // the code is still empty keeps the button in its inactive style.
                checkInput(mEtPhone.getText().toString(), mEtCode.getText().toString());
                // The clear icon is shown only while this field has text.
                if (TextUtils.isEmpty(content))
                    mIvDeletePhone.setVisibility(View.GONE);
                else
                    mIvDeletePhone.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mIvCodeDelete.setVisibility(View.GONE);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Mirrors the phone watcher, so editing either field restyles the button using
                // both values.
                checkInput(mEtPhone.getText().toString(), mEtCode.getText().toString());
                if (TextUtils.isEmpty(content))
                    mIvCodeDelete.setVisibility(View.GONE);
                else
                    mIvCodeDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Changes only the button's background and text colour; its enabled state is not touched. An
     * empty string in either field selects shape_login with black text.
     */
    private void checkInput(String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            btnLogin.setBackgroundResource(R.drawable.shape_login);
            btnLogin.setTextColor(UiUtils.getColor(R.color.textBlack));
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_btn);
            btnLogin.setTextColor(UiUtils.getColor(R.color.white));
        }
    }



    LinearLayout captchBackView;
    private Captcha captcha;


    @OnClick({R.id.tv_send_code, R.id.btn_login, R.id.iv_close, R.id.tv_code_login, R.id.tv_register, R.id.ll_user_agreement, R.id.iv_delete_phone, R.id.iv_code_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_phone:
                // setText("") fires the phone watcher, which hides this icon and restyles the
                // login button.
                mEtPhone.setText("");
                break;
            case R.id.iv_code_delete:
                mEtCode.setText("");
                break;
            case R.id.tv_send_code:
                // Sending a code takes two steps. This click only reveals the captcha, and the
                // request itself goes out from the captcha's onAccess callback.
                captchBackView.setVisibility(LinearLayout.VISIBLE);
                break;
            case R.id.btn_login:
                presenter.login();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            // Behaves like the close icon: finishing returns to whatever screen launched this one.
            case R.id.tv_code_login:
                finish();
                break;
            case R.id.ll_user_agreement:
                // The page title and address are passed as extras for BrowserActivity to read.
                startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(Intent.EXTRA_TITLE, "注册协议")
                        .putExtra("url", "http://app.example/api/page/dgvrp.html"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if initView never created the timer. Setting it
        // to null afterwards drops the reference to the cancelled countdown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    public CodeLoginContract.ICodeLoginPresenter getPresenter() {
        // Builds a new presenter on each call.
        return new CodeLoginPresenter();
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
    public void sendCodeSuccess() {
        // The countdown starts only when the presenter reports that the code was sent, not when
        // the user taps send.
        mTimeCount.start();
    }

    @Override
    public void loginSuccess() {
        MainActivity.start(this);
    }

    @Override
    public void loginSuccessEVPI(String token) {
        // Hands the token to EVPIActivity.start, which stores it under the "token" extra.
        EVPIActivity.start(context,token);
    }

    @Override
    public int getSendCodeType() {
        // Always reports the fixed send-code type 4 for this screen.
        return 4;
    }
}
