/*
 * Holds a single Retrofit instance, built eagerly when the class loads, and hands out
 * implementations of API interfaces from it. The base URL is read from shared preferences at that
 * moment, with a built-in fallback. Later changes to the stored URL therefore do not affect this
 * instance.
 */
package com.bellalor.reward.net.api;

import retrofit2.converter.gson.GsonConverterFactory;
import com.blankj.utilcode.util.SPUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIGenerator {

    public static APIGenerator mInstance = new APIGenerator();

    public Retrofit mRetrofit;

    public APIGenerator() {
        String baseUrl = SPUtils.getInstance("REWARD_INFO_SHAREPREFENCE_NAME").getString("BASE_URL", "https://api.reward.example ");
        Retrofit.Builder mBuilder = new Retrofit.Builder();
        mBuilder.baseUrl(baseUrl);
        // The RxJava2 adapter lets interface methods return Observable as well as Call.
        mBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mBuilder.addConverterFactory(GsonConverterFactory.create());
        mBuilder.addConverterFactory(GsonConverterFactory.create());
        mRetrofit = mBuilder.build();
    }

    public static APIGenerator getInstance() {
        return mInstance;
    }


    public <T> T getAPI(Class<T> api) {
        return mRetrofit.create(api);
    }

}
