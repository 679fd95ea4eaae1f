/*
 * Declares the Retrofit calls for messages. Each method sends its map as form fields to one fixed
 * path and returns an Observable of the whole HTTP Response, so the subscriber sees the status
 * code together with the ApiResponse body.
 */
package app.message;

import app.api.response.ApiResponse;
import app.message.model.MessageList;
import app.message.model.NoticeItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A path that starts with a slash is resolved against the host root of the base URL, so any path
 * already in the base URL is dropped.
 */
public interface MessageApi {

    /**
     * 消息列表分页
     */
    @FormUrlEncoded
    @POST("/app/pri/message/list")
    Observable<Response<ApiResponse<MessageList>>> list(@FieldMap Map<String, Object> params);

    /**
     * 全部消息未读数量
     */
    @FormUrlEncoded
    @POST("/app/pri/message/unreadCount")
    Observable<Response<ApiResponse<Integer>>> unreadCount(@FieldMap Map<String, Object> params);

    /**
     * 红包领取提示
     */
    @FormUrlEncoded
    @POST("/app/pri/message/queryNotice")
    Observable<Response<ApiResponse<List<NoticeItem>>>> queryNotice(@FieldMap Map<String, Object> params);

    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @POST("/app/pri/message/read")
    Observable<Response<ApiResponse<Boolean>>> read(@FieldMap Map<String, Object> params);
}
