/*
 * Shows a non-cancelable, centered loading dialog whose icon spins continuously and whose hint
 * text can be recolored or hidden. Values stored before creation are applied in onCreate, which
 * also sizes the window, and the spin restarts whenever the window regains focus.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class LoadingDialog extends Dialog {
    public ImageView iconImage;
    /**
     * Zero means keep the layout's icon, because onCreate applies only a nonzero id; hintColor
     * follows the same zero rule.
     */
    public int iconResId = 0;
    public TextView hintText;
    public int hintColor = 0;
    public boolean hintVisible = true;

    /**
     * Uses theme 0 and only stores the icon and color, which reach the views in onCreate.
     */
    public LoadingDialog(Context context, int resId, int color) {
        this(context, 0);
        this.iconResId = resId;
        this.hintColor = color;
    }


    /**
     * Touches only views that already exist and stores nothing, so a call made before onCreate has
     * no effect.
     */
    public void setIconAndHintColor(int resId, int color) {
        if (iconImage != null) {
            iconImage.setImageResource(resId);
        }
        if (hintText != null) {
            hintText.setTextColor(color);
        }
    }

    /**
     * Stores the flag first so that onCreate can reapply it to the hint view it finds later.
     */
    public void setHintVisible(boolean hint) {
        hintVisible = hint;
        if (hintText != null) {
            hintText.setVisibility(hint ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        iconImage = findViewById(R.id.iv_img);
        if (iconResId != 0) {
            iconImage.setImageResource(iconResId);
        }
        startIconSpin();
        hintText = findViewById(R.id.tv_hint);
        if (hintColor != 0) {
            hintText.setTextColor(hintColor);
        }
        setHintVisible(hintVisible);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // Leaves 20dp on each side: a 1080px-wide screen at density 3 gives 1080 - 60*2 =
            // 960px.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0f) * 2;
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public final void startIconSpin(){
        if(iconImage!=null){

            // Turns the icon a full circle about its center every 500ms without end; this does
            // nothing before onCreate has found the icon.
            Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setFillAfter(true);
            iconImage.startAnimation(animation);
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restarts the spin when focus comes back, replacing the animation on the icon.
        if(hasFocus){
            startIconSpin();
        }
    }
}
