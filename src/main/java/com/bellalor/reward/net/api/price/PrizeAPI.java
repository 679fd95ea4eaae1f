package com.bellalor.reward.net.api.price;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.price.bean.PrizeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

/**
 * 奖品
 */
public interface PrizeAPI {

    /**公共奖品列表*/
    @FormUrlEncoded
    @POST("/app/pub/prize/list")
    Observable<Response<CommonResponseBean<PrizeBean>>> list(@FieldMap Map<String, Object> map);

    /**加入抽奖*/
    @FormUrlEncoded
    @POST("/app/pri/prize/join")
    Observable<Response<CommonResponseBean<PrizeBean.ListBean>>> join(@FieldMap Map<String, Object> map);

    /**上报广告状态*/
    @FormUrlEncoded
    @POST("/app/pri/prize/reportAdStatus")
    Observable<Response<CommonResponseBean<Boolean>>> reportAdStatus(@FieldMap Map<String, Object> map);

    /**公共奖品信息*/
    @FormUrlEncoded
    @POST("/app/pub/prize/info")
    Observable<Response<CommonResponseBean<PrizeBean.ListBean>>> info(@FieldMap Map<String, Object> map);

    /**确认地址*/
    @FormUrlEncoded
    @POST("/app/pri/prize/confirmAddress")
    Observable<Response<CommonResponseBean<Boolean>>> confirmAddress(@FieldMap Map<String, Object> map);

    /**喜欢/不喜欢*/
    @FormUrlEncoded
    @POST("/app/pri/prize/like")
    Observable<Response<CommonResponseBean<Object>>> like(@FieldMap Map<String, Object> map);

    /**获奖名单*/
    @FormUrlEncoded
    @POST("/app/pri/prize/queryAwards")
    Observable<Response<CommonResponseBean<Object>>> queryAwards(@FieldMap Map<String, Object> map);
}
