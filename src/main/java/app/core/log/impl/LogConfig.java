package app.core.log.impl;

/**
 * The log mode that an ad adapter asks for.
 */
public class LogConfig {
    public static LogSettings.Mode mode = LogSettings.Mode.DEFAULT;

    public static void setMode(LogSettings.Mode newMode) {
        mode = newMode;
    }
}
