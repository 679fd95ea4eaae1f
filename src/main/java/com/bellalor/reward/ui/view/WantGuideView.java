/*
 * A guide overlay whose inner root bobs up and down without end and can fade away on request.
 * initView starts a 10-pixel vertical shake that reverses every 500 ms, and
 * onWindowVisibilityChanged restarts it whenever the window becomes visible again. fadeOut runs a
 * 500 ms alpha fade over the whole view and sets it GONE when the fade ends.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class WantGuideView extends FrameLayout {

    public Context context;
    public View rootView;
    /**
     * Kept as a field so onWindowVisibilityChanged can restart the same animation.
     */
    public TranslateAnimation shakeAnimation;
    public AlphaAnimation fadeAnimation;

    public WantGuideView(Context context) {
        this(context, null);
    }

    public WantGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_want_guide_ui, this);
        rootView = view.findViewById(R.id.rl_root);
        // Moves from 0 to -10 pixels on Y, that is up by 10. REVERSE with INFINITE makes it rise
        // for 500 ms and fall for 500 ms, one full bob per second.
        this.shakeAnimation = new TranslateAnimation(0, 0, 0, -10);
        shakeAnimation.setDuration(500L);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        rootView.startAnimation(shakeAnimation);
    }

    public void fadeOut() {
        // A new fade is built on each call, with alpha running from 1 to 0 over 500 ms.
        this.fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(500L);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only at the end lets the fade be seen. The animation does not keep its
                // end state, so the view is set GONE rather than left transparent.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.startAnimation(fadeAnimation);
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Clearing first restarts the shake from the beginning each time the window becomes
            // visible.
            rootView.clearAnimation();
            rootView.startAnimation(shakeAnimation);
        }
    }
}
