/*
 * Data-binding base for one exchange record row. It declares the bindable ExchangeProductBean
 * variable and keeps final references to six views, leaving the setter to the generated subclass.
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

import app.exchange.model.ExchangeProductBean;

/**
 * Base for one exchange record's binding (item_exchange_record_adapter). Of the views passed in, the bound ones
 * are kept: the product image, the action frame, the date, status, name and price texts.
 */
public abstract class ExchangeRecordBaseBinding extends ViewDataBinding {
    /**
     * Holds the record the row shows; no getter is declared here, so callers read the field
     * directly.
     */
    @Bindable
    public ExchangeProductBean mExchangeRecord;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView waresNameView;
    @NonNull
    public final TextView luckyScoreView;

    public ExchangeRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar, LinearLayout llContainer, LinearLayout llContent, ShadowLayout shadowLayout
        , TextView dateView, TextView statusView, TextView waresNameView, TextView luckyScoreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.shadowLayout = shadowLayout;
        this.dateView = dateView;
        this.statusView = statusView;
        this.waresNameView = waresNameView;
        this.luckyScoreView = luckyScoreView;
    }

    /**
     * Besides assigning mExchangeRecord directly, this is the only way to give the row its record;
     * the generated subclass implements it.
     */
    public abstract void setExchangeRecord(@Nullable ExchangeProductBean exchangeRecord);
}
