/*
 * Circular join button that fades between two colour schemes and, once started, keeps its outer
 * ring pulsing in size. The constructor inflates the layout and fills the view fields, which every
 * other method uses. animateCircleBackground fades the temporary back layer in and the front layer
 * out, then applies the colours through setCircleBackground when the fade ends. setIsStart
 * switches between a mantel-covered compact state and a started state that runs an endless loop:
 * expand for 500 ms, shrink for 1000 ms, pause 200 ms, repeat. cancelAnimators stops that loop
 * through the loopStopped flag, which the posted restart callbacks check.
 */
package com.bellalor.reward.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.SizeUtils;

public class JoinCircleView extends FrameLayout {

  @NonNull
  public final Context context;
  /**
   * tmpBackLayout is shown only while a colour fade runs; setCircleBackground hides it again.
   */
  public RelativeLayout tmpBackLayout, rootLayout, frontLayout;
  public TextView contentText;

  public ImageView tmpOuterCircle;
  public ImageView outerCircle;
  public ImageView innerCircle;
  public View mantel;

  /**
   * Rebuilt on every switch into the started state; the posted callbacks compare against these
   * fields to tell the current loop from an old one.
   */
  public ValueAnimator expandAnimator, shrinkAnimator;
  public boolean started;
  public boolean initialized;
  /**
   * Set by cancelAnimators and cleared just before a new loop starts; it keeps end callbacks from
   * chaining the next animation.
   */
  private boolean loopStopped;

  public JoinCircleView(@NonNull Context context) {
    this(context, null);
  }

  public JoinCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  /**
   * Inflates with this as the parent, so the children are attached directly to this view. It runs
   * from the constructor, so the fields are filled before any other method can use them.
   */
  public final void initViews() {
    final View view = LayoutInflater.from(context).inflate(R.layout.view_join_circle, this);
    contentText = view.findViewById(R.id.tv_content);
    outerCircle = view.findViewById(R.id.civ_outer);
    innerCircle = view.findViewById(R.id.civ_inner);
    mantel = view.findViewById(R.id.civ_mantel);
    tmpOuterCircle = view.findViewById(R.id.civ_tmp_outer);
    frontLayout = view.findViewById(R.id.rl_front);
    tmpBackLayout = view.findViewById(R.id.rl_tmp_back);
    rootLayout = view.findViewById(R.id.rl_root);
  }

