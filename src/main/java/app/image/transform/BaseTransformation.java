package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.StringDecoder6;
import g.m.a.k.c_2;
import g.m.a.k.n.n_2;
import g.m.a.k.n.p.u;
import g.m.a.k.n.p.z.e_2;
import g.m.a.k.n.r.c.d_2;
import g.m.a.k.t.j_2;

public abstract class BaseTransformation implements n_2<Bitmap> {

    public abstract Bitmap transformBitmap(@NonNull Context context, @NonNull e_2 bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

    public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }

    @NonNull
    @Override
    public final u<Bitmap> b(@NonNull Context context, @NonNull u<Bitmap> resource, int outWidth, int outHeight) {
        if (!j_2.r(outWidth, outHeight)) {
            throw new IllegalArgumentException(StringDecoder6.decode(new byte[]{}, "") + outWidth + StringDecoder6.decode(new byte[]{}, "") + outHeight + StringDecoder6.decode(new byte[]{}, ""));
        }
        e_2 bitmapPool = c_2.c(context).f();
        Bitmap toTransform = resource.get();

        outWidth = (outWidth == Integer.MIN_VALUE) ? toTransform.getWidth() : outWidth;
        outHeight = (outHeight == Integer.MIN_VALUE) ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, toTransform, outWidth, outHeight);

        return toTransform.equals(transformed) ? resource : d_2.d(transformed, bitmapPool);
    }
}
