// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: a rounded-rectangle highlight.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape extends BaseLightShape {
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint clearPaint, RectF area) {
        canvas.drawRoundRect(area, rx, ry, clearPaint);
    }
}
