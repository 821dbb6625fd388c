/*
 * Changes the account phone number: the user requests a verification code for a new number and
 * then submits the number with the code. On success every stored preference is cleared, every
 * activity in ActivityStack is closed and the login screen is opened. After a code is sent, a
 * 60-second countdown on the send label starts only once the server reports status 0, and
 * onDestroy cancels and releases it. checkPhone guards submission.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.model.ForgetPwdModel;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.utils.ActivityStack;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.TimeCount;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Response;

public class EditPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;

    /**
     * Created in onCreateActivity and set to null in onDestroy, which the send-code reply relies
     * on.
     */
    private TimeCount mTimeCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, EditPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edt_phone;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("更换手机号");
        // 60000L ms is 60 seconds, counted against the send label.
        mTimeCount = new TimeCount(60000L, mTvSendCode);
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked before sending a code; the 11-digit rule applies only
                // on submit.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else {
                    // The type value 2 here matches the "type" sent on submit.
                    new ForgetPwdModel().sendCode(mEtPhone.getText().toString(), 2, new INetCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            int status = JsonUtil.getInt(object, "status");
                            // Status 0 means the code was sent; any other status shows the reply's
                            // "msg" field instead.
                            if (status == 0) {
                                showToast("验证码发送成功");
                                // null once the screen is destroyed before the reply
                                if (mTimeCount != null)
                                    mTimeCount.start();
                            } else {
                                String msg = JsonUtil.getString(object, "msg");
                                showToast(msg);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            showToast(message);
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.btn_find_pwd)
    public void onViewClicked() {
        // Nothing is sent unless checkPhone passes; it has already toasted the reason when it
        // fails.
        if (checkPhone()) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", UserUtils.getToken());
            param.put("phone", mEtPhone.getText().toString());
            param.put("type", String.valueOf(2));
            param.put("vcode", mEtCode.getText().toString());
            HttpClient.getIns().createService(UserService.class)
                    .binding(param).enqueue(new MyCallback<BaseBean<String>>() {
                @Override
                public void onSuccess(Response<BaseBean<String>> response) {
                    // Activities are popped before the login screen starts, so the new screen is
                    // not closed along with them; finish also ends this one.
                    SPUtils.clearAllSP(context);
                    ActivityStack.getInstance().popAllActivity();
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                }

                @Override
                public void onFail(String message) {
                    // On failure the user stays on this screen with the inputs intact.
                    ToastUtils.show(context, message);
                }
            });
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns false. For example, a
     * 5-character number such as "12345" passes the empty check but fails the length check.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
            return false;
        } else if (mEtPhone.getText().toString().length() != 11) {
            showToast("请输入正确手机号");
            return false;
        } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating a destroyed screen, and setting the field
        // to null lets a late send-code reply skip starting it.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
