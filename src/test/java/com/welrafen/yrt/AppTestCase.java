package com.welrafen.yrt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrafen.yrt.bean.UserBean;
import com.welrafen.yrt.constants.AppConstants;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import yrtstub.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in on a free port for each test, the app pointed
 * at it through its one setting, and helpers that wait for the app's asynchronous work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /** The stand-in's address, which the setting puts in place of the code's hosts. */
    protected String site() {
        return "http://127.0.0.1:" + server.port();
    }

    /** From now on, each address the app's shared client is asked for, as the app wrote it. */
    protected static List<String> recordRequests() throws Exception {
        List<String> urls = new CopyOnWriteArrayList<>();
        OkHttpClient.Builder builder = HttpClient.getOkHttpClient().newBuilder();
        builder.interceptors().add(0, chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        Field client = HttpClient.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        client.set(null, builder.build());
        return urls;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call()))
                    return;
                assertTrue("condition not met in time", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** Lets the network and the main looper settle for a moment (for "nothing happens" checks). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the given one started, built and set up as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("started " + next.getComponent() + ", expected " + expected.getSimpleName(),
                expected.getName().equals(next.getComponent().getClassName()));
        return launch(expected, next);
    }

    /** Sets a view's click going as a user's tap does, then lets ButterKnife's debounce re-arm. */
    public static void tap(View view) {
        assertTrue("tap on a view that can't be clicked", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the stand-in's login call and stores the user as the app does. */
    public UserBean loginAs(String phone, String password) throws Exception {
        Request request = new Request.Builder().url("http://service.example/api/doctor/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build()).build();
        try (Response response = HttpClient.getOkHttpClient().newCall(request).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            UserBean user = new com.google.gson.Gson().fromJson(body.getJSONObject("data").toString(), UserBean.class);
            SPUtils.setUser(RuntimeEnvironment.getApplication(), AppConstants.KEY_USER, user);
            return user;
        }
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
