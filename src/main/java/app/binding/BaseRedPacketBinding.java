/*
 * Base for the red packet layout binding. It stores the arrow image and the bindable MainViewModel
 * that a subclass reads in executeBindings, and forwards only the binding component, root and
 * observed slot count to ViewDataBinding. The other views passed in are not kept.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.bellalor.reward.ui.view.BottomLayout;

public abstract class BaseRedPacketBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @Bindable
    public MainViewModel viewModel;

    public BaseRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BottomLayout bottomLayout, FrameLayout flContent, ImageView ivArrow,
                                ImageView ivRight, RelativeLayout rlTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
    }
}
