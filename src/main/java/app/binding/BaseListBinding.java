/*
 * Abstract base for the single-list binding. The RecyclerView argument is accepted but not stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    public BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
