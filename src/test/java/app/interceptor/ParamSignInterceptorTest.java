/*
 * Sends requests through the program's own OkHttpClient to a MockWebServer to see what its
 * interceptors do to request bodies. A form post must reach the server with its own fields first
 * and the common parameters (the SDK version, the device model and the user agent) appended after
 * them, while a multipart upload must arrive byte for byte as it was written.
 */
package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import ads.api.AdSdk;
import app.adconfig.UserManager;
import app.net.http.HttpClient;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ParamSignInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private OkHttpClient client;

    @Before
    public void start() throws Exception {
        server.start();
        // the program's client, less UserAgentInterceptor: OkHttp refuses its hidden (empty) header name
        OkHttpClient.Builder builder = HttpClient.getClient().newBuilder();
        // Interceptors are matched by type, so every UserAgentInterceptor in the list is dropped
        // and the rest keep their order.
        builder.interceptors().removeIf(interceptor -> interceptor instanceof UserAgentInterceptor);
        client = builder.build();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Posts the body to a fixed path, closes the response, and returns what the server recorded.
     */
    private RecordedRequest post(RequestBody body) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        client.newCall(new Request.Builder().url(server.url("/app/pub/user/sendAuthCode")).post(body).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void formPostsGetTheCommonParametersAfterTheirOwn() throws Exception {
        RecordedRequest request = post(new FormBody.Builder().add("phone", "13800000000").add("code", "1234").build());

        String[] fields = request.getBody().readUtf8().split("&");
        assertEquals("phone=13800000000", fields[0]);
        assertEquals("code=1234", fields[1]);
        List<String> added = new ArrayList<>();
        // From index 2 on are the appended fields; only their values are checked, not their names.
        for (int i = 2; i < fields.length; i++) {
            // Takes the text after the first '=' and URL-decodes it, so a model name with spaces
            // or symbols compares equal to DeviceUtils.getModel().
            added.add(URLDecoder.decode(fields[i].substring(fields[i].indexOf('=') + 1), "UTF-8"));
        }
        assertTrue(added.contains(AdSdk.getSdkVersion(RuntimeEnvironment.getApplication())));
        assertTrue(added.contains(DeviceUtils.getModel()));
        assertTrue(added.contains(UserManager.getInstance().getUserAgent()));
    }

    @Test
    public void multipartUploadsPassUnchanged() throws Exception {
        RequestBody image = RequestBody.create(MediaType.get("image/png"), new byte[]{1, 2, 3});
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("file", "a.png", image)).build();
        okio.Buffer sent = new okio.Buffer();
        // The built body has a fixed boundary, so writing it here gives the exact bytes the server
        // should receive.
        body.writeTo(sent);

        RecordedRequest request = post(body);

        assertEquals(sent.readUtf8(), request.getBody().readUtf8());
    }
}
