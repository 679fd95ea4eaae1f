/*
 * Blurs a bitmap for Glide. It draws the source, shrunk by sampleSize, into a pooled ARGB_8888
 * bitmap, then blurs that with RenderScript and falls back to a Java blur when RenderScript
 * throws. radius and sampleSize define identity: they feed the disk cache key, equals and
 * hashCode, so instances with the same pair share cached results.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;
import app.StringDecoder6;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class BlurTransformation extends BaseTransformation {

    public static final String CACHE_KEY_PREFIX = StringDecoder6.decode(new byte[]{}, "");
    public final int radius;
    public final int sampleSize;

    /**
     * Creates the transformation with a radius of {@code 25} and a {@link #sampleSize}
     * of {@code 1}.
     */
    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(int radius, int sampleSize) {
        this.radius = radius;
        this.sampleSize = sampleSize;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The prefix is followed by the two numbers run together, so radius 25 and sampleSize 10
        // append "2510".
        messageDigest.update((CACHE_KEY_PREFIX + radius + sampleSize).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transformBitmap(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x750 source with sampleSize 10 gives a 100x75 target. A
        // sampleSize of zero would throw ArithmeticException here.
        int scaledWidth = width / sampleSize;
        int scaledHeight = height / sampleSize;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampleSize makes a draw at 0,0 fill the smaller bitmap, and the
        // filter flag smooths the downscale.
        canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        try {
            // RSBlur blurs the bitmap in place. FastBlur's true argument lets it reuse the same
            // bitmap instead of allocating another.
            RSBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            bitmap = FastBlur.blur(bitmap, radius, true);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampleSize == sampleSize;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampleSize always give equal hashes, which keeps hashCode consistent
        // with equals.
        return CACHE_KEY_PREFIX.hashCode() + radius * 1000 + sampleSize * 10;
    }

    @Override
    public String toString() {
        return StringDecoder6.decode(new byte[]{}, "") + radius + StringDecoder6.decode(new byte[]{}, "") + sampleSize + StringDecoder6.decode(new byte[]{}, "");
    }
}
