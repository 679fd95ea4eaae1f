/*
 * Abstract binding base for the product detail screen. Of the nine views handed to its
 * constructor, it keeps only the product name view as a field. It also exposes a bindable
 * ListViewModel that the subclass assigns in setViewModel and reads when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ListViewModel;

import com.bellalor.reward.ui.view.CustomClickShadowLayout;
import com.bellalor.reward.ui.view.RewardTitle;
import com.lihang.ShadowLayout;
import com.youth.banner.Banner;

public abstract class ProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView waresNameView;
    /**
     * Set through the subclass's setViewModel; it stays null until then, and a null model binds
     * every view to its default.
     */
    @Bindable
    public ListViewModel viewModel;

    public ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner, RewardTitle customTitle, LinearLayout llKnows,
            CustomClickShadowLayout slExchange, ShadowLayout slIndicator, TextView tvExchangeHint,
            TextView tvIndicator, TextView waresNameView, View viewMantle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.waresNameView = waresNameView;
    }
}
