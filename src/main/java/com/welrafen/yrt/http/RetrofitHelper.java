package com.welrafen.yrt.http;

import com.welrafen.yrt.constants.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the generic {@link ApiService}: Rx Observables of the raw reply text. Shares the
 * OkHttpClient (and so the server setting) of {@link HttpClient}.
 */
public class RetrofitHelper {

    private static volatile RetrofitHelper ins;

    private final Retrofit retrofit;

    private RetrofitHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.SERVICE_URL)
                .client(HttpClient.getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitHelper getIns() {
        if (ins == null) {
            synchronized (RetrofitHelper.class) {
                if (ins == null)
                    ins = new RetrofitHelper();
            }
        }
        return ins;
    }

    public ApiService createService() {
        return retrofit.create(ApiService.class);
    }
}
