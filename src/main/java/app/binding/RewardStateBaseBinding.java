/*
 * Abstract data binding base for a state layout with a state icon and an error-state row, neither
 * of which is stored. It holds two bindable variables, a MainViewModel and a TitleViewModel, that
 * subclasses can bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import app.viewmodel.TitleViewModel;

public abstract class RewardStateBaseBinding extends ViewDataBinding {

    public RewardStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivState
        , LinearLayout llErrorState
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
    @Bindable
    public MainViewModel mProgressState;
    @Bindable
    public TitleViewModel mRefreshState;
}
