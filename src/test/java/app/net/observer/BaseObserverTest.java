/*
 * Checks how BaseObserver sorts each Retrofit answer into onSuccess, onFailure or showMessage, and
 * that it removes itself from the CompositeDisposable it was given once a call ends. The Retrofit
 * here has no custom client and the plain RxJava2 adapter, so each subscribe runs the call on the
 * test thread and its callbacks are recorded in calls before fetchUserInfo returns.
 */
package app.net.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.luckyeee.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.response.ApiResponse;
import app.model.UserInfo;
import app.net.api.user.UserApi;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final MockWebServer server = new MockWebServer();
    private UserApi userApi;
    /**
     * One entry per callback, in the order they came, so the tests can index into it.
     */
    private final List<String> calls = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Before
    public void start() throws Exception {
        server.start();
        // built as ApiClient builds its Retrofit, on the local server
        userApi = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(UserApi.class);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void fetchUserInfo() {
        userApi.getUserInfoSync(new HashMap<>()).subscribe(new BaseObserver<ApiResponse<UserInfo>>(disposables) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
                calls.add("success " + response.data.getNickname());
            }

            @Override
            public void onFailure(ApiResponse response) {
                calls.add("failure " + response.code + " " + response.message);
            }

            @Override
            public void showMessage(String msg) {
                calls.add("message " + msg);
            }
        });
    }

    @Test
    public void successNeedsHttp2xxAndCode200() {
        // Four queued answers, one per call below: a success, code 500 in an HTTP 200, an HTTP 502
        // with code 200 in its body, and a 204 with no body.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"userId\":7,\"nickname\":\"Ada\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        server.enqueue(new MockResponse().setResponseCode(502).setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setResponseCode(204));

        fetchUserInfo();
        fetchUserInfo();
        fetchUserInfo();
        fetchUserInfo();

        // Only an HTTP 2xx answer whose code is 200 reaches onSuccess.
        assertEquals("success Ada", calls.get(0));
        // A 2xx answer with any other code reaches onFailure with its code and message.
        assertEquals("failure 500 busy", calls.get(1));
        // an HTTP error and an answer without a body are only shown, never handed to onFailure
        assertEquals("message ", calls.get(2));
        assertEquals("message ", calls.get(3));
        assertEquals(4, calls.size());
        // each finished call has left the container
        assertEquals(0, disposables.size());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        // With the server down the call fails before any answer, and BaseObserver reports that
        // through showMessage with the network error text.
        server.shutdown();
        fetchUserInfo();
        assertEquals("message " + RuntimeEnvironment.getApplication().getString(R.string.message_net_error), calls.get(0));
        assertEquals(0, disposables.size());
    }
}
