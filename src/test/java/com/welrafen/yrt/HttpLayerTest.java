/*
 * Exercises the three request paths the screens use, against the test's server: LoginModel's
 * JSONObject callback, HttpClient's Retrofit service with MyCallback, and the builder-style
 * HttpService. Each test fires a request, polls with waitFor until a callback has written its
 * outcome into an array, and then asserts on it. Each path is checked for success and for one kind
 * of failure: a stopped server, or a reply with a non-zero status.
 */
package com.welrafen.yrt;

import com.google.gson.reflect.TypeToken;
import com.welrafen.yrt.base.BaseBean;
import com.welrafen.yrt.bean.UpdataBean;
import com.welrafen.yrt.http.HttpClient;
import com.welrafen.yrt.http.MyCallback;
import com.welrafen.yrt.http.SeeDoctorDetailsBean;
import com.welrafen.yrt.http.UserService;
import com.welrafen.yrt.http.callback.INetCallBack;
import com.welrafen.yrt.myhttp.HttpMethod;
import com.welrafen.yrt.myhttp.service.HttpService;
import com.welrafen.yrt.mvp.model.LoginModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The three HTTP stacks the screens stand on, against the backend stand-in. */
public class HttpLayerTest extends AppTestCase {

    /**
     * Slot 0 holds a success payload and slot 1 a failure message. JUnit makes a new instance for
     * each test method, so both slots start null in every test.
     */
    private final Object[] result = new Object[2];

    @Test
    public void baseNetModelHandsOnTheReplyOrTheTransportFailure() {
        INetCallBack<JSONObject> callBack = new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                result[0] = json;
            }

            @Override
            public void onFail(String msg) {
                // A null message is stored as "", so the waitFor below still sees that a failure
                // arrived.
                result[1] = msg == null ? "" : msg;
            }
        };
        new LoginModel().addLoginParams("13800000001", "123456", callBack);
        waitFor(() -> result[0] != null);
        assertEquals(0, ((JSONObject) result[0]).optInt("status"));
        assertEquals("王建国", ((JSONObject) result[0]).optJSONObject("data").optString("rname"));

        // Stopping the server turns the same login into a transport failure. Slot 0 is cleared
        // first, so the check below proves onSuccess did not run again.
        server.stop();
        result[0] = null;
        new LoginModel().addLoginParams("13800000001", "123456", callBack);
        waitFor(() -> result[1] != null);
        assertNull(result[0]);
    }

    @Test
    public void httpClientSendsStatusZeroToSuccessAndOtherStatusToFailWithServerMsg() throws Exception {
        String token = loginAs("13800000001", "123456").getToken();
        seeDoctor(token, "1003");
        waitFor(() -> result[0] != null);
        // Status 0 reaches onSuccess, with the reply's data unwrapped into SeeDoctorDetailsBean.
        assertEquals("1003", ((SeeDoctorDetailsBean) result[0]).getDid());

        // Slot 0 still holds the first doctor, so the wait is on slot 1. The unknown ID's non-zero
        // status arrives through onFail, carrying the server's msg.
        seeDoctor(token, "9999");
        waitFor(() -> result[1] != null);
        assertEquals("未找到该用户", result[1]);
    }

    private void seeDoctor(String token, String did) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("did", did);
        // Sends the token and doctor ID as a map, and records which MyCallback branch fired.
        HttpClient.getIns().createService(UserService.class).seeDoctorDetails(params)
                .enqueue(new MyCallback<BaseBean<SeeDoctorDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<SeeDoctorDetailsBean>> response) {
                        result[0] = response.body().getData();
                    }

                    @Override
                    public void onFail(String message) {
                        result[1] = message;
                    }
                });
    }

    @Test
    public void httpServiceReadsCodeMsgAndDataFromTheReply() {
        // The slots hold code, msg and the parsed info object, in that order.
        Object[] got = new Object[3];
        new HttpService(RuntimeEnvironment.getApplication(), HttpMethod.GET)
                .addUrl("http://app.example//api/Users/getVersion?")
                .addParam("type", 2)
                .addResponseInfoClass(UpdataBean.class)
                .execute((isOk, code, msg, info) -> {
                    got[0] = code;
                    got[1] = msg;
                    got[2] = info;
                });
        waitFor(() -> got[2] != null);
        // The reply's code is 0 and its data is parsed into UpdataBean.
        assertEquals(0, got[0]);
        assertEquals("1", ((UpdataBean) got[2]).data.android);

        // the same reply read through a type token
        got[2] = null;
        // Sends the same request with a TypeToken. got[0] still holds 0 from the first call, so
        // the wait ends early only on a non-zero code, which then fails the assertion.
        new HttpService(RuntimeEnvironment.getApplication(), HttpMethod.GET)
                .addUrl("http://app.example//api/Users/getVersion?")
                .addParam("type", 2)
                .addResponseInfoTypeToken(new TypeToken<UpdataBean>() {})
                .execute((isOk, code, msg, info) -> {
                    got[0] = code;
                    got[2] = info;
                });
        waitFor(() -> got[2] != null || got[0] != null && (int) got[0] != 0);
        assertEquals(0, got[0]);
        assertEquals("1", ((UpdataBean) got[2]).data.android);

        got[2] = null;
        new HttpService(RuntimeEnvironment.getApplication(), HttpMethod.GET)
                .addUrl("https://app.example/api/doctor/getPatientTips")
                .addParam("token", "unknown")
                .addParam("uid", "2001")
                .addResponseInfoClass(BaseBean.class)
                .execute((isOk, code, msg, info) -> {
                    got[0] = code;
                    got[1] = msg;
                    got[2] = info;
                });
        waitFor(() -> got[2] != null);
        // An unknown token gives code 1 with the server's msg, and info is still parsed, so the
        // callback gets a non-null body on failure too.
        assertEquals(1, got[0]);
        assertEquals("账号已失效，请重新登录", got[1]);
        assertNotNull(got[2]);
    }
}
