package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import app.viewmodel.TabViewModel;

/**
 * Base for the physical product exchange dialog's binding (dialog_edit_select_real_product). Of the views passed
 * in, the bound ones are kept: the product image and name, the address row and its three texts.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
    @Bindable
    public TabViewModel viewModel;
    /** The product image. */
    @NonNull
    public final ImageView ivWares;
    /** The address row, shown when there is an address to show or edit. */
    @NonNull
    public final RelativeLayout ivEdit;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvWaresName;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvPhone;

    public DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAddress, ImageView ivWares, LinearLayout llContainer, LinearLayout llContent
        , RelativeLayout ivEdit, ShadowLayout slEditAddress, TextView tvAddress, TextView tvWaresName
        , TextView tvContacts, TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWares = ivWares;
        this.ivEdit = ivEdit;
        this.tvAddress = tvAddress;
        this.tvWaresName = tvWaresName;
        this.tvContacts = tvContacts;
        this.tvPhone = tvPhone;
    }

    public abstract void setViewModel(@Nullable TabViewModel viewModel);

    @Nullable
    public TabViewModel getViewModel() {
        return viewModel;
    }
}
