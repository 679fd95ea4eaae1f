/*
 * Drives UserService.fetchUserInfo against a MockWebServer to check how the program's client
 * reacts to the code in each answer's JSON. start registers the services, points the stored base
 * URL at the server, and swaps UserService's UserApi for one built on the program's client without
 * UserAgentInterceptor, so the other interceptors run on every call. Answers are queued in the
 * order the requests will be made, and takeRequest then confirms that order. Code -1 leads to a
 * relogin with the stored token and a retry, -2 and -3 to the login screen, and an HTTP error body
 * passes through untouched.
 */
package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bellalor.reward.ui.page.GuideActivity;
import com.bellalor.reward.ui.page.LoginActivity;
import com.hjq.toast.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.device.ScaledTextStyle;
import app.model.UserInfo;
import app.net.api.user.UserApi;
import app.net.http.HttpClient;
import app.setup.ServiceRegistrar;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private UserService userService;

    @Before
    public void start() throws Exception {
        server.start();
        // the base URL is read from preferences under hidden names (""): the local server stands there
        SPUtils.getInstance("").put("", server.url("/").toString());
        ServiceRegistrar.registerServices(app);
        // Toasts need ToastUtils set up; code -2 shows its message as one.
        ToastUtils.init(app, new ScaledTextStyle(app));
        userService = ApiRegistry.getApi(UserService.class);
        // the program's client, less UserAgentInterceptor: OkHttp refuses its hidden (empty) header name
        OkHttpClient.Builder builder = HttpClient.getClient().newBuilder();
        builder.interceptors().removeIf(interceptor -> interceptor instanceof UserAgentInterceptor);
        // Replacing the field after getApi means fetchUserInfo uses this Retrofit, not the one the
        // registrar built.
        userService.userApi = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(UserApi.class);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String json) {
        return new MockResponse().setBody(json);
    }

    /**
     * Saves a user with id 7 and the given token through UserManager; the relogin body later
     * carries this token.
     */
    private void logIn(String token) {
        UserInfo user = new UserInfo();
        user.setUserId(7);
        user.setToken(token);
        UserManager.getInstance().saveUserInfo(user);
    }

    /**
     * getNextStartedActivity hands back and removes the next recorded intent, so this returns null
     * when no screen was started.
     */
    private String nextStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void expiredSessionLogsInAgainAndRetries() throws Exception {
        logIn("token-1");
        server.enqueue(answer("{\"code\":-1,\"message\":\"expired\"}"));
        server.enqueue(answer("{\"code\":200,\"data\":true}"));
        server.enqueue(answer("{\"code\":200,\"data\":{\"userId\":7,\"nickname\":\"Ada\",\"token\":\"token-2\"}}"));
        // Four answers for four requests: the expired info call, the relogin, an info fetch after
        // the relogin, and the retried info call.
        server.enqueue(answer("{\"code\":200,\"data\":{\"userId\":7,\"nickname\":\"Ada again\"}}"));

        Response<ApiResponse<UserInfo>> response = userService.fetchUserInfo();

        // The caller receives the fourth answer, the retried call's.
        assertEquals("Ada again", response.body().data.getNickname());
        assertEquals("/app/pri/user/info", server.takeRequest().getPath());
        RecordedRequest relogin = server.takeRequest();
        assertEquals("/app/pub/user/relogin", relogin.getPath());
        assertTrue(relogin.getBody().readUtf8().contains("token-1"));
        assertEquals("/app/pri/user/info", server.takeRequest().getPath());
        assertEquals("/app/pri/user/info", server.takeRequest().getPath());
        // The stored user holds the third answer, fetched after the relogin, not the retried one.
        assertEquals("Ada", UserManager.getInstance().getUserViewModel().current.getValue().getNickname());
        // A successful relogin opens no screen.
        assertNull(nextStartedActivity());
    }

    @Test
    public void failedReloginOpensLoginAndDropsTheUser() throws Exception {
        logIn("token-1");
        server.enqueue(answer("{\"code\":-1,\"message\":\"expired\"}"));
        // The relogin answers code 500, so no retry follows.
        server.enqueue(answer("{\"code\":500,\"data\":false}"));

        Response<ApiResponse<UserInfo>> response = userService.fetchUserInfo();

        // The caller gets the original expired answer back.
        assertEquals(-1, response.body().code);
        // Only the info call and the relogin reached the server.
        assertEquals(2, server.getRequestCount());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity());
        assertNull(UserManager.getInstance().getUserViewModel().current.getValue());
    }

    @Test
    public void anHttpErrorKeepsItsBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"busy\"}"));

        Response<ApiResponse<UserInfo>> response = userService.fetchUserInfo();

        // Reading the body in the client must leave it readable: the caller still gets the full
        // JSON as errorBody.
        assertEquals("{\"code\":500,\"message\":\"busy\"}", response.errorBody().string());
    }

    @Test
    public void code2OpensLoginWithTheMessage() throws Exception {
        server.enqueue(answer("{\"code\":-2,\"message\":\"Please log in\"}"));

        Response<ApiResponse<UserInfo>> response = userService.fetchUserInfo();

        assertEquals("Please log in", response.body().message);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity());
        // The toast is posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please log in", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void code3LogsOutClosesTheScreensAndOpensLogin() throws Exception {
        logIn("token-1");
        // (MainActivity, the one screen that stays, cannot open here: its binding's root tag is a hidden string)
        Activity loading = Robolectric.buildActivity(GuideActivity.class).setup().get();
        server.enqueue(answer("{\"code\":-3,\"message\":\"logged out\"}"));
        // Answer to the logout request that code -3 sends.
        server.enqueue(answer("{\"code\":200,\"data\":true}"));

        userService.fetchUserInfo();
        assertEquals("/app/pri/user/info", server.takeRequest().getPath());
        assertEquals("/app/pub/user/logout", server.takeRequest().getPath());
        // the logout answer arrives on the main thread
        for (int i = 0; i < 500 && !loading.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(loading.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity());
        assertNull(UserManager.getInstance().getUserViewModel().current.getValue());
    }
}
