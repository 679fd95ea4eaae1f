/*
 * Moves its view to each point the animator produces and fades the view out as the animation runs.
 */
package app.effects.emoji;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public View target;

    public PositionUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        target.setX(pointF.x);
        target.setY(pointF.y);
        // 动画变化的百分比值  0f ~ 1f
        float fraction = animation.getAnimatedFraction();
        // Alpha goes from 1 at fraction 0 to 0 at fraction 1, and halfway through the view is at
        // 0.5.
        float alpha = 1f - fraction;
        target.setAlpha(alpha);
    }
}
