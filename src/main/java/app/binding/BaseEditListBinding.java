/*
 * Abstract base for the edit-list binding. Its constructor accepts five views but forwards only
 * the component, root and observed-field count to ViewDataBinding, and stores no view fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseEditListBinding extends ViewDataBinding {

    public BaseEditListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etEnter, RelativeLayout rlTitle, RecyclerView rv, TextView tvCurrTextNum,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
