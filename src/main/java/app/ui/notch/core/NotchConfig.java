package app.ui.notch.core;

/**
 * Notch settings handed to NotchHelper.applyNotch
 */
public class NotchConfig {
}
