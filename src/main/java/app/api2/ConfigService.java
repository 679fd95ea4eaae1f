package app.api2;

import app.api.model.PrizeHelpConfig;
import app.api.response.ApiResponse;
import app.model.UpgradeInfo;

import h.a.h_2;

import java.util.Map;

import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

public interface ConfigService {

    /**
     * 获取应用升级信息
     *
     * @param params 待转字典
     */
    @e_2
    @o("/app/pub/app/info")
    h_2<m_2<ApiResponse<UpgradeInfo>>> upgradeApp(@d_2 Map<String, Object> params);

    /**
     * 上报设备信息
     *
     * @param params 待转字典
     */
    @e_2
    @o("/app/pub/user/reportDevice")
    h_2<m_2<ApiResponse<Boolean>>> reportDevice(@d_2 Map<String, Object> params);



    /**
     * 获取开关配置
     *
     * @param params 待转字典
     */
    @e_2
    @o("/app/pub/switch/getConfig")
    h_2<m_2<ApiResponse<PrizeHelpConfig>>> getConfig(@d_2 Map<String, Object> params);

    /**
     * 上报数据
     *
     * @param params 待转字典
     */
    @e_2
    @o("/app/pri/stats/report")
    h_2<m_2<ApiResponse<Boolean>>> report(@d_2 Map<String, Object> params);
}
