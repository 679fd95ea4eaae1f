/*
 * Declares the account endpoints as a Retrofit interface. Each method sends its map of parameters
 * as a form-encoded POST body and decodes the reply into a common response wrapper around the
 * listed payload type. Implementations come from Retrofit, for example through APIGenerator's
 * getAPI, which adds the RxJava2 adapter that the Observable methods need and the Gson converter.
 * Methods returning Call must be executed or enqueued by the caller, while Observable methods run
 * when subscribed.
 */
package com.bellalor.reward.net.api.account;

import app.model.UserInfo;
import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.price.bean.PrizeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries. Wrapping results in Response gives callers the HTTP status and
 * headers, and replies outside the 2xx range arrive as values rather than errors. getUserInfo and
 * getUserInfoSync post to the same path and differ only in return type. Each map entry becomes one
 * form field, and Retrofit rejects a null key or value with an exception.
 */
public interface AccountAPI {

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/app/pri/user/info")
    Call<CommonResponseBean<UserInfo>> getUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取用户信息-一次性
     */
    @FormUrlEncoded
    @POST("/app/pri/user/info")
    Observable<Response<CommonResponseBean<UserInfo>>> getUserInfoSync(@FieldMap Map<String, Object> params);

    /**
     * 获取参与记录
     */
    @FormUrlEncoded
    @POST("/app/pri/user/listJoinRecord")
    Observable<Response<CommonResponseBean<PrizeBean>>> listJoinRecord(@FieldMap Map<String, Object> params);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/app/pub/user/sendAuthCode")
    Observable<Response<CommonResponseBean<String>>> sendAuthCode(@FieldMap Map<String, Object> params);

    /**
     * 重新登录
     */
    @FormUrlEncoded
    @POST("/app/pub/user/relogin")
    Call<CommonResponseBean<Boolean>> relogin(@FieldMap Map<String, Object> params);

    /**
     * 拉取隐私协议
     */
    @FormUrlEncoded
    @POST("/app/pub/user/privacy")
    Observable<Response<CommonResponseBean<String>>> privacy(@FieldMap Map<String, Object> params);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("/app/pub/user/verifyAuthCode")
    Observable<Response<CommonResponseBean<UserInfo>>> verifyAuthCode(@FieldMap Map<String, Object> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/app/pub/user/register")
    Observable<Response<CommonResponseBean<UserInfo>>> register(@FieldMap Map<String, Object> params);

    /**
     * 更新生日
     */
    @FormUrlEncoded
    @POST("/app/pri/user/updateBirthday")
    Observable<Response<CommonResponseBean<Boolean>>> updateBirthday(@FieldMap Map<String, Object> params);

    /**
     * 更新性别
     */
    @FormUrlEncoded
    @POST("/app/pri/user/updateGender")
    Observable<Response<CommonResponseBean<Boolean>>> updateGender(@FieldMap Map<String, Object> params);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("/app/pri/user/updateAddress")
    Observable<Response<CommonResponseBean<Long>>> updateAddress(@FieldMap Map<String, Object> params);

    /**
     * 更新用户昵称
     */
    @FormUrlEncoded
    @POST("/app/pri/user/updateNickname")
    Observable<Response<CommonResponseBean<Boolean>>> updateNickname(@FieldMap Map<String, Object> params);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("/app/pri/user/updateIcon")
    Observable<Response<CommonResponseBean<Boolean>>> updateIcon(@FieldMap Map<String, Object> params);

    /**
     * 反馈建议
     */
    @FormUrlEncoded
    @POST("/app/pri/user/feedback")
    Observable<Response<CommonResponseBean<Boolean>>> feedback(@FieldMap Map<String, Object> params);

    /**
     * 上报统计
     */
    @FormUrlEncoded
    @POST("/app/pub/user/reportStats")
    Observable<Response<CommonResponseBean<Boolean>>> reportStats(@FieldMap Map<String, Object> params);

    /**
     * 退出登陆
     */
    @FormUrlEncoded
    @POST("/app/pub/user/logout")
    Observable<Response<CommonResponseBean<Boolean>>> logout(@FieldMap Map<String, Object> params);

}
