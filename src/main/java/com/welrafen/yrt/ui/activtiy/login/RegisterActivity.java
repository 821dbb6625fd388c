package com.welrafen.yrt.ui.activtiy.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.mvp.contract.IRegisterContract;
import com.welrafen.yrt.mvp.presenter.RegisterPresenter;
import com.welrafen.yrt.ui.activtiy.my.RegisterEditInfoActivity;
import com.welrafen.yrt.utils.TimeCount;

import java.util.List;

/**
 * Registration with phone, password, SMS code, hospital and the user agreement. On success the
 * server's msg (the new account's token) opens the profile form.
 */
public class RegisterActivity extends BaseMvpActivity<IRegisterContract.IRegisterPresenter> implements IRegisterContract.IRegisterView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    private TimeCount mTimeCount;
    private OptionsPickerView mHospitalPickerView;
    private List<HospitalBean> mHospitalBeanList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("注册");
        // Counts down 60 s on the send-code text; started only in sendCodeSuccess.
        mTimeCount = new TimeCount(60000, mTvSendCode);
        // The picker is built once with no options; the list is supplied later through setPicker.
        mHospitalPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes mHospitalBeanList, the list passed to setPicker.
                HospitalBean hospitalBean = mHospitalBeanList.get(options1);
                if (hospitalBean == null || hospitalBean.toString() == null)
                    return;
                // The name is displayed while the id is kept as the tag; gethospital reads the
                // tag, so it stays null until a hospital is picked.
                mTvHospital.setText(hospitalBean.getName());
                mTvHospital.setTag(hospitalBean.getHospital_id());
            }
        }).setTitleText("选择医院").build();
    }

    @OnClick({R.id.tv_send_code, R.id.rl_hospital, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                presenter.sendCode();
                break;
            case R.id.rl_hospital:
                // The first tap loads the list and the picker opens from the success callback.
                if (mHospitalBeanList == null || mHospitalBeanList.size() <= 0)
                    presenter.getHospitalList();
                else
                    mHospitalPickerView.show();
                break;
            case R.id.btn_register:
                presenter.register();
                break;
        }
    }

    @Override
    public IRegisterContract.IRegisterPresenter getPresenter() {
        return new RegisterPresenter();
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
    public String getCode() {
        return mEtCode.getText().toString();
    }

    /**
     * Send-code type for registration (4 is code login, 3 and 2 the phone change).
     */
    @Override
    public int getSendCodeType() {
        return 1;
    }

    /**
     * The picked hospital's id, kept as the tag of its text.
     */
    @Override
    public String gethospital() {
        return (String) mTvHospital.getTag();
    }

    @Override
    public boolean isUserAgreement() {
        return mCbAgreement.isChecked();
    }

    @Override
    public void sendCodeSuccess() {
        mTimeCount.start();
    }

    @Override
    public void getHospitalListSuccess(List<HospitalBean> data) {
        mHospitalBeanList = data;
        mHospitalPickerView.setPicker(data);
        mHospitalPickerView.show();
    }

    /**
     * data is the server's msg, the token the profile form submits with.
     */
    @Override
    public void registerSuccess(String data) {
        RegisterEditInfoActivity.start(context, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
