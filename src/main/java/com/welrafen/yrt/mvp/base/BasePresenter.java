/*
 * Base presenter that binds a view and a model: attachView stores the view and obtains the model
 * from getModel, and detachView clears both and destroys the model. baseView and model stay null
 * before attach and after detach.
 */
package com.welrafen.yrt.mvp.base;

import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrafen.yrt.utils.NullStringToEmptyAdapterFactory;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {

    protected V baseView;
    private WeakReference<V> weakReference;
    public M model;
    /**
     * Nulls are serialized, and the registered factory handles null strings when parsing.
     */
    private Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();

    /**
     * Any parse error is printed and yields null, so callers must check for null.
     */
    public <T> T convertBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract M getModel();

    @CallSuper
    public void attachView(V iView) {
        weakReference = new WeakReference<>(iView);

        baseView = weakReference.get();
        // getModel runs on every attach, so each attach can produce a new model.
        model = getModel();
    }

    @CallSuper
    public void detachView() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        baseView = null;

        if (model != null)
            model.destroy();

        model = null;
    }
}
