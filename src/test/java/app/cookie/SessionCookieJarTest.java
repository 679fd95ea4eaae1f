/*
 * Checks SessionCookieJar, built over a SetCookieCache and a SharedPrefsCookiePersistor, through a
 * real OkHttpClient talking to a MockWebServer. Each call queues one answer with a Set-Cookie
 * header, makes one request and reads back the Cookie header that request carried, so a test sees
 * what the jar kept from earlier answers. Jars made by newJar share the application's preferences,
 * which is how the restart case sees a cookie saved by an earlier jar.
 */
package app.cookie;

import static org.junit.Assert.assertEquals;


import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SessionCookieJarTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private SessionCookieJar newJar() {
        return new SessionCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()));
    }

    /** Sends one request, answered with the given Set-Cookie, and returns the Cookie header that it carried. */
    private String call(OkHttpClient client, String setCookie) throws Exception {
        server.enqueue(new MockResponse().setBody("{}").addHeader("Set-Cookie", setCookie));
        // The response is closed at once, so the call has finished before takeRequest reads what
        // the server received.
        client.newCall(new Request.Builder().url(server.url("/app/pri/user/info")).build()).execute().close();
        // Returns null when the request carried no Cookie header, which is what the assertions
        // expect from an empty jar.
        return server.takeRequest().getHeader("Cookie");
    }

    @Test
    public void keepsTheFirstSessionCookieUntilCleared() throws Exception {
        SessionCookieJar jar = newJar();
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(jar).build();

        assertEquals(null, call(client, "SESSION=first; Max-Age=3600"));
        // The second answer's cookie does not replace the stored one: the request still carries
        // first.
        assertEquals("SESSION=first", call(client, "SESSION=second; Max-Age=3600"));
        assertEquals("SESSION=first", call(client, "SESSION=third; Max-Age=3600"));

        // a new jar on the same preferences (a restart) still has the first cookie
        OkHttpClient restarted = new OkHttpClient.Builder().cookieJar(newJar()).build();
        assertEquals("SESSION=first", call(restarted, "SESSION=fourth; Max-Age=3600"));

        jar.clear();
        // Right after clear the request carries no cookie, and fifth, from this answer, is the one
        // kept from then on.
        assertEquals(null, call(client, "SESSION=fifth; Max-Age=3600"));
        assertEquals("SESSION=fifth", call(client, "SESSION=sixth; Max-Age=3600"));
    }

    @Test
    public void dropsExpiredCookies() throws Exception {
        SessionCookieJar jar = newJar();
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(jar).build();

        call(client, "SESSION=old; Max-Age=1");
        // Waits past the one-second Max-Age, so old has expired by the time the next request is
        // built.
        Thread.sleep(1100);
        assertEquals(null, call(client, "SESSION=new; Max-Age=3600"));
        // the expired cookie was removed from the preferences too, so the next one is stored
        assertEquals("SESSION=new", call(client, "SESSION=other; Max-Age=3600"));
    }
}
