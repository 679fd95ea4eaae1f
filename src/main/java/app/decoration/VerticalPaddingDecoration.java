/*
 * Adds the same top and bottom offset to every item of a vertical LinearLayoutManager list, so
 * neighbours end up topSpacing + bottomSpacing apart; horizontal lists get no offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalPaddingDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;
    public final int bottomSpacing;

    public VerticalPaddingDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass, otherwise it throws
        // ClassCastException.
        if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        }
    }
}
