/*
 * Gives every item equal negative left and right offsets, so it reaches past the RecyclerView's
 * padding on both sides.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 为条目设定左右负边距
 */

public class HorizontalInsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is 6% of the app screen width truncated to int, e.g. 1080 * 0.06 = 64.8 becomes 64px.
     */
    public int insetWidth = (int) (ScreenUtils.getAppScreenWidth() * 0.06f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = -insetWidth;
        outRect.right = -insetWidth;
    }

}
