/*
 * Turns a response body into T only when its JSON status is 0 or 2, and otherwise throws a
 * RuntimeException carrying the server's msg.
 */
package com.welrafen.yrt.http.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.welrafen.yrt.R;
import com.welrafen.yrt.utils.LogUtils;
import com.welrafen.yrt.utils.UiUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {
    public static final String TAG = "CustomResponseConverter";

    private final Gson mGson;
    private final TypeAdapter<T> mAdapter;

    public CustomResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.mGson = gson;
        this.mAdapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        if (responseBody == null)
            return null;

        // string() consumes the body, so it is read once here and the body is closed in finally on
        // every path.
        String json = responseBody.string();
        LogUtils.json(TAG, json);
        if (TextUtils.isEmpty(json))
            return null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both keys are required: a body missing status or msg, even with status 0, raises
            // JSONException and so becomes the generic request_fail error.
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("msg");

            if (0 == status || 2 == status)
                return mAdapter.fromJson(json);
            else {
                // Example: {"status":1,"msg":"x"} throws RuntimeException("x"); it is not a
                // JSONException, so it passes the catch below unchanged.
                throw new RuntimeException(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(UiUtils.getString(R.string.request_fail));
        } finally {
            responseBody.close();
        }
    }
}
