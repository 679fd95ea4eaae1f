/*
 * Binds the product detail screen to the ExchangeProductBean held in a ListViewModel's items
 * LiveData. setViewModel stores the model and raises bit 1. executeBindings then registers the
 * items LiveData as observed local field 0, so later value changes come back through onFieldChange
 * and raise bit 0. Each pass reads the current bean, formats counts with string resources, and
 * writes text, visibility, an image list and a color-styled stock label to seven views.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.livedata.ObservableValue;
import app.exchange.model.ExchangeProductBean;
import app.exchange.model.ImageDetailBean;
import app.binding2.ImageBindingAdapters;
import app.binding2.TextBindingAdapters;
import app.viewmodel.ListViewModel;

import com.bellalor.reward.ui.view.CustomClickShadowLayout;
import com.bellalor.reward.ui.view.RewardTitle;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;
import com.youth.banner.Banner;

import java.util.List;

public class ProductDetailBindingImpl extends ProductDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // The ids here take slots 8 to 15; slot 0 is the root and slots 1 to 7 come from binding
        // tags in the layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.custom_title, 8);
        viewsWithIds.put(R.id.banner, 9);
        viewsWithIds.put(R.id.sl_indicator, 10);
        viewsWithIds.put(R.id.tv_indicator, 11);
        viewsWithIds.put(R.id.ll_knows, 12);
        viewsWithIds.put(R.id.sl_exchange, 13);
        viewsWithIds.put(R.id.tv_exchange_hint, 14);
        viewsWithIds.put(R.id.view_mantle, 15);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView luckyNumView;
    @NonNull
    public final TextView totalTimeView;
    @NonNull
    public final TextView remainNumView;
    @NonNull
    public final TextView exchangeDescView;
    @NonNull
    public final LinearLayout imageListLayout;
    @NonNull
    public final LinearLayout spreadUrlLayout;
    // bit 0: item LiveData changed, bit 1: viewModel set, bit 2: full rebind
    public long dirtyFlags = -1L;

    public ProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Sixteen slots: the root, seven data-bound views and eight views reached only by id.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    public ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The local field count of 1 reserves one observed slot, which the items LiveData uses.
        super(bindingComponent, root, 1, (Banner) bindings[9], (RewardTitle) bindings[8],
                (LinearLayout) bindings[12], (CustomClickShadowLayout) bindings[13],
                (ShadowLayout) bindings[10], (TextView) bindings[14], (TextView) bindings[11],
                (TextView) bindings[1], (View) bindings[15]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.luckyNumView = (TextView) bindings[2];
        this.luckyNumView.setTag(null);
        this.totalTimeView = (TextView) bindings[3];
        this.totalTimeView.setTag(null);
        this.remainNumView = (TextView) bindings[4];
        this.remainNumView.setTag(null);
        this.exchangeDescView = (TextView) bindings[5];
        this.exchangeDescView.setTag(null);
        this.imageListLayout = (LinearLayout) bindings[6];
        this.imageListLayout.setTag(null);
        this.spreadUrlLayout = (LinearLayout) bindings[7];
        this.spreadUrlLayout.setTag(null);
        this.waresNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (value 4) forces a full pass without implying that the model or the item
            // changed.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((ListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending invalidation or item change; the pass itself treats all three
            // bits alike, because both of its checks use mask 7.
            dirtyFlags |= 2L;
        }
        // 9 is the viewModel property id, the same id that setVariable dispatches on.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the items LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return updateRegistration((ObservableValue<ExchangeProductBean>) object, fieldId);
        }
        return false;
    }

    public final boolean updateRegistration(ObservableValue<ExchangeProductBean> Observable, int fieldId
    ) {
        // Field id 0 stands for the whole observed value; other field ids return false, so they
        // raise no flag and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once into a local, so the whole pass works on one reference.
        ListViewModel viewModel = this.viewModel;
        int visibilityPostioinSingle = 0;
        int productStockNum = 0;
        LiveData<ExchangeProductBean> itemObType = null;
        java.lang.String target = null;
        int userNum = 0;
        java.lang.String calculateNum = null;
        java.lang.String productStockTime = null;
        ExchangeProductBean viewModelItem = null;
        String productSingleExplain = null;
        List<ImageDetailBean> productBannerArrayData = null;
        java.lang.String productPostioinSingle = null;
        int target1 = 0;
        int productPrizeCoin = 0;
        java.lang.String landingAddress = null;
        java.lang.String waresName = null;

        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.items
                itemObType = viewModel.getItems();
            }
            // Runs on every pass, so observed slot 0 follows whichever LiveData the current model
            // returns.
            updateLiveDataRegistration(0, itemObType);


            // LiveData.getValue is null before any value is set; every field below then keeps its
            // default of null or 0.
            if (itemObType != null) {
                // read viewModel.items.get()
                viewModelItem = itemObType.getValue();
            }

            // All eight reads come from the same bean snapshot, so the views in one pass never mix
            // two items.
            if (viewModelItem != null) {
                // read viewModel.items.get().imageDetailArr
                productBannerArrayData = viewModelItem.getImageDetailArr();
                // read viewModel.items.get().exchangeDesc
                productSingleExplain = viewModelItem.getExchangeDesc();
                // read viewModel.items.get().remainNumMsg
                productPostioinSingle = viewModelItem.getRemainNumMsg();
                // read viewModel.items.get().luckyScoreNum
                productPrizeCoin = viewModelItem.getLuckyScoreNum();
                // read viewModel.items.get().waresName
                waresName = viewModelItem.getWaresName();
                // read viewModel.items.get().spreadUrl
                landingAddress = viewModelItem.getSpreadUrl();
                // read viewModel.items.get().allUserExchangeTotal
                userNum = viewModelItem.getAllUserExchangeTotal();
                // read viewModel.items.get().remainTotal
                productStockNum = viewModelItem.getRemainTotal();
            }

            // With no bean, the count is 0 and the resource pattern is filled with 0.
            target = java.lang.String.format(
                    luckyNumView.getResources().getString(R.string.exchange_product_e_num_format),
                    Integer.valueOf(productPrizeCoin));

            target1 = productStockNum;

            // TextUtils.isEmpty is true for both null and "", so a missing bean or a blank URL
            // hides the spread URL row.
            boolean landingAddressIsEmpty = TextUtils.isEmpty(landingAddress);

            calculateNum = java.lang.String.format(
                    totalTimeView.getResources().getString(R.string.exchange_product_total_time_format),
                    Integer.valueOf(userNum));

            // The stock count as text; for example, 12 becomes "12". It is passed twice to the
            // remaining-count adapter below.
            productStockTime = java.lang.String.valueOf(target1);

            if ((dirtyFlags & 7) != 0) {
                if (landingAddressIsEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // GONE removes the row from layout instead of only hiding it.
            visibilityPostioinSingle = (landingAddressIsEmpty) ? View.GONE : View.VISIBLE;

            // From here on productStockNum holds a color int resolved through remainNumView's
            // resources; the stock count survives only in productStockTime.
            productStockNum = getColorFromResource(remainNumView, R.color.color_ff3939);
        }

        // 0b111 equals 7, so every bit that entered the computation above also triggers the view
        // writes.
        if ((dirtyFlags & 0b111) != 0) {
            this.spreadUrlLayout.setVisibility(visibilityPostioinSingle);
            TextViewBindingAdapter.setText(this.luckyNumView, target);
            TextViewBindingAdapter.setText(this.totalTimeView, calculateNum);
            // Receives the remaining-count message, the stock string, the color int and the stock
            // string again; how they combine is up to TextBindingAdapters.
            TextBindingAdapters.bindFormattedText(this.remainNumView, productPostioinSingle,
                    productStockTime, productStockNum, productStockTime);
            TextViewBindingAdapter.setText(this.exchangeDescView, productSingleExplain);
            // Hands the bean's image detail list, or null, to the adapter that fills
            // imageListLayout.
            ImageBindingAdapters.bindImageList(this.imageListLayout, productBannerArrayData);
            TextViewBindingAdapter.setText(this.waresNameView, waresName);
        }
    }
}
