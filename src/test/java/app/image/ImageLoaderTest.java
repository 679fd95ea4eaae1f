package app.image;

import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** A blurred picture asked for by a screen that is already gone is skipped, as a plain one is. */
    @Test
    public void aBlurredImageForAClosedScreenIsSkipped() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ImageView target = new ImageView(screen.get());
        screen.pause().stop().destroy();

        ImageLoader.getInstance().loadBlurredImage(screen.get(), "https://ads.example/icon.png", target);

        assertNull(target.getDrawable());
    }
}
