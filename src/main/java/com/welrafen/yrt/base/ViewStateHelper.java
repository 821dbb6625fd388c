package com.welrafen.yrt.base;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrafen.yrt.R;

/**
 * The IBaseView states shared by BaseActivity and BaseFragment: a loading view and an error view
 * laid over the content of a FrameLayout (below the toolbar when there is one), and a wait dialog.
 */
class ViewStateHelper {

    private final FrameLayout host;
    private final View loadingView;
    private final View errorView;

    ViewStateHelper(FrameLayout host) {
        this.host = host;
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        loadingView = inflater.inflate(R.layout.base_loading, host, false);
        errorView = inflater.inflate(R.layout.base_error, host, false);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        host.addView(loadingView);
        host.addView(errorView);
    }

    /**
     * False once the host's children were replaced (e.g. by a second setContentView).
     */
    boolean isAttachedTo(ViewGroup group) {
        return group == host && loadingView.getParent() == host && errorView.getParent() == host;
    }

    void showLoading() {
        errorView.setVisibility(View.GONE);
        show(loadingView);
    }

    void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    void showError(View.OnClickListener retry) {
        loadingView.setVisibility(View.GONE);
        errorView.setOnClickListener(retry);
        errorView.setClickable(true);
        show(errorView);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        alignBelowToolbar();
        // the toolbar may not be laid out yet
        host.post(this::alignBelowToolbar);
    }

    private void alignBelowToolbar() {
        int top = 0;
        View toolbar = host.findViewById(R.id.toolbar);
        if (toolbar != null && toolbar.getVisibility() == View.VISIBLE && toolbar.getHeight() > 0) {
            int[] toolbarLocation = new int[2];
            int[] hostLocation = new int[2];
            toolbar.getLocationInWindow(toolbarLocation);
            host.getLocationInWindow(hostLocation);
            top = Math.max(0, toolbarLocation[1] + toolbar.getHeight() - hostLocation[1]);
        }
        setTopMargin(loadingView, top);
        setTopMargin(errorView, top);
    }

    private static void setTopMargin(View view, int top) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params.topMargin != top) {
            params.topMargin = top;
            view.setLayoutParams(params);
        }
    }

    /**
     * A wait dialog that can be reused; the message line is hidden when msg is empty.
     */
    static Dialog showWaitDialog(Activity activity, Dialog dialog, String msg) {
        if (activity == null || activity.isFinishing())
            return dialog;
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.base_wait_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView message = dialog.findViewById(R.id.base_tv_wait_msg);
        if (message != null) {
            message.setText(msg);
            message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
        if (!dialog.isShowing())
            dialog.show();
        return dialog;
    }

    static void dismissWaitDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone
            }
        }
    }
}
