/*
 * Adapts Glide's Transformation to a simpler bitmap-in, bitmap-out hook. transform checks the
 * target size, replaces Integer.MIN_VALUE with the source size, gets Glide's bitmap pool and hands
 * all of these to the subclass's transformBitmap. The result is wrapped in a pool-backed resource
 * unless the subclass returned the input bitmap itself.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.StringDecoder6;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BaseTransformation implements Transformation<Bitmap> {

    public abstract Bitmap transformBitmap(@NonNull Context context, @NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Rejects any dimension that is neither positive nor Integer.MIN_VALUE, which is Glide's
        // marker for the original size.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(StringDecoder6.decode(new byte[]{}, "") + outWidth + StringDecoder6.decode(new byte[]{}, "") + outHeight + StringDecoder6.decode(new byte[]{}, ""));
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE asks for the source size, so a 400x300 source gives outWidth 400 and
        // outHeight 300.
        outWidth = (outWidth == Integer.MIN_VALUE) ? toTransform.getWidth() : outWidth;
        outHeight = (outHeight == Integer.MIN_VALUE) ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, toTransform, outWidth, outHeight);

        // An unchanged input reuses the existing resource; a new bitmap is wrapped with the pool
        // so Glide can recycle it later.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
    }
}
