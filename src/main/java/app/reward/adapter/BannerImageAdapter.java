/*
 * Feeds a banner carousel with image URLs. Each page is inflated from a single-ImageView layout
 * and wrapped in a BannerImageHolder, and binding loads the page's URL into that view. The radius
 * given at construction picks the loader, so every page of one adapter instance shares the same
 * corner style.
 */
package app.reward.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.luckyeee.android.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import app.device.ImageUtils;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageHolder> {
    public int radius;

    public BannerImageAdapter(List<String> datas, int radius) {
        super(datas);
        this.radius = radius;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.item_banner_image);

        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        // A radius of zero means no rounding, so the thumbnail loader is used instead of the
        // rounded one.
        if (radius != 0) {
            ImageUtils.loadRoundedImage(holder.imageView.getContext(), data, holder.imageView, radius);
        } else {
            ImageUtils.loadThumbnailImage(holder.imageView.getContext(), data, holder.imageView);
        }
    }

}
