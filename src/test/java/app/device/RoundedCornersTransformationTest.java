/*
 * Checks that RoundedCornersTransformation, run directly on a bitmap taken from Glide's pool,
 * crops to the target's aspect ratio at the source's own size rather than scaling up to the
 * target.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ImageUtils' rounded corners crop the source to the target's shape before they round it. */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornersTransformationTest {

    @Test
    public void aSquareTargetCropsAPortraitImageToItsWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // A 40×80 portrait against a 100×100 target: the square's side is the shorter source side,
        // 40, so the result is 40×40, not 100×100.
        Bitmap portrait = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);

        Bitmap result = new RoundedCornersTransformation(context, 10f).transform(context,
                BitmapResource.obtain(portrait, Glide.get(context).getBitmapPool()), 100, 100).get();

        assertEquals(40, result.getWidth());
        assertEquals(40, result.getHeight());
    }
}
