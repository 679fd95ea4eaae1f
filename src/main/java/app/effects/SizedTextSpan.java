/*
 * Draws a span of text in its own size and color and centers it vertically on the line, measuring
 * and drawing with the same copied paint.
 */
package app.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.bellalor.reward.app.RewardApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SizedTextSpan extends ReplacementSpan {

    public int textSizeSp;
    public int textColor;

    public SizedTextSpan(int sp, int color) {
        textSizeSp = sp;
        textColor = color;
    }

    /**
     * Copies the incoming paint so the line's shared paint keeps its own size and color, then
     * converts the sp size to pixels through the application context.
     */
    public final TextPaint createPaint(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(AutoSizeUtils.sp2px(RewardApplication.getContext(), textSizeSp));
        p.setColor(textColor);
        return p;
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSeq = text.subSequence(start, end);
        // Moves the baseline so the middle of the glyph box meets the middle of the line. With top
        // 0, bottom 60, y 45, ascent -30 and descent 8, midTextY is 30 and midDefineY is 34, so
        // the text is drawn at 41.
        paint = createPaint(paint);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        float midTextY = (bottom + top) / 2;
        float midDefineY = (metricsInt.descent + y + y + metricsInt.ascent) / 2;
        canvas.drawText(subSeq.toString(), x, y - (midDefineY - midTextY), paint);
    }

    @Override
    public int getSize(
            Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subSeq = text.subSequence(start, end);
        paint = createPaint(paint);
        // Only the width is reported, and fm is left untouched, so the line height comes from the
        // surrounding text.
        return (int) paint.measureText(subSeq.toString());
    }
}
