package app.binding2;

import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.bellalor.reward.ui.view.RewardTitle;

public final class CountBindingAdapter {
    /** Moves the title bar down by the status bar's height (the page draws under a transparent status bar). */
    @BindingAdapter("statusBarHeight")
    public static void bindCount(RewardTitle titleBar, int statusBarHeight) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        if (params.topMargin != statusBarHeight) {
            params.topMargin = statusBarHeight;
            titleBar.setLayoutParams(params);
        }
    }
}
