package app.message;

import app.api.response.ApiResponse;
import app.message.model.MessageList;
import app.message.model.NoticeItem;

import h.a.h_2;

import java.util.List;
import java.util.Map;

import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

/**
 * Each call sends a loose parameter map, so key names and value types are not checked at compile
 * time. unreadCount returns a single Integer total.
 */
public interface MessageApi {

    /**
     * 消息列表分页
     */
    @e_2
    @o("/app/pri/message/list")
    h_2<m_2<ApiResponse<MessageList>>> list(@d_2 Map<String, Object> params);

    /**
     * 全部消息未读数量
     */
    @e_2
    @o("/app/pri/message/unreadCount")
    h_2<m_2<ApiResponse<Integer>>> unreadCount(@d_2 Map<String, Object> params);

    /**
     * 红包领取提示
     */
    @e_2
    @o("/app/pri/message/queryNotice")
    h_2<m_2<ApiResponse<List<NoticeItem>>>> queryNotice(@d_2 Map<String, Object> params);

    /**
     * 标记消息已读
     */
    @e_2
    @o("/app/pri/message/read")
    h_2<m_2<ApiResponse<Boolean>>> read(@d_2 Map<String, Object> params);
}
