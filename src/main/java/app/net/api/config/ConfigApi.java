/*
 * Retrofit endpoints for app-level data: upgrade info, device reporting, switch configuration and
 * stats reporting. Each map is sent as form fields and a Response wrapper is emitted, so callers
 * must check its status and body themselves. Only report uses a /app/pri/ path; the other three
 * are under /app/pub/.
 */
package app.net.api.config;

import app.api.model.PrizeHelpConfig;
import app.api.response.ApiResponse;
import app.model.UpgradeInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfigApi {

    /**
     * 获取应用升级信息
     *
     * @param params 待转字典
     */
    @FormUrlEncoded
    @POST("/app/pub/app/info")
    Observable<Response<ApiResponse<UpgradeInfo>>> upgradeApp(@FieldMap Map<String, Object> params);

    /**
     * 上报设备信息
     *
     * @param params 待转字典
     */
    @FormUrlEncoded
    @POST("/app/pub/user/reportDevice")
    Observable<Response<ApiResponse<Boolean>>> reportDevice(@FieldMap Map<String, Object> params);



    /**
     * 获取开关配置
     *
     * @param params 待转字典
     */
    @FormUrlEncoded
    @POST("/app/pub/switch/getConfig")
    Observable<Response<ApiResponse<PrizeHelpConfig>>> getConfig(@FieldMap Map<String, Object> params);

    /**
     * 上报数据
     *
     * @param params 待转字典
     */
    @FormUrlEncoded
    @POST("/app/pri/stats/report")
    Observable<Response<ApiResponse<Boolean>>> report(@FieldMap Map<String, Object> params);
}
