/*
 * getPresenter runs before super.onCreate, so before the layout is set and the views are bound,
 * and it must not touch views there. A null presenter is allowed, and detaching happens before
 * BaseActivity's own teardown.
 */
package com.welrafen.yrt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrafen.yrt.mvp.base.BasePresenter;

/**
 * The presenter from getPresenter() is attached before onCreateActivity and detached on destroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = getPresenter();
        if (presenter != null)
            presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    public abstract P getPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }
}
