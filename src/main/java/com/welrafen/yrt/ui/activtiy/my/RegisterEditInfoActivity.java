/*
 * Lets a newly registered user fill in a real name, hospital, specialty and introduction, then
 * submit them through RegisterEditInfoPresenter. The token from the start intent and the on-screen
 * values are exposed to the presenter through the view getters. The hospital id is stored as the
 * tag of the hospital TextView, not as its text. The hospital list is fetched on the first tap and
 * cached, after which taps only reopen the picker. Specialty and introduction are edited on other
 * screens and returned through onActivityResult, and a successful edit opens MainActivity and
 * closes this screen.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welrafen.yrt.MainActivity;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.mvp.contract.RegisterEditInfoContract;
import com.welrafen.yrt.mvp.presenter.RegisterEditInfoPresenter;
import com.welrafen.yrt.ui.activtiy.login.ExpertinActivity;
import com.welrafen.yrt.ui.activtiy.login.IntroduceActivity;

import java.util.List;

public class RegisterEditInfoActivity extends BaseMvpActivity<RegisterEditInfoContract.RegisterIEditInfoPresenter> implements RegisterEditInfoContract.RegisterIEditInfoView {
    @BindView(R.id.et_rname_reg)
    EditText mEtRname;//真实姓名
    @BindView(R.id.tv_hospital_reg)
    TextView mTvHospital;//医院
    @BindView(R.id.tv_expertin_reg)
    TextView mTvExpertin;//擅长
    @BindView(R.id.tv_introduce_reg)
    TextView mTvIntroduce;//简介

    /**
     * Set from the start intent and only handed back through getToken.
     */
    private String mToken;
    private List<String> mTitleList;//职称列表
    private OptionsPickerView mTitlePickerView;//职称选择弹框
    private List<String> mDepartList;//科室列表
    private OptionsPickerView mDepartPickerView;//科室选择弹框
    private List<HospitalBean> mHospitalBeanList;//医院列表
    private OptionsPickerView mHospitalPickerView;//医院选择弹框

    public static void start(Context context, String token) {
        Intent intent = new Intent(context, RegisterEditInfoActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register_edit_info;
    }

    @Override
    public RegisterEditInfoPresenter getPresenter() {
        // Returns a new presenter instance on every call.
        return new RegisterEditInfoPresenter();
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("我的资料");
        mToken = getIntent().getStringExtra("token");
        initView();
    }

    private void initView() {
        // Only the hospital picker is built here, and it holds no data until
        // getHospitalListSuccess calls setPicker.
        mHospitalPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the list last passed to setPicker, so the two must stay the
                // same list. An empty list has nothing to choose.
                if (mHospitalBeanList.isEmpty()) return;
                HospitalBean bean = mHospitalBeanList.get(options1);
                if (bean == null || bean.toString() == null) return;
                String name = bean.getName();
                String id = bean.getHospital_id();
                mTvHospital.setText(name);
                // The name is shown as text, while the id goes into the tag so that getHospitalId
                // can return it.
                mTvHospital.setTag(id);
            }
        }).setTitleText("选择医院").build();
    }

    @OnClick({R.id.rl_hospital_reg, R.id.rl_expertin_reg, R.id.rl_introduce_reg, R.id.btn_confirm_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hospital_reg:
                // While the list is null or empty, each tap requests it again, and the picker is
                // then opened from getHospitalListSuccess instead of here.
                if (mHospitalBeanList == null || mHospitalBeanList.size() <= 0) {
                    //请求医院列表
                    presenter.getHospitalList();
                } else {
                    //选择医院
                    mHospitalPickerView.show();
                }
                break;
            case R.id.rl_expertin_reg:
                // The current text is passed on, and an edited value is accepted back in
                // onActivityResult when the request code equals
                // ExpertinActivity.EXPERTIN_REQUEST_CODE.
                ExpertinActivity.start(this, getExpertin());
                break;
            case R.id.rl_introduce_reg:
                // Same pattern as specialty, matched in onActivityResult by
                // IntroduceActivity.INTRODUCE_REQUEST_CODE.
                IntroduceActivity.start(this, getIntroduce());
                break;
            case R.id.btn_confirm_reg:
                //完成资料编辑
                presenter.editInfo();
                // No field is checked in this class before editInfo is called.
                break;
        }
    }

    @Override
    public void getHospitalListSuccess(List<HospitalBean> list) {
        // Caching the list makes later taps open the picker directly. A null or empty list here
        // keeps the tap path requesting again.
        mHospitalBeanList = list;
        mHospitalPickerView.setPicker(mHospitalBeanList);
        mHospitalPickerView.show();
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getRname() {
        return mEtRname.getText().toString();
    }

    @Override
    public String getHospitalId() {
        // The cast expects a String tag, as the picker listener sets it. Before any pick, this
        // returns whatever tag the view already had.
        return (String) mTvHospital.getTag();
    }

    @Override
    public String getIntroduce() {
        return mTvIntroduce.getText().toString();
    }

    @Override
    public String getExpertin() {
        return mTvExpertin.getText().toString();
    }

    @Override
    public void editInfoSuccess() {
        //编辑资料成功
        MainActivity.start(this);
        // MainActivity is started before this screen finishes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the earlier text stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == ExpertinActivity.EXPERTIN_REQUEST_CODE) {
                //擅长
                if (data != null) {
                    String expertin = data.getStringExtra("data");
                    // An empty returned string leaves the current text unchanged, so the field
                    // cannot be cleared this way.
                    if (!TextUtils.isEmpty(expertin)) {
                        mTvExpertin.setText(expertin);
                    }
                }
            } else if (requestCode == IntroduceActivity.INTRODUCE_REQUEST_CODE) {
                //简介
                if (data != null) {
                    String introduce = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(introduce)) {
                        mTvIntroduce.setText(introduce);
                    }
                }
            }
        }
    }
}
