/*
 * Keeps one shared start time: onActivityCreated sets it, and the first onWindowFocused after that
 * consumes it.
 */
package app.shared.core.launch.tracker;

import android.app.Activity;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;

/**
 * Launch time: from the launcher's creation to its first window focus
 */
public class LaunchTracker {
    public static final LaunchTracker instance = new LaunchTracker();

    public long createdAt;

    public static LaunchTracker getInstance() {
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        createdAt = SystemClock.elapsedRealtime();
    }

    public void onWindowFocused(Activity activity) {
        // Example: created at 5000 ms and first focused at 5800 ms logs 800 under the activity's
        // class name. createdAt then returns to 0, so later focus changes log nothing.
        if (createdAt == 0) {
            return;
        }
        LogUtils.i(activity.getClass().getSimpleName(), SystemClock.elapsedRealtime() - createdAt);
        createdAt = 0;
    }
}
