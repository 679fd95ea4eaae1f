/*
 * A Glide Transformation that crops a bitmap around its centre to the target's aspect ratio and
 * paints it with rounded corners. Each corner can be left square instead. The radius is given in
 * target pixels and is rescaled to the size of the cropped bitmap. Output bitmaps are taken from
 * Glide's BitmapPool and handed back to it. equals and hashCode compare instances by radius and by
 * the four corner flags.
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Obtained from Glide in the constructor. It supplies the output bitmap, and it takes that
     * bitmap back when the returned resource is released.
     */
    public BitmapPool bitmapPool;
    public float radius;
    /**
     * All four flags start as false, so every corner is painted square until setCorners is called.
     */
    public boolean roundBottomLeft;
    public boolean roundBottomRight;
    public boolean roundTopLeft;
    public boolean roundTopRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(RoundedCornersTransformation.class.getName().getBytes());
        // Sixteen bytes: one int per corner flag, 1 or 0, in the order top-left, top-right,
        // bottom-left, bottom-right.
        messageDigest.update(ByteBuffer.allocate(16).putInt(this.roundTopLeft ? 1 : 0).putInt(this.roundTopRight ? 1 : 0).putInt(this.roundBottomLeft ? 1 : 0).putInt(this.roundBottomRight ? 1 : 0).array());
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        // Crop the source to the target's aspect ratio.
        int width;
        int height;
        // For a 1000 by 300 source and a 200 by 100 target, the height would first be 500. That
        // exceeds 300, so the height becomes 300 and the width becomes 300 * 2 = 600.
        if (outWidth > outHeight) {
            width = bitmap.getWidth();
            height = (int) (((float) bitmap.getWidth()) * (((float) outHeight) / ((float) outWidth)));
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (((float) bitmap.getHeight()) * (((float) outWidth) / ((float) outHeight)));
            }
        } else if (outWidth < outHeight) {
            // This is the mirror of the wider case: keep the full height, and if the width that
            // follows is too large, keep the full width and derive the height from it instead.
            height = bitmap.getHeight();
            width = (int) (((float) bitmap.getHeight()) * (((float) outWidth) / ((float) outHeight)));
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (((float) bitmap.getWidth()) * (((float) outHeight) / ((float) outWidth)));
            }
        } else {
            // When the target is square, the largest square that fits in the source is used.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        // With a radius of 10, a cropped height of 300 and an outHeight of 100, the drawn radius
        // is 30. It appears as 10 once the bitmap is shown at the target size.
        float radius = this.radius * ((float) height) / ((float) outHeight);
        Bitmap result = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // A new bitmap is allocated only when the pool returns nothing.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets are half the trimmed width and half the trimmed height. Shifting the
        // shader by them places the crop window at the centre of the source.
        int dx = (bitmap.getWidth() - width) / 2;
        int dy = (bitmap.getHeight() - height) / 2;
        if (!(dx == 0 && dy == 0)) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-dx), (float) (-dy));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), radius, radius, paint);
        // Corners that should stay square are painted over again.
        if (!this.roundTopLeft) {
            canvas.drawRect(0.0f, 0.0f, radius, radius, paint);
        }
        if (!this.roundTopRight) {
            canvas.drawRect(((float) canvas.getWidth()) - radius, 0.0f, (float) canvas.getWidth(), radius, paint);
        }
        if (!this.roundBottomLeft) {
            canvas.drawRect(0.0f, ((float) canvas.getHeight()) - radius, radius, (float) canvas.getHeight(), paint);
        }
        if (!this.roundBottomRight) {
            canvas.drawRect(((float) canvas.getWidth()) - radius, ((float) canvas.getHeight()) - radius, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }
        // Wrapping the result together with the pool lets Glide recycle the bitmap when the
        // resource is released.
        return BitmapResource.obtain(result, this.bitmapPool);
    }

    /**
     * The flags set here feed into transform, equals, hashCode and updateDiskCacheKey.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.roundTopLeft = topLeft;
        this.roundTopRight = topRight;
        this.roundBottomLeft = bottomLeft;
        this.roundBottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RoundedCornersTransformation.class != obj.getClass()) {
            return false;
        }
        RoundedCornersTransformation roundedCornersTransformation = (RoundedCornersTransformation) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This matches
        // the Float.valueOf hashing used in hashCode.
        if (Float.compare(roundedCornersTransformation.radius, this.radius) == 0 && this.roundTopLeft == roundedCornersTransformation.roundTopLeft && this.roundTopRight == roundedCornersTransformation.roundTopRight && this.roundBottomLeft == roundedCornersTransformation.roundBottomLeft && this.roundBottomRight == roundedCornersTransformation.roundBottomRight) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Float.valueOf(this.radius), Boolean.valueOf(this.roundTopLeft), Boolean.valueOf(this.roundTopRight), Boolean.valueOf(this.roundBottomLeft), Boolean.valueOf(this.roundBottomRight)});
    }
}
