/*
 * Drives a three-page guide banner. Every page inflates the same layout, which holds three content
 * layers and an open button. Binding shows only the layer that matches the page position. The open
 * button is visible only on the third page and calls whatever OnStartListener has been set. The
 * listener is read at click time, so it can be set after pages are bound.
 */
package app.reward.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.luckyeee.android.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

public class GuideBannerAdapter extends BannerAdapter<String, GuideViewHolder> {

    /**
     * Stays null until setOnStartListener is called. A click with no listener does nothing.
     */
    public OnStartListener startListener;

    public GuideBannerAdapter(List<String> datas) {
        super(datas);
        ScreenUtils.getAppScreenHeight();
    }

    public OnStartListener getStartListener() {
        return startListener;
    }

    @Override
    public GuideViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        RelativeLayout imageView = (RelativeLayout) BannerUtils.getView(viewGroup, R.layout.item_banner_guide);
        GuideViewHolder vh = new GuideViewHolder(imageView);
        return vh;
    }

    @Override
    public void onBindView(GuideViewHolder holder, String data, int position, int size) {

        // Only positions 0 to 2 are handled. Any other position leaves the holder's layer
        // visibility as it already was.
        if (position == 0) {
            holder.getFirstLayer().setVisibility(View.VISIBLE);
            holder.getSecondLayer().setVisibility(View.INVISIBLE);
            holder.getThirdLayer().setVisibility(View.INVISIBLE);
            holder.getOpenLayer().setVisibility(View.GONE);
        } else if (position == 1) {
            holder.getFirstLayer().setVisibility(View.INVISIBLE);
            holder.getSecondLayer().setVisibility(View.VISIBLE);
            holder.getThirdLayer().setVisibility(View.INVISIBLE);
            holder.getOpenLayer().setVisibility(View.GONE);
        } else if (position == 2) {
            holder.getFirstLayer().setVisibility(View.INVISIBLE);
            holder.getSecondLayer().setVisibility(View.INVISIBLE);
            holder.getThirdLayer().setVisibility(View.VISIBLE);
            holder.getOpenLayer().setVisibility(View.VISIBLE);
        }

        // Each bind installs a fresh click listener, replacing the previous one on that view.
        if (holder.getOpenLayer() != null) {
            holder.getOpenLayer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getStartListener() != null) {
                        getStartListener().onStart();
                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Binds that carry payloads are skipped entirely. Only a full bind with no payloads
        // reaches onBindView.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void setOnStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Callback fired when the open button on the last guide page is tapped.
     */
    public interface OnStartListener {
        void onStart();
    }
}
