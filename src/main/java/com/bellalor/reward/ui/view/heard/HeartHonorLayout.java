/*
 * Builds a HeartAnimator once from this view's styled attributes. Each playHeartAnimation call
 * creates a new heart ImageView and hands it, with this layout as the container, to the animator.
 */
package com.bellalor.reward.ui.view.heard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luckyeee.android.R;

import app.heart.anim.HeartAnimator;
import app.heart.anim.HeartAnimatorBase;

/** The area over a prize's like button where a heart floats up (HeartAnimator) each time the prize is liked. */
public class HeartHonorLayout extends RelativeLayout {
    private final HeartAnimator animator;

    public HeartHonorLayout(Context context) {
        this(context, null);
    }

    public HeartHonorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HeartHonorLayout);
        animator = new HeartAnimator(HeartAnimatorBase.HeartConfig.fromAttributes(attributes));
        // The TypedArray is recycled once the config is built, so fromAttributes must read
        // everything it needs before this line.
        attributes.recycle();
    }

    public void playHeartAnimation() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_heart);
        animator.start(heart, this);
    }
}
