/*
 * Reads the doctor's profile and uploads a new head image. The profile read uses the inherited GET
 * helper. The upload builds its own multipart body, calls RetrofitHelper's service directly, and
 * registers the subscription with addDisposable so its owner can dispose of it. Results from the
 * upload are turned into a JSONObject or an error message before reaching the callback.
 */
package com.welrafen.yrt.mvp.model;

import com.welrafen.yrt.http.RetrofitHelper;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.mvp.contract.MyContract;
import com.welrafen.yrt.utils.ImageUtils;
import com.welrafen.yrt.utils.JsonUtil;
import com.welrafen.yrt.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyModel extends MyContract.IMyModel {
    @Override
    public void addGetInfoParams(String token, INetCallBack<JSONObject> callBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);

        String method = "api/doctor/getUserInfo";

        doGet(method, paramsMap, callBack);
    }

    /**
     * Uploads the head image at path with the stored token, the parts that the profile screen's
     * own upload sends ("token" and "avator").
     */
    @Override
    public void addUpdateHeadParams(String path, INetCallBack<JSONObject> callBack) {
        // The compressed image's path is wrapped in a File, and that file's name becomes the
        // filename of the form part.
        File file = new File(ImageUtils.compressImage(path));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", UserUtils.getToken())
                .addFormDataPart("avator", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The request runs on the io scheduler and callbacks run on the Android main thread. A
        // success string is parsed by JsonUtil; a failure passes only Throwable.getMessage(),
        // which can be null.
        addDisposable(RetrofitHelper.getIns().createService().postFile("api/doctor/editAvator", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> callBack.onSuccess(JsonUtil.getJSONObject(s)), e -> callBack.onFail(e.getMessage())));
    }
}
