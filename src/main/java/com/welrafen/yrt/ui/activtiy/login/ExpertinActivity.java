/*
 * Edits the doctor's specialty text. start opens this screen for a result under request code 101,
 * with an optional prefill in the "text" extra. The finish button returns non-empty input under
 * "data" with RESULT_OK and shows a toast instead when the input is empty.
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

public class ExpertinActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText mEtInput;

    /**
     * EVPIActivity matches this value in onActivityResult to route the returned text.
     */
    public static final int EXPERTIN_REQUEST_CODE = 101;

    public static void start(Activity activity) {
        // Passes an empty prefill, which onCreateActivity skips, so the field starts blank.
        start(activity, "");
    }

    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, ExpertinActivity.class);
        intent.putExtra("text", content);
        activity.startActivityForResult(intent, EXPERTIN_REQUEST_CODE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_expertin;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("医生专长");
        String content = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(content)) {
            mEtInput.setText(content);
            // Moves the cursor to the end of the prefilled text so typing continues after it.
            mEtInput.setSelection(mEtInput.getText().length());
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        String input = mEtInput.getText().toString();
        // Empty input is refused and the screen stays open, so a RESULT_OK result always carries
        // text.
        if (TextUtils.isEmpty(input)) {
            showToast("请输入医生专长");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", input));
        finish();
    }
}
