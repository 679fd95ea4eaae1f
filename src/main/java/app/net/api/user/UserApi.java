/*
 * Declares the user endpoints for Retrofit; every method POSTs its map as a form-encoded body
 * through @FieldMap. Most methods return Observable<Response<...>>. With the RxJava2 adapter, that
 * emits the Response for any HTTP status and signals an error only on transport or conversion
 * failure. relogin and getUserInfo return Call instead, which sends nothing until the caller runs
 * execute() or enqueue().
 */
package app.net.api.user;

import app.api.response.ApiResponse;
import app.model.AppConfig;
import app.model.UserInfo;
import app.prize.model.PrizeList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * The leading slash makes every path here absolute, so Retrofit resolves it against the host
     * of the base URL and drops any path segment the base URL carries.
     */
    @FormUrlEncoded
    @POST("/app/pub/user/config")
    Observable<Response<ApiResponse<AppConfig>>> config(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pub/user/sendAuthCode")
    Observable<Response<ApiResponse<String>>> sendAuthCode(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pub/user/verifyAuthCode")
    Observable<Response<ApiResponse<UserInfo>>> verifyAuthCode(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pub/user/register")
    Observable<Response<ApiResponse<UserInfo>>> register(@FieldMap Map<String, Object> query);

    /**
     * A Call, unlike the Observables here, is not subscribed through BaseService, so the caller
     * chooses the thread it runs on.
     */
    @FormUrlEncoded
    @POST("/app/pub/user/relogin")
    Call<ApiResponse<Boolean>> relogin(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pub/user/logout")
    Observable<Response<ApiResponse<Boolean>>> logout(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pub/user/privacy")
    Observable<Response<ApiResponse<String>>> privacy(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/info")
    Call<ApiResponse<UserInfo>> getUserInfo(@FieldMap Map<String, Object> query);

    /**
     * Same endpoint as getUserInfo; only the return type differs, and this one is run through an
     * Observable rather than a Call.
     */
    @FormUrlEncoded
    @POST("/app/pri/user/info")
    Observable<Response<ApiResponse<UserInfo>>> getUserInfoSync(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/recentJoin")
    Observable<Response<ApiResponse<PrizeList.PrizeDetail>>> recentJoin(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/listJoinRecord")
    Observable<Response<ApiResponse<PrizeList>>> listJoinRecord(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/updateAddress")
    Observable<Response<ApiResponse<Long>>> updateAddress(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/updateBirthday")
    Observable<Response<ApiResponse<Boolean>>> updateBirthday(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/updateIcon")
    Observable<Response<ApiResponse<Boolean>>> updateIcon(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/updateNickname")
    Observable<Response<ApiResponse<Boolean>>> updateNickname(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/updateGender")
    Observable<Response<ApiResponse<Boolean>>> updateGender(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/app/pri/user/feedback")
    Observable<Response<ApiResponse<Boolean>>> feedback(@FieldMap Map<String, Object> query);

}
