/*
 * Detaches one view from its parent once that view's animation stops, whether it finishes or is
 * cancelled.
 */
package app.effects.emoji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class RemoveViewOnEndListener extends AnimatorListenerAdapter
{

    public View view;
    public ViewGroup parent;

    public RemoveViewOnEndListener(View view, ViewGroup parent)
    {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        super.onAnimationCancel(animation);
        // Android calls onAnimationEnd after onAnimationCancel, so a cancel runs the removal
        // twice, and the second call finds nothing to remove.
        parent.removeView(view);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        parent.removeView(view);
    }
}
