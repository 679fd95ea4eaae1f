// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: a highlight drawn as a picture over the area.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapLightShape extends BaseLightShape {
    private Bitmap bitmap;

    public BitmapLightShape(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint clearPaint, RectF area) {
        canvas.drawRect(area, clearPaint);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, area, null);
        }
    }
}
