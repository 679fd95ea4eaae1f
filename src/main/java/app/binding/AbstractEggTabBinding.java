/*
 * Base binding for a tab screen: the constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding and keeps only the title bar, while a bindable
 * CountViewModel field holds the screen's model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalor.reward.ui.view.GetEggBgView;
import com.bellalor.reward.ui.view.GetEggSignIn;
import com.bellalor.reward.ui.view.RewardTitle;
import com.flyco.tablayout.SlidingTabLayout2;

import app.viewmodel.CountViewModel;

public abstract class AbstractEggTabBinding extends ViewDataBinding {
    public AbstractEggTabBinding(Object bindingComponent, View root, int localFieldCount, GetEggBgView ivEggBg, GetEggSignIn ivGetEggSignIn, SlidingTabLayout2 slidingTabLayout, RewardTitle titleBar, ViewPager2 viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }
    @Bindable
    public CountViewModel viewModel;
    @NonNull
    public final RewardTitle titleBar;
}
