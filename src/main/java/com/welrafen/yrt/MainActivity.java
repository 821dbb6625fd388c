/*
 * Hosts the app's two bottom tabs, swapping between a patient fragment and a personal fragment,
 * and asks the server at start-up whether a newer Android build exists. onCreateActivity builds
 * both fragments once, so every later tab switch reuses the same instances through
 * ActivityUtils.switchFragment. Tab clicks arrive in onViewClicked, which the generated binding
 * wires to the two tab layouts; each switch first greys both tabs in resetUi and then highlights
 * the chosen one. The update check runs asynchronously: a newer version code opens an
 * AppUpdateDialog, and onActivityResult passes the install-permission result back to that dialog.
 */
package com.welrafen.yrt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.UpdataBean;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.ui.dialog.AppUpdateDialog;
import com.welrafen.yrt.ui.fragment.my.MyFragment;
import com.welrafen.yrt.ui.fragment.patient.PatientFragment;
import com.welrafen.yrt.utils.ActivityStack;
import com.welrafen.yrt.utils.ActivityUtils;
import com.welrafen.yrt.utils.AppUtils;
import com.welrafen.yrt.utils.UiUtils;
import com.welrafen.yrt.utils.UserUtils;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_patient)
    ImageView mIvPatient;
    @BindView(R.id.tv_patient)
    TextView mTvPatient;
    @BindView(R.id.iv_my)
    ImageView mIvMy;
    @BindView(R.id.tv_my)
    TextView mTvMy;

    private PatientFragment mPatientFragment;
    private MyFragment mMyFragment;
    private AppUpdateDialog mAppUpdateDialog;


    /**
     * Clears every activity held in ActivityStack before launching, so the main screen starts as
     * the new root; the caller is also finished explicitly after the launch.
     */
    public static void start(Activity activity) {
        ActivityStack.getInstance().popAllActivity();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Both fragments are created once and kept in fields, so switching tabs shows the existing
        // instances instead of building new ones.
        mPatientFragment = new PatientFragment();
        mMyFragment = new MyFragment();

        // The patient tab is the default selection on start.
        switchPatient();

        //检查更新
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends a GET with the user's token and type 2 and parses the reply into UpdataBean; the
     * callback receives a success flag, a server code, a message and the parsed result.
     */
    private void checkUpdate() {
        new HttpService(context, HttpMethod.GET)
                .addUrl("https://app.example//api/Users/getVersion?")
                .addParam("token", UserUtils.getToken())
                .addParam("type", 2)
                .addResponseInfoClass(UpdataBean.class)
                .execute((isSuccess, code, msg, result) -> {
                    // An update is offered only for a successful call with code 0 and a non-empty
                    // android field. That string is parsed as an integer version code and compared
                    // with the installed one: for example, server "12" against installed 11 opens
                    // the prompt, while "11" does nothing.
                    if (isSuccess && code == 0) {
                        UpdataBean bean = (UpdataBean) result;
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.data.android)) {
                                int version = AppUtils.getAppVersionCode(context, getPackageName());
                                if (Integer.valueOf(bean.data.android) > version) {
                                    promptDialog(bean);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Returns without a prompt when no download path is given. The dialog is kept in a field so
     * onActivityResult can reach it later.
     */
    private void promptDialog(UpdataBean bean) {
        if (bean.data.filepath.isEmpty()) {
            return;
        }
        mAppUpdateDialog = AppUpdateDialog.newInstance(bean.data.filepath,
                "1.修复了bug",
                bean.data.android, true);
        mAppUpdateDialog.show(getSupportFragmentManager());
    }

    /**
     * Only a RESULT_OK return for INSTALL_PERMISSION_CODE is forwarded, and only once a dialog has
     * actually been shown; other results are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AppUpdateDialog.INSTALL_PERMISSION_CODE) {
                if (mAppUpdateDialog != null) {
                    mAppUpdateDialog.onActivityResult();
                }
            }
        }

    }


    @OnClick({R.id.ll_patient, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_patient:
                switchPatient();
                break;
            case R.id.ll_my:
                switchMy();
                break;
        }
    }

    /**
     * Puts both tabs into the unselected icon and grey text, so each switch method only has to
     * highlight its own tab.
     */
    private void resetUi() {
        mIvPatient.setImageResource(R.drawable.ic_patient_manager_nor);
        mTvPatient.setTextColor(UiUtils.getColor(R.color.grayish));

        mIvMy.setImageResource(R.drawable.ic_my_nor);
        mTvMy.setTextColor(UiUtils.getColor(R.color.grayish));

    }

    private void switchPatient() {
        resetUi();
        mIvPatient.setImageResource(R.drawable.ic_patient_manager_pre);
        mTvPatient.setTextColor(UiUtils.getColor(R.color.blue));
        ActivityUtils.switchFragment(getSupportFragmentManager(), mPatientFragment);
    }

    private void switchMy() {
        resetUi();
        mIvMy.setImageResource(R.drawable.ic_my_pre);
        mTvMy.setTextColor(UiUtils.getColor(R.color.blue));
        ActivityUtils.switchFragment(getSupportFragmentManager(), mMyFragment);
    }
}
