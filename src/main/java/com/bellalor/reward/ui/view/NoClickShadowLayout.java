package com.bellalor.reward.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lihang.ShadowLayout;

/**
 * A ShadowLayout used as a plain card in list items: it takes no touches (the item around it gets the click), and
 * can be painted with a gradient and shown with or without its shadow.
 */
public class NoClickShadowLayout extends ShadowLayout {
    /** The centre colour that means "none": the gradient then runs from start to end only. */
    public static final int NO_CENTER_COLOR = -101;

    public NoClickShadowLayout(Context context) {
        super(context);
    }

    public NoClickShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Paints the background as a gradient, left to right when horizontal, else top to bottom. */
    public void setGradientBackground(int startColor, int centerColor, int endColor, boolean horizontal) {
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setOrientation(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
        background.setColors(centerColor == NO_CENTER_COLOR ? new int[]{startColor, endColor}
                : new int[]{startColor, centerColor, endColor});
        invalidate();
    }

    public void setShadowVisible(boolean visible) {
        setElevation(visible ? 2 * getResources().getDisplayMetrics().density : 0);
    }
}
