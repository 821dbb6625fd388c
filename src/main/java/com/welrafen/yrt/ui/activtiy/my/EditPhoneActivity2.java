/*
 * The first step of changing the account phone number. The send-code link asks ForgetPwdModel to
 * send a verification code to the typed number and, on success, starts a 60-second TimeCount on
 * that link. The next-step button runs checkPhone, posts the token, phone, type and code through
 * UserService.binding, and opens EditPhoneActivity when that call succeeds. mTimeCount is created
 * in onCreateActivity and is cancelled and set to null in onDestroy, so asynchronous callbacks
 * must check it for null before using it.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.TimeCount;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Response;

public class EditPhoneActivity2 extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btn_find_pwd)
    Button mBtnFindPwd;
    /**
     * The countdown tied to mTvSendCode. It lives from onCreateActivity until onDestroy, which
     * sets it to null.
     */
    private TimeCount mTimeCount;

    /**
     * The Intent carries no extras, and this screen reads nothing from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditPhoneActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("更换手机号");

        // The button's label is replaced in code; its click still goes to onViewClicked.
        mBtnFindPwd.setText("下一步");

        // 60000 ms is one minute of countdown shown on the send-code view.
        mTimeCount = new TimeCount(60000, mTvSendCode);

        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. The 11-character rule in checkPhone applies only
                // to the next-step button, so a short number can still request a code.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else {
                    ForgetPwdModel forgetPwdModel = new ForgetPwdModel();
                    // 3 is the code type sent with this request; the binding request in
                    // onViewClicked sends type 1 instead.
                    forgetPwdModel.sendCode(mEtPhone.getText().toString(), 3, new INetCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            // A status of 0 means the code went out. Any other status shows the
                            // server's msg and leaves the countdown stopped, so the user can tap
                            // again.
                            int status = JsonUtil.getInt(data, "status");
                            if (status == 0) {
                                //发送成功
                                showToast("验证码发送成功");
                                // null once the screen is destroyed before the reply
                                if (mTimeCount != null)
                                    mTimeCount.start();
                            } else {
                                String msg = JsonUtil.getString(data, "msg");
                                showToast(msg);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // On a network failure the message is shown and the countdown is not
                            // started.
                            showToast(msg);
                        }
                    });
                }
            }
        });

    }

    @OnClick(R.id.btn_find_pwd)
    public void onViewClicked() {
        // Nothing is sent unless all three input checks pass.
        if (checkPhone()) {
            // Every value is sent as text, including the type, which becomes "1".
            HashMap<String, String> map = new HashMap<>();
            map.put("token", UserUtils.getToken());
            map.put("phone", mEtPhone.getText().toString());
            map.put("type", String.valueOf(1));
            map.put("vcode", mEtCode.getText().toString());
            HttpClient.getIns()
                    .createService(UserService.class)
                    .binding(map)
                    .enqueue(new MyCallback<BaseBean<String>>() {
                        @Override
                        public void onSuccess(Response<BaseBean<String>> response) {
                            // This screen stays in the back stack, since finish is not called
                            // here.
                            startActivity(new Intent(context, EditPhoneActivity.class));
                        }

                        @Override
                        public void onFail(String msg) {
                            // On failure only the message is shown; the typed phone and code are
                            // kept.
                            ToastUtils.show(context, msg);
                        }
                    });
        }
    }

    /**
     * The checks run in order and stop at the first failure, showing one toast. For example,
     * "1380013" is not empty but has length 7, so the second branch shows its toast and returns
     * false. Only the length is checked, so 11 characters of any kind pass.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }else if (mEtPhone.getText().toString().length()!=11){
            showToast("请输入正确手机号");
            return false;
        }else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks on the send-code view. Setting the field to null makes a
        // late send-code reply skip starting the countdown.
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edt_phone;
    }
}
