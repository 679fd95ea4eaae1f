/*
 * Builds one shared OkHttp client when the class loads. It adds user-agent, parameter-signing and
 * session-expiry interceptors in that order, plus a cookie jar that keeps cookies in memory and
 * persists them in shared preferences. The client and the jar are static and exposed through
 * getters.
 */
package app.net.http;

import com.bellalor.reward.app.RewardApplication;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.cookie.SessionCookieJar;
import app.interceptor.ParamSignInterceptor;
import app.interceptor.SessionExpiryInterceptor;
import app.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

public class HttpClient {
    public static final OkHttpClient client;
    public static ClearableCookieJar cookieJar;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        ParamSignInterceptor paramSignInterceptor = new ParamSignInterceptor();
        builder.addInterceptor(userAgentInterceptor);
        builder.addInterceptor(paramSignInterceptor);
        // Application interceptors see the request in the order they were added, so this one sees
        // it after the user-agent and signing steps.
        builder.addInterceptor(new SessionExpiryInterceptor());
        cookieJar = new SessionCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RewardApplication.getContext()));
        builder.cookieJar(cookieJar);
        client = builder.build();
    }

    public static ClearableCookieJar getCookieJar() {
        return cookieJar;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
