/*
 * Tracks how many activities are started so it can report one event when the app comes to the
 * foreground and another, with the time spent there in seconds, when its last activity stops.
 * Every callback shares activityCount and startTime, so register should be called once per
 * Application. Both events go through the ConfigService obtained from ApiRegistry, and each call
 * is handed the reporter container.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiRegistry;
import app.api.ConfigService;
import io.reactivex.disposables.CompositeDisposable;

/**
 * App生命周期跟踪
 */
public class AppLifecycleTracker {

    /**
     * Container passed to every reportEvent call, so the subscriptions those calls make can be
     * collected in one place.
     */
    private CompositeDisposable reporter = new CompositeDisposable();

    /**
     * Activities that have passed onStart but not onStop; zero means no activity of the app is
     * visible.
     */
    private int activityCount;
    /**
     * Wall-clock milliseconds taken when the count last rose from zero; it is read back on the
     * final stop.
     */
    private long startTime;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only the first started activity counts as entering the foreground; moving
                // between activities keeps the count above zero, so no event is sent then.
                if (activityCount == 0) {
                    startTime = System.currentTimeMillis();
                    ApiRegistry.getApi(ConfigService.class).reportEvent(0, 0L, 0L, 0L, reporter);
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The pre-decrement means the test sees the count after this stop; e.g. startTime
                // 1000 ms and a stop at 6500 ms report (6500 - 1000) / 1000 = 5 seconds, with the
                // fraction dropped.
                if (--activityCount == 0) {
                    long duration = (System.currentTimeMillis() - startTime) / 1000L;
                    ApiRegistry.getApi(ConfigService.class).reportEvent(1, 0L, 0L, duration, reporter);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
