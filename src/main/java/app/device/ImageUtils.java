package app.device;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.luckyeee.android.R;

import app.StringDecoder;
import g.l.a.b.c0;
import g.m.a.o.r.d.y;

import java.io.OutputStream;

public class ImageUtils {

    public static g.m.a.s.f_2 defaultHeadOptions = new g.m.a.s.f_2().Y(R.drawable.ic_default_head);

    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));

        view.layout((int) view.getX(), (int) view.getY(),
                (int) view.getX() + view.getMeasuredWidth(), (int) view.getY()
                        + view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    public static void loadCroppedImage(Context context, String imageUrl, ImageView contentView, int borderRadius, boolean topRadius, boolean bottomRadius) {
        RoundedCornersTransformation circleCrop = new RoundedCornersTransformation(context, c0.a(borderRadius));
        circleCrop.setCorners(topRadius, topRadius, bottomRadius, bottomRadius);
        g.m.a.s.f_2 options = new g.m.a.s.f_2().h0(new g.m.a.o.h_2<>(new g.m.a.o.r.d.i_2(), circleCrop));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (imageUrl == null) {
            return;
        }
        g.m.a.h_2 request = g.m.a.b_2.t(context).s(imageUrl);
        request.J0(0.3F);
        ((g.m.a.h_2) ((g.m.a.h_2) ((g.m.a.h_2) request.h())
                .g(g.m.a.o.p.j_2.c))
                .g0(true))
                .a(options)
                .y0(contentView);
    }

    public static void loadHeadImage(Context context, String imageUrl, ImageView contentView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (imageUrl == null) {
            return;
        }
        g.m.a.h_2 request = (g.m.a.h_2) ((g.m.a.h_2) g.m.a.b_2.t(context)
                .s(imageUrl).a(defaultHeadOptions).h())
                .g(g.m.a.o.p.j_2.c);
        request.J0(0.3F);
        ((g.m.a.h_2) request.g0(true)).y0(contentView);
    }

    public static void loadThumbnailImage(Context context, String imageUrl, ImageView contentView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (imageUrl == null) {
            return;
        }
        g.m.a.h_2 request = g.m.a.b_2.t(context).s(imageUrl);
        request.J0(0.3F);
        ((g.m.a.h_2) ((g.m.a.h_2) ((g.m.a.h_2) request.h())
                .g(g.m.a.o.p.j_2.c))
                .g0(true))
                .y0(contentView);
    }

    public static void loadRoundedImage(Context context, String imageUrl, ImageView contentView, int borderRadius) {
        g.m.a.s.f_2 options = new g.m.a.s.f_2().h0(new g.m.a.o.h_2<>(new g.m.a.o.r.d.i_2(), new y(c0.a(borderRadius))));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (imageUrl == null) {
            return;
        }
        g.m.a.h_2 request = g.m.a.b_2.t(context).s(imageUrl);
        request.J0(0.3F);
        ((g.m.a.h_2) ((g.m.a.h_2) ((g.m.a.h_2) request.h())
                .g(g.m.a.o.p.j_2.c))
                .g0(true))
                .a(options)
                .y0(contentView);
    }

    public static void loadResizedImage(Context context, String imageUrl, ImageView contentView, int w, int h) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (imageUrl == null) {
            return;
        }
        ((g.m.a.h_2) ((g.m.a.h_2) ((g.m.a.h_2) g.m.a.b_2.t(context)
                .s(imageUrl)
                .X(w, h))
                .g(g.m.a.o.p.j_2.a)).g0(true))
                .y0(contentView);
    }

    public static void preloadImage(Context context, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (url == null) {
            return;
        }
        g.m.a.h_2 request = g.m.a.b_2.t(context).s(url);
        request.J0(0.3F);
        ((g.m.a.h_2) ((g.m.a.h_2) ((g.m.a.h_2) request.h())
                .g(g.m.a.o.p.j_2.c))
                .g0(true))
                .H0();
    }

    public static boolean saveImageToGallery(Context context, String name, Bitmap bitmap) {

        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, ""), name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
            } else {
                values.put(StringDecoder.decode(new byte[]{}, ""),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    return true;
                }
            }
        } catch (Exception e) {
            g.l.a.b.t.k(Log.getStackTraceString(e));
        }

        return false;
    }
}
