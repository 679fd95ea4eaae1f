/*
 * Abstract binding base for a product row; it keeps the image and title views and declares the
 * item setter that subclasses implement to feed them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.exchange.model.ExchangeProductBean;

public abstract class ExchangeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    /**
     * Product shown by this row; subclasses assign it in setItem and read it back during
     * executeBindings.
     */
    @Bindable
    public ExchangeProductBean item;

    public ExchangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable ExchangeProductBean item);
}
