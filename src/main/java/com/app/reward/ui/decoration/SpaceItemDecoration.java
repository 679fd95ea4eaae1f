/*
 * Sets each item's offsets in a staggered grid from its layout params. Full-span items get side
 * and top space. Items in the first span get the left space, and items in any other span get the
 * right space; column items also get half the middle gap and the bottom space.
 */
package com.app.reward.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of a two-column staggered grid: full-span rows (header, footer) get the side and top space, the two columns get
 * their outer, middle and bottom space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int fullSpanSide;
    public int fullSpanTop;
    public int left;
    public int right;
    public int bottom;
    public int middle;

    public SpaceItemDecoration(int fullSpanSide, int fullSpanTop, int left, int right, int bottom, int middle) {
        this.fullSpanSide = fullSpanSide;
        this.fullSpanTop = fullSpanTop;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.middle = middle;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast needs the RecyclerView to use a StaggeredGridLayoutManager; with other layout
        // params it throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            outRect.set(fullSpanSide, fullSpanTop, fullSpanSide, 0);
        } else if (params.getSpanIndex() == 0) {
            // Each side takes middle / 2 so the two halves make up the gap between columns; with
            // integer division, middle 15 gives 7 + 7 = 14.
            outRect.set(left, 0, middle / 2, bottom);
        } else {
            outRect.set(middle / 2, 0, right, bottom);
        }
    }
}
