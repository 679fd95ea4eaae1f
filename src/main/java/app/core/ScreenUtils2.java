/*
 * Measures the screen in pixels and dp and decides, through a chain of reflective and feature
 * probes, whether a resource dimension must be subtracted from the real screen height.
 * getUsableHeightDp drives the flow: it sets immersive window flags, reads the real display height
 * and asks needsHeightAdjustment, which stops at the first probe that answers true. Probes that
 * hit the exceptions they catch answer false or 0, so a missing class or method means no
 * adjustment.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.StringDecoder6;

public class ScreenUtils2 {


    /**
     * 按名称查找资源并获取其像素尺寸，找不到时返回0
     */
    public static float getResourceDimensionPx(Context mContext) {
        // getIdentifier returns 0 when no resource has that name, hence the > 0 test, and the
        // result stays 0.
        float result = 0;

        int resourceId = mContext.getApplicationContext().getResources().getIdentifier(StringDecoder6.decode(new byte[]{}, ""), StringDecoder6.decode(new byte[]{}, ""), StringDecoder6.decode(new byte[]{}, ""));
        if (resourceId > 0) {
            result = mContext.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int pxToDp(Context context, float pxValue) {

        float scale = context.getResources().getDisplayMetrics().density;

        // A zero or negative density is treated as 1, so the division can never produce infinity.
        scale = scale <= 0 ? 1 : scale;

        // Adding 0.5 before the int cast rounds to nearest for positive values: 1080 px at density
        // 2.75 is 392.7, which becomes 393.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 响应式屏幕适配设备高度
     */
    public static float getUsableHeightDp(Activity activity) {
        applyImmersiveFlags(activity);
        int fullHeightPx = getRealScreenHeightPx(activity);
        // The height comes from getRealMetrics, which includes the system bars, so the dimension
        // is subtracted only when a probe asks for it. For example, 2400 px minus 96 at density 3
        // gives 768 dp.
        if (needsHeightAdjustment(activity)) {
            return pxToDp(activity, fullHeightPx - getResourceDimensionPx(activity));
        }
        return pxToDp(activity, fullHeightPx);
    }
    public static float getScreenWidthDp(Context context) {

        float scale = context.getResources().getDisplayMetrics().density;

        scale = scale <= 0 ? 1 : scale;

        float pxValue = context.getResources().getDisplayMetrics().widthPixels;

        // Unlike pxToDp, this keeps the float and does not truncate, so the +0.5 raises the result
        // by half a dp instead of rounding it.
        return (pxValue / scale + 0.5f);
    }

    public static int getRealScreenHeightPx(Context context) {
        int mScreenRealHeight = 0;
        WindowManager manager = (WindowManager) context.getSystemService(StringDecoder6.decode(new byte[]{}, ""));
        Display display = manager.getDefaultDisplay();//获取屏幕参数（width，height this....）

        // getRealMetrics exists from API 17. Older devices fall back to getMetrics, which leaves
        // out system decoration such as the navigation bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);
            mScreenRealHeight = dm.heightPixels;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            mScreenRealHeight = dm.heightPixels;
        }
        return mScreenRealHeight;
    }
    /**
     * 获取显示屏高度与资源尺寸之和
     */
    public static int getFullHeightPx(Context context) {
        // Adds the resource dimension where getUsableHeightDp subtracts it, and the cast truncates
        // the float sum.
        return (int) (getDisplayHeightPx(context) + getResourceDimensionPx(context));
    }

    /**
     * 获取显示屏的高度
     */
    public static int getDisplayHeightPx(Context context) {
        // Reads the application context's metrics, which can differ from the real height given by
        // getRealScreenHeightPx.
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * 获取显示屏的宽度
     */
    public static int getDisplayWidthPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * 通过反射调用无参静态方法获取 boolean 值，失败时返回false
     */
    public static boolean queryBooleanByReflection(Context context) {
        boolean result = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(StringDecoder6.decode(new byte[]{}, ""));
            Method get = targetClass.getMethod(StringDecoder6.decode(new byte[]{}, ""));
            // invoke is given the Class object as its receiver, which a static method ignores. A
            // null or non-Boolean result throws inside the try and yields false.
            result = (boolean) get.invoke(targetClass);
        } catch (Throwable e) {}

        return result;
    }
    public static boolean hasFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder6.decode(new byte[]{}, ""));
    }
    /**
     * 通过反射以 int 参数调用静态方法获取 boolean 值，失败时返回false
     */
    public static boolean queryBooleanByReflectionWithFlag(Context context) {
        boolean result = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(StringDecoder6.decode(new byte[]{}, ""));
            Method get = targetClass.getMethod(StringDecoder6.decode(new byte[]{}, ""), int.class);
            // Catching Throwable also swallows errors such as NoClassDefFoundError, so any failure
            // here reads as false.
            result = (boolean) get.invoke(targetClass, 0x00000020);
        } catch (Throwable e) {}

        return result;
    }
    public static boolean hasReflectionClass() {
        try {
            // Class.forName either returns a class or throws, so after a successful lookup the
            // null test always passes.
            Class targetClass = Class.forName(StringDecoder6.decode(new byte[]{}, ""));
            return targetClass != null;
        } catch (Exception ignored) {
            return false;
        }
    }
    /**
     * 通过反射调用静态方法按 key 获取 int 值，默认值为0
     */
    public static int queryIntByReflection(String key, Activity activity) {
        int result = 0;
        if (hasReflectionClass()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class targetClass = classLoader.loadClass(StringDecoder6.decode(new byte[]{}, ""));

                Method get = targetClass.getMethod(
                        StringDecoder6.decode(new byte[]{}, ""),
                        new Class[]{String.class, int.class});
                // Calls a static (String, int) method with the key and 0, and the returned Integer
                // is unboxed into result. Exceptions other than the five caught types, such as a
                // ClassCastException, reach the caller.
                result = (Integer) get.invoke(
                        targetClass,
                        new Object[]{new String(key), new Integer(0)}
                );
            } catch (ClassNotFoundException e) {
                // Each caught failure is only passed to Logger.info with debug checking on, and
                // result stays 0.
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            } catch (NoSuchMethodException e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            } catch (IllegalAccessException e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            } catch (IllegalArgumentException e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            } catch (InvocationTargetException e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            }
        }
        return result;
    }
    /**
     * 任一设备检测命中时，需要从屏幕高度中扣除资源尺寸
     */
    public static boolean needsHeightAdjustment(Activity activity) {
        // The probes run in a fixed order and the first true ends the chain. Only this first probe
        // reads a number, and it matches exactly 1.
        boolean ret = queryIntByReflection(StringDecoder6.decode(new byte[]{}, ""), activity) == 1;
        if (ret) {
            return ret;
        }
        ret = queryBooleanByReflection(activity);
        if (ret) {
            return ret;
        }
        ret = hasFeature(activity);
        if (ret) {
            return ret;
        }
        ret = queryBooleanByReflectionWithFlag(activity);
        if (ret) {
            return ret;
        }
        return hasReflectedInstance(activity);
    }
    /**
     * 设置沉浸式窗口标志
     */

    public static void applyImmersiveFlags(Activity activity) {
        // A null activity returns without touching any window.
        if (activity == null) {
            return;
        }
        try {
            // Between Honeycomb and KitKat exclusive, a single raw visibility value is set. From
            // KitKat on, a combined raw mask is set and the navigation bar is made translucent.
            // Any exception is logged and swallowed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(),true);
        }
    }

    /**
     * 通过反射调用无参静态方法，返回值非空时为true
     */
    public static boolean hasReflectedInstance(Activity activity) {
        // The probe runs only on Android P and later; older versions report false without any
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class cls = Class.forName(StringDecoder6.decode(new byte[]{}, ""));
                Object instance = cls.getMethod(
                        StringDecoder6.decode(new byte[]{}, ""))
                        .invoke(cls);
                // True when the reflected static call returns any non-null object; exceptions are
                // logged and give false.
                return instance != null;
            } catch (Exception e) {
                Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
            }
        }
        return false;
    }

}
