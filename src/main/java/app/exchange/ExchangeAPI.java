/*
 * Retrofit endpoints for product exchange: listing and details, placing an exchange, reading
 * records and changing a record's address. Each call posts the map's entries as form fields and
 * emits a Response. HTTP error statuses therefore arrive as values rather than as errors, with the
 * body parsed as ApiResponse of the given type.
 */
package app.exchange;

import app.exchange.model.ExchangeProductBean;
import app.exchange.model.ExchangeProductList;
import app.exchange.model.ExchangeRecordList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.api.response.ApiResponse;

public interface ExchangeAPI {

    @FormUrlEncoded
    @POST("/app/pri/exchange/list")
    Observable<Response<ApiResponse<ExchangeProductList>>> list(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/app/pri/exchange/info")
    Observable<Response<ApiResponse<ExchangeProductBean>>> info(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/app/pri/exchange/addExchangeRecord")
    Observable<Response<ApiResponse<Boolean>>> addExchangeRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/app/pri/exchange/queryExchangeRecord")
    Observable<Response<ApiResponse<ExchangeRecordList>>> queryExchangeRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/app/pri/exchange/updateExchangeAddress")
    Observable<Response<ApiResponse<Boolean>>> updateExchangeAddress(@FieldMap Map<String, Object> params);
}
