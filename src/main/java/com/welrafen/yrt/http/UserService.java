/*
 * Declares the typed doctor-side endpoints as Retrofit Calls, each wrapping its payload in
 * BaseBean, so callers decide when to execute or enqueue them. Form POSTs send a string map as
 * fields, GETs send it as query parameters, and the multipart calls send RequestBody parts keyed
 * by part name.
 */
package com.welrafen.yrt.http;

import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.bean.ListBean;
import com.welrafen.yrt.bean.PatientDetailBean;
import com.welrafen.yrt.ui.activtiy.my.DoctorBean;
import com.welrafen.yrt.ui.fragment.my.MsgBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UserService {

    @FormUrlEncoded
    @POST("api/doctor/addDoctors")
    Call<BaseBean<String>> addDoctors(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/doctor/binding")
    Call<BaseBean<String>> binding(@FieldMap Map<String, String> params);

    @GET("api/Doctor/myMsg")
    Call<BaseBean<ListBean<MsgBean>>> msg(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/Doctor/myAppiontmentOperation")
    Call<BaseBean<String>> myAppiontmentOperation(@FieldMap Map<String, String> params);

    /**
     * Each map key becomes the part name, so file and text fields must already be RequestBody
     * values before the call.
     */
    @Multipart
    @POST("api/doctor/editAvator")
    Call<BaseBean<String>> updateHead(@PartMap Map<String, RequestBody> params);

    @GET("api/doctor/myDoctors")
    Call<BaseBean<List<DoctorBean>>> myDoctors(@QueryMap Map<String, String> params);


    /**
     * The URL is passed whole on each call, and Streaming leaves the body unbuffered so a large
     * file can be read from the ResponseBody stream instead of being held in memory.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths above.
     */
    @FormUrlEncoded
    @POST("/api/doctor/getPatientsByphone")
    Call<BaseBean<PatientDetailBean>> getPatientsByphone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/doctor/editPatientsInfo")
    Call<BaseBean<String>> editPatientsInfo(@FieldMap Map<String, String> params);

    @Multipart
    @POST("api/doctor/sendPatientMsg")
    Call<BaseBean<String>> sendPatientMsg(@PartMap Map<String, RequestBody> params);

    @GET("api/doctor/seeDoctorDetails")
    Call<BaseBean<SeeDoctorDetailsBean>> seeDoctorDetails(@QueryMap Map<String, String> params);


    @GET("api/Doctor/msgDetails")
    Call<BaseBean<MsgDetailBean>> msgDetails(@QueryMap Map<String, String> params);
    @FormUrlEncoded
    @POST("api/Doctor/sub_questionnaire")
    Call<BaseBean<String>>  sub_questionnaire(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("api/doctor/bindPatient")
    Call<BaseBean<String>>  bindPatient(@FieldMap Map<String, String> params);
}
