package com.welrafen.yrt.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.utils.ToastUtils;

/**
 * "Add by ID" dialog of the colleague list: the doctor types a colleague's ID and confirms; the
 * listener gets the ID (LookActivity opens that doctor's details with it).
 */
public class AddIdDialog extends Dialog {

    @BindView(R.id.et_id)
    EditText mEtId;

    private AddDialogClickListener mAddDialogClickListener;

    public interface AddDialogClickListener {
        void mDialogConfirmClick(View v, String id);
    }

    public AddIdDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_id);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAddDialogClickListener(AddDialogClickListener addDialogClickListener) {
        mAddDialogClickListener = addDialogClickListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String id = mEtId.getText().toString().trim();
                // An empty ID keeps the dialog open, as the search box does.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.show(getContext(), "请输入ID");
                    return;
                }
                dismiss();
                // Cleared so the next show starts empty.
                mEtId.setText("");
                if (mAddDialogClickListener != null)
                    mAddDialogClickListener.mDialogConfirmClick(view, id);
                break;
        }
    }
}
