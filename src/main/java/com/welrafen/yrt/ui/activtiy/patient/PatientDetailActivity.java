/*
 * Shows one patient's profile, identified by the uid extra passed to start, and links to that
 * patient's medication, data, questionnaire, lung-function and reminder screens. The presenter's
 * requestPatientDetail runs in onCreateActivity and again in onRestart. Its result arrives in
 * getPatientDetailSuccess, which fills the views and sets mPatientId and followState. The follow
 * icon is toggled through setFollow, which posts the current uid and token and, on success, flips
 * followState and swaps the icon together, so the two stay in step. Every sub-screen is opened
 * with the same uid.
 */
package com.welrafen.yrt.ui.activtiy.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseMvpActivity;
import com.welrafen.yrt.bean.PatientDetailBean;
import com.welrafen.yrt.mvp.contract.PatientDetailContract;
import com.welrafen.yrt.mvp.presenter.PatientDetailPresenter;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.ui.activtiy.WebActivity;
import com.welrafen.yrt.ui.activtiy.my.PatientInfoActivity;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity;
import com.welrafen.yrt.ui.activtiy.my.QuestionnaireActivity2;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.ToastUtils;
import com.welrafen.yrt.utils.UserUtils;

public class PatientDetailActivity extends BaseMvpActivity<PatientDetailContract.IPatientDetailPresenter>
        implements PatientDetailContract.IPatientDetailView {

    /**
     * Launches the screen. uid is the only extra read back in onCreateActivity, so without it
     * getStringExtra gives null and every request and sub-screen gets a null uid.
     */
    public static void start(Context context,String uid){
        Intent intent = new Intent(context,PatientDetailActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.patient_details_follow)
    ImageView follow;

    private String mUid;
    private MenuItem mItem;
    /**
     * Set only when a detail load returns a non-empty patient ID, so an empty reply keeps the
     * previous value, which is null before any load.
     */
    private String mPatientId;
    //添加标志 用来标记关注\取消关注状态
    private boolean followState;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_patient_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Read before requestPatientDetail so that getUid already returns it.
        mUid = getIntent().getStringExtra("uid");
        initToolbar("患者详情");
        presenter.requestPatientDetail();
    }


    @Override
    protected void onRestart() {
        // Refetches whenever the activity comes back from being stopped, for example after a
        // screen opened from here closes, so the details and follow state are loaded again. The
        // null check skips the refetch if no presenter has been set.
        super.onRestart();
        if (presenter != null){
            presenter.requestPatientDetail();
        }
    }

    @OnClick({R.id.rl_look, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4, R.id.ll_item5, R.id.ll_item6,
            R.id.ll_item7,R.id.ll_item100,R.id.ll_item103,R.id.patient_details_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_look:
                // A missing or empty patient ID is passed on as an empty string rather than null.
                if (!TextUtils.isEmpty(mPatientId)){
                    PatientInfoActivity.start(this, getToken(), mPatientId,mUid);
                }else {
                    PatientInfoActivity.start(this, getToken(), "",mUid);
                }
                break;
            case R.id.ll_item1:
                NewMedicationPlanActivity.start(context,mUid);
                break;
            case R.id.ll_item2:
                DataDetailActivity.start(context, mUid);
                break;
            // ll_item3, ll_item6 and ll_item7 are bound to this handler but have no case, so taps
            // on them land here and do nothing. Java matches cases by value, so placing this
            // default above later cases changes nothing.
            default:
                break;
            case R.id.ll_item4:
                QuestionnaireActivity.start(getContext(), mUid);
                break;
            case R.id.ll_item5:
                QuestionnaireActivity2.start(context, mUid);
                break;
            case R.id.ll_item100:
                // The lung-function page URL carries the current token and uid as path segments.
                // For example, token abc and uid 42 give .../token/abc/uid/42.html.
                WebActivity.startsmart(getContext(),"https://api.health-portal.example/api/page/pft/token/"
                        + UserUtils.getToken() + "/uid/" + mUid + ".html", "肺功能数据", "100", mUid);
                break;
            case R.id.ll_item103:
                MirPatientRemindActivity.start(context, mUid);
                break;
            case R.id.patient_details_follow:
                // With followState true the tap sends type 1, which on success sets it to false.
                // The next tap then sends type 2 and sets it back to true.
                if (followState){
                    setFollow(1);
                }else {
                    setFollow(2);
                }
                break;
        }
    }

    /**
     * Posts type with the current token and uid, and changes the icon only after the server
     * answers. Until the reply arrives followState is unchanged, so a second tap sends the same
     * type.
     */
    private void setFollow(int type) {
        new HttpService(this, HttpMethod.POST)
                .addUrl("https://api.health-portal.example/api/Doctor/addPatientFollow?")
                .addParam("token", getToken())
                .addParam("uid", getUid())
                .addParam("type", type)
                .addResponseInfoClass(BaseBean.class)
                .execute((success, code, msg, data) -> {
                    // Success needs both the success flag and code 0. Any other reply leaves state
                    // and icon untouched and toasts the server message.
                    if (success && code == 0) {
                        if (1 == type){
                            ToastUtils.show(PatientDetailActivity.this,"关注成功");
                            followState = false;
                            follow.setImageResource(R.mipmap.ic_patient_follow);
                        }else{
                            ToastUtils.show(PatientDetailActivity.this,"取消关注");
                            followState = true;
                            follow.setImageResource(R.mipmap.ic_patient_unconcerned);
                        }
                    }else {
                        ToastUtils.show(PatientDetailActivity.this,msg);
                    }
                });
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public String getToken() {
        return UserUtils.getToken();
    }

    @Override
    public void getPatientDetailSuccess(PatientDetailBean bean) {
        // A null bean leaves every view as it was.
        if (bean != null) {
            String avator = bean.getAvator();
            ImageLoader.getIns(context).load(avator, mIvHead);
            String sex = bean.getSex();
            String age = bean.getAge();
            String height = bean.getHeight();
            String weight = bean.getWeight();
            String phone = bean.getPhone();
            // Any sex value other than "1", null included, is shown as 女.
            mTvGender.setText("1".equals(sex) ? "男" : "女");
            mTvAge.setText(age + "岁");
            mTvHeight.setText(height + "cm");
            mWeight.setText(weight + "kg");
            mTvPhone.setText(phone);
            // The name view shows only the patient ID, prefixed with a space. An empty ID leaves
            // both that view and mPatientId unchanged.
            if (!TextUtils.isEmpty(bean.getPatients_id())){
                mTvName.setText(" ID:"+bean.getPatients_id());
                mPatientId = bean.getPatients_id();
            }
            // Follow "1" shows ic_patient_follow and makes the next tap send type 2. Any other
            // value, null included, shows ic_patient_unconcerned and makes the next tap send type
            // 1.
            if ("1".equals(bean.getFollow())){
                LogUtils.i("ssssss","1");
                follow.setImageResource(R.mipmap.ic_patient_follow);
                followState = false;
            }else{
                LogUtils.i("ssssss","2");
                follow.setImageResource(R.mipmap.ic_patient_unconcerned);
                followState = true;
            }
        }
    }

    @Override
    public void followSuccess(int status) {
        // Titles mItem white 已关注 when status is 1 and white 关注 otherwise. The colour span covers
        // the whole text, from 0 to its length.
        if (status == 1) {
            SpannableString s = new SpannableString("已关注");
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            mItem.setTitle(s);
        } else {
            SpannableString s = new SpannableString("关注");
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            mItem.setTitle(s);
        }
    }

    @Override
    public PatientDetailContract.IPatientDetailPresenter getPresenter() {
        // Each call builds a new presenter instance.
        return new PatientDetailPresenter();
    }
}
