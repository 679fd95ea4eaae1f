// Stand-in for hjq Toast's ToastUtils (com.hjq.toast), which no registry serves: shows a platform Toast in the style given to init.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static IToastStyle style;
    private static int gravity = Gravity.BOTTOM;
    private static int xOffset;
    private static int yOffset;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void setGravity(int toastGravity, int x, int y) {
        gravity = toastGravity;
        xOffset = x;
        yOffset = y;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        handler.post(() -> {
            TextView view = new TextView(application);
            view.setText(text);
            view.setTextColor(style.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            view.setPadding(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingStart(), style.getPaddingTop());
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            Toast toast = new Toast(application);
            toast.setView(view);
            toast.setGravity(gravity, xOffset, yOffset);
            // Every toast is short here; the library picks a long duration when the text is longer
            // than 20 characters.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
