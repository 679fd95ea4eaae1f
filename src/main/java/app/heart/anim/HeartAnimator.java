/*
 * Floats a heart view up a random curved path. start adds the view to the parent, gets a
 * two-segment Bézier path from createPath and runs HeartPathAnimation along it for config.duration
 * at constant speed. Each frame moves the view along the path, turns it toward a random angle,
 * pops its scale, fades it out and stores its padded bounds as the view's tag. On end, the
 * listener posts the view's removal to the main looper, and a shared counter tracks how many
 * hearts are in flight.
 */
package app.heart.anim;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public class HeartAnimator extends HeartAnimatorBase {

    /**
     * Hearts currently animating: raised in onAnimationStart and lowered in onAnimationEnd.
     */
    private final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Removal is posted through this handler so it runs after the current animation callback and
     * the parent's drawing finish, not inside them.
     */
    private Handler mainHandler;

    public HeartAnimator(HeartAnimatorBase.HeartConfig config) {
        super(config);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start(View target, ViewGroup parent) {
        // target must not already have a parent, or addView throws IllegalStateException.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(config.width, config.height);
        parent.addView(target, params);

        HeartPathAnimation animation = new HeartPathAnimation(createPath(counter, parent, 2), randomOffset(), parent, target);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new HeartAnimationListener(this, parent, target));
        animation.setInterpolator(new LinearInterpolator());  // 匀速
        target.startAnimation(animation);
    }

    private static class HeartAnimationListener implements Animation.AnimationListener {

        private final HeartAnimator animator;
        private final ViewGroup parent;
        private final View view;

        HeartAnimationListener(HeartAnimator animator, ViewGroup parent, View view) {
            this.animator = animator;
            this.parent = parent;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animator.counter.incrementAndGet();

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animator.mainHandler.post(new HeartViewRemover(this));
            animator.counter.decrementAndGet();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        private static class HeartViewRemover implements Runnable {

            private final HeartAnimationListener listener;

            HeartViewRemover(HeartAnimationListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.parent.removeView(listener.view);
            }
        }
    }

    private static class HeartPathAnimation extends Animation {

        private float rotation;
        private PathMeasure pathMeasure;
        private float pathLength;
        private Rect bounds;
        private View target;

        HeartPathAnimation(Path path, float initRotation, View parent, View target) {
            super();
            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();
            this.target = target;
            this.rotation = initRotation;
            // Puts the parent on a hardware layer; nothing here sets it back.
            parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();

            // POSITION_MATRIX_FLAG writes only the translation for a distance along the path; e.g.
            // interpolatedTime 0.5 on an 800 px path places the view at the 400 px point. Rotation
            // is set separately below.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);

            target.setRotation(rotation * interpolatedTime);

            // Progress is mapped onto a fixed 3000-unit scale whatever the real duration. The
            // first 200 units (1/15 of the run) grow the scale from 0.2 to 1.1, the next 100
            // settle it to 1. E.g. at t = 0.05: 150 < 200, so the scale is 0.05 / 0.0667 * 0.9 +
            // 0.2 = 0.875.
            float scaleXY = interpolatedTime * 3000;

            if (scaleXY < 200) {

                float scaleV = scaleRange(interpolatedTime, 0, 200 / 3000.f, 0.2f, 1.1f);

                target.setScaleX(scaleV);
                target.setScaleY(scaleV);
            } else if (scaleXY < 300) {

                float scaleV = scaleRange(interpolatedTime, 200 / 3000.f, 300 / 3000.f, 1.1f, 1f);

                target.setScaleX(scaleV);
                target.setScaleY(scaleV);
            } else {
                target.setScaleX(1);
                target.setScaleY(1);
            }


            // Opacity falls linearly from 1 at the start to 0 at the end.
            transformation.setAlpha(1 - interpolatedTime);

            // Translation gives the view's top-left; with only the position flag set, the scale
            // entries stay 1, so right = x + width and bottom = y + height. The box is widened by
            // 20 px on each side and replaces any earlier tag on the view.
            bounds = new Rect();
            float[] values = new float[9];
            matrix.getValues(values); // 获取矩阵元素值
            float translateX = values[Matrix.MTRANS_X]; // 控件当前的位置(X 轴方向)
            float translateY = values[Matrix.MTRANS_Y]; // 控件当前的位置(Y 轴方向)
            float currentX = translateX + values[Matrix.MSCALE_X] * target.getWidth(); // 控件当前的右边缘
            float currentY = translateY + values[Matrix.MSCALE_Y] * target.getHeight(); // 控件当前的下边缘

            bounds.left = (int) translateX - 20;//原图加20
            bounds.right = (int) currentX + 20;//原图加20
            bounds.top = (int) translateY - 20;//原图加20
            bounds.bottom = (int) currentY + 20;//原图加20
            target.setTag(bounds);

        }

    }

    private static float scaleRange(double fraction, double x1, double x2, double y1, double y2) {
        return mapValue(fraction, x1, x2, y1, y2);
    }

    private static float mapValue(double fraction, double x1, double x2, double y1, double y2) {
        // Linear interpolation of fraction from [x1, x2] onto [y1, y2]; e.g. 0.08 in [0.0667, 0.1]
        // is 40% of the way, so 1.1 to 1 gives 1.06.
        return (float) ((fraction - x1) / (x2 - x1) * (y2 - y1) + y1);
    }

}
