/*
 * Data-binding base for a product exchange dialog. It declares the bindable TabViewModel variable
 * and keeps final references to five of the views the generated subclass passes in. Setting the
 * variable is left to that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import app.viewmodel.TabViewModel;

/**
 * Base for the virtual product exchange dialog's binding (dialog_edit_select_unreal_product). Of the views passed
 * in, the bound ones are kept: the product image, name and price, the account row and its text.
 */
public abstract class BaseExchangeProductBinding extends ViewDataBinding {
    @Bindable
    public TabViewModel exchangeViewModel;
    @NonNull
    public final ImageView ivWares;
    @NonNull
    public final LinearLayout llExchangeAccount;
    @NonNull
    public final TextView tvLuckyScore;
    @NonNull
    public final TextView tvWaresName;
    @NonNull
    public final TextView tvExchangeAccount;

    /**
     * The subclass supplies views already found in the inflated layout; only ivWares,
     * llExchangeAccount, tvLuckyScore, tvWaresName and tvExchangeAccount are stored here.
     */
    public BaseExchangeProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAddress, ImageView ivWares, LinearLayout llContainer, LinearLayout llContent
        , LinearLayout llExchangeAccount, ShadowLayout slEditAddress, TextView tvLuckyScore, TextView tvWaresName
        , TextView tvReceiverName, TextView tvExchangeAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWares = ivWares;
        this.llExchangeAccount = llExchangeAccount;
        this.tvLuckyScore = tvLuckyScore;
        this.tvWaresName = tvWaresName;
        this.tvExchangeAccount = tvExchangeAccount;
    }

    /**
     * Implemented by the generated subclass, which controls how the value reaches
     * exchangeViewModel and the views.
     */
    public abstract void setExchangeViewModel(@Nullable TabViewModel exchangeViewModel);

    /**
     * Returns the exchangeViewModel field, which stays null until something assigns it.
     */
    @Nullable
    public TabViewModel getViewModel() {
        return exchangeViewModel;
    }
}
