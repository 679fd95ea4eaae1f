package com.bellalor.reward.net.api.account;

import com.bellalor.reward.net.api.account.bean.UserInfoBean;
import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.price.bean.PrizeBean;

import i.a.j_2;

import java.util.Map;

import n.b_2;
import n.c.c_2;
import n.c.d_2;
import n.c.m_2;
import n.v;

/**
 * Each call takes one parameter map that is passed through unchanged. Required keys are not
 * checked here and must match what the server expects.
 */
public interface AccountAPI {

    /**
     * 获取用户信息
     */
    @d_2
    @m_2("/app/pri/user/info")
    b_2<CommonResponseBean<UserInfoBean>> getUserInfo(@c_2 Map<String, Object> params);

    /**
     * 获取用户信息-一次性
     */
    @d_2
    @m_2("/app/pri/user/info")
    j_2<v<CommonResponseBean<UserInfoBean>>> getUserInfoSync(@c_2 Map<String, Object> params);

    /**
     * 获取参与记录
     */
    @d_2
    @m_2("/app/pri/user/listJoinRecord")
    j_2<v<CommonResponseBean<PrizeBean>>> listJoinRecord(@c_2 Map<String, Object> params);

    /**
     * 获取短信验证码
     */
    @d_2
    @m_2("/app/pub/user/sendAuthCode")
    j_2<v<CommonResponseBean<String>>> sendAuthCode(@c_2 Map<String, Object> params);

    /**
     * 重新登录
     */
    @d_2
    @m_2("/app/pub/user/relogin")
    b_2<CommonResponseBean<Boolean>> relogin(@c_2 Map<String, Object> params);

    /**
     * 拉取隐私协议
     */
    @d_2
    @m_2("/app/pub/user/privacy")
    j_2<v<CommonResponseBean<String>>> privacy(@c_2 Map<String, Object> params);

    /**
     * 校验短信验证码
     */
    @d_2
    @m_2("/app/pub/user/verifyAuthCode")
    j_2<v<CommonResponseBean<UserInfoBean>>> verifyAuthCode(@c_2 Map<String, Object> params);

    /**
     * 注册
     */
    @d_2
    @m_2("/app/pub/user/register")
    j_2<v<CommonResponseBean<UserInfoBean>>> register(@c_2 Map<String, Object> params);

    /**
     * 更新生日
     */
    @d_2
    @m_2("/app/pri/user/updateBirthday")
    j_2<v<CommonResponseBean<Boolean>>> updateBirthday(@c_2 Map<String, Object> params);

    /**
     * 更新性别
     */
    @d_2
    @m_2("/app/pri/user/updateGender")
    j_2<v<CommonResponseBean<Boolean>>> updateGender(@c_2 Map<String, Object> params);

    /**
     * 更新地址
     */
    @d_2
    @m_2("/app/pri/user/updateAddress")
    j_2<v<CommonResponseBean<Long>>> updateAddress(@c_2 Map<String, Object> params);

    /**
     * 更新用户昵称
     */
    @d_2
    @m_2("/app/pri/user/updateNickname")
    j_2<v<CommonResponseBean<Boolean>>> updateNickname(@c_2 Map<String, Object> params);

    /**
     * 修改头像
     */
    @d_2
    @m_2("/app/pri/user/updateIcon")
    j_2<v<CommonResponseBean<Boolean>>> updateIcon(@c_2 Map<String, Object> params);

    /**
     * 反馈建议
     */
    @d_2
    @m_2("/app/pri/user/feedback")
    j_2<v<CommonResponseBean<Boolean>>> feedback(@c_2 Map<String, Object> params);

    /**
     * 上报统计
     */
    @d_2
    @m_2("/app/pub/user/reportStats")
    j_2<v<CommonResponseBean<Boolean>>> reportStats(@c_2 Map<String, Object> params);

    /**
     * 退出登陆
     */
    @d_2
    @m_2("/app/pub/user/logout")
    j_2<v<CommonResponseBean<Boolean>>> logout(@c_2 Map<String, Object> params);

}
