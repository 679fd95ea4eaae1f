// Stand-in for the ShadowLayout library (com.lihang), which no registry serves: a FrameLayout that draws its corners, stroke and background.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.luckyeee.android.R;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;
    private int strokeColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No shadow is drawn and no shadow attribute is read, unlike the library, which pads the
        // layout and paints a shadow around it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        shape.setCornerRadius(a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0));
        shape.setColor(a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.TRANSPARENT));
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.ShadowLayout_hl_strokeColor, Color.TRANSPARENT);
        a.recycle();
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }

    public void setCornerRadius(int radius) {
        shape.setCornerRadius(radius);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        shape.setStroke(strokeWidth, strokeColor);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        shape.setStroke(strokeWidth, strokeColor);
        invalidate();
    }

    public void setLayoutBackground(int color) {
        shape.setColors(null);
        shape.setColor(color);
        invalidate();
    }
}
