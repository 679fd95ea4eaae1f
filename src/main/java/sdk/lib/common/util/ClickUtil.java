package sdk.lib.common.util;

/**
 * Guards against a second click within an interval.
 */
public class ClickUtil {
    private static long lastClickTime;

    public static boolean isFastClick(long intervalMs) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < intervalMs;
        lastClickTime = now;
        return fast;
    }
}
