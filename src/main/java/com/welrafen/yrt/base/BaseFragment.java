/*
 * Base fragment. onCreateView wraps the subclass's view in a new FrameLayout, lays a
 * ViewStateHelper over that frame, binds views against the frame and then calls onCreateFragment,
 * so the loading and error views draw above the content. The state calls are ignored until the
 * first onCreateView. One wait dialog is kept per fragment and closed with the view.
 */
package com.welrafen.yrt.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welrafen.yrt.mvp.base.IBaseView;
import com.welrafen.yrt.utils.MPermissionUtils;
import com.welrafen.yrt.utils.ToastUtils;

/**
 * The view of getLayout() is put in a frame that also holds the loading and error views; the views
 * are bound, then onCreateFragment is called.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected Activity context;

    private ViewStateHelper stateHelper;
    private Dialog waitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host Activity from getActivity(), not the Context argument.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayout(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The content is added first and ViewStateHelper adds its two views after it, so they sit
        // on top.
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateHelper = new ViewStateHelper(root);
        // Bound to the wrapper, which contains the subclass's view, so ids inside that layout
        // resolve.
        ButterKnife.bind(this, root);
        onCreateFragment(savedInstanceState);
        return root;
    }

    public abstract View getLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void onCreateFragment(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        // Tied to the view's lifetime: the dialog closes when the view goes, and the cleared field
        // makes the next show build a new one.
        ViewStateHelper.dismissWaitDialog(waitDialog);
        waitDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showLoading() {
        if (stateHelper != null)
            stateHelper.showLoading();
    }

    @Override
    public void showContent() {
        if (stateHelper != null)
            stateHelper.showContent();
    }

    @Override
    public void showError(View.OnClickListener listener) {
        if (stateHelper != null)
            stateHelper.showError(listener);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showWaitDialog(String msg) {
        // When getActivity() is null or finishing, ViewStateHelper returns the old dialog and
        // nothing is shown.
        waitDialog = ViewStateHelper.showWaitDialog(getActivity(), waitDialog, msg);
    }

    @Override
    public void dismissWaitDialog() {
        ViewStateHelper.dismissWaitDialog(waitDialog);
    }
}
