/*
 * Notch helper that loads a class by a StringDecoder-produced name through the window context's
 * class loader. It looks up a method taking an int, invokes it reflectively with a fixed flag and
 * uses the boolean result as the notch answer. Each hasNotch call repeats the lookup and stores
 * the class and method in public fields. applyNotch only delegates to the base class.
 * getNotchHeight returns the status bar height on notched windows and otherwise 0.
 */
package app.ui.notch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.StringDecoder;
import app.ui.notch.core.NotchConfig;
import app.ui.notch.core.NotchHelper;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 刘海屏帮助类-java反射方式
 */
public class NotchMethodHelper extends NotchHelper {
    public Method notchMethod;
    public Class notchClass;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }

        boolean ret = false;
        Context context = window.getContext();
        ClassLoader cl = context.getClassLoader();
        // Any failure, such as a missing class or method, is caught and leaves the result false.
        try {
            notchClass = cl.loadClass(StringDecoder.decode(new byte[]{}, ""));
            notchMethod = notchClass.getMethod(StringDecoder.decode(new byte[]{}, ""), int.class);
            // The method is invoked with the Class object as receiver and its result is unboxed to
            // boolean. A null or non-boolean return throws and is caught like any other failure.
            ret = (boolean) notchMethod.invoke(notchClass, 0x00000020);
        } catch (Throwable ignored) {
        }
        return ret;
    }

    @Override
    public void applyNotch(Activity activity, NotchConfig config) {
        super.applyNotch(activity, config);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        Context context = window.getContext();
        return ImmersionBar.getStatusBarHeight(context);
    }

}
