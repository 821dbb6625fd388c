/*
 * Shows the user's profile page: a header with name and avatar, rows that open the other profile
 * screens, and a way to change the avatar. Stored data fills the header once at creation. The
 * presenter refreshes it on every onStart through getInfo and answers through showUserName.
 * Changing the avatar runs in order: the head click asks for storage and camera permission and
 * opens the picture selector. onActivityResult then picks the file path and keeps it in
 * mHeadFilePath, and updateHead uploads it and reloads the profile. The presenter reads the cached
 * token and path back through getToken and getHeadFilePath.
 */
package com.welrafen.yrt.ui.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.base.BaseMvpFragment;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConfig;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.mvp.contract.MyContract;
import com.welrafen.yrt.mvp.presenter.MyPresenter;
import com.welrafen.yrt.ui.activtiy.WebActivity;
import com.welrafen.yrt.ui.activtiy.my.EditInfoActivity;
import com.welrafen.yrt.ui.activtiy.my.LookActivity;
import com.welrafen.yrt.ui.activtiy.my.MakeAnAppointmentActivity;
import com.welrafen.yrt.ui.activtiy.my.MsgActivity;
import com.welrafen.yrt.ui.activtiy.my.MyQRCodeActivity;
import com.welrafen.yrt.ui.activtiy.my.SettingActivity;
import com.welrafen.yrt.ui.activtiy.my.VisitingTimeActivity;
import com.welrafen.yrt.utils.FileMapHelper;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.MPermissionUtils;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.StatusBarUtils;
import com.welrafen.yrt.utils.UiUtils;
import com.welrafen.yrt.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 我的
 */

public class MyFragment extends BaseMvpFragment<MyContract.IMyPresenter> implements MyContract.IMyView {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_message)
    ImageView message;
    /**
     * Stored user, read once in initData; it is null when nothing is stored, which disables the
     * edit-info row.
     */
    private UserBean user;
    /**
     * Token read once at creation and handed to the presenter by getToken.
     */
    private String mToken;
    /**
     * Path of the last chosen avatar file, set in onActivityResult before the upload starts.
     */
    private String mHeadFilePath;

    @Override
    public View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container,false);
    }

    @Override
    public void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Uses the bound title view, so it relies on the views already being bound.
        setMyTranslucentStatus();
        initData();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the profile is fetched again whenever the page
        // comes back into view, not only once.
        presenter.getInfo();

    }

    private void initData() {
        user = SPUtils.getUser(UiUtils.getContext(), AppConstants.KEY_USER, "");
        mToken = UserUtils.getToken();
        // With no stored user the header keeps the layout's defaults.
        if (user == null) return;
        // For example, a name X and uid 42 show as "X  ID:42".
        mTvName.setText(user.getRname() + "  ID:" + user.getUid());
        ImageLoader.getIns(context).loadIcon(user.getAvator(), mIvHead);


    }

    public void setMyTranslucentStatus() {
        StatusBarUtils.setTranslucentTitle(getActivity(), mTvTitle);
    }

    @OnClick({R.id.my_message,R.id.iv_head, R.id.ll_edit_info, R.id.rl_item2,
            R.id.rl_item3,R.id.rl_item_app_cord, R.id.rl_item4, R.id.rl_item5,
            R.id.rl_item6, R.id.rl_item7,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Picking starts only from onPermissionGranted; a denial shows a tips dialog
                // instead.
                MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                        , new MPermissionUtils.OnPermissionListener() {
                            // Opens the gallery for a single image with cropping and a circular
                            // dimmed crop overlay. The result comes back to onActivityResult under
                            // CHOOSE_REQUEST.
                            @Override
                            public void onPermissionGranted() {
                                // 更换头像
                                PictureSelector.create(MyFragment.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .enableCrop(true)
                                        .previewImage(false)
                                        .setOutputCameraPath(AppConfig.CACHE_IMAGE_PATH)
                                        .compressSavePath(AppConfig.CACHE_IMAGE_PATH)
                                        .freeStyleCropEnabled(false)
                                        .showCropGrid(false)
                                        .circleDimmedLayer(true)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isDragFrame(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(context);
                            }
                        });
                break;
            case R.id.ll_edit_info:
                // with no stored user there is no profile to edit
                if (user != null)
                    EditInfoActivity.start(context, user.getUid());
                break;
            case R.id.rl_item2:
                VisitingTimeActivity.start(context);
                break;
            case R.id.rl_item3://预约
                MakeAnAppointmentActivity.start(context);
                break;
            case R.id.rl_item4:
                MyQRCodeActivity.start(context);
                break;
            case R.id.rl_item6:
                LookActivity.start(context);
                break;
            case R.id.rl_item_app_cord:
                // Opens a help page in the in-app web screen.
                WebActivity.start(getContext(), "http://help.example/api/page/appUseExplains.html","使用索引");
                break;
            case R.id.rl_item7:
                SettingActivity.start(context);
                break;
            case R.id.my_message:
                MsgActivity.start(context);
                break;
            // Ids listed in the annotation that have no case here, such as rl_item5, do nothing.
            default:
                break;
        }
    }

    @Override
    public String getHeadFilePath() {
        return mHeadFilePath;
    }

    @Override
    public void updateHeadSuccess(String path) {
        // Shows the given path with load, whereas the uploaded image in updateHead goes through
        // loadIcon.
        ImageLoader.getIns(context).load(path, mIvHead);
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void showUserName(String name) {
        // An empty name from the presenter keeps the text already shown.
        if(!TextUtils.isEmpty(name))
        mTvName.setText(name);
    }

    @Override
    public MyContract.IMyPresenter getPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture selector is handled; cancelled picks and other
        // request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media;
                // An empty selection stops here, so no upload starts.
                if (selectList == null || selectList.size() < 1) {
                    return;
                } else {
                    media = selectList.get(0);
                }
                // Chooses which file to upload. Cropped but not compressed uses the crop path,
                // neither cropped nor compressed uses the original, and any compressed result uses
                // the compressed path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    mHeadFilePath = media.getCutPath();
                } else if (!media.isCompressed() && (!(media.isCut() && media.isCompressed()))) {
                    //原图
                    mHeadFilePath = media.getPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过
                    mHeadFilePath = media.getCompressPath();
                }
                // The path is stored before the upload so the presenter can read it through
                // getHeadFilePath.
                updateHead(mHeadFilePath);

            }
        }
    }

    private void updateHead(String filePath) {
        // Builds a multipart map with the token as a text part and the chosen file as the avator
        // part.
        HashMap<String, RequestBody> params = new HashMap<>();
        FileMapHelper helper = new FileMapHelper(params);
        // Reads the token fresh rather than using the cached mToken.
        helper.putText("token", UserUtils.getToken());
        helper.putPic("avator", filePath);
        showWaitDialog("");
        HttpClient.getIns().createService(UserService.class)
                .updateHead(params)
                .enqueue(new MyCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        dismissWaitDialog();
                        // The response data is the new avatar address, which is shown at once;
                        // getInfo then refreshes the rest of the profile.
                        ImageLoader.getIns(context).loadIcon(response.body().getData(), mIvHead);
                        presenter.getInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the old avatar stays and only the dialog is closed.
                        dismissWaitDialog();
                    }
                });
    }

}
