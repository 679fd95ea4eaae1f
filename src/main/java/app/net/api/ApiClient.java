package app.net.api;

import app.StringDecoder;

import g.l.a.b.a0;

import app.net.http.HttpClient;

import m.n_2;
import m.q.a.h_2;
import m.r.a.a_2;

public class ApiClient {

    private static ApiClient mInstance = new ApiClient();

    private n_2 mRetrofit;

    private ApiClient() {
        String base_url = a0.c(StringDecoder.decode(new byte[]{}, ""))
                .g(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        n_2.b_2 builder = new n_2.b_2();
        builder.c(base_url);
        builder.a(h_2.d());
        builder.b(a_2.d());
        builder.g(HttpClient.getClient());
        mRetrofit = builder.e();
    }

    public static ApiClient getInstance() {
        return mInstance;
    }

    public <T> T getAPI(Class<T> service) {
        return mRetrofit.d(service);
    }
}
