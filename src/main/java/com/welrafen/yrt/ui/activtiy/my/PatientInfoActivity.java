/*
 * Lets a user change a patient id and send it to editPatientsInfo together with the uid taken from
 * the launch Intent. onCreateActivity reads the extras, fills the input with the current rid and
 * binds the save button by hand with findViewById. A tap runs setPatientRid, which validates the
 * input, then setUpdataPatient, which checks the uid and sends the request behind a wait dialog.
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

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Edits a patient id and sends it with the uid to editPatientsInfo.
 */
public class PatientInfoActivity extends BaseActivity {

    private EditText mEtNumber;
    private String mToken, mRid, mUid;
    private Button mSaveInfo;

    public static void start(Context context,String token,String rid,String uid) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("rid", rid);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("我的资料");

        mToken = getIntent().getStringExtra("token");
        mRid = getIntent().getStringExtra("rid");
        mUid = getIntent().getStringExtra("uid");

        mEtNumber = findViewById(R.id.et_rnumber_set);
        // The field stays empty when no rid was passed; an empty rid string is also skipped.
        if (mRid != null && !TextUtils.isEmpty(mRid)) {
            mEtNumber.setText(mRid);
        }


        mSaveInfo = findViewById(R.id.btn_patient_info_save);
        mSaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPatientRid();
            }
        });

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_patient_info;
    }

    private void setPatientRid() {
        // Trimming means input made only of spaces counts as empty and is rejected before any
        // request.
        String patientId = mEtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.show(this, "ID不能为空");
            return;
        }

        setUpdataPatient(patientId);
    }

    private void setUpdataPatient(String patientId) {
        // The dialog appears before the uid check, so each exit path, the early return included,
        // has to dismiss it.
        showWaitDialog("");

        // A launch without a "uid" extra stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(mUid)) {
            dismissWaitDialog();
            ToastUtils.show(this, "医生ID为空");
            return;
        }

        HashMap<String, String> doctorMap = new HashMap<>();
        // The request uses the token from UserUtils; the token extra stored in mToken is not read
        // here.
        doctorMap.put("token", UserUtils.getToken());
        doctorMap.put("uid", mUid);
        doctorMap.put("patients_id", patientId);

        HttpClient.getIns().createService(UserService.class)
                .editPatientsInfo(doctorMap)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    // After success only a toast appears: the activity stays open and mRid keeps
                    // the value it had at launch.
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        ToastUtils.show(context, "修改ID成功");
                    }

                    @Override
                    public void onFail(String message) {
                        // The server's failure message is shown as it is after the dialog is
                        // closed.
                        dismissWaitDialog();
                        ToastUtils.show(context, message);
                    }
                });



    }

}
