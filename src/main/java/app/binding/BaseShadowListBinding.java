/*
 * Base for a list binding with a shadow container, holding only the bindable listViewModel for
 * subclasses. The constructor forwards the component, root and slot count and stores neither view
 * it receives.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CheckStateViewModel;
import com.lihang.ShadowLayout;

public abstract class BaseShadowListBinding extends ViewDataBinding {
    @Bindable
    public CheckStateViewModel listViewModel;

    public BaseShadowListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout slContainer, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
