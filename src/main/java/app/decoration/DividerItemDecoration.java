/*
 * Spaces out and draws dividers between the items of a RecyclerView driven by a
 * LinearLayoutManager. getItemOffsets reserves the gaps, choosing top, bottom and side offsets by
 * orientation and by whether an item is first or last. onDraw then paints a bar below each visible
 * child except the last, using the shared paint. The margin fields and firstItemTopEnabled are
 * read on every call, so changes apply on the next layout pass.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint;
    public int bottomMargin;
    public int topMargin;
    public int horizontalMargin;
    public final int dividerInset;
    public boolean firstItemTopEnabled = true;

    public DividerItemDecoration(int horizontalMargin, int topMargin, int bottomMargin,
                                @ColorInt int dividerColor,
                                int dividerInset) {
        this.horizontalMargin = horizontalMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.dividerInset = dividerInset;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    /**
     * The bar starts topMargin below the item, is bottomMargin tall and is inset dividerInset from
     * each side; an item ending at y=200 with margins 10 and 2 gets a bar from 210 to 212.
     */
    public final void drawDivider(Canvas canvas, View itemView) {
        int left = itemView.getLeft() + dividerInset;
        int right = itemView.getRight() - dividerInset;
        int top = itemView.getBottom() + topMargin;
        int bottom = top + bottomMargin;
        canvas.drawRect(left, top, right, bottom, dividerPaint);
    }

    public boolean isFirstItemTopEnabled() {
        return firstItemTopEnabled;
    }

    public void setFirstItemTopEnabled(boolean firstItemTopEnabled) {
        this.firstItemTopEnabled = firstItemTopEnabled;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // The last item takes topMargin as its bottom offset instead of bottomMargin.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = topMargin;
            } else {
                outRect.bottom = bottomMargin;
            }
            // When firstItemTopEnabled is false, the first item gets no top offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                if (isFirstItemTopEnabled()) {
                    outRect.top = topMargin;
                }
            } else {
                outRect.top = topMargin;
            }
            outRect.left = outRect.right = horizontalMargin;
        } else {
            // In horizontal mode every item gets horizontalMargin on its left and only the last
            // also gets it on its right, so both ends have equal edges.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalMargin;
            }
            outRect.top = topMargin;
            outRect.left = horizontalMargin;
            outRect.bottom = topMargin;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(itemView);
            // The check uses the visible child index, so the last child on screen gets no bar even
            // when more items follow.
            if (i != childCount - 1) {
                drawDivider(c, itemView);
            }
        }
    }
}
