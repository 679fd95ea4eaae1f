/*
 * Base for the address form binding. It holds the bindable formViewModel that subclasses read and
 * the etInput field. Of the views passed to the constructor, only etInput is stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AddressFormViewModel;
import com.lihang.ShadowLayout;

public abstract class BaseAddressFormBinding extends ViewDataBinding {
    @Bindable
    public AddressFormViewModel formViewModel;
    @NonNull
    public final EditText etInput;

    public BaseAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etInput2, ShadowLayout slRoot, TextView tvReceiver, TextView tvPhone
        , TextView tvArea, TextView tvAddress, View viewReceiver, View viewPhone, View viewArea
        , View viewAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput2;
    }
}
