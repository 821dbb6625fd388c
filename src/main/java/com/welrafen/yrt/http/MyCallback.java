package com.welrafen.yrt.http;

import com.welrafen.yrt.R;
import com.welrafen.yrt.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSuccess only for a 2xx reply with a body (the converter has already let only status 0 and 2
 * through). Everything else goes to onFail: the server's msg for a refused status, otherwise the
 * request_fail text.
 */
public abstract class MyCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response);
        } else {
            onFail(UiUtils.getString(R.string.request_fail));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String message = t.getMessage();
        onFail(message != null ? message : UiUtils.getString(R.string.request_fail));
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String message);
}
