package app.redpacket.api;

import app.api.response.ApiResponse;
import app.redpacket.model.RedPacketInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 类描述：红包接口
 */
public interface RedPacketApi {


    /**
     * 红包信息接⼝
     */
    @FormUrlEncoded
    @POST("/app/pri/redPacket/info")
    Observable<Response<ApiResponse<RedPacketInfo>>> info(@FieldMap Map<String, Object> params);

    /**
     * 提现申请接口
     */
    @FormUrlEncoded
    @POST("/app/pri/redPacket/withdrawApply")
    Observable<Response<ApiResponse<RedPacketInfo>>> withdrawApply(@FieldMap Map<String, Object> params);

    /**
     * 重置提现 信息接⼝
     */
    @FormUrlEncoded
    @POST("/app/pri/redPacket/reactivate")
    Observable<Response<ApiResponse<RedPacketInfo>>> reactivate(@FieldMap Map<String, Object> params);
}
