/*
 * Declares generic Retrofit calls that take a full or relative URL on each call and return the raw
 * response body as an Observable String, covering query GETs, form POSTs and multipart uploads.
 */
package com.welrafen.yrt.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, String> map);

    @POST
    Observable<String> postFile(@Url String url, @Body MultipartBody body);
}
