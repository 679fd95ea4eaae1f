/*
 * Declares the Retrofit calls for prize lists and for actions on a single prize. Each method posts
 * its parameter map as form fields to a fixed path and returns an Observable of the raw HTTP
 * Response that wraps ApiResponse. list and info yield PrizeList and PrizeDetail, join also yields
 * a PrizeDetail, and queryAwards and like leave their payload untyped as Object. The paths sit
 * under two prefixes, /app/pub and /app/pri.
 */
package app.prize;

import app.api.response.ApiResponse;
import app.prize.model.PrizeList;
import app.prize.model.PrizeList.PrizeDetail;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each Observable is cold: nothing is sent until it is subscribed, and every further subscription
 * repeats the POST, which matters for calls such as join and confirmAddress. A null map, a null
 * key or a null value in a FieldMap makes Retrofit throw IllegalArgumentException while it builds
 * the request.
 */
public interface PrizeApi {

    /**
     * 抽奖列表
     */
    @FormUrlEncoded
    @POST("/app/pub/prize/listV1")
    Observable<Response<ApiResponse<PrizeList>>> list(@FieldMap Map<String, Object> params);

    /**
     * 设置信息read属性为已读
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/read")
    Observable<Response<ApiResponse<Boolean>>> read(@FieldMap Map<String, Object> params);


    /**
     * 查询奖励
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/queryAwards")
    Observable<Response<ApiResponse<Object>>> queryAwards(@FieldMap Map<String, Object> params);


    /**
     * 获取抽奖信息
     */
    @FormUrlEncoded
    @POST("/app/pub/prize/info")
    Observable<Response<ApiResponse<PrizeDetail>>> info(@FieldMap Map<String, Object> params);


    /**
     * 是否收藏
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/like")
    Observable<Response<ApiResponse<Object>>> like(@FieldMap Map<String, Object> params);



    /**
     * 参与抽奖
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/joinV1")
    Observable<Response<ApiResponse<PrizeDetail>>> join(@FieldMap Map<String, Object> params);


    /**
     * 提交领奖信息
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/confirmAddress")
    Observable<Response<ApiResponse<Boolean>>> confirmAddress(@FieldMap Map<String, Object> params);


    /**
     * 上报广告状态
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/reportAdStatus")
    Observable<Response<ApiResponse<Boolean>>> reportAdStatus(@FieldMap Map<String, Object> params);

    /**
     * 获取助力码
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/getHelpRqCode")
    Observable<Response<ApiResponse<String>>> getHelpRqCode(@FieldMap Map<String, Object> params);

    /**
     * 唯一id
     */
    @FormUrlEncoded
    @POST("/app/pri/prize/getUniqueId")
    Observable<Response<ApiResponse<String>>> getUniqueId(@FieldMap Map<String, Object> params);

}
