/*
 * For a vertical LinearLayoutManager list, puts bottomSpacing under every item, including the
 * last, and sideSpacing on both sides; horizontal lists are left without offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;
    public final int sideSpacing;

    public VerticalSpacingDecoration(int bottomSpacing, int sideSpacing) {
        this.bottomSpacing = bottomSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.bottom = bottomSpacing;
            // The same sideSpacing goes to left and right, so a value of 16 leaves a 16px margin
            // at each edge.
            outRect.right = outRect.left = sideSpacing;
        }
    }
}
