package com.welrafen.yrt.myhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of {@link HttpConnect} and, once it is done, its reply.
 */
public class HttpData {
    private String url;
    private HttpMethod httpMethod = HttpMethod.GET;
    private final Map<String, String> requestHeaders = new LinkedHashMap<>();
    /**
     * GET: the query ("a=1&b=2") appended to the url; POST: the body. May be null.
     */
    private String requestString;
    private int responseCode;
    private String responseString;
    private HttpError httpError;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void addRequestHeaders(String key, String value) {
        if (key != null && value != null)
            requestHeaders.put(key, value);
    }

    public String getRequestString() {
        return requestString;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    /**
     * Set after every failed request; null after a success.
     */
    public HttpError getHttpError() {
        return httpError;
    }

    public void setHttpError(HttpError httpError) {
        this.httpError = httpError;
    }
}
