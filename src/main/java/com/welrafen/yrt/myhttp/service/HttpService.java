/*
 * Builds and runs one HTTP request in a chained style, then delivers the parsed result on the main
 * thread. Builder calls set the URL, headers, params, expected result type and progress text.
 * execute stores the callback, turns params into the request body, shows the optional progress
 * dialog and hands this instance to request as its result listener. requestThread may hold the
 * send back by one second right after a resume. onHttpResult closes the dialog, turns the response
 * into code, msg and data, and posts the callback to the main Looper. All settings live in fields,
 * so each instance carries one request's state.
 */
package com.welrafen.yrt.myhttp.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.welrafen.yrt.base.App;
import com.welrafen.yrt.bean.BaseResponse;
import com.welrafen.yrt.myhttp.HttpConnect;
import com.welrafen.yrt.myhttp.HttpData;
import com.welrafen.yrt.myhttp.HttpError;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.OnHttpResultListener;
import com.welrafen.yrt.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提供简单的get/post请求，不支持<br>
 * 上传数据等其他的操作
 */
public class HttpService extends HttpConnect implements OnHttpResultListener {
    /**
     * Dialog text; while it is null, execute shows no dialog.
     */
    private String progressContent;
    private ProgressDialog mProgressDialog;
    private boolean cancelable = true;
    /**
     * Either a Map built by addParam(key, v) or any object given to addParam(Object);
     * createPostParams decides how it becomes the body.
     */
    private Object params;
    /**
     * Holds either a Class or a TypeToken; while it equals String.class, onHttpResult leaves data
     * unparsed.
     */
    private Object responseInfoType = String.class;
    private HttpCallback callback;
    private boolean needParseJson = true;
    /**
     * True only when the constructor got no method; it picks the JSON body over the form-style
     * string.
     */
    private boolean jsonPost = true;
    private Context context;

    public static HttpService create(Context context) {
        return new HttpService(context);
    }

    public static HttpService create(Context context, HttpMethod method) {
        return new HttpService(context, method);
    }

    public HttpService(Context context) {
        this(context, null);
    }

    /**
     * A null method means a JSON POST with JSON Content-type and Accept headers; any given method
     * sets jsonPost to false and adds no headers.
     */
    public HttpService(Context context, HttpMethod method) {
        this.context = context;
        HttpData httpData = newInstance();
        setHttpData(httpData);
        if (method == null) {
            addHead("Content-type", "application/json");
            addHead("Accept", "application/json");
            httpData.setHttpMethod(HttpMethod.POST);
        } else {
            jsonPost = false;
            httpData.setHttpMethod(method);
        }
    }

    private synchronized static HttpData newInstance() {
        return new HttpData();
    }

    /**
     * @param url 完整url
     */
    public HttpService addUrl(String url) {
        getHttpData().setUrl(url);
        return this;
    }

    /**
     * 设置是否需要对json进行解析、默认是true
     * <p>
     * 如果false、返回的String是原始的对象、
     * <br>如果true、对返回的json字符串进行Gson解析
     *
     * @param needParseJson
     */
    public HttpService setNeedParseJson(boolean needParseJson) {
        this.needParseJson = needParseJson;
        return this;
    }

    public HttpService addResponseInfoTypeToken(TypeToken responseInfoType) {
        this.responseInfoType = responseInfoType;
        return this;
    }

    public HttpService addResponseInfoClass(Class responseInfoType) {
        this.responseInfoType = responseInfoType;
        return this;
    }

    public HttpService addParam(Object object) {
        params = object;
        return this;
    }

    /**
     * Requires params to be null or a Map: after addParam(Object) with another type, the cast
     * throws ClassCastException. A null key or value is dropped without notice.
     */
    public HttpService addParam(String key, Object v) {
        if (params == null) params = new HashMap();
        if (key != null && v != null)
            ((Map) params).put(key, v);
        return this;
    }

    /**
     * Headers go straight into the HttpData, so they add to any JSON headers the constructor set.
     */
    public HttpService addHead(String key, String value) {
        getHttpData().addRequestHeaders(key, value);
        return this;
    }

    /**
     * Only records the text; showProgress uses it when execute runs.
     */
    public HttpService addDefaultProgressing() {
        progressContent = "正在加载,请稍等...";
        return this;
    }

    public HttpService addProgressing() {
        progressContent = "正在加载中...";
        return this;
    }

    public HttpService addProgressing(String text) {
        this.progressContent = text;
        return this;
    }

    /**
     * @param cancelable 是否可以被取消、默认是true
     */
    public HttpService addProgressing(String text, boolean cancelable) {
        this.progressContent = text;
        this.cancelable = cancelable;
        return this;
    }

    public void execute() {
        doExecute();
    }

    public void execute(HttpCallback callback) {
        this.callback = callback;
        doExecute();
    }

    /**
     * The type given here replaces any type set earlier by addResponseInfoClass or
     * addResponseInfoTypeToken.
     */
    public void execute(HttpCallback callback, Class responseInfoType) {
        this.callback = callback;
        this.responseInfoType = responseInfoType;
        doExecute();
    }

    public void execute(HttpCallback callback, TypeToken responseInfoType) {
        this.callback = callback;
        this.responseInfoType = responseInfoType;
        doExecute();
    }

    /**
     * The body is fixed here, so params changed after execute do not reach this request; the
     * dialog is shown on the calling thread before the request starts.
     */
    private void doExecute() {
        getHttpData().setRequestString(createPostParams());
        showProgress();
        request(this);
    }

