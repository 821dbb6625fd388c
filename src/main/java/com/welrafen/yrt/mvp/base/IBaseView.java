/*
 * Screen states a presenter drives: loading, content, error with a click listener, toasts and a
 * wait dialog.
 */
package com.welrafen.yrt.mvp.base;

import android.view.View;

public interface IBaseView {
    // 加载数据
    void showLoading();

    // 主视图
    void showContent();

    // 错误提示
    void showError(View.OnClickListener listener);

    // 提示
    void showToast(String msg);

    // 等待
    void showWaitDialog(String msg);

    // 没有等待了
    void dismissWaitDialog();
}
