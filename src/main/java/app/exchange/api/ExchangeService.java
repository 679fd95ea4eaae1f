package app.exchange.api;

import app.exchange.model.ExchangeProductBean;
import app.exchange.model.ExchangeProductList;
import app.exchange.model.ExchangeRecordList;

import h.a.h_2;

import java.util.Map;

import m.m_2;
import m.s.d_2;
import m.s.e_2;
import m.s.o;

import app.api.response.ApiResponse;

public interface ExchangeService {

    @e_2
    @o("/app/pri/exchange/list")
    h_2<m_2<ApiResponse<ExchangeProductList>>> list(@d_2 Map<String, Object> params);

    @e_2
    @o("/app/pri/exchange/info")
    h_2<m_2<ApiResponse<ExchangeProductBean>>> info(@d_2 Map<String, Object> params);

    @e_2
    @o("/app/pri/exchange/addExchangeRecord")
    h_2<m_2<ApiResponse<Boolean>>> addExchangeRecord(@d_2 Map<String, Object> params);

    @e_2
    @o("/app/pri/exchange/queryExchangeRecord")
    h_2<m_2<ApiResponse<ExchangeRecordList>>> queryExchangeRecord(@d_2 Map<String, Object> params);

    @e_2
    @o("/app/pri/exchange/updateExchangeAddress")
    h_2<m_2<ApiResponse<Boolean>>> updateExchangeAddress(@d_2 Map<String, Object> params);
}
