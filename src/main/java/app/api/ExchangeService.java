/*
 * Wraps the exchange endpoints of ExchangeAPI. Each method puts its arguments into a new map under
 * fixed key names, gets the call from the proxy built in the constructor and passes it to the
 * plain subscribe helper with the caller's observer. Unlike the limited calls elsewhere, no method
 * here passes a limit. No method validates ids or page numbers; they are sent exactly as given.
 */
package app.api;

import android.content.Context;

import app.api.response.ApiResponse;
import app.exchange.ExchangeAPI;
import app.exchange.model.ExchangeProductBean;
import app.exchange.model.ExchangeProductList;
import app.exchange.model.ExchangeRecordList;
import app.net.observer.BaseObserver;
import app.service.base.BaseService;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeService extends BaseService {

    public final ExchangeAPI exchangeApi;

    public ExchangeService(Context context) {
        super(context);
        this.exchangeApi = client.getAPI(ExchangeAPI.class);
    }

    /**
     * Creates a record for the ware id and address id. A null account is sent as an empty string.
     */
    public final void addExchangeRecord(int id, int addrId, String account, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("exchangeWaresId", id);
        paramMap.put("addressId", addrId);
        paramMap.put("exchangeAccount", account == null ? "" : account);
        subscribe(exchangeApi.addExchangeRecord(paramMap), observer);
    }

    /**
     * Requests details of a single ware, keyed by the same exchangeWaresId used when adding a
     * record.
     */
    public final void getExchangeInfo(int id, BaseObserver<ApiResponse<ExchangeProductBean>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("exchangeWaresId", id);
        subscribe(exchangeApi.info(paramMap), observer);
    }

    /**
     * Lists wares for one page. The page number is forwarded unchanged, so the server decides what
     * 0 or a negative value means.
     */
    public final void listExchanges(int pageNumber, BaseObserver<ApiResponse<ExchangeProductList>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", pageNumber);
        subscribe(exchangeApi.list(paramMap), observer);
    }

    /**
     * Lists the user's past exchanges, paged in the same way as listExchanges.
     */
    public final void listExchangeRecords(int pageNumber, BaseObserver<ApiResponse<ExchangeRecordList>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", pageNumber);
        subscribe(exchangeApi.queryExchangeRecord(paramMap), observer);
    }

    /**
     * Updates an existing record, keyed by exchangeRecordId rather than the ware id. The account
     * gets the same null-to-empty rule as in addExchangeRecord.
     */
    public final void updateExchangeAddress(int recordId, int addrId, String account, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("exchangeRecordId", recordId);
        paramMap.put("addressId", addrId);
        paramMap.put("exchangeAccount", account == null ? "" : account);
        subscribe(exchangeApi.updateExchangeAddress(paramMap), observer);
    }
}
