/*
 * Fills one exchange product row from the ExchangeProductBean held in a TabViewModel's items
 * LiveData: the first product image, the name, the account, a formatted lucky score and a status
 * line in tvAddress. setExchangeViewModel stores the model and asks for a rebind. executeBindings
 * observes the items LiveData in slot 0 and derives visibilities and texts from the bean's status
 * type and address. A change to that LiveData returns through onFieldChange as a dirty bit for the
 * next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding2.ImageBindingAdapters;
import app.exchange.model.ExchangeProductBean;
import app.viewmodel.TabViewModel;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;
import app.livedata.ObservableValue;

import java.util.List;

public class ExchangeProductItemBinding extends BaseExchangeProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_container, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.iv_address, 10);
        sViewsWithIds.put(R.id.tv_receiver_name, 11);
        sViewsWithIds.put(R.id.sl_edit_address, 12);
    }
    /**
     * Bit 0x1 means the items LiveData changed, 0x2 a new view model and 0x4 a full invalidation.
     * Bits 0x8 and up are set only inside executeBindings, to choose text branches.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ShadowLayout slRoot;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final View viewDivider;

    public ExchangeProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ExchangeProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, the items LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (ShadowLayout) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find the tagged views.
        this.ivWares.setTag(null);
        this.slRoot = (ShadowLayout) bindings[0];
        this.slRoot.setTag(null);
        this.tvAddress = (TextView) bindings[6];
        this.tvAddress.setTag(null);
        this.viewDivider = (View) bindings[7];
        this.viewDivider.setTag(null);
        this.llExchangeAccount.setTag(null);
        this.tvLuckyScore.setTag(null);
        this.tvWaresName.setTag(null);
        this.tvExchangeAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // General Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is 0x4, which lies in the 0x7 mask, so a full pass rebinds every view in the row.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 3: {
                setExchangeViewModel((TabViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setExchangeViewModel(@Nullable TabViewModel ExchangeViewModel) {
        this.exchangeViewModel = ExchangeViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass move slot 0 to the new model's items LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWaresDataChanged((ObservableValue<ExchangeProductBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onWaresDataChanged(ObservableValue<ExchangeProductBean> ObservableValue, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the row; other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    // Methods
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets bits for a
            // later one.
            mDirtyFlags = 0;
        }
        TabViewModel exchangeViewModel = this.exchangeViewModel;
        boolean itemsAddressNull = false;
        // Any of the three external bits rebinds the whole row; there is no per-view mask.
        long dirtyItemFlags = dirtyFlags & 0x7L;
        ExchangeProductBean items;
        String itemsWaresName;
        String itemsWaresImgageArrFirst;
        boolean delivered;
        String luckyScoreText;
        int llExchangeAccountVisibility;
        String itemsExchangeAccount;
        int viewDividerVisibility;

        if (dirtyItemFlags != 0) {
            LiveData itemsData;
            if (exchangeViewModel != null) {
                itemsData = exchangeViewModel.getItems();
            } else {
                itemsData = null;
            }
            // Moves the slot 0 observer to the current items LiveData, or drops it when the model
            // is null.
            updateLiveDataRegistration(0, itemsData);
            if (itemsData != null) {
                items = (ExchangeProductBean) itemsData.getValue();
            } else {
                items = null;
            }
            List<String> itemsWaresImgageArr;
            int itemsLuckyScoreNum;
            int itemsStatusType;
            if (items != null) {
                itemsWaresImgageArr = items.getWaresImgageArr();
                itemsWaresName = items.getWaresName();
                itemsStatusType = items.getStatusType();
                itemsExchangeAccount = items.getExchangeAccount();
                itemsLuckyScoreNum = items.getLuckyScoreNum();
            } else {
                itemsWaresImgageArr = null;
                itemsWaresName = null;
                itemsStatusType = 0;
                itemsExchangeAccount = null;
                itemsLuckyScoreNum = 0;
            }
            // getFromList returns null for an index outside the list, so an empty image list binds
            // a null image, just as a missing list does.
            itemsWaresImgageArrFirst = itemsWaresImgageArr != null ? ViewDataBinding.getFromList(itemsWaresImgageArr, 0) : null;
            boolean hasStatus = itemsStatusType != 0;
            // a status type of 2 shows the delivered label
            delivered = itemsStatusType == 2;
            // The score text is built from a format string in tvLuckyScore's resources on every
            // rebind.
            luckyScoreText = String.format(tvLuckyScore.getResources().getString(R.string.exchange_product_e_num_format),
                    Integer.valueOf(itemsLuckyScoreNum));
            if (dirtyItemFlags != 0) {
                dirtyFlags |= hasStatus ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x8 is set only when the row is not delivered, and it is what lets the
                // address lookup below run.
                if (delivered) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: status 1 shows the account row and hides the divider; status 2 shows both;
            // status 0 hides both.
            llExchangeAccountVisibility = hasStatus ? View.VISIBLE : View.GONE;
            viewDividerVisibility = delivered ? View.VISIBLE : View.GONE;
        } else {
            items = null;
            itemsWaresImgageArrFirst = null;
            itemsWaresName = null;
            luckyScoreText = null;
            llExchangeAccountVisibility = 0;
            delivered = false;
            itemsExchangeAccount = null;
            viewDividerVisibility = 0;
        }
        // 0x8 can only be set in the branch above, so this runs only when a row that is not
        // delivered is being rebound.
        long accountTextFlags = dirtyFlags & 0x8L;
        String accountText;
        if (accountTextFlags != 0) {
            if ((items != null ? items.getAddress() : null) == null) {
                itemsAddressNull = true;
            }
            if (accountTextFlags != 0) {
                dirtyFlags |= itemsAddressNull ? 0x100L : 0x80L;
            }
            // A null address picks write_exchange_account and any address picks
            // modify_exchange_account.
            accountText = tvAddress.getResources()
                    .getString(itemsAddressNull ? R.string.write_exchange_account : R.string.modify_exchange_account);
        } else {
            accountText = null;
        }
        long bindFlags = dirtyFlags & 0x7L;
        if (bindFlags != 0) {
            // For a delivered row, the delivered string fills tvAddress. 0x8 was not set for it,
            // so accountText was null until here, whatever the address.
            if (delivered) {
                accountText = tvAddress.getResources().getString(R.string.delivered);
            }
        } else {
            accountText = null;
        }
        if (bindFlags != 0) {
            // All row views are written together whenever bit 0x1, 0x2 or 0x4 was set. Example:
            // status 2 with a null address shows the delivered text, because the address branch
            // was skipped.
            ImageBindingAdapters.bindCroppedImage(this.ivWares, itemsWaresImgageArrFirst, 8);
            TextViewBindingAdapter.setText(this.tvAddress, accountText);
            this.viewDivider.setVisibility(viewDividerVisibility);
            this.llExchangeAccount.setVisibility(llExchangeAccountVisibility);
            TextViewBindingAdapter.setText(this.tvLuckyScore, luckyScoreText);
            TextViewBindingAdapter.setText(this.tvWaresName, itemsWaresName);
            TextViewBindingAdapter.setText(this.tvExchangeAccount, itemsExchangeAccount);
        }
    }
}
