// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: a GET request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
