/*
 * Data binding adapters that turn layout attributes into image loads through ImageUtils, each
 * passing the view's own context. The single-view adapters choose a loader by which attributes are
 * set. The list adapter fills a LinearLayout with one full-width ImageView per entry and hides the
 * layout when there is nothing to show.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

import app.device.ImageUtils;
import app.exchange.model.ImageDetailBean;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class ImageBindingAdapters {

    @BindingAdapter("headImageUrl")
    public static void bindHeadImage(ImageView imageView, String imageUrl) {
        ImageUtils.loadHeadImage(imageView.getContext(), imageUrl, imageView);
    }

    @BindingAdapter("imageUrl")
    public static void bindImage(ImageView imageView, String imageUrl) {
        ImageUtils.loadThumbnailImage(imageView.getContext(), imageUrl, imageView);
    }

    @BindingAdapter(value = {"imageUrlCenterCrop", "imageRadius"})
    public static void bindCroppedImage(ImageView imageView, String imageUrl, int imageRadius) {
        ImageUtils.loadRoundedImage(imageView.getContext(), imageUrl, imageView, imageRadius);
    }

    /**
     * This adapter shares imageUrlCenterCrop and imageRadius with the one above. When a view sets
     * all four attributes, data binding picks this adapter because it covers more of them.
     */
    @BindingAdapter(value = {"imageUrlCenterCrop", "imageRadius", "showTop", "showBottom"})
    public static void bindCroppedImageWithBorders(ImageView imageView, String imageUrl, int imageRadius, boolean showTop, boolean showBottom) {
        ImageUtils.loadCroppedImage(imageView.getContext(), imageUrl, imageView, imageRadius, showTop, showBottom);
    }

    /**
     * 依次加载图片列表，列表为空时隐藏布局
     */
    @BindingAdapter("llImgs")
    public static void bindImageList(LinearLayout masonryLayout, List<ImageDetailBean> imageList) {
        if (imageList == null || imageList.size() == 0) {
            masonryLayout.setVisibility(View.GONE);
            return;
        }
        //显示并清空布局
        masonryLayout.setVisibility(View.VISIBLE);
        // Old children are removed first, so a rebind does not stack a second copy of every image
        // under the first.
        masonryLayout.removeAllViews();

        //为每张图片生成ImageView并加载
        for (int index = 0; index < imageList.size(); index++) {
            ImageView imageView = new ImageView(masonryLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // With a WRAP_CONTENT height, adjustViewBounds lets each view take its height from the
            // loaded image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            masonryLayout.addView(imageView);
            // The target width is the screen width less 24dp, e.g. 1080px at density 3 gives 1080
            // - 72 = 1008px.
            ImageUtils.loadResizedImage(masonryLayout.getContext(),
                    imageList.get(index).getUrl(), imageView,
                    ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24.0F),
                    Integer.MIN_VALUE);
        }
    }
}
