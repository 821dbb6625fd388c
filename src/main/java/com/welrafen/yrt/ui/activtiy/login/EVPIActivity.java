/*
 * Collects the profile details needed after a login that requires completion. The token arrives as
 * an intent extra and the real name is typed directly. A hospital is picked from a list fetched on
 * the first tap and then cached. The specialty and introduction texts are edited in separate
 * screens whose results come back through onActivityResult. The hospital picker stores the chosen
 * hospital's id as the tag of mTvHospital, which getHospitalId reads back. The confirm button
 * calls presenter.evpi(), and evpiSuccess opens the main screen.
 */
package com.welrafen.yrt.ui.activtiy.login;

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
import com.welrafen.yrt.mvp.contract.EVPIContract;
import com.welrafen.yrt.mvp.presenter.EVPIPresenter;

import java.util.List;

public class EVPIActivity extends BaseMvpActivity<EVPIContract.IEVPIPresenter> implements EVPIContract.IEVPIView {
    @BindView(R.id.et_rname)
    EditText mEtRname;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_expertin)
    TextView mTvExpertin;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    /**
     * Read from the "token" extra in onCreateActivity and returned unchanged by getToken.
     */
    private String mToken;
    private OptionsPickerView mHospitalPickerView, mTitlePickerView, mDepartPickerView;
    /**
     * Null until getHospitalListSuccess first runs. After that it serves as the cache that the
     * picker's selection indexes into.
     */
    private List<HospitalBean> mHospitalBeanList;
    private List<String> mTitleList, mDepartList;

    /**
     * The token goes in under the "token" key, which onCreateActivity reads back.
     */
    public static void start(Context context, String token) {
        Intent intent = new Intent(context, EVPIActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_evpi;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("完善信息");
        mToken = getIntent().getStringExtra("token");
        initView();
    }

    private void initView() {
        // The picker is built once with no data. getHospitalListSuccess supplies the rows later
        // through setPicker.
        mHospitalPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the position of the chosen row in mHospitalBeanList; for example, 0
                // selects the first hospital returned.
                HospitalBean hospitalBean = mHospitalBeanList.get(options1);
                if (hospitalBean == null || hospitalBean.toString() == null)
                    return;
                String name = hospitalBean.getName();
                String id = hospitalBean.getHospital_id();
                // The name is shown to the user, while the id is kept as the view's tag for
                // getHospitalId.
                mTvHospital.setText(name);
                mTvHospital.setTag(id);
            }
        }).setTitleText("选择医院").build();
    }

    @OnClick({R.id.rl_hospital, R.id.rl_title, R.id.rl_expertin, R.id.rl_introduce, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hospital:
                // A null or empty list triggers a fetch, and the success callback opens the
                // picker. An empty result therefore causes another fetch on every tap, while a
                // non-empty one is reused.
                if (mHospitalBeanList == null || mHospitalBeanList.size() <= 0)
                    presenter.getHospitalList();
                else
                    mHospitalPickerView.show();
                break;
            case R.id.rl_expertin:
                // Passes the current text so the editor opens prefilled. The edited value comes
                // back in onActivityResult under EXPERTIN_REQUEST_CODE.
                ExpertinActivity.start(this, getExpertin());
                break;
            case R.id.rl_introduce:
                // Passes the current introduction text so the editor opens prefilled. The result
                // is matched by INTRODUCE_REQUEST_CODE.
                IntroduceActivity.start(this, getIntroduce());
                break;
            case R.id.btn_confirm:
                presenter.evpi();
                break;
        }
    }

    @Override
    public EVPIContract.IEVPIPresenter getPresenter() {
        return new EVPIPresenter();
    }

    @Override
    public void getHospitalListSuccess(List<HospitalBean> hospitalBeans) {
        // The list is stored before the picker is shown, because the selection listener reads rows
        // from this field.
        mHospitalBeanList = hospitalBeans;
        mHospitalPickerView.setPicker(hospitalBeans);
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
        // The tag is null until a hospital has been chosen, so this returns null before then.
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
    public void evpiSuccess() {
        MainActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so backing out of an editor leaves the shown text
        // unchanged.
        if (resultCode == RESULT_OK) {
            // The request code tells which editor replied, and each one writes to its own text
            // view.
            if (requestCode == ExpertinActivity.EXPERTIN_REQUEST_CODE) {
                if (data != null) {
                    String expertin = data.getStringExtra("data");
                    // An empty returned value is ignored, so the earlier text stays.
                    if (!TextUtils.isEmpty(expertin))
                        mTvExpertin.setText(expertin);
                }
            } else if (requestCode == IntroduceActivity.INTRODUCE_REQUEST_CODE) {
                if (data != null) {
                    String introduce = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(introduce))
                        mTvIntroduce.setText(introduce);
                }
            }
        }
    }
}
