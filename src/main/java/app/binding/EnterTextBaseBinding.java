/*
 * Abstract base for the text entry binding; its constructor receives the edit field, title bar,
 * list and two text views, and passes the component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EnterTextBaseBinding extends ViewDataBinding {

    public EnterTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText etEnter
        , android.widget.RelativeLayout rlTitle
        , androidx.recyclerview.widget.RecyclerView rv
        , android.widget.TextView tvCurrTextNum
        , android.widget.TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
