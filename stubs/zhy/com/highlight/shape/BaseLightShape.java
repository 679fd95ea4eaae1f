// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: a highlight shape over the view's bounds inset by (dx, dy), with an optional blurred edge.
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class BaseLightShape implements HighLight.LightShape {
    protected final float dx;
    protected final float dy;
    protected final float blurRadius;

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    @Override
    public void shape(Canvas canvas, Paint clearPaint, RectF rectF) {
        RectF area = new RectF(rectF);
        area.inset(dx, dy);
        clearPaint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        drawShape(canvas, clearPaint, area);
    }

    protected abstract void drawShape(Canvas canvas, Paint clearPaint, RectF area);
}
