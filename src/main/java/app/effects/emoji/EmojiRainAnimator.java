/*
 * Floats a burst of random emoji images over the window's root view. The constructor loads
 * fourteen drawables and takes the decor view. start stores the burst origin and then adds 10 to
 * 13 image views. Each view gets its own animator set, which moves it along a curve away from that
 * origin while animating one more float property, and then removes it when the set ends or is
 * cancelled. start must set width and height before any animator is built, because the path reads
 * them.
 */
package app.effects.emoji;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luckyeee.android.R;

import app.util.StringDecoder;

import java.util.ArrayList;
import java.util.Random;

/**
 * 漂浮动画
 */
public class EmojiRainAnimator {

    /**
     * One shared source for burst size, emoji choice and the property range.
     */
    public Random random = new Random();

    public Activity activity;

    public int width;
    public int height;
    /**
     * The window's decor view, cast to ViewGroup; emoji views are added straight into it.
     */
    public ViewGroup container;
    public Drawable[] emojiDrawables;

    /**
     * Holds the animators started by the latest burst. Each new burst clears the list but does not
     * stop the earlier animators.
     */
    public ArrayList<Animator> animators;

    public EmojiRainAnimator(Activity activity) {
        this.activity = activity;
        container = (ViewGroup) activity.getWindow().getDecorView();
        loadEmojis(this.activity);
    }

    /**
     * Pairs the path animator with a float property animation that runs from 0 to plus or minus
     * end, where end is 200 to 719. An odd end such as 301 gives 0 to -301, and an even 300 gives
     * 0 to 300. The set plays both animations together for 1000 ms.
     */
    public final Animator buildAnimatorSet(View target) {
        ValueAnimator innerAnimator = createPathAnimator(target);
        int end = random.nextInt(520) + 200;
        ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{70, 91, 64, 85, 64, 93, 91, 90}, "44a917"),
                end % 2 != 0 ? new float[]{0, -end} : new float[]{0, end});
        propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        propertyAnimator.setTarget(target);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(innerAnimator).with(propertyAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    /**
     * Builds a quadratic path from (width, height) down to a point 400 to 449 pixels lower. With
     * rdEnd 10, which is even, the end is (width - 80, height + 410) and the control point is
     * (width - 20, height - ptY), where ptY is 100 to 599, so the view arcs upward before it
     * falls. An odd rdEnd mirrors the path to the right.
     */
    public final ValueAnimator createPathAnimator(View target) {
        // 起始点
        PointF startF = new PointF(width, height);
        // 结束点 x轴终点随机摆动
        int rdEnd = random.nextInt(50);
        PointF endF = new PointF(rdEnd % 2 == 0 ? width - (rdEnd * 8) : width + (rdEnd * 8), height + 400 + rdEnd);
        // 控制点
        int ptY = new Random().nextInt(500) + 100;
        PointF controlF = new PointF(rdEnd % 2 == 0 ? width - (rdEnd * 2) : width + (rdEnd * 2), height - ptY);
        BezierEvaluator evaluator = new BezierEvaluator(controlF);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startF, endF);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.addUpdateListener(new PositionUpdateListener(target));
        animator.setTarget(target);
        return animator;
    }

    /**
     * Fills slots 0 to 13 in order; addEmojiViews picks among as many slots as the array holds.
     */
    public final void loadEmojis(Context context) {
        emojiDrawables = new Drawable[14];
        emojiDrawables[0] = context.getResources().getDrawable(R.drawable.emoji_1);
        emojiDrawables[1] = context.getResources().getDrawable(R.drawable.emoji_2);
        emojiDrawables[2] = context.getResources().getDrawable(R.drawable.emoji_3);
        emojiDrawables[3] = context.getResources().getDrawable(R.drawable.emoji_4);
        emojiDrawables[4] = context.getResources().getDrawable(R.drawable.emoji_5);
        emojiDrawables[5] = context.getResources().getDrawable(R.drawable.emoji_6);
        emojiDrawables[6] = context.getResources().getDrawable(R.drawable.emoji_7);
        emojiDrawables[7] = context.getResources().getDrawable(R.drawable.emoji_8);
        emojiDrawables[8] = context.getResources().getDrawable(R.drawable.emoji_9);
        emojiDrawables[9] = context.getResources().getDrawable(R.drawable.emoji_10);
        emojiDrawables[10] = context.getResources().getDrawable(R.drawable.emoji_11);
        emojiDrawables[11] = context.getResources().getDrawable(R.drawable.emoji_12);
        emojiDrawables[12] = context.getResources().getDrawable(R.drawable.emoji_13);
        emojiDrawables[13] = context.getResources().getDrawable(R.drawable.emoji_14);
    }

    /**
     * Sets the origin before adding views, because createPathAnimator reads width and height as
     * each animator is built.
     */
    public void start(int width, int height) {
        this.width = width;
        this.height = height;
        addEmojiViews();
    }

    public final void addEmojiViews() {
        // nextInt(4) yields 0 to 3, so each burst adds 10 to 13 views.
        int nums = random.nextInt(4) + 10;
        if (animators == null) {
            animators = new ArrayList<>();
        } else {
            animators.clear();
        }
        for (int i = 0; i < nums; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageDrawable(emojiDrawables[random.nextInt(emojiDrawables.length)]);
            // Each view is 50 by 50 pixels, and its place on screen comes only from the setX and
            // setY calls made while it animates.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(50, 50));
            container.addView(imageView);
            // 启动漂浮动画
            Animator animator = buildAnimatorSet(imageView);
            // Takes the view back out of the container when its set stops, so views do not pile up
            // across bursts.
            animator.addListener(new RemoveViewOnEndListener(imageView, container));
            animator.start();
            animators.add(animator);
        }
    }
}
