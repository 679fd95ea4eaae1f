/*
 * Holds what BaseBindingFragment needs to inflate and bind a layout: a layout id, the variable id
 * and view model for the main binding, and extra variable-to-value pairs. addBindingParam returns
 * the config, so pairs can be chained after construction.
 */
package app.ui.base;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

public class FragmentConfig {
    public final int layoutId;
    public final int variableId;
    public final ViewModel viewModel;

    public SparseArray bindingParams = new SparseArray();

    /**
     * The Integer arguments are unboxed into int fields, so a null argument throws
     * NullPointerException.
     */
    public FragmentConfig(@NonNull Integer layoutId, @NonNull Integer variableId, @NonNull ViewModel viewModel) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    public FragmentConfig addBindingParam(@NonNull Integer variableId, @NonNull Object value){
        // The first value for a variable id wins. Adding the same id again is ignored rather than
        // overwriting it.
        if(bindingParams.get(variableId) == null) bindingParams.put(variableId, value);
        return this;
    }

    public SparseArray getBindingParams() {
        return bindingParams;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public int getVariableId() {
        return variableId;
    }
}
