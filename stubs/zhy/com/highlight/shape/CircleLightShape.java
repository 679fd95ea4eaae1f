// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: a round highlight.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape extends BaseLightShape {
    public CircleLightShape(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint clearPaint, RectF area) {
        canvas.drawCircle(area.centerX(), area.centerY(), Math.max(area.width(), area.height()) / 2, clearPaint);
    }
}
