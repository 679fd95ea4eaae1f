package app.ui.notch.core;

/**
 * 刘海屏设置 handed to NotchHelper.applyNotch
 */
public class NotchConfig {
}
