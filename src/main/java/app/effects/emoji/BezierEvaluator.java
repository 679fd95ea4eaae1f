/*
 * Maps an animation fraction to a point on a Bézier curve between the start and end values,
 * quadratic with one control point or cubic when control2 is also set.
 */
package app.effects.emoji;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线控制点计算器
 */
public class BezierEvaluator implements TypeEvaluator<PointF>
{
    /**
     * The constructor sets only control1; control2 stays null unless assigned, and while it is
     * null the quadratic branch runs.
     */
    public PointF control1, control2;

    public BezierEvaluator(PointF c1)
    {
        this.control1 = c1;
    }

    public final float power(float x, float p)
    {
        return (float) Math.pow(x, p);
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue)
    {
        float x, y;
        // At fraction 0.5 the quadratic gives 0.25 of start, 0.5 of control1 and 0.25 of end;
        // fractions outside 0 to 1 carry the curve beyond its end points.
        if (control2 == null)
        {
            x = power(1.0f - fraction, 2) * startValue.x +
                    2.0f * (1.0f - fraction) * fraction * control1.x + power(fraction, 2) * endValue.x;
            y = power(1.0f - fraction, 2) * startValue.y +
                    2.0f * (1.0f - fraction) * fraction * control1.y + power(fraction, 2) * endValue.y;
        }
        else
        {
            x = power(1.0f - fraction, 3) * startValue.x +
                    power((1 - fraction), 2) * 3 * fraction * control1.x +
                    (1 - fraction) * 3 * power(fraction, 2) * control2.x +
                    power(fraction, 3) * endValue.x;
            y = power(1.0f - fraction, 3) * startValue.y +
                    power((1 - fraction), 2) * 3 * fraction * control1.y +
                    (1 - fraction) * 3 * power(fraction, 2) * control2.y +
                    power(fraction, 3) * endValue.y;
        }
        PointF pointF = new PointF(x, y);
        return pointF;
    }
}
