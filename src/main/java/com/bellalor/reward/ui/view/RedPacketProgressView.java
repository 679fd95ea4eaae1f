/*
 * Draws itself as one rounded bar covering its whole width and height in a fixed colour. The
 * corner radius is half the height, so the ends are round.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.luckyeee.android.R;

/**
 * The filled part of the red packet's progress bar: a rounded bar; RedPacketActivity sets its width to the
 * progress.
 */
public class RedPacketProgressView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public RedPacketProgressView(Context context) {
        this(context, null);
    }

    public RedPacketProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this turns drawing on so the bar appears.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.color_FF8739));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is reset on every draw, so a new width set from outside shows on the next
        // frame.
        bar.set(0, 0, getWidth(), getHeight());
        // A height of 20 px gives a radius of 10 px.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
