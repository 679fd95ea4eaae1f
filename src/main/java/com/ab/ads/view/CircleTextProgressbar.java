/*
 * A text view drawn as a circle: a filled inner disc whose colour follows the view's drawable
 * state, an outline ring, the text centred, and a progress arc whose sweep is proportional to a
 * progress value from 0 to 100. onMeasure forces a square size, padded for the ring widths, so the
 * circles fit. onDraw reuses one paint for every shape and resets its style and width before each.
 * Setters store a value and invalidate, and static access methods let other classes read and
 * update the view's state.
 */
package com.ab.ads.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.ab.ads.R;
import com.ads.core.widget.ProgressRunnable;

/**
 * 带内容文本的圆圈进度条
 */

public class CircleTextProgressbar extends AppCompatTextView {

    /**
     * 进度类型：正计时、倒计时
     */
    public enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    public interface ProgressListener {
        /**
         * 进度变化监听
         */
        void onProgressChanged(int progress, int max);
    }

    public int outLineColor = Color.BLACK;
    public int outLineWidth = 2;
    public ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    public int progressColor = Color.BLUE;
    public int progressLineWidth = 8;
    public Paint circlePaint = new Paint();
    public RectF arcRect = new RectF();
    public int progress = 100;
    /**
     * Defaults to counting back, which matches the initial progress of 100 that applyProgressType
     * would also set.
     */
    public ProgressType progressType = ProgressType.COUNT_BACK;
    public long timeMillis = 3000L;
    /**
     * Colour last resolved from inCircleColor for the current drawable state; updateColorState
     * compares against it to skip redundant redraws.
     */
    public int lastStateColor;
    public ProgressListener progressListener;

    public final Rect drawingRect = new Rect();

    public int listenerCode = 0;
    public Runnable progressRunnable = new ProgressRunnable(this);

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    // 静态访问方法
    public static int accessSetProgress(CircleTextProgressbar progressbar, int progress) {
        // Stores the value as given, without the [0, 100] clamp that setProgress applies, and does
        // not invalidate.
        progressbar.progress = progress;
        return progress;
    }

    public static int accessGetProgress(CircleTextProgressbar progressbar) {
        return progressbar.progress;
    }

    public static ProgressListener accessGetListener(CircleTextProgressbar progressbar) {
        return progressbar.progressListener;
    }

    public static int accessGetListenerCode(CircleTextProgressbar progressbar) {
        return progressbar.listenerCode;
    }

    public static Runnable accessGetProgressRunnable(CircleTextProgressbar progressbar) {
        return progressbar.progressRunnable;
    }

    public static long accessGetTimeMillis(CircleTextProgressbar progressbar) {
        return progressbar.timeMillis;
    }

    public static ProgressType accessGetProgressType(CircleTextProgressbar progressbar) {
        return progressbar.progressType;
    }

    public static int accessClampProgress(CircleTextProgressbar progressbar, int progress) {
        return progressbar.clampProgress(progress);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        circlePaint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AB_CircleTextProgressbar
        );
        if (a.hasValue(R.styleable.AB_CircleTextProgressbar_ab_in_circle_color)) {
            inCircleColor = a.getColorStateList(
                    R.styleable.AB_CircleTextProgressbar_ab_in_circle_color
            );
        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // Seeds the cached state colour so the first drawableStateChanged redraws only if the
        // state colour actually differs.
        lastStateColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        a.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updateColorState();
    }

    public final void updateColorState() {
        int stateColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // Redraws only when the new state resolves to a different colour, for example pressed
        // turning transparent into grey; a state change that keeps the same colour costs nothing.
        if (lastStateColor != stateColor) {
            lastStateColor = stateColor;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);
        // Radius is half the shorter side, computed in integer maths before widening: a 100 by 80
        // rect gives 40.
        float r = (drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2;

        // 中间背景
        int backColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(backColor);
        // The fill radius stops inside the outline; with r 40 and width 2 the disc has radius 38.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), r - outLineWidth, circlePaint);

        // 边框外轮廓
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outLineWidth);
        circlePaint.setColor(outLineColor);
        // A stroke is centred on its radius, so radius 39 with width 2 covers 38 to 40 and stays
        // within the view.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), r - outLineWidth / 2, circlePaint);

        // center text
        final TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph box is vertically centred.
        final float textY = drawingRect.centerY()
                - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(
                getText().toString(), drawingRect.centerX(),
                textY, textPaint
        );

        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(progressLineWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // 进度
        int arcWidth = outLineWidth + progressLineWidth;
        // Inset by half the combined widths, 5 with the defaults, so the round-capped stroke is
        // not clipped at the edges; the rect spans the whole view, so the arc is circular only
        // because onMeasure makes the view square.
        arcRect.set(
                drawingRect.left + arcWidth / 2,
                drawingRect.top + arcWidth / 2,
                drawingRect.right - arcWidth / 2,
                drawingRect.bottom - arcWidth / 2
        );
        // The sweep starts at three o'clock and runs clockwise in integer degrees: progress 50
        // gives 180, and progress 33 gives 118.
        canvas.drawArc(
                arcRect, 0, 360 * progress / 100,
                false, circlePaint
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int padding = (outLineWidth + progressLineWidth) * 4;
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Takes the larger measured side and adds four times the ring widths, so text measuring 60
        // by 40 becomes a 100 by 100 square with the defaults.
        int size = width > height ? width : height;
        size += padding;
        setMeasuredDimension(size, size);
    }

    public int getProgress() {
        return progress;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int width) {
        this.outLineWidth = width;
        invalidate();
    }

    /**
     * 设置当前进度
     *
     * @param progress 当前进度 [0，100]
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped before storing, so onDraw never sweeps past 360 or below
        // 0 degrees.
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        progressLineWidth = width;
        invalidate();
    }

    public void setProgressType(ProgressType type) {
        this.progressType = type;
        // Changing the type resets progress to its starting value: 0 when counting up, 100 when
        // counting back.
        applyProgressType();
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public final void applyProgressType() {
        switch (progressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    /**
     * 限制进度在 [0，100] 范围内
     *
     * @param progress 当前进度
     */
    public final int clampProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0; values inside the range pass through
        // unchanged.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }
}
