package com.welrafen.yrt.mvp.base;

import android.support.annotation.CallSuper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of the model's requests so destroy() can cancel those still running.
 */
public abstract class BaseModel {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseModel() {
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null)
            compositeDisposable.add(disposable);
    }

    @CallSuper
    public void destroy() {
        compositeDisposable.dispose();
    }
}
