/*
 * Base model that sends GET and form POST requests through the RetrofitHelper service and hands
 * each response, turned into a JSONObject, to an INetCallBack. Requests run on the io scheduler
 * and callbacks on the Android main thread, and each subscription is passed to addDisposable from
 * BaseModel.
 */
package com.welrafen.yrt.mvp.base;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welrafen.yrt.http.RetrofitHelper;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.utils.JsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseNetModel extends BaseModel {

    /**
     * Plain Gson used only by convertBean; it is dropped in destroy.
     */
    private Gson gson = new Gson();

    public BaseNetModel() {
    }

    protected void doGet(String url, INetCallBack<JSONObject> callBack) {
        // Passes an empty mutable map so the service always receives a non-null query map.
        doGet(url, new HashMap<>(), callBack);
    }

    protected void doGet(String url, Map<String, String> params, INetCallBack<JSONObject> callBack) {
        // A null or empty URL returns at once without calling the callback, so a caller waiting on
        // onSuccess or onFail never hears back.
        if (TextUtils.isEmpty(url))
            return;

        //先build一个service返回出来
        RetrofitHelper.getIns()
                .createService()
                .get(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The callback may be null when the caller ignores the result; the
                        // response string goes through JsonUtil before delivery.
                        if (callBack != null)
                            callBack.onSuccess(JsonUtil.getJSONObject(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the caller, and it can be null for
                        // exceptions created without one.
                        if (callBack != null)
                            callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as doGet, but the params are sent as a form-encoded body; unlike doGet this method
     * is public.
     */
    public void doPost(String url, Map<String, String> params, INetCallBack<JSONObject> callBack) {
        if (TextUtils.isEmpty(url))
            return;

        RetrofitHelper.getIns()
                .createService()
                .post(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        if (callBack != null)
                            callBack.onSuccess(JsonUtil.getJSONObject(s));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (callBack != null)
                            callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public <T> T convertBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @CallSuper
    @Override
    public void destroy() {
        super.destroy();
        // With the Gson nulled, any convertBean call after destroy throws NullPointerException.
        gson = null;
    }
}
