package app.net.http;

import com.bellalor.reward.app.RewardApplication;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.cookie.SessionCookieJar;
import app.interceptor.ParamSignInterceptor;
import app.interceptor.SessionExpiryInterceptor;
import app.interceptor.UserAgentInterceptor;

import j.x;

public class HttpClient {
    public static final x client;
    public static ClearableCookieJar cookieJar;

    static {
        x.b_2 builder = new x.b_2();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
        ParamSignInterceptor paramSignInterceptor = new ParamSignInterceptor();
        builder.a(userAgentInterceptor);
        builder.a(paramSignInterceptor);
        builder.a(new SessionExpiryInterceptor());
        cookieJar = new SessionCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RewardApplication.getContext()));
        builder.e(cookieJar);
        client = builder.c();
    }

    public static ClearableCookieJar getCookieJar() {
        return cookieJar;
    }

    public static x getClient() {
        return client;
    }
}
