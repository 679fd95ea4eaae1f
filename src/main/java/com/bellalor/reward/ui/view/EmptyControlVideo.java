/*
 * Video player built on StandardGSYVideoPlayer with its own layout and user interaction switched
 * off: touches are consumed by onTouch returning true, surface drags clear the seek, volume and
 * brightness flags right after the base logic sets them, and double taps and network errors do
 * nothing.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.luckyeee.android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);

        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public void netWorkErrorLogic() {
    }

    // 屏蔽双击操作
    @Override
    public void touchDoubleUp(MotionEvent e) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_empty_control_video;
    }
}
