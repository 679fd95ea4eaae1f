package com.bellalor.reward.net.api.price;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.price.bean.PrizeBean;

import i.a.j_2;

import java.util.Map;

import n.c.c_2;
import n.c.d_2;
import n.c.m_2;
import n.v;

/**
 * 奖品
 */
public interface PrizeAPI {

    /**公共奖品列表*/
    @d_2
    @m_2("/app/pub/prize/list")
    j_2<v<CommonResponseBean<PrizeBean>>> list(@c_2 Map<String, Object> map);

    /**加入抽奖*/
    @d_2
    @m_2("/app/pri/prize/join")
    j_2<v<CommonResponseBean<PrizeBean.ListBean>>> join(@c_2 Map<String, Object> map);

    /**上报广告状态*/
    @d_2
    @m_2("/app/pri/prize/reportAdStatus")
    j_2<v<CommonResponseBean<Boolean>>> reportAdStatus(@c_2 Map<String, Object> map);

    /**公共奖品信息*/
    @d_2
    @m_2("/app/pub/prize/info")
    j_2<v<CommonResponseBean<PrizeBean.ListBean>>> info(@c_2 Map<String, Object> map);

    /**确认地址*/
    @d_2
    @m_2("/app/pri/prize/confirmAddress")
    j_2<v<CommonResponseBean<Boolean>>> confirmAddress(@c_2 Map<String, Object> map);

    /**喜欢/不喜欢*/
    @d_2
    @m_2("/app/pri/prize/like")
    j_2<v<CommonResponseBean<Object>>> like(@c_2 Map<String, Object> map);

    /**获奖名单*/
    @d_2
    @m_2("/app/pri/prize/queryAwards")
    j_2<v<CommonResponseBean<Object>>> queryAwards(@c_2 Map<String, Object> map);
}
