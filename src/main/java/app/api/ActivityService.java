/*
 * Wraps the PrizeApi endpoints. Each public method puts its arguments into a parameter map, using
 * keys produced by StringDecoder. It then gets an Observable from the Retrofit proxy activityApi
 * and hands it to the inherited subscribe or subscribeWithLimit. The request runs on an I/O thread
 * and the BaseObserver is called on the Android main thread. No method returns a value; results
 * and errors reach the caller only through the observer.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.prize.PrizeApi;
import app.prize.model.PrizeList;
import app.service.base.BaseService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ActivityService extends BaseService {

    /**
     * Created once in the constructor from the shared ApiClient's Retrofit instance and reused by
     * every call in this class.
     */
    public PrizeApi activityApi;

    public ActivityService(Context context) {
        super(context);
        activityApi = client.getAPI(PrizeApi.class);
    }

    public void confirmAddress(String rid, String addr, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), addr);
        map.put(StringDecoder.decode(new byte[]{}, ""), rid);
        Observable<Response<ApiResponse<Boolean>>> observable = activityApi.confirmAddress(map);
        subscribe(observable, observer);
    }

    public void getHelpCode(String from, String uid, String adid, BaseObserver<ApiResponse<String>> observer) {
        Map<String, Object> map = new HashMap<>();
        // Null arguments become "" here and on the next two lines, because Retrofit rejects null
        // values in a field map.
        map.put(StringDecoder.decode(new byte[]{}, ""), from == null ? "" : from);
        map.put(StringDecoder.decode(new byte[]{}, ""), uid == null ? "" : uid);
        map.put(StringDecoder.decode(new byte[]{}, ""), adid == null ? "" : adid);
        Observable<Response<ApiResponse<String>>> observable = activityApi.getHelpRqCode(map);
        subscribe(observable, observer);
    }

    public void listRecords(BaseObserver<ApiResponse<PrizeList>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // The map is empty, so this request sends no form fields of its own.
        Observable<Response<ApiResponse<PrizeList>>> observable = activityApi.list(map);
        subscribe(observable, observer);
    }

    public void getUniqueId(long uid, BaseObserver<ApiResponse<String>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);
        Observable<Response<ApiResponse<String>>> observable = activityApi.getUniqueId(map);
        // Uses subscribeWithLimit, which adds a timestamp entry to this same map and retries
        // through RetryWithDelay with a limit of 3; only this method and joinActivity take that
        // path.
        subscribeWithLimit(observable, observer, map, 3);
    }

    public void getActivityInfo(long uid, BaseObserver<ApiResponse<PrizeList.PrizeDetail>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);
        Observable<Response<ApiResponse<PrizeList.PrizeDetail>>> observable = activityApi.info(map);
        subscribe(observable, observer);
    }

    public void joinActivity(long uid, String uniqueId, BaseObserver<ApiResponse<PrizeList.PrizeDetail>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);
        map.put(StringDecoder.decode(new byte[]{}, ""), uniqueId == null ? "" : uniqueId);
        Observable<Response<ApiResponse<PrizeList.PrizeDetail>>> observable = activityApi.join(map);
        // Same path as getUniqueId: the map gets a timestamp and the limit is 3.
        subscribeWithLimit(observable, observer, map, 3);
    }

    public void likeActivity(long uid, BaseObserver<ApiResponse<Object>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);
        Observable<Response<ApiResponse<Object>>> observable = activityApi.like(map);
        subscribe(observable, observer);
    }

    public void markRead(long uid, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);

        Observable<Response<ApiResponse<Boolean>>> observable = activityApi.read(map);
        subscribe(observable, observer);
    }

    public void reportAdStatus(long uid, String adid, int status, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, ""), uid);
        map.put(StringDecoder.decode(new byte[]{}, ""), adid);
        // The int status is boxed to an Integer and sent in the form body as its decimal text.
        map.put(StringDecoder.decode(new byte[]{}, ""), status);
        Observable<Response<ApiResponse<Boolean>>> observable = activityApi.reportAdStatus(map);
        subscribe(observable, observer);
    }

}
