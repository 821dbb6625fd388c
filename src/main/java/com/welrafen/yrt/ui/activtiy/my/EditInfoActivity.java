/*
 * Lets the user edit a profile made of real name, hospital, expertise and introduction. On
 * creation the fields are first filled from the user stored in SPUtils and then overwritten by a
 * server detail request for the uid passed in the intent. The hospital is chosen from a picker
 * whose list the presenter loads on the first tap, while expertise and introduction are edited in
 * separate screens that return text through onActivityResult. On submit the presenter reads the
 * current values back through the getter methods.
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
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.HospitalBean;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.SeeDoctorDetailsBean;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.mvp.contract.EditInfoContract;
import com.welrafen.yrt.mvp.presenter.EditInfoPresenter;
import com.welrafen.yrt.ui.activtiy.login.ExpertinActivity;
import com.welrafen.yrt.ui.activtiy.login.IntroduceActivity;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class EditInfoActivity extends BaseMvpActivity<EditInfoContract.IEditInfoPresenter> implements EditInfoContract.IEditInfoView {


    /**
     * Token of the stored user, set in initData and returned to the presenter by getToken.
     */
    private String mToken;
    /**
     * Taken from the "uid" extra and sent as "did" in the detail request.
     */
    private String mUid;

    @BindView(R.id.et_rname)
    EditText mEtRname;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_expertin)
    TextView mTvExpertin;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    private OptionsPickerView mTitlePickerView;
    private OptionsPickerView mDepartPickerView;
    private OptionsPickerView mHospitalPickerView;
    private List<String> mTitleList;
    private List<String> mDepartList;
    /**
     * Null until the presenter delivers the hospital list; its indices match the picker rows, so a
     * selection indexes it directly.
     */
    private List<HospitalBean> mHospitalBeanList;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("修改信息");
        mUid = getIntent().getStringExtra("uid");
        // The picker must exist before any tap, and the stored values are shown first so that the
        // later server reply replaces them when it arrives.
        initView();
        initData();
        requestData();
    }


    private void initView() {
        mHospitalPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                HospitalBean bean = mHospitalBeanList.get(options1);
                if (bean != null && bean.toString() != null) {
                    String hname = bean.getName();
                    String hospitalId = bean.getHospital_id();
                    mTvHospital.setText(hname);
                    // The id is kept in the view tag, and getHospitalId reads it back, so the
                    // displayed name and the submitted id stay in step.
                    mTvHospital.setTag(hospitalId);
                }
            }
        }).setTitleText("选择医院").build();
    }

    private void requestData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", UserUtils.getToken());
        param.put("did", String.valueOf(mUid));
        HttpClient.getIns().createService(UserService.class)
                .seeDoctorDetails(param).enqueue(new MyCallback<BaseBean<SeeDoctorDetailsBean>>() {
            @Override
            public void onSuccess(Response<BaseBean<SeeDoctorDetailsBean>> response) {
                SeeDoctorDetailsBean data = response.body().getData();
                // Fields change only when data is non-null; an empty introduction or expertise
                // leaves whatever text is already shown, such as the values from initData.
                if (data != null) {
                    mEtRname.setText(data.getRname());
                    mTvHospital.setText(data.getHospital());
                    mTvHospital.setTag(data.getHospital_id());
                    String introduce = data.getIntroduce();
                    if (!TextUtils.isEmpty(introduce)) {
                        mTvIntroduce.setText(introduce);
                    }
                    String expertin = data.getExpertin();
                    if (!TextUtils.isEmpty(expertin)) {
                        mTvExpertin.setText(expertin);
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void initData() {
        // Fills the form at once from local storage; an empty introduction or expertise keeps the
        // layout's own text.
        UserBean user = SPUtils.getUser(context, AppConstants.KEY_USER, "");
        mToken = user.getToken();
        mEtRname.setText(user.getRname());
        mTvHospital.setText(user.getHospital());
        mTvHospital.setTag(user.getHospital_id());
        String introduce = user.getIntroduce();
        if (!TextUtils.isEmpty(introduce)) {
            mTvIntroduce.setText(introduce);
        }
        String expertin = user.getExpertin();
        if (!TextUtils.isEmpty(expertin)) {
            mTvExpertin.setText(expertin);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_info;
    }

    @Override
    public EditInfoContract.IEditInfoPresenter getPresenter() {
        return new EditInfoPresenter();
    }

    @OnClick({R.id.rl_hospital, R.id.rl_expertin, R.id.rl_introduce, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hospital:
                // The first tap, with no list yet, asks the presenter to load it, and
                // getHospitalListSuccess then fills and shows the picker; later taps reuse the
                // cached list.
                if (mHospitalBeanList != null && mHospitalBeanList.size() > 0) {
                    mHospitalPickerView.show();
                } else {
                    presenter.getHospitalList();
                }
                break;
            case R.id.rl_expertin:
                // The current text is passed in so the edit screen starts from it; the edited text
                // comes back through onActivityResult.
                ExpertinActivity.start(this, getExpertin());
                break;
            case R.id.rl_introduce:
                IntroduceActivity.start(this, getIntroduce());
                break;
            case R.id.btn_confirm:
                // The presenter collects the values through the getters below.
                presenter.editInfo();
                break;
        }
    }

    @Override
    public void getHospitalListSuccess(List<HospitalBean> beanList) {
        this.mHospitalBeanList = beanList;
        mHospitalPickerView.setPicker(beanList);
        mHospitalPickerView.show();
    }

    @Override
    public void editInfoSuccess() {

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
        // Returns the tag last set by initData, requestData or the picker, so it holds whichever
        // hospital id was applied most recently.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry a non-empty "data" extra change a label, so a cancelled or
        // emptied edit keeps the old text.
        if (resultCode == RESULT_OK) {
            if (requestCode == ExpertinActivity.EXPERTIN_REQUEST_CODE) {
                if (data != null) {
                    String expertin = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(expertin)) {
                        mTvExpertin.setText(expertin);
                    }
                }
            } else if (requestCode == IntroduceActivity.INTRODUCE_REQUEST_CODE) {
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
