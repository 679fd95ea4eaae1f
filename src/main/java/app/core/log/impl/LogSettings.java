/*
 * Defines the log Mode enum, whose only value is DEFAULT.
 */
package app.core.log.impl;

public class LogSettings {
    public enum Mode {
        DEFAULT
    }
}
