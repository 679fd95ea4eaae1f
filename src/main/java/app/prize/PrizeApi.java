package app.prize;

import app.api.response.ApiResponse;
import app.prize.model.PrizeList;
import app.prize.model.PrizeList.PrizeDetail;

import h.a.h_2;

import java.util.Map;

import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

/**
 * list and info go to pub paths, and every other call goes to a pri path. All calls take a loose
 * parameter map whose keys are not checked at compile time. queryAwards and like are typed as
 * Object, so the caller must cast or inspect their payloads.
 */
public interface PrizeApi {

    /**
     * 抽奖列表
     */
    @e_2
    @o("/app/pub/prize/listV1")
    h_2<m_2<ApiResponse<PrizeList>>> list(@d_2 Map<String, Object> params);

    /**
     * 设置信息read属性为已读
     */
    @e_2
    @o("/app/pri/prize/read")
    h_2<m_2<ApiResponse<Boolean>>> read(@d_2 Map<String, Object> params);


    /**
     * 查询奖励
     */
    @e_2
    @o("/app/pri/prize/queryAwards")
    h_2<m_2<ApiResponse<Object>>> queryAwards(@d_2 Map<String, Object> params);


    /**
     * 获取抽奖信息
     */
    @e_2
    @o("/app/pub/prize/info")
    h_2<m_2<ApiResponse<PrizeDetail>>> info(@d_2 Map<String, Object> params);


    /**
     * 是否收藏
     */
    @e_2
    @o("/app/pri/prize/like")
    h_2<m_2<ApiResponse<Object>>> like(@d_2 Map<String, Object> params);



    /**
     * 参与抽奖
     */
    @e_2
    @o("/app/pri/prize/joinV1")
    h_2<m_2<ApiResponse<PrizeDetail>>> join(@d_2 Map<String, Object> params);


    /**
     * 提交领奖信息
     */
    @e_2
    @o("/app/pri/prize/confirmAddress")
    h_2<m_2<ApiResponse<Boolean>>> confirmAddress(@d_2 Map<String, Object> params);


    /**
     * 上报广告状态
     */
    @e_2
    @o("/app/pri/prize/reportAdStatus")
    h_2<m_2<ApiResponse<Boolean>>> reportAdStatus(@d_2 Map<String, Object> params);

    /**
     * 获取助力码
     */
    @e_2
    @o("/app/pri/prize/getHelpRqCode")
    h_2<m_2<ApiResponse<String>>> getHelpRqCode(@d_2 Map<String, Object> params);

    /**
     * 唯一id
     */
    @e_2
    @o("/app/pri/prize/getUniqueId")
    h_2<m_2<ApiResponse<String>>> getUniqueId(@d_2 Map<String, Object> params);

}
