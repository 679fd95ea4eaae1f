/*
 * Abstract binding base for a screen with a back icon, a sliding tab strip and a ViewPager2; its
 * constructor forwards only the component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;

public abstract class TabLayoutBinding extends ViewDataBinding {

    public TabLayoutBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            RelativeLayout rlTablayout, SlidingTabLayout2 tablayout, ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
