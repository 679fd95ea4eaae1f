package com.bellalor.reward.net.api;

import com.base.net.http.converter.json.ResponseConverterFactory;
import com.blankj.utilcode.util.SPUtils;

import n.a.a.h_2;
import n.b.a.a_2;
import n.x;

public class APIGenerator {

    /**
     * Created eagerly when the class loads, so the base URL is read at that moment.
     */
    public static APIGenerator mInstance = new APIGenerator();

    public x mRetrofit;

    public APIGenerator() {
        // Read once. Changing BASE_URL later does not affect the already built mRetrofit.
        String baseUrl = SPUtils.getInstance("REWARD_INFO_SHAREPREFENCE_NAME").getString("BASE_URL", "https://api.reward.example ");
        x.a_2 mBuilder = new x.a_2();
        mBuilder.a(baseUrl);
        mBuilder.a(h_2.a());
        mBuilder.a(a_2.a());
        mBuilder.a(ResponseConverterFactory.create());
        mRetrofit = mBuilder.a();
    }

    public static APIGenerator getInstance() {
        return mInstance;
    }


    public <T> T getAPI(Class<T> api) {
        return mRetrofit.a(api);
    }

}