    /**
     * JSON mode gives "{}" for null params, else JsonUtil.toJson(params). Form mode turns a Map
     * into key=value pairs, any other object into its toString(), and null into a null body.
     */
    private String createPostParams() {
        if (jsonPost) {
            return params == null ? "{}" : JsonUtil.toJson(params);
        } else {
            if (params != null) {
                if (params instanceof Map) {
                    // For example {a=1, b=2} gives "a=1&b=2", each value URL-encoded. Key order
                    // follows the map's iteration, and a HashMap does not fix that order. An empty
                    // map gives "".
                    StringBuffer buffer = new StringBuffer();
                    Map map = (Map) params;
                    Set keySet = map.keySet();
                    for (Object key : keySet) {
                        buffer.append(key);
                        buffer.append('=');
                        buffer.append(Uri.encode(String.valueOf(map.get(key))));
                        buffer.append('&');
                    }
                    // 去掉末尾多余的'&'
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                    return buffer.toString();
                }
                return params.toString();
            }
            return null;
        }
    }

    /**
     * If App.resumeTime is under 1000 ms old, a new thread sleeps a full 1000 ms and then runs the
     * parent request; the finally block lets the request go ahead even when the sleep is
     * interrupted. Example: resumed 300 ms ago, the request starts about 1000 ms from now, not
     * 700.
     */
    @Override
    protected void requestThread() {
        //在onResume和onPause周期中回调请求的话，true请求会等待、不过约1000ms左右回来
        if(System.currentTimeMillis() - App.resumeTime < 1000) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {} finally {
                        //延迟一秒请求
                        HttpService.super.requestThread();
                    }
                }
            };
            thread.start();
        }
        else {
            super.requestThread();
        }
    }

    /**
     * One dialog is kept per instance. On a repeat execute, the old one is cancelled before its
     * message and cancelable flag are reset and it is shown again. A BadTokenException from show
     * is swallowed, so the request still runs.
     */
    private void showProgress() {
        if (progressContent != null) {
            if (mProgressDialog == null) {
                mProgressDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog) : new ProgressDialog(context);
                mProgressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_dialer));
                mProgressDialog.setIndeterminate(false);
            } else {
                mProgressDialog.cancel();
            }
            mProgressDialog.setMessage(progressContent);
            mProgressDialog.setCancelable(cancelable);
            try {
                mProgressDialog.show();
            } catch (WindowManager.BadTokenException b) {
                // 宿主Activity已不在运行时忽略
            }
        }
    }

    /**
     * Cancels only a dialog that is showing; an IllegalArgumentException from cancel is swallowed.
     */
    private void dismissProgress() {
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.cancel();
            }
        } catch (IllegalArgumentException i) {}
    }

    /**
     * May run on any thread; in both modes the callback is posted to the main Looper.
     */
    @Override
    public void onHttpResult(boolean isOK, HttpData httpData) {
        dismissProgress();
        // Raw mode passes code -1, msg null and the response text as info, whatever isOK is.
        if (!needParseJson) {
            //不需要解析JSON、返回text的数据
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onResult(isOK, -1, null, httpData.getResponseString()));
            }
        } else {
            if (callback != null) {
                BaseResponse response = new BaseResponse<>();
                if (isOK) {
                    try {
                        JSONObject json = new JSONObject(httpData.getResponseString());
                        // status and msg are copied only when present and non-empty. Example:
                        // {"status":"200","msg":"ok"} gives code 200 and msg "ok"; a non-numeric
                        // status such as "abc" gives code 0 through optInt.
                        if (!TextUtils.isEmpty(json.optString("status"))) {
                            response.code = json.optInt("status");
                        }
                        if (!TextUtils.isEmpty(json.optString("msg"))) {
                            response.msg = json.optString("msg");
                        }
                        // data is parsed from the whole response body, not from a nested field,
                        // using the TypeToken's Type or the Class itself.
                        if (responseInfoType != String.class) {
                            Type type = responseInfoType instanceof TypeToken
                                    ? ((TypeToken) responseInfoType).getType() : (Type) responseInfoType;
                            response.data = JsonUtil.fromJson(httpData.getResponseString(), type);
                        }
                    } catch (Throwable e) {
                        response.code = -1;
                        response.msg = "未知错误(code:-6)" + e.getMessage();
                    }
                } else {
                    //请求失败
                    response.code = -2;
                    // Network failures set code -2 and map the HttpError through getErrorMsg,
                    // which can return null.
                    response.msg = getErrorMsg(getHttpData().getHttpError());
                }
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onResult(isOK, response.code, response.msg, response.data));
            }
        }
    }

    /**
     * 获取JSON中的list字段
     */
    private String getJsonListString(JSONObject object) {
        if (object != null) {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                try {
                    JSONArray temp = object.optJSONArray(name);
                    if (temp != null)
                        return temp.toString();
                } catch (Exception e) {
                }
            }
        }
        return "[]";
    }

    /**
     * The three connection errors share one message; any value not listed falls through to null.
     */
    private String getErrorMsg(HttpError errorCode) {
        switch (errorCode) {
            case CONNECT_FAILED:
                return "网络异常";
            case CONNECT_TIME_OUT:
                return "网络异常";
            case HTTP_RESPONSE_ERROR:
                return "网络异常";
            case ERROR:
                return "未知错误";
            case OUT_OF_MEMORY:
                return "内存不足";
            default:
                return null;
        }
    }
}
