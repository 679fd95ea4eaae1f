/*
 * Captures a View as a Bitmap, loads URLs into ImageViews through Glide with shared settings,
 * preloads URLs into the disk cache, and saves a Bitmap as a JPEG into the MediaStore images
 * collection. Each load or preload method first returns early when the Context is an Activity that
 * is already destroyed (checked from API 17) or the URL is null, then builds a Glide request. Most
 * of them turn off animation, cache the source data on disk and skip the memory cache, differing
 * only in transformation and target size. saveImageToGallery reports success as a boolean and logs
 * any exception instead of throwing.
 */
package app.device;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.luckyeee.android.R;

import app.StringDecoder;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.OutputStream;

public class ImageUtils {

    /**
     * Shared options whose placeholder is the default head drawable; only loadHeadImage applies
     * them.
     */
    public static RequestOptions defaultHeadOptions = new RequestOptions().placeholder(R.drawable.ic_default_head);

    /**
     * The view needs a non-zero width and height already, because measure reuses them as EXACTLY
     * specs and Bitmap.createBitmap throws on a zero dimension.
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Re-measures at the current size and lays out at the view's current x/y, so the measured
        // size used to cut the bitmap matches the size on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));

        view.layout((int) view.getX(), (int) view.getY(),
                (int) view.getX() + view.getMeasuredWidth(), (int) view.getY()
                        + view.getMeasuredHeight());
        // Must run while the drawing cache is still enabled; the cache is switched off and
        // destroyed only after this bitmap is made.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * borderRadius is in dp and converted with SizeUtils.dp2px; topRadius is passed for the first
     * two corner flags of RoundedCornersTransformation and bottomRadius for the last two.
     * MultiTransformation applies center crop first, so the corners are cut from the already
     * cropped image.
     */
    public static void loadCroppedImage(Context context, String imageUrl, ImageView contentView, int borderRadius, boolean topRadius, boolean bottomRadius) {
        RoundedCornersTransformation circleCrop = new RoundedCornersTransformation(context, SizeUtils.dp2px(borderRadius));
        circleCrop.setCorners(topRadius, topRadius, bottomRadius, bottomRadius);
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), circleCrop));
        // Glide.with throws for a destroyed Activity, so the load is skipped instead; isDestroyed
        // only exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        // A null URL leaves the view untouched; no placeholder is set.
        if (imageUrl == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(imageUrl);
        request.thumbnail(0.3F);
        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) request.dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.DATA))
                .skipMemoryCache(true))
                .apply(options)
                .into(contentView);
    }

    /**
     * Same guards as the other loaders, and adds the default head placeholder so a blank avatar
     * shows while loading or when the URL fails.
     */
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
        RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(context)
                .load(imageUrl).apply(defaultHeadOptions).dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        request.thumbnail(0.3F);
        ((RequestBuilder<Drawable>) request.skipMemoryCache(true)).into(contentView);
    }

    /**
     * Same request settings as loadRoundedImage but with no transformation, so the image keeps the
     * view's own scale type.
     */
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
        RequestBuilder<Drawable> request = Glide.with(context).load(imageUrl);
        request.thumbnail(0.3F);
        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) request.dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.DATA))
                .skipMemoryCache(true))
                .into(contentView);
    }

    /**
     * RoundedCorners rounds all four corners equally after the center crop; for example 8 dp on a
     * density-3.0 screen gives 8 × 3 + 0.5 = 24.5, truncated to 24 px.
     */
    public static void loadRoundedImage(Context context, String imageUrl, ImageView contentView, int borderRadius) {
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(borderRadius))));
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
        RequestBuilder<Drawable> request = Glide.with(context).load(imageUrl);
        request.thumbnail(0.3F);
        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) request.dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.DATA))
                .skipMemoryCache(true))
                .apply(options)
                .into(contentView);
    }

    /**
     * Decodes at exactly w×h px, caches both the source and the resized result on disk (ALL), and
     * still skips the memory cache.
     */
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
        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(context)
                .load(imageUrl)
                .override(w, h))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true))
                .into(contentView);
    }

    /**
     * Same request as loadThumbnailImage but with no target; with the memory cache skipped, only
     * the disk copy is kept for a later load of the same URL.
     */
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
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.thumbnail(0.3F);
        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) request.dontAnimate())
                .diskCacheStrategy(DiskCacheStrategy.DATA))
                .skipMemoryCache(true))
                .preload();
    }

    /**
     * Inserts a new MediaStore image row named by name, then writes the bitmap into it as a JPEG
     * at quality 100. Returns true only when the insert gives a Uri and an output stream opens; a
     * null Uri or null stream returns false, as does any exception, which is logged.
     */
    public static boolean saveImageToGallery(Context context, String name, Bitmap bitmap) {

        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, ""), name);
            // From API 29 the row gets a second decoded value; earlier versions store the absolute
            // path of the public Pictures directory instead.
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
            LogUtils.e(Log.getStackTraceString(e));
        }

        return false;
    }
}
