/*
 * Base screen for the app. onCreate registers the activity with ActivityStack, sets the layout,
 * binds views and then calls onCreateActivity. onDestroy closes the wait dialog and unregisters
 * the activity. Loading and error states go through a ViewStateHelper built lazily over
 * android.R.id.content, and one wait dialog is kept in a field and reused. onResume stamps
 * App.resumeTime, and permission results are passed on to MPermissionUtils.
 */
package com.welrafen.yrt.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welrafen.yrt.R;
import com.welrafen.yrt.mvp.base.IBaseView;
import com.welrafen.yrt.utils.ActivityStack;
import com.welrafen.yrt.utils.MPermissionUtils;
import com.welrafen.yrt.utils.ToastUtils;

/**
 * Sets the layout of getLayoutRes(), binds the views, then calls onCreateActivity. Offers the
 * IBaseView states to every screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    protected Activity context;

    private ViewStateHelper stateHelper;
    private Dialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateActivity, so subclasses can use context there.
        context = this;
        ActivityStack.getInstance().addActivity(this);
        // ButterKnife.bind needs the inflated views, so the layout must be set first; binding
        // earlier would find none of the ids.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        // Runs last, so the views are bound and, in BaseMvpActivity, the presenter is already
        // attached.
        onCreateActivity(savedInstanceState);
    }

    protected abstract int getLayoutRes();

    public abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Makes R.id.toolbar the action bar with the given title and a back arrow that closes the
     * screen.
     */
    protected void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null)
            return;
        // A null title becomes an empty string, so the toolbar and the action bar show the same
        // text.
        String text = title == null ? "" : title;
        toolbar.setTitle(text);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(text);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // set after setSupportActionBar, so the arrow does not go through onOptionsItemSelected
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left open on a destroyed activity;
        // clearing the field means a later showWaitDialog builds a new one.
        ViewStateHelper.dismissWaitDialog(waitDialog);
        waitDialog = null;
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private ViewStateHelper getStateHelper() {
        FrameLayout content = findViewById(android.R.id.content);
        // Built on first use, not in onCreate. It is rebuilt when the content frame has lost its
        // loading and error views, and the new helper adds fresh ones on top.
        if (stateHelper == null || !stateHelper.isAttachedTo(content))
            stateHelper = new ViewStateHelper(content);
        return stateHelper;
    }

    @Override
    public void showLoading() {
        getStateHelper().showLoading();
    }

    @Override
    public void showContent() {
        getStateHelper().showContent();
    }

    @Override
    public void showError(View.OnClickListener listener) {
        getStateHelper().showError(listener);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showWaitDialog(String msg) {
        // Storing the result reuses one Dialog across calls; while the activity is finishing, the
        // previous value, possibly null, comes back unchanged.
        waitDialog = ViewStateHelper.showWaitDialog(this, waitDialog, msg);
    }

    @Override
    public void dismissWaitDialog() {
        // The field is kept, so the next showWaitDialog shows the same dialog again.
        ViewStateHelper.dismissWaitDialog(waitDialog);
    }
}
