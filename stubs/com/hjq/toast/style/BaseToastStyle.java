// Stand-in for hjq Toast's BaseToastStyle (com.hjq.toast.style), which no registry serves: a toast style with a dp helper.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;

import com.hjq.toast.IToastStyle;

public abstract class BaseToastStyle implements IToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
