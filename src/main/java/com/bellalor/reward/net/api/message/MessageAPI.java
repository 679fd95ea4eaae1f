package com.bellalor.reward.net.api.message;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.message.bean.MessageBean;

import i.a.j_2;

import java.util.Map;

import n.c.c_2;
import n.c.d_2;
import n.c.m_2;
import n.v;

/**
 * Every call wraps its payload in CommonResponseBean. Check isSuccessful() before using data,
 * since only code 200 counts as success.
 */
public interface MessageAPI {

    /**未读消息*/
    @d_2
    @m_2("/app/pri/message/unreadCount")
    j_2<v<CommonResponseBean<Integer>>> unreadCount(@c_2 Map<String, Object> map);

    /**消息列表*/
    @d_2
    @m_2("/app/pri/message/list")
    j_2<v<CommonResponseBean<MessageBean>>> list(@c_2 Map<String, Object> map);

    /**阅读消息*/
    @d_2
    @m_2("/app/pri/message/read")
    j_2<v<CommonResponseBean<Boolean>>> read(@c_2 Map<String, Object> map);
}
