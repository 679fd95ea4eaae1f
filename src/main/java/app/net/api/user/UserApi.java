package app.net.api.user;

import app.api.response.ApiResponse;
import app.model.AppConfig;
import app.model.UserInfo;
import app.prize.model.PrizeList;

import h.a.h_2;

import java.util.Map;

import m.b_2;
import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

public interface UserApi {

    @e_2
    @o("/app/pub/user/config")
    h_2<m_2<ApiResponse<AppConfig>>> config(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/sendAuthCode")
    h_2<m_2<ApiResponse<String>>> sendAuthCode(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/verifyAuthCode")
    h_2<m_2<ApiResponse<UserInfo>>> verifyAuthCode(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/register")
    h_2<m_2<ApiResponse<UserInfo>>> register(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/relogin")
    b_2<ApiResponse<Boolean>> relogin(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/logout")
    h_2<m_2<ApiResponse<Boolean>>> logout(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pub/user/privacy")
    h_2<m_2<ApiResponse<String>>> privacy(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/info")
    b_2<ApiResponse<UserInfo>> getUserInfo(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/info")
    h_2<m_2<ApiResponse<UserInfo>>> getUserInfoSync(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/recentJoin")
    h_2<m_2<ApiResponse<PrizeList.PrizeDetail>>> recentJoin(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/listJoinRecord")
    h_2<m_2<ApiResponse<PrizeList>>> listJoinRecord(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/updateAddress")
    h_2<m_2<ApiResponse<Long>>> updateAddress(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/updateBirthday")
    h_2<m_2<ApiResponse<Boolean>>> updateBirthday(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/updateIcon")
    h_2<m_2<ApiResponse<Boolean>>> updateIcon(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/updateNickname")
    h_2<m_2<ApiResponse<Boolean>>> updateNickname(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/updateGender")
    h_2<m_2<ApiResponse<Boolean>>> updateGender(@d_2 Map<String, Object> query);

    @e_2
    @o("/app/pri/user/feedback")
    h_2<m_2<ApiResponse<Boolean>>> feedback(@d_2 Map<String, Object> query);

}
