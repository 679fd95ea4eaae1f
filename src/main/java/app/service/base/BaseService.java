package app.service.base;

import android.content.Context;

import app.StringDecoder;
import app.net.api.ApiClient;
import app.net.observer.RetryWithDelay;

import h.a.h_2;
import h.a.l_2;

import java.util.Map;

public class BaseService implements ServiceContract {

    public ApiClient client;

    public BaseService(Context context) {
        client = ApiClient.getInstance();
    }

    public <T> void subscribe(h_2<T> observable, l_2<T> observer) {
        observable.t(h.a.v.a_2.b())
                .y(h.a.v.a_2.b())
                .n(h.a.p.b.a_2.a())
                .a(observer);
    }

    // Like subscribe, but stamps the params with the current time and hands maxRetries to RetryWithDelay.
    public <T> void subscribeWithLimit(h_2<T> observable, l_2<T> observer, Map<String, Object> param, int maxRetries) {
        param.put(StringDecoder.decode(new byte[]{66, 69}, ""), "" + System.currentTimeMillis());
        observable.t(h.a.v.a_2.b())
                .y(h.a.v.a_2.b())
                .p(new RetryWithDelay<>(maxRetries))
                .n(h.a.p.b.a_2.a())
                .a(observer);
    }

}
