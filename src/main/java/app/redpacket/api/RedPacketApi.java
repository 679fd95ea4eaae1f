package app.redpacket.api;

import app.api.response.ApiResponse;
import app.redpacket.model.RedPacketInfo;

import h.a.h_2;

import java.util.Map;

import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

/**
 * 类描述：红包接口
 */
public interface RedPacketApi {


    /**
     * 红包信息接⼝
     */
    @e_2
    @o("/app/pri/redPacket/info")
    h_2<m_2<ApiResponse<RedPacketInfo>>> info(@d_2 Map<String, Object> params);

    /**
     * 提现申请接口
     */
    @e_2
    @o("/app/pri/redPacket/withdrawApply")
    h_2<m_2<ApiResponse<RedPacketInfo>>> withdrawApply(@d_2 Map<String, Object> params);

    /**
     * 重置提现 信息接⼝
     */
    @e_2
    @o("/app/pri/redPacket/reactivate")
    h_2<m_2<ApiResponse<RedPacketInfo>>> reactivate(@d_2 Map<String, Object> params);
}
