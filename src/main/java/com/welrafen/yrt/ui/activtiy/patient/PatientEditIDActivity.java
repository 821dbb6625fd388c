/*
 * Lets the user look up a patient by phone number, then either bind that patient by phone and ID
 * or change the found patient's ID. searchPatient stores the reply in bean, shows the ID row with
 * the returned patients_id and relabels the finish button 绑定患者. That label and bean are the state
 * the two buttons check before binding or editing. bindPatient reads mPhone and mId, which
 * checkInput fills, so checkInput must run first. Each request shows a wait dialog, and the
 * callbacks report results by toast.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.bean.PatientDetailBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PatientEditIDActivity extends BaseActivity {
    @BindView(R.id.et_rphone)
    EditText etphone;//手机号
    @BindView(R.id.et_rid)
    EditText etRId;//id号
    @BindView(R.id.btn_finish)
    Button mFinishBtn;
    @BindView(R.id.set_patient_btn)
    Button mSetPatientBtn;
    @BindView(R.id.rid_lin)
    RelativeLayout mRidLin;
    /**
     * Filled by checkInput and read by bindPatient.
     */
    private String mPhone;
    private String mId;
    /**
     * Result of the last search that returned status 0, null until one does. The edit button needs
     * it for the patient's uid.
     */
    private PatientDetailBean bean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PatientEditIDActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_patient_id;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("添加患者");
        // The button starts as a search button; searchPatient relabels it once a found patient has
        // an ID.
        mFinishBtn.setText("查询患者");
    }


    @OnClick({R.id.btn_finish, R.id.set_patient_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tap starts a new search first. The request is asynchronous, so the label test
            // below sees the label left by an earlier search. The first tap only searches; a later
            // tap also binds with the current inputs once the label reads 绑定患者 and the ID field is
            // filled.
            case R.id.btn_finish:
                //根据手机号查询患者并重新赋值
                searchPatient(etphone.getText().toString().trim());
                //点击绑定后  执行绑定操作
                if (!TextUtils.isEmpty(etRId.getText().toString().trim()) && mFinishBtn.getText().toString().equals("绑定患者")) {
                    // checkInput also copies the trimmed fields into mPhone and mId for
                    // bindPatient.
                    if (checkInput()) {
                        bindPatient();
                    }
                }
                break;
            case R.id.set_patient_btn:
                // Editing needs a found patient and both fields filled. Otherwise the tap does
                // nothing and shows no message.
                if (bean == null || TextUtils.isEmpty(etRId.getText().toString().trim()) || TextUtils.isEmpty(etphone.getText().toString().trim())) {
                    return;
                }
                setUpdataPatient(etRId.getText().toString().trim());
                break;
        }
    }

    /**
     * Stops at the first empty field, so a blank phone is reported even when the ID is blank too.
     * Returns true only when both fields have text.
     */
    public boolean checkInput() {
        mPhone = etphone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.show(context, "手机号码不能为空");
            return false;
        }
        mId = etRId.getText().toString().trim();
        if (TextUtils.isEmpty(mId)) {
            ToastUtils.show(context, "ID号码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends the found patient's uid from bean with the new ID typed in the field.
     */
    private void setUpdataPatient(String rid) {
        showWaitDialog("");

        Map<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        map.put("uid", bean.getUid());
        map.put("patients_id", rid);

        HttpClient.getIns().createService(UserService.class)
                .editPatientsInfo(map)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        ToastUtils.show(context, "修改ID成功");
                    }

                    @Override
                    public void onFail(String error) {
                        dismissWaitDialog();
                        ToastUtils.show(context, error);
                    }
                });
    }

    private void bindPatient() {
        showWaitDialog("");

        Map<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        map.put("phone", mPhone);
        map.put("patients_id", mId);

        HttpClient.getIns().createService(UserService.class)
                .bindPatient(map)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        ToastUtils.show(context, "绑定患者成功");
                        // Closes the screen only after a successful bind. A failure keeps it open
                        // and toasts the error.
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissWaitDialog();
                        ToastUtils.show(context, error);
                    }
                });
    }

    private void searchPatient(String phone) {
        showWaitDialog("");

        Map<String, String> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        map.put("phone", phone);

        HttpClient.getIns().createService(UserService.class)
                .getPatientsByphone(map)
                .enqueue(new MyCallback<BaseBean<PatientDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<PatientDetailBean>> response) {
                        // Only status 0 updates bean and the form. A found patient with an empty
                        // patients_id is stored in bean but leaves the ID row and button label as
                        // they were.
                        if (response.body().status == 0) {
                            bean = response.body().data;
                            if (!TextUtils.isEmpty(response.body().data.getPatients_id())) {
                                mRidLin.setVisibility(View.VISIBLE);
                                etRId.setText(response.body().data.getPatients_id());
                                mFinishBtn.setText("绑定患者");
                            }
                            ToastUtils.show(getContext(), response.body().msg);
                            dismissWaitDialog();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissWaitDialog();
                        ToastUtils.show(getContext(), error);
                    }
                });
    }
}
