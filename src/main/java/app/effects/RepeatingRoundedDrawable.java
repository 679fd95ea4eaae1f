/*
 * Paints a rounded rectangle with a bitmap tiled across its width, sliding the tiles right each
 * time draw runs. The constructor builds one Paint around one shader, onBoundsChange records only
 * the size, and draw shifts the shared matrix before painting, so the offset keeps growing from
 * frame to frame.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle filled with a repeating bitmap that shifts one pixel to the right on every draw.
 */
public class RepeatingRoundedDrawable extends Drawable
{
    public final Paint paint;
    public final BitmapShader shader;
    /**
     * Collects translations for the drawable's whole life and is never reset, so after 100 draws
     * the tiles sit 100 pixels right of where they started.
     */
    public final Matrix matrix;
    public final float radius;
    public final RectF bounds = new RectF();

    public RepeatingRoundedDrawable(Bitmap bitmap, float radius)
    {
        this.radius = radius;
        // REPEAT tiles the bitmap sideways without end, while CLAMP stretches its bottom row down
        // past the bitmap's height.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        bitmap.getWidth();
        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Nothing in this class asks for a redraw, so the tiles move only as often as the host
        // redraws.
        matrix.postTranslate(1, 0);
        shader.setLocalMatrix(matrix);
        // Paints from the canvas origin using only the recorded width and height, with the same
        // radius for both corner radii.
        canvas.drawRoundRect(0, 0, bounds.right, bounds.bottom, radius, radius, paint);
    }

    @Override
    public void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        this.bounds.set(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }
}
