/*
 * A loading placeholder for video screens that shows a spinning image above a no-network panel.
 * The constructor inflates the video layout, starts the spin, hides the panel and wires the reload
 * button. A reload click notifies the OnStateListener, if one is set, and then shows the loading
 * view again.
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

public class VideoLoadingAndErrorView extends RelativeLayout {

    public final Context context;
    public View loadingView;
    public View noNetView;
    public ImageView loadingImage;
    public ShadowLayout reloadLayout;
    /**
     * Optional. When it is null, a reload click only switches to the loading view.
     */
    public VideoLoadingAndErrorView.OnStateListener onStateListener;

    public VideoLoadingAndErrorView(Context context) {
        this(context, null);
    }

    public VideoLoadingAndErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        bindListeners();
    }

    /**
     * Must run before bindListeners, which uses the reloadLayout set here.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_and_error_video, this);
        loadingView = view.findViewById(R.id.ll_loading);
        noNetView = view.findViewById(R.id.rl_no_net);
        loadingImage = loadingView.findViewById(R.id.iv_img);
        reloadLayout = view.findViewById(R.id.sl_reload);
        startLoadingAnimation();
        noNetView.setVisibility(View.GONE);
    }

    public final void bindListeners() {
        reloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the switch, so any view change it makes at once is
                // followed by showLoadingView.
                if (getOnStateListener() != null) {
                    getOnStateListener().onReload();
                }
                showLoadingView();
            }
        });
    }


    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    /**
     * Turns the image around its own center once every 500 ms without end. It is started once, and
     * visibility changes never stop it.
     */
    public final void startLoadingAnimation() {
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
