/*
 * A password-change screen built on the MVP base. It prefills the phone from the user saved
 * through SPUtils, keeps that user's token, and exposes the token, phone, old and new passwords
 * through the EditPwdContract view methods. The confirm click goes straight to the presenter's
 * editPwd. The success hook, editPwdSuccess, clears ActivityStack and opens LoginActivity.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.mvp.contract.EditPwdContract;
import com.welrafen.yrt.mvp.presenter.EditPwdPresenter;
import com.welrafen.yrt.ui.activtiy.login.LoginActivity;
import com.welrafen.yrt.utils.ActivityStack;
import com.welrafen.yrt.utils.SPUtils;

public class EditPwdActivity extends BaseMvpActivity<EditPwdContract.IEditPwdPresenter> implements EditPwdContract.IEditPwdView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    /**
     * Stays null when no saved user is found, and getToken then returns null.
     */
    private String mToken;

    public static void start(Context context) {
        Intent intent = new Intent(context, EditPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("修改密码");

        // The saved user may be absent; the phone field then stays empty.
        UserBean userBean = SPUtils.getUser(context, AppConstants.KEY_USER, "");
        if (userBean != null) {
            mToken = userBean.getToken();
            String phone = userBean.getPhone();
            mEtPhone.setText(phone);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // No input checks run here; the click goes straight to the presenter.
        presenter.editPwd();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    public EditPwdContract.IEditPwdPresenter getPresenter() {
        // Returns a new EditPwdPresenter on every call.
        return new EditPwdPresenter();
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getPhone() {
        // Read live from the field, so an edit to the prefilled number is what gets returned.
        return mEtPhone.getText().toString();
    }

    @Override
    public String getNewPwd() {
        return mEtNewPwd.getText().toString();
    }

    @Override
    public String getOldPwd() {
        return mEtOldPwd.getText().toString();
    }

    @Override
    public void editPwdSuccess() {
        // The stack is cleared first, then LoginActivity starts and this screen finishes.
        ActivityStack.getInstance().popAllActivity();
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

}
