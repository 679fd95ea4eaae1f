/*
 * Base for the API service classes. The constructor takes the ApiClient singleton. Both generic
 * helpers subscribe an Observable so its work runs on RxJava's io scheduler and the observer is
 * called on the Android main thread. subscribeWithLimit also adds a retry step and puts a
 * timestamp entry into the caller's map.
 */
package app.service.base;

import android.content.Context;

import app.StringDecoder;
import app.net.api.ApiClient;
import app.net.observer.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BaseService implements ServiceContract {

    public ApiClient client;

    public BaseService(Context context) {
        // Every service gets the same ApiClient, so all share one Retrofit and HTTP client.
        client = ApiClient.getInstance();
    }

    public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        // unsubscribeOn(io) makes disposal, which cancels the underlying HTTP call, run on an io
        // thread instead of the disposing thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Like subscribe, but stamps the params with the current time and hands maxRetries to RetryWithDelay.
    public <T> void subscribeWithLimit(Observable<T> observable, Observer<T> observer, Map<String, Object> param, int maxRetries) {
        // Writes into the caller's own map, with the current milliseconds as a string.
        param.put(StringDecoder.decode(new byte[]{66, 69}, ""), "" + System.currentTimeMillis());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay<>(maxRetries))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
