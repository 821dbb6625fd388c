package com.welrafen.yrt.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrafen.yrt.mvp.base.BasePresenter;

/**
 * The presenter from getPresenter() is attached before the view is made (so before
 * onCreateFragment and onStart) and detached when the view is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = getPresenter();
        if (presenter != null)
            presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract P getPresenter();

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }
}
