// Stand-in for hjq Toast's style interface (com.hjq.toast), which no registry serves: the looks that ToastUtils gives its toast.
package com.hjq.toast;

public interface IToastStyle {
    float getTextSize();

    int getTextColor();

    int getBackgroundColor();

    int getPaddingStart();

    int getPaddingTop();

    int getCornerRadius();
}
