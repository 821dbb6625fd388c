package com.welrafen.yrt.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welrafen.yrt.constants.Api;
import com.welrafen.yrt.http.gson.CustomConverterFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Retrofit for the typed endpoints of {@link UserService}: Call based, replies parsed by
 * {@link com.welrafen.yrt.http.gson.CustomResponseConverter}, callbacks on the main thread.
 * <p>
 * It also owns the OkHttpClient every stack of the app shares, and the one place where the
 * backend address can be switched: the system property {@value #SERVER_PROPERTY}
 * (e.g. http://127.0.0.1:8080) sends every request for the app's hosts to that server instead.
 */
public class HttpClient {

    public static final String SERVER_PROPERTY = "yrt.server";

    // the hosts the app talks to; only these are sent to the yrt.server address
    private static final List<String> SERVER_HOSTS = Arrays.asList("service.example", "app.example",
            "clinic.example", "app-server.example", "api.health-portal.example", "export-server.example",
            "help.example");

    private static volatile HttpClient ins;
    private static volatile OkHttpClient okHttpClient;

    private final Retrofit retrofit;

    private HttpClient() {
        Handler handler = new Handler(Looper.getMainLooper());
        Executor mainExecutor = handler::post;
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.SERVICE_URL)
                .client(getOkHttpClient())
                .addConverterFactory(CustomConverterFactory.create(new Gson()))
                .callbackExecutor(mainExecutor)
                .build();
    }

    public static HttpClient getIns() {
        if (ins == null) {
            synchronized (HttpClient.class) {
                if (ins == null)
                    ins = new HttpClient();
            }
        }
        return ins;
    }

    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * The one OkHttpClient of the app (Retrofit, HttpConnect, ImageLoader, DownloadFileUtil).
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new ServerInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * The url as it is to be requested: unchanged, unless {@value #SERVER_PROPERTY} is set and the
     * url's host is one of the app's hosts. Then scheme, host and port are the server's, and the
     * path (kept as written, "//api/..." included) and query follow the server's own path.
     */
    public static String resolve(String url) {
        if (url == null)
            return null;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null)
            return url;
        HttpUrl resolved = resolve(httpUrl);
        return resolved == httpUrl ? url : resolved.toString();
    }

    public static HttpUrl resolve(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty())
            return url;
        if (!SERVER_HOSTS.contains(url.host().toLowerCase()))
            return url;
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null)
            return url;
        String prefix = target.encodedPath();
        if (prefix.endsWith("/"))
            prefix = prefix.substring(0, prefix.length() - 1);
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .encodedPath(prefix + url.encodedPath())
                .build();
    }

    /**
     * Sends the requests of every OkHttp user through {@link #resolve(HttpUrl)}.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = resolve(request.url());
            if (url != request.url())
                request = request.newBuilder().url(url).build();
            return chain.proceed(request);
        }
    }
}
