/*
 * Holds the shared HeartConfig and Random for heart animators and builds their flight path.
 * createPath starts at the bottom centre of the parent and adds two quadratic Bézier segments
 * whose control points pull first to one side and then the other, ending near the top centre. A
 * random boolean picks which side comes first. HeartConfig reads heart size and duration from
 * styled attributes, falling back to dimension resources.
 */
package app.heart.anim;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.luckyeee.android.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimatorBase {

    public final HeartConfig config;
    public final Random random;

    public HeartAnimatorBase(HeartConfig config) {
        this.config = config;
        random = new Random();
    }

    public abstract void start(View target, ViewGroup parent);

    public int randomInt(int min, int max) {
        // Both bounds are inclusive, e.g. randomInt(70, 80) yields 70 to 80; max below min makes
        // nextInt throw IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    // 随机旋转角度，范围 -14.3 ~ 14.3
    public float randomOffset() {
        // nextFloat lies in [0, 1), so the angle lies in [-14.3, 14.3) degrees.
        return random.nextFloat() * 28.6f - 14.3f;
    }

    public android.graphics.Path createPath(AtomicInteger counter, View parent, int bezierCount) {


        // Centres the heart horizontally and rests its bottom on the parent's bottom edge; the
        // parent must already be laid out, since widths and heights of 0 give a negative startX.
        float startX = (parent.getWidth() - config.width) / 2f;
        float startY = parent.getHeight() - config.height;

        float endY = parent.getHeight() - config.height;
        float endX=parent.getWidth();

        //随机 判断 path起始 结束时候的位置
        boolean  randomBoolean = random.nextBoolean();

        if(randomBoolean) { //初次决定从右到左或者从左到右
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(startX, startY);
            //第一个控制点
            // 第一个贝塞尔点弯曲X Y位置，随机
            int randomFactor = randomInt(70, 80); //决定贝塞尔曲线的弯曲程度
           // The control point lies left of the parent by as much as the start lies right of its
           // left edge. The segment ends at endY / 1.8 to 2.2, e.g. 1000 / 2.0 = 500, about
           // halfway up.
           float  controlX1 = -startX;
           float  controlX1Y = (endY * randomFactor * 0.01f);
            path.quadTo(controlX1, controlX1Y,
                    startX+randomInt(-10, 10), endY / (randomInt(18, 22) *0.1f));
            //第二个控制点
            float  controlX2 = endX-startX;
            // The mirrored control on the right, at endY / 3.5 to 4.0, bends the path back. The
            // path ends within 10 px of the centre line, 0 to 8 px from the top.
            float  controlX2Y = (endY / (randomInt(35, 40) * 0.1f));
            path.quadTo(controlX2, controlX2Y,
                    startX + randomInt(-10, 10), randomInt(0, 8));

            return path;
        } else {
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(startX, startY);
            //第一个控制点
            // 第一个贝塞尔点弯曲X Y位置，随机
            int randomFactor = randomInt(70, 80); //决定贝塞尔曲线的弯曲程度
            // Mirrors the other branch, bending right first and then left, with the first segment
            // ending exactly at startX.
            float controlX1 = endX - startX;
            float controlX1Y = (endY * randomFactor * 0.01f);
            path.quadTo(controlX1, controlX1Y, startX, endY / (randomInt(18, 22) * 0.1f));

            float controlX2 = -startX;
            float controlX2Y = (endY / (randomInt(35, 40) * 0.1f));
            path.quadTo(controlX2, controlX2Y, startX + randomInt(-10, 10), randomInt(0, 8));
            return path;
        }
    }

    public static class HeartConfig {
        public int width;
        public int height;
        public int duration;

        public static HeartConfig fromAttributes(TypedArray attribute) {
            HeartConfig config = new HeartConfig();
            Resources res = attribute.getResources();
            float initX = attribute.getDimension(6,
                    res.getDimensionPixelOffset(R.dimen.heart_anim_init_x));
            float initY = attribute.getDimension(7,
                    res.getDimensionPixelOffset(R.dimen.heart_anim_init_y));
            float animBezierXRand = attribute.getDimension(9,
                    res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            float length = attribute.getDimension(0,
                    res.getDimensionPixelOffset(R.dimen.heart_anim_length));
            float lengthVar = attribute.getDimension(1,
                    res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            int count = attribute.getInteger(3, 6);
            float xpointFactor = attribute.getDimension(8, res.getDimensionPixelOffset(R.dimen.heart_anim_x_point_factor));

            // Attribute indices follow the declared styleable order: 5 width, 4 height, 2 duration
            // in ms (default 2500). getDimension returns float pixels, which the cast truncates.
            config.width = (int) attribute.getDimension(5, res.getDimensionPixelOffset(R.dimen.heart_size_width));
            config.height = (int) attribute.getDimension(4, res.getDimensionPixelOffset(R.dimen.heart_size_height));
            config.duration = attribute.getInteger(2, 2500);
            return config;
        }
    }
}
