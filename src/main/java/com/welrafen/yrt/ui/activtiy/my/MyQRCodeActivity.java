/*
 * Shows the signed-in user's avatar, name, phone and a QR code for the user id, all read from the
 * UserBean that SPUtils stores under AppConstants.KEY_USER. Nothing is fetched over the network;
 * initData runs once from onCreateActivity after the toolbar is set up.
 */
package com.welrafen.yrt.ui.activtiy.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;
import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.utils.DimenUtils;
import com.welrafen.yrt.utils.ImageLoader;
import com.welrafen.yrt.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MyQRCodeActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyQRCodeActivity.class));
    }

    @Override
    public void onCreateActivity(@Nullable Bundle bundle) {
        initToolbar("我的二维码");
        initData();
    }

    private void initData() {
        // The empty string is passed as the default for this lookup.
        UserBean bean = SPUtils.getUser(context, AppConstants.KEY_USER, "");
        // With no stored user, every view keeps its layout default and no code is drawn.
        if (bean != null) {
            ImageLoader.getIns(context).loadIcon(bean.getAvator(), mIvHead);
            mTvName.setText(bean.getRname());
            mTvPhone.setText(bean.getPhone());
            // Encodes the uid as a square QR bitmap 150dp on each side, converted to pixels, and
            // passes null so no logo is drawn in the center.
            Bitmap qRCode = CodeUtils.createImage(bean.getUid(), DimenUtils.dp2px(150), DimenUtils.dp2px(150), null);
            mIvQrCode.setImageBitmap(qRCode);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qr_code;
    }
}
