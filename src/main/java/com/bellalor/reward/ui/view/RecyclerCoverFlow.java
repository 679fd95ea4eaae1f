package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal cover flow of items (the winners of a prize): laid out by CoverFlowLayoutManger, the middle item
 * drawn over its neighbours.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private final CoverFlowLayoutManger.Builder builder = new CoverFlowLayoutManger.Builder();

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        setLayoutManager(builder.build());
    }

    /** Flat: the items side by side without scaling. */
    public void setFlatFlow(boolean flat) {
        builder.setFlat(flat);
        setLayoutManager(builder.build());
    }

    /** How far the items overlap: the part of an item's width between two item starts. */
    public void setIntervalRatio(float intervalRatio) {
        builder.setIntervalRatio(intervalRatio);
        setLayoutManager(builder.build());
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnItemSelectedListener listener) {
        if (getLayoutManager() instanceof CoverFlowLayoutManger) {
            ((CoverFlowLayoutManger) getLayoutManager()).setOnItemSelectedListener(listener);
        }
    }

    /** The child nearest to the centre is drawn last, the others from the edges inwards. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int center = 0;
        float best = Float.MAX_VALUE;
        for (int index = 0; index < childCount; index++) {
            float distance = Math.abs(getChildAt(index).getLeft() + getChildAt(index).getWidth() / 2f - getWidth() / 2f);
            if (distance < best) {
                best = distance;
                center = index;
            }
        }
        if (i < center) {
            return i;
        }
        if (i == childCount - 1) {
            return center;
        }
        return childCount - 1 - (i - center);
    }
}
