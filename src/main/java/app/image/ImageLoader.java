package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.transform.BlurTransformation;
import g.m.a.k.c_2;
import g.m.a.k.i_2;
import g.m.a.k.n.r.c.g_2;
import g.m.a.k.r.e_2;

public class ImageLoader {

    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void loadImage(final Context context, String url, ImageView target) {
        if (context instanceof Activity && isActivityGone((Activity) context)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isOnMainThread()) {
            c_2
                    .s(context)
                    .o(url)
                    .l(target);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        c_2
                                .s(context)
                                .o(url)
                                .l(target);
                    }
                });
            }
        }
    }

    public void loadBlurredImage(Context context, String url, ImageView target) {
        e_2 options = new e_2();
        options.e();

        options.l0(new BlurTransformation(25, 10), new g_2());

        i_2<Drawable> requestBuilder = c_2.s(context).o(url);
        requestBuilder.a(options);
        requestBuilder.l(target);
    }
}
