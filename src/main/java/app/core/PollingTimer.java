/*
 * Wraps CountDownTimer behind a small callback: the constructor only builds the timer, start runs
 * it and stop cancels it.
 */
package app.core;

import android.content.Context;
import android.os.CountDownTimer;

/**
 * A countdown: ticks every interval (1 s unless given) with the time left in ms, then finishes.
 */
public class PollingTimer {

    public interface PollingCallback {
        void onFinished();

        void onTick(int remainingMs);
    }

    private final CountDownTimer timer;

    public PollingTimer(Context context, int totalMs, PollingCallback callback) {
        // Example: totalMs 5000 ticks about once a second with falling remaining values, then
        // calls onFinished.
        this(context, totalMs, 1000, callback);
    }

    public PollingTimer(Context context, int totalMs, int intervalMs, final PollingCallback callback) {
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Narrowed to int; the value cannot exceed totalMs, which is itself an int.
                callback.onTick((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinished();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.cancel();
    }
}
