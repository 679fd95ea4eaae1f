package app.net.observer;

import android.util.Log;

import g.StringDecoder;
import g.l.a.b.t;

import h.a.h_2;
import h.a.k_2;
import h.a.s.e_2;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay<T> implements e_2<h_2<Throwable>, k_2<T>> {
    // Delay in seconds before each successive retry.
    public int[] delays = {1, 1, 2, 3, 4, 4, 5, 5, 5, 5};
    public int retryCount = -1;

    public RetryWithDelay(int maxRetries) {
        if (maxRetries >= 0) {
            maxRetries = delays.length - 1;
        }
    }

    @Override
    public h_2 apply(h_2<Throwable> attempts) throws Exception {
        return attempts.g(new e_2<Throwable, h_2<Long>>() {

            @Override
            public h_2<Long> apply(Throwable throwable) throws Exception {
                retryCount++;
                String errorMessage = Log.getStackTraceString(throwable);
                if (errorMessage.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return h_2.e(throwable);
                } else {
                    t.k(StringDecoder.decode(new byte[]{}, "") + retryCount + "\n" + errorMessage);
                    if (retryCount < delays.length) {
                        return h_2.v(delays[retryCount], TimeUnit.SECONDS);
                    } else {
                        return h_2.e(throwable);
                    }
                }
            }
        });
    }
}
