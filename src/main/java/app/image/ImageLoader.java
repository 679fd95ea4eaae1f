/*
 * Loads images into ImageViews with Glide and skips any request tied to a finishing or destroyed
 * Activity. Plain loads start on the main thread; when called from another thread, they are posted
 * to the Activity's UI thread. Blurred loads apply a blur followed by a center crop.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.transform.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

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
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions rely on
        // isFinishing alone.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public boolean isOnMainThread() {
        // Compares the calling thread's looper with the main one. A thread without a looper gets
        // null and so returns false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void loadImage(final Context context, String url, ImageView target) {
        if (context instanceof Activity && isActivityGone((Activity) context)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // When this is called off the main thread with a context that is not an Activity, no load
        // is started.
        if (isOnMainThread()) {
            Glide
                    .with(context)
                    .load(url)
                    .into(target);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide
                                .with(context)
                                .load(url)
                                .into(target);
                    }
                });
            }
        }
    }

    public void loadBlurredImage(Context context, String url, ImageView target) {
        if (context instanceof Activity && isActivityGone((Activity) context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // With radius 25 and sampleSize 10, the bitmap is shrunk tenfold and then blurred, and
        // CenterCrop runs on the blurred result.
        options.transform(new BlurTransformation(25, 10), new CenterCrop());

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        requestBuilder.into(target);
    }
}
