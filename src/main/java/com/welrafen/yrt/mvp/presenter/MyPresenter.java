/*
 * Backs a profile screen with two separate requests. updateHead uploads the image at the view's
 * head file path once both the path and the token are present, and passes the returned data string
 * to updateHeadSuccess. getInfo fetches the current user with the token, saves it to shared
 * preferences and shows the name together with the user id. getInfo runs without a wait dialog and
 * ignores failures, so a failed fetch leaves the screen as it was.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.MyContract;
import com.welrafen.yrt.mvp.model.MyModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import org.json.JSONObject;

public class MyPresenter extends MyContract.IMyPresenter {

    @Override
    public void updateHead() {
        if (baseView == null) {
            return;
        }

        if (TextUtils.isEmpty(baseView.getHeadFilePath())) {
            return;
        }

        // The token is required here even though only the file path is passed to the model.
        if (TextUtils.isEmpty(baseView.getToken())) {
            return;
        }

        baseView.showWaitDialog("正在修改...");
        model.addUpdateHeadParams(baseView.getHeadFilePath(), new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (baseView == null) {
                    return;
                }

                baseView.dismissWaitDialog();

                int status = JsonUtil.getInt(jsonObject, "status");

                if (status == 0) {
                    // The data field is read as a string and handed to the view unchanged; an
                    // empty value is treated as a failed change.
                    String data = JsonUtil.getString(jsonObject, "data");
                    if (!TextUtils.isEmpty(data)) {
                        baseView.updateHeadSuccess(data);
                    } else {
                        baseView.showToast("头像修改失败,请稍后重试");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (baseView == null) {
                    return;
                }

                baseView.dismissWaitDialog();

                baseView.showToast("头像修改失败,请稍后重试");
            }
        });
    }

    @Override
    public void getInfo() {
        if (baseView == null) {
            return;
        }

        if (TextUtils.isEmpty(baseView.getToken())) {
            return;
        }

        model.addGetInfoParams(baseView.getToken(), new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (baseView == null) {
                    return;
                }

                int status = JsonUtil.getInt(jsonObject, "status");

                if (status == 0) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    if (data != null) {
                        UserBean bean = convertBean(data.toString(), UserBean.class);
                        // an unreadable user keeps the stored one
                        if (bean == null) return;
                        // Storing the user before showing it keeps the saved user in step with
                        // what the screen shows.
                        SPUtils.setUser(UiUtils.getContext(), AppConstants.KEY_USER, bean);
                        // The text is the name, two spaces, then "ID:" and the uid; for example,
                        // name A with uid 42 shows as "A  ID:42".
                        baseView.showUserName(bean.getRname()+"  ID:" + bean.getUid());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public MyContract.IMyModel getModel() {
        // Creates a new model on each call; both requests go through the inherited model field.
        return new MyModel();
    }

}
