/*
 * A full-area placeholder that shows either a spinning loading image or a no-network panel with a
 * reload button. The constructor inflates the layout, starts the spin, hides the panel and then
 * wires the reload button. Callers switch between the two with showNoNetView and showLoadingView.
 * A reload click first notifies the OnStateListener, if one is set, and then switches back to
 * loading itself.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

public class RewardLoadingAndErrorView extends RelativeLayout {

    public final Context context;
    public View loadingView;
    public View noNetView;
    public ImageView loadingImage;
    public ShadowLayout reloadLayout;
    public RelativeLayout titleLayout;
    /**
     * Optional. When it is null, reload clicks only switch to the loading view.
     */
    public RewardLoadingAndErrorView.OnStateListener onStateListener;

    public RewardLoadingAndErrorView(Context context) {
        this(context, null);
    }

    public RewardLoadingAndErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        bindListeners();
    }

    /**
     * Runs in the constructor before bindListeners, which needs the reloadLayout set here.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_and_error, this);
        loadingView = view.findViewById(R.id.ll_loading);
        noNetView = view.findViewById(R.id.rl_no_net);
        loadingImage = loadingView.findViewById(R.id.iv_img);
        reloadLayout = view.findViewById(R.id.sl_reload);
        titleLayout = view.findViewById(R.id.rl_title);
        // The spin is started once here. The show methods only change visibility and never stop or
        // restart it.
        startLoadingAnimation();
        noNetView.setVisibility(View.GONE);
    }

    public final void bindListeners() {
        reloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the switch, so if it calls showNoNetView at once,
                // showLoadingView overrides it right after.
                if (getOnStateListener() != null) {
                    getOnStateListener().onReload();
                }
                showLoadingView();
            }
        });
    }

    /**
     * Removes the background so the parent shows through. The null check skips the call if the
     * layout has no such view.
     */
    public void hideTitleBackground(){
        if(titleLayout != null){
            titleLayout.setBackground(null);
        }
    }

    public void hideNoNetBackground(){
        if(noNetView != null){
            noNetView.setBackground(null);
        }
    }

    public void showNoNetView() {
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    public final void startLoadingAnimation() {
        // The pivot is the image center (0.5 of its own size on each axis). It makes one turn
        // every 500 ms, repeated without end, and fillAfter keeps the last frame.
        Animation mAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        mAnimation.setDuration(500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setFillAfter(true);
        if (loadingImage != null) {
            loadingImage.startAnimation(mAnimation);
        }
    }

    public OnStateListener getOnStateListener() {
        return onStateListener;
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    public interface OnStateListener {
        void onReload();
    }
}
