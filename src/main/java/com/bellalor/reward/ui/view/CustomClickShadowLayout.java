package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;

/**
 * A ShadowLayout button that shows its own press feedback: it dims while pressed. Whether it takes clicks at all
 * is set with setClickable (HatchProductDetailActivity turns it off when nothing can be exchanged).
 */
public class CustomClickShadowLayout extends ShadowLayout {

    public CustomClickShadowLayout(Context context) {
        super(context);
    }

    public CustomClickShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.7f : 1f);
    }
}
