/*
 * Abstract data-binding base for an input layout; its constructor passes only the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ExchangeInputBinding extends ViewDataBinding {

    public ExchangeInputBinding(
            Object _bindingComponent, View _root, int _localFieldCount, EditText et,
            ShadowLayout slExchange, TextView tvExchange) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
