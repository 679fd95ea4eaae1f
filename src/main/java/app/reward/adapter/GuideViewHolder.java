/*
 * Holds one guide page's three content layers and its open button, found by id in the constructor,
 * and exposes them through getters for the banner adapter. After the first layout pass, it moves
 * all three layers down by the same top margin. That margin is derived from the first layer's
 * measured height and the app screen height, so the content sits at a fixed fraction of the
 * leftover vertical space.
 */
package app.reward.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;

public class GuideViewHolder extends RecyclerView.ViewHolder {
    public View firstLayer, secondLayer, thirdLayer, openLayer;

    public GuideViewHolder(@NonNull View view) {
        super(view);
        firstLayer = view.findViewById(R.id.include1);
        secondLayer = view.findViewById(R.id.include2);
        thirdLayer = view.findViewById(R.id.include3);
        openLayer = view.findViewById(R.id.sl_open);

        firstLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the margins are set only once per holder, even
                // though setLayoutParams triggers further layout passes.
                firstLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewHeight = firstLayer.getHeight();
                int mScreenHeight = ScreenUtils.getAppScreenHeight();
                // For example, a 2000px screen and a 1000px layer leave 1000px of free space, and
                // the margin becomes (int)(0.36697 × 1000) = 366px.
                int topMargin = (int) (0.36697247706f * (mScreenHeight - viewHeight));
                // The casts require each layer's parent to be a RelativeLayout. All three layers
                // get the same margin, so they line up when pages swap.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstLayer.getLayoutParams();
                layoutParams.topMargin = topMargin;
                firstLayer.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) secondLayer.getLayoutParams();
                layoutParams.topMargin = topMargin;
                secondLayer.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) thirdLayer.getLayoutParams();
                layoutParams.topMargin = topMargin;
                thirdLayer.setLayoutParams(layoutParams);
            }
        });
    }

    public View getFirstLayer() {
        return firstLayer;
    }

    public View getSecondLayer() {
        return secondLayer;
    }

    public View getThirdLayer() {
        return thirdLayer;
    }

    public View getOpenLayer() {
        return openLayer;
    }
}
