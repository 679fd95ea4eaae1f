package app.ui.notch.core;

import android.app.Activity;
import android.view.Window;

/**
 * Base of the notch helpers: whether a window has a notch, its height, and the window setup for it
 */
public abstract class NotchHelper {

    public abstract boolean hasNotch(Window window);

    public void applyNotch(Activity activity, NotchConfig config) {
    }

    public abstract int getNotchHeight(Window window);
}
