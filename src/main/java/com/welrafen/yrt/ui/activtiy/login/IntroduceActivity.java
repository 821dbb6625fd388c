/*
 * Edits the doctor's introduction in a screen opened for a result. start() passes the current text
 * in the "text" extra, onCreateActivity pre-fills the field with it, and the finish button either
 * refuses empty input or returns the text and closes.
 */
package com.welrafen.yrt.ui.activtiy.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

/**
 * Editor for the doctor's introduction, started for a result. It returns the entered text in the
 * "data" extra.
 */
public class IntroduceActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText mEtInput;

    /**
     * EVPIActivity, EditInfoActivity and RegisterEditInfoActivity match this request code in
     * onActivityResult.
     */
    public static final int INTRODUCE_REQUEST_CODE = 102;

    /**
     * Takes an Activity because the result goes back to that activity's onActivityResult; a null
     * or empty content opens a blank editor.
     */
    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, IntroduceActivity.class);
        intent.putExtra("text", content);
        activity.startActivityForResult(intent, INTRODUCE_REQUEST_CODE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_introduce;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("简介");
        String content = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(content)) {
            mEtInput.setText(content);
            // Puts the cursor after the pre-filled text.
            mEtInput.setSelection(mEtInput.getText().length());
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        String input = mEtInput.getText().toString();
        // Only a zero-length input is refused, so spaces alone pass; leaving with back sets no
        // result.
        if (TextUtils.isEmpty(input)) {
            showToast("请输入简介");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", input));
        finish();
    }
}
