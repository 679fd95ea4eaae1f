/*
 * Gives every item 21dp of top spacing and 15dp on each side, and adds 21dp below only the last
 * item, so the list ends with the same gap it starts with.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int verticalSpacing = SizeUtils.dp2px(21.0F);
    public final int horizontalSpacing = SizeUtils.dp2px(15.0F);

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        rect.top = verticalSpacing;
        rect.left = (rect.right = horizontalSpacing);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // An adapter must be attached; without one this throws NullPointerException.
        if (adapter == null) {
            throw new NullPointerException();
        }
        if (position == adapter.getItemCount() - 1)
            rect.bottom = verticalSpacing;
    }
}
