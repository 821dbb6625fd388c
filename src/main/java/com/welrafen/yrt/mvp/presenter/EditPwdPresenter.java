/*
 * Handles a password change. It validates phone, old password and new password from the view, then
 * sends them with the token through the model. On a status 0 reply it clears all stored SPUtils
 * data before telling the view the change succeeded. Other statuses show the server's msg text,
 * and a failed request shows a fixed retry message.
 */
package com.welrafen.yrt.mvp.presenter;

import android.text.TextUtils;

import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.EditPwdContract;
import com.welrafen.yrt.mvp.model.EditPwdModel;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.SPUtils;
import com.welrafen.yrt.utils.UiUtils;

import org.json.JSONObject;

public class EditPwdPresenter extends EditPwdContract.IEditPwdPresenter {
    @Override
    public void editPwd() {
        if (baseView == null) return;
        // Without a token the request is dropped silently, with no toast, before any input is
        // checked.
        if (TextUtils.isEmpty(baseView.getToken())) return;
        if (checkInput()) {
            baseView.showWaitDialog("正在修改密码...");
            model.addEditPwdParams(baseView.getToken(), baseView.getPhone(),baseView.getOldPwd(), baseView.getNewPwd(), new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    int status = JsonUtil.getInt(object,"status");
                    if( status == 0)
                    {
                        // The toast is shown before the stored data is wiped, and editPwdSuccess
                        // runs only after the wipe.
                        baseView.showToast("修改成功,请重新登录");
                        // 清除所有缓存数据
                        SPUtils.clearAllSP(UiUtils.getContext());
                        baseView.editPwdSuccess();
                    }else{
                        String msg = JsonUtil.getString(object,"msg");
                        baseView.showToast(msg);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (baseView == null) return;
                    baseView.dismissWaitDialog();
                    baseView.showToast("修改失败,请重试");
                }
            });
        }

    }

    @Override
    public EditPwdContract.IEditPwdModel getModel() {
        return new EditPwdModel();
    }

    /**
     * Checks run in order and stop at the first failure. The phone must be exactly 11 characters,
     * while passwords only need to be non-empty, so identical old and new passwords are not
     * rejected here.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(baseView.getPhone())) {
            baseView.showToast("请输入手机号");
            return false;
        }

        if (baseView.getPhone().length() != 11) {
            baseView.showToast("请输入正确手机号");
            return false;
        }

        if (TextUtils.isEmpty(baseView.getOldPwd())) {
            baseView.showToast("请输入旧密码");
            return false;
        }

        if (TextUtils.isEmpty(baseView.getNewPwd())) {
            baseView.showToast("请输入新密码");
            return false;
        }
        return true;
    }
}
