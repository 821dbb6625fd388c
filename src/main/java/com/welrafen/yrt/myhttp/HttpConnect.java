/*
 * Runs one HttpData request and reports it. request() stores the listener and starts a thread. On
 * that thread, connect turns the HttpData into an OkHttp Request through buildRequest and executes
 * it on the shared client. It then writes the status, body text and error back into that same
 * HttpData and hands it to the listener. setHttpData must be called before request, because
 * connect reads the field when the thread runs.
 */
package com.welrafen.yrt.myhttp;

import com.welrafen.yrt.http.HttpClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the request held in {@link HttpData} on a worker thread and reports it to the listener
 * from that thread. GET appends the request string to the url; POST sends it as the body, JSON
 * when the Content-type header says so, a form otherwise. Other methods are reported as ERROR.
 */
public class HttpConnect {

    /**
     * These are the body types for POST; the choice depends on the Content-type header scanned in
     * buildRequest.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private HttpData httpData;
    private OnHttpResultListener listener;

    public void setHttpData(HttpData httpData) {
        this.httpData = httpData;
    }

    public HttpData getHttpData() {
        return httpData;
    }

    public void request(OnHttpResultListener listener) {
        this.listener = listener;
        requestThread();
    }

    /**
     * Starts the request on a new thread, whichever thread calls it.
     */
    protected void requestThread() {
        // Each call starts a new thread, so two calls on one instance work on the same HttpData.
        Thread thread = new Thread(this::connect, "HttpConnect");
        thread.start();
    }

    private void connect() {
        // The field is read once, so every write in this run goes to the same object.
        HttpData data = httpData;
        // Clearing the error and text from an earlier run leaves httpError null after a success;
        // responseCode is not cleared here.
        data.setHttpError(null);
        data.setResponseString(null);
        boolean ok = false;
        try {
            Request request = buildRequest(data);
            // A null request means the url is missing or malformed, or the method is neither GET
            // nor POST.
            if (request == null) {
                data.setHttpError(HttpError.ERROR);
            } else {
                // The try-with-resources closes the response. body.string() reads the whole body
                // into memory, which is why OutOfMemoryError is caught below.
                try (Response response = HttpClient.getOkHttpClient().newCall(request).execute()) {
                    data.setResponseCode(response.code());
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        data.setResponseString(text);
                        ok = true;
                    } else {
                        // The text of a non-2xx reply is kept so the caller can read the server's
                        // message.
                        data.setResponseString(text);
                        data.setHttpError(HttpError.HTTP_RESPONSE_ERROR);
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException extends InterruptedIOException, which extends IOException.
            // The catches must stay in this order, or timeouts would be reported as CANCEL or
            // CONNECT_FAILED.
            data.setHttpError(HttpError.CONNECT_TIME_OUT);
        } catch (InterruptedIOException e) {
            data.setHttpError(HttpError.CANCEL);
        } catch (IOException e) {
            data.setHttpError(HttpError.CONNECT_FAILED);
        } catch (OutOfMemoryError e) {
            data.setHttpError(HttpError.OUT_OF_MEMORY);
        } catch (Exception e) {
            // This covers runtime failures such as OkHttp rejecting an illegal header name or
            // value.
            data.setHttpError(HttpError.ERROR);
        }
        // ok is true only for a 2xx reply; the listener gets the same HttpData either way.
        if (listener != null)
            listener.onHttpResult(ok, data);
    }

    private Request buildRequest(HttpData data) {
        String url = data.getUrl();
        if (url == null)
            return null;
        String params = data.getRequestString();
        // A null method is treated as GET.
        HttpMethod method = data.getHttpMethod() == null ? HttpMethod.GET : data.getHttpMethod();

        if (method == HttpMethod.GET && params != null && !params.isEmpty()) {
            if (!url.contains("?"))
                url = url + "?";
            else if (!url.endsWith("?") && !url.endsWith("&"))
                url = url + "&";
            url = url + params;
        }
        // parse returns null for a malformed or non-http(s) url, which ends up as ERROR.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null)
            return null;

        Request.Builder builder = new Request.Builder().url(httpUrl);
        boolean json = false;
        for (Map.Entry<String, String> header : data.getRequestHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
            // The header name is matched ignoring case, but the value must contain lowercase
            // "json", as in "application/json".
            if ("content-type".equalsIgnoreCase(header.getKey()) && header.getValue().contains("json"))
                json = true;
        }
        switch (method) {
            case GET:
                builder.get();
                break;
            case POST:
                // A null request string is sent as an empty body.
                builder.post(RequestBody.create(json ? JSON : FORM, params == null ? "" : params));
                break;
            default:
                // only GET and POST are in use
                return null;
        }
        return builder.build();
    }
}