  /**
   * @param isOrange orange otherwise red
   * @param animate need animate or not
   */
  public void animateCircleBackground(boolean isOrange, boolean animate) {
    // A call without animation that comes while the back layer's fade is still running is dropped.
    // The pending onAnimationEnd of the fade then sets the final colours.
    if (!animate) {
      if (tmpBackLayout.getAnimation() != null && !tmpBackLayout.getAnimation().hasEnded()) return;
      setCircleBackground(isOrange);
      return;
    }
    // The back layer fades from 0 to 1 over 500 ms while the front layer fades from 1 to 0 over
    // the same time, so the two cross-fade.
    AlphaAnimation appearAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    appearAlphaAnimation.setDuration(500);
    tmpBackLayout.startAnimation(appearAlphaAnimation);
    tmpBackLayout.setVisibility(VISIBLE);
    AlphaAnimation transparentAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    transparentAlphaAnimation.setDuration(500);
    transparentAlphaAnimation.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {}

          @Override
          public void onAnimationEnd(Animation animation) {
            setCircleBackground(isOrange);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {}
        });
    frontLayout.startAnimation(transparentAlphaAnimation);
  }

  /**
   * Both ternaries pick the same resource, so outer and inner always end up the same colour:
   * orange gives color_FF8739 and otherwise color_ff3939.
   */
  private void setCircleBackground(boolean isOrange) {
    outerCircle.setImageResource(isOrange ? R.color.color_FF8739 : R.color.color_ff3939);
    innerCircle.setImageResource(!isOrange ? R.color.color_ff3939 : R.color.color_FF8739);
    if (tmpBackLayout.getVisibility() == View.VISIBLE) {
      tmpBackLayout.setVisibility(View.GONE);
    }
    // This restores the front layer to visible at full alpha if something hid it.
    if (frontLayout.getVisibility() != VISIBLE) {
      frontLayout.setVisibility(View.VISIBLE);
      frontLayout.setAlpha(1.0f);
    }
  }

  public void setIsStart(boolean isStart) {
    // The early return applies only after the first call, so the first call always sets up the
    // state, even when isStart equals the default false.
    if (started == isStart && initialized) {
      return;
    }
    if (!isStart) {
      // Compact state: the ring is hidden, the mantel is shown and the root wraps its content. The
      // running loop is not cancelled here.
      outerCircle.setVisibility(GONE);
      mantel.setVisibility(VISIBLE);
      ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      rootLayout.setLayoutParams(params);
    } else {
      mantel.setVisibility(GONE);
      outerCircle.setVisibility(VISIBLE);
      // The root is fixed at the ring's largest size of 116 dp, so the pulsing ring never changes
      // the size of the root.
      int maxSize = SizeUtils.dp2px(116.0f);
      ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
      params.width = maxSize;
      params.height = maxSize;
      rootLayout.setLayoutParams(params);

      // Cancelling first stops any loop from an earlier start; this sets loopStopped, and step 204
      // clears it again.
      cancelAnimators();

      int minSize = SizeUtils.dp2px(100.0f);
      maxSize = SizeUtils.dp2px(116.0f);
      // At density 2 the expand step animates from 200 px to 232 px.
      expandAnimator = ValueAnimator.ofInt(minSize, maxSize);
      expandAnimator.setDuration(500);
      expandAnimator.addUpdateListener(
          new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              // The shared layoutParams field is reused as scratch space. The temporary ring
              // follows the size only while it is shown, which is during a colour fade.
              layoutParams = getOuterCircle().getLayoutParams();
              // ofInt supplies Integer values, which are parsed back from their string form.
              layoutParams.width = Integer.valueOf(animation.getAnimatedValue().toString());
              layoutParams.height = Integer.valueOf(animation.getAnimatedValue().toString());
              getOuterCircle().setLayoutParams(layoutParams);
              if (getTmpOuterCircle().isShown()) {
                layoutParams = getTmpOuterCircle().getLayoutParams();
                layoutParams.width = Integer.valueOf(animation.getAnimatedValue().toString());
                layoutParams.height = Integer.valueOf(animation.getAnimatedValue().toString());
                getTmpOuterCircle().setLayoutParams(layoutParams);
              }
            }
          });
      // Shrinking takes twice as long as expanding, so one cycle lasts about 500 + 1000 + 200 =
      // 1700 ms.
      shrinkAnimator = ValueAnimator.ofInt(maxSize, minSize);
      shrinkAnimator.setDuration(1000);
      shrinkAnimator.addUpdateListener(
          new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              layoutParams = getOuterCircle().getLayoutParams();
              layoutParams.width = Integer.valueOf(animation.getAnimatedValue().toString());
              layoutParams.height = Integer.valueOf(animation.getAnimatedValue().toString());
              getOuterCircle().setLayoutParams(layoutParams);
              if (getTmpOuterCircle().isShown()) {
                layoutParams = getTmpOuterCircle().getLayoutParams();
                layoutParams.width = Integer.valueOf(animation.getAnimatedValue().toString());
                layoutParams.height = Integer.valueOf(animation.getAnimatedValue().toString());
                getTmpOuterCircle().setLayoutParams(layoutParams);
              }
            }
          });
      // These capture this loop's own animators so that callbacks from a replaced loop see a
      // different field value and do nothing.
      final ValueAnimator expand = expandAnimator;
      final ValueAnimator shrink = shrinkAnimator;
      // ValueAnimator.cancel also calls onAnimationEnd, so the loopStopped check stops a cancelled
      // expand from starting the shrink.
      expandAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              post(
                  new Runnable() {
                    @Override
                    public void run() {
                      if (!loopStopped && getShrinkAnimator() == shrink) {
                        shrink.start();
                      }
                    }
                  });
            }
          });
      // After each shrink, the next expand starts after a 200 ms pause.
      shrinkAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      // Only this loop's own expand animator is started, and only while the
                      // loop runs.
                      if (!loopStopped && getExpandAnimator() == expand) {
                        expand.start();
                      }
                    }
                  },
                  200);
            }
          });
      // The flag is cleared only after the new animators are built and stored, right before the
      // loop starts.
      loopStopped = false;
      expandAnimator.start();
    }
    started = isStart;
    initialized = true;
  }

  /**
   * A null value is shown as an empty string; nothing happens if the layout has no tv_content.
   */
  public void setText(String content) {
    if (contentText != null) {
      contentText.setText(content == null ? "" : content);
    }
  }

  /**
   * This scratch field is written by both update listeners, one frame at a time.
   */
  public ViewGroup.LayoutParams layoutParams;

  private ImageView getOuterCircle() {
    return outerCircle;
  }

  private ImageView getTmpOuterCircle() {
    return tmpOuterCircle;
  }

  private ValueAnimator getExpandAnimator() {
    return expandAnimator;
  }

  private ValueAnimator getShrinkAnimator() {
    return shrinkAnimator;
  }

  /**
   * The flag is set before cancelling because each cancel immediately calls the end listeners,
   * which would otherwise queue the next step.
   */
  public void cancelAnimators() {
    loopStopped = true;
    if (expandAnimator != null) expandAnimator.cancel();
    if (shrinkAnimator != null) shrinkAnimator.cancel();
  }
}
