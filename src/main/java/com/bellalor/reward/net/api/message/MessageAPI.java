/*
 * Declares three form-encoded POST calls for messages: the unread count, a paged message list and
 * marking a message read. Each returns an RxJava Observable of a Retrofit Response wrapping
 * CommonResponseBean.
 */
package com.bellalor.reward.net.api.message;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.message.bean.MessageBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

/**
 * Because results are wrapped in Response, a non-2xx HTTP reply still arrives as a value, and the
 * body's own code must also be checked with isSuccessful.
 */
public interface MessageAPI {

    /**未读消息*/
    @FormUrlEncoded
    @POST("/app/pri/message/unreadCount")
    Observable<Response<CommonResponseBean<Integer>>> unreadCount(@FieldMap Map<String, Object> map);

    /**消息列表*/
    @FormUrlEncoded
    @POST("/app/pri/message/list")
    Observable<Response<CommonResponseBean<MessageBean>>> list(@FieldMap Map<String, Object> map);

    /**阅读消息*/
    @FormUrlEncoded
    @POST("/app/pri/message/read")
    Observable<Response<CommonResponseBean<Boolean>>> read(@FieldMap Map<String, Object> map);
}
