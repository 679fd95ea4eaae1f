/*
 * Notch helper that detects a notch by looking up a resource whose name parts come from
 * StringDecoder, treating a non-empty string value as a notch. applyNotch runs the base behaviour,
 * then, only on notched windows, sets an int field of the window's layout params to 1 through
 * reflection and reapplies the attributes. getNotchHeight reports the status bar height as the
 * notch height, or 0 when there is no notch.
 */
package app.ui.notch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.StringDecoder;
import app.ui.notch.core.NotchConfig;
import app.ui.notch.core.NotchHelper;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 刘海屏帮助类-全面屏方式
 */
public class NotchFlagHelper extends NotchHelper {

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }

        boolean ret = false;
        // Any lookup failure is swallowed, leaving the result false.
        try {
            Resources resources = window.getContext().getResources();
            final int resourceId = resources
                    .getIdentifier(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String resourceString = null;
            // getIdentifier returns 0 when no such resource exists, so the string stays null and
            // the result stays false.
            if (resourceId > 0) {
                resourceString = resources.getString(resourceId);
            }
            ret = !TextUtils.isEmpty(resourceString);
        } catch (final Exception ignored) {
        }
        return ret;
    }

    @Override
    public void applyNotch(Activity activity, NotchConfig config) {
        super.applyNotch(activity, config);
        if (!hasNotch(activity.getWindow())) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        try {
            // getField finds only public fields, including inherited ones. If the field is absent,
            // the exception is printed and the attributes are left unchanged.
            Field field = lp.getClass().getField(StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);
            field.setInt(lp, 1);

            // Reassigning the attributes is what makes the window pick up the modified params.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            // With no notch the height is 0, so callers can add it unconditionally.
            return 0;
        }
        Context context = window.getContext();
        return ImmersionBar.getStatusBarHeight(context);
    }

}
