/*
 * Base binding for a dialog layout with cancel and OK controls around a content area; only the
 * binding component, root view and observed-field count are passed on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AbstractRewardDialogBinding extends ViewDataBinding {
    public AbstractRewardDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCancel, LinearLayout contentLayout, RelativeLayout rlButtons, ShadowLayout slOk, TextView tvOk) {
        super(bindingComponent, root, localFieldCount);
    }
}
