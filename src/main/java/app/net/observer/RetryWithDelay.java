/*
 * Passed to retryWhen. Each upstream error either becomes a timer, after which the source is
 * subscribed again with a delay taken from the table, or is passed on to end the stream. An error
 * whose stack trace contains a decoded marker ends the stream at once.
 */
package app.net.observer;

import android.util.Log;

import g.StringDecoder;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay<T> implements Function<Observable<Throwable>, ObservableSource<T>> {
    // Delay in seconds before each successive retry.
    public int[] delays = {1, 1, 2, 3, 4, 4, 5, 5, 5, 5};
    /**
     * Starts at -1 so the first increment gives index 0.
     */
    public int retryCount = -1;
    public int maxRetries;

    public RetryWithDelay(int maxRetries) {
        // Caps retries at the table length so delays[retryCount] stays in range; for example, 20
        // becomes 10, and the eleventh error (retryCount 10) is passed on.
        this.maxRetries = Math.min(maxRetries, delays.length);
    }

    @Override
    public Observable apply(Observable<Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, Observable<Long>>() {

            @Override
            public Observable<Long> apply(Throwable throwable) throws Exception {
                // The counter belongs to the instance and is never reset here, so one instance
                // shared across subscriptions keeps counting.
                retryCount++;
                String errorMessage = Log.getStackTraceString(throwable);
                if (errorMessage.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return Observable.error(throwable);
                } else {
                    LogUtils.e(StringDecoder.decode(new byte[]{}, "") + retryCount + "\n" + errorMessage);
                    if (retryCount < maxRetries) {
                        // For example, with maxRetries 3, errors one to three wait 1, 1 and 2
                        // seconds, and the fourth error ends the stream.
                        return Observable.timer(delays[retryCount], TimeUnit.SECONDS);
                    } else {
                        return Observable.error(throwable);
                    }
                }
            }
        });
    }
}
