/*
 * Splits an 8dp spacing between neighbours, so adjacent items sit 8dp apart while the outer edges
 * of the first and last items get nothing.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class EdgeHalfSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = SizeUtils.dp2px(8.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 is checked first, so a single item that is also the last gets only half the
        // spacing on its right.
        if (position == 0) {
            outRect.right = spacing / 2;
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
