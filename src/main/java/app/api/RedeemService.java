/*
 * Wraps the RedPacketApi calls the same way ActivityService wraps PrizeApi. Each method builds a
 * map keyed by StringDecoder output, gets an Observable from redeemApi and passes it to
 * BaseService.subscribe. The response reaches the observer on the main thread, with no retry step.
 * All three calls expect a RedPacketInfo result.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.redpacket.api.RedPacketApi;
import app.redpacket.model.RedPacketInfo;
import app.service.base.BaseService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class RedeemService extends BaseService {

    /**
     * Proxy built once from the shared ApiClient and reused by every method below.
     */
    public RedPacketApi redeemApi;

    public RedeemService(Context context) {
        super(context);
        redeemApi = client.getAPI(RedPacketApi.class);
    }

    public void getRedeemInfo(long id, BaseObserver<ApiResponse<RedPacketInfo>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), id);

        Observable<Response<ApiResponse<RedPacketInfo>>> observable = redeemApi.info(map);
        subscribe(observable, observer);
    }

    public void reactivateAccount(long id, BaseObserver<ApiResponse<RedPacketInfo>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), id);

        Observable<Response<ApiResponse<RedPacketInfo>>> observable = redeemApi.reactivate(map);
        subscribe(observable, observer);
    }

    public void applyWithdraw(long id, String code, BaseObserver<ApiResponse<RedPacketInfo>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), id);
        // Unlike getHelpCode in ActivityService, code is put as given, with no null-to-""
        // substitution.
        map.put(StringDecoder.decode(new byte[]{}, ""), code);

        Observable<Response<ApiResponse<RedPacketInfo>>> observable = redeemApi.withdrawApply(map);
        subscribe(observable, observer);
    }
}
