/*
 * Holds the single Retrofit instance behind every service. It is built when the class loads, using
 * a base URL read from SPUtils preferences, the RxJava2 call adapter, the Gson converter and the
 * OkHttp client from HttpClient. getAPI turns a Retrofit interface such as UserApi or PrizeApi
 * into a working proxy.
 */
package app.net.api;

import app.StringDecoder;

import com.blankj.utilcode.util.SPUtils;

import app.net.http.HttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Created at class load, so the stored base URL is read once per process; changing it later
     * does not affect this instance.
     */
    private static ApiClient mInstance = new ApiClient();

    private Retrofit mRetrofit;

    private ApiClient() {
        String base_url = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getString(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit's baseUrl throws IllegalArgumentException for a string that is not a valid HTTP
        // URL, which would make class initialization fail.
        builder.baseUrl(base_url);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(HttpClient.getClient());
        mRetrofit = builder.build();
    }

    public static ApiClient getInstance() {
        return mInstance;
    }

    public <T> T getAPI(Class<T> service) {
        return mRetrofit.create(service);
    }
}
