/*
 * Binds an exchange detail screen to a TabViewModel through two LiveData sources: the view model's
 * getDetail() value, a UserInfo.Address2 record, and its getItems() value, an ExchangeProductBean.
 * Change callbacks and setViewModel only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, derives texts and
 * visibilities, and rewrites only the view groups whose inputs changed. Contact, phone and address
 * text prefer the record and fall back to the product's own fields when the record or a field is
 * missing.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.binding2.ImageBindingAdapters;
import app.exchange.model.ExchangeProductBean;
import app.model.UserInfo;
import app.viewmodel.TabViewModel;
import app.livedata.ObservableValue;

import java.util.List;

public class ExchangeDetailBinding extends DetailBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Views with ids but no bound expression go to slots 14 to 17, after the expression-bound
        // views in slots 0 to 13, so mapBindings can place every view of the layout.
        viewIdMap.put(R.id.ll_container, 14);
        viewIdMap.put(R.id.ll_content, 15);
        viewIdMap.put(R.id.iv_address, 16);
        viewIdMap.put(R.id.sl_edit_address, 17);
    }
    /**
     * Bits 0x1 (detail record changed), 0x2 (product changed), 0x4 (view model replaced) and 0x8
     * (full invalidation) are inputs. Higher bits are set inside executeBindings to record which
     * side each condition took. The initial -1L marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    public final TextView tvRightAction;
    @NonNull
    public final TextView tvLeftAction;
    @NonNull
    public final TextView tvDeliveryHint;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView tvLuckyScore;
    @NonNull
    public final TextView tvDeliveryStatus;
    @NonNull
    public final ImageView ivWaresImage;

    /**
     * Collects the layout's views into an 18-slot array indexed by binding slot and hands it to
     * the array constructor.
     */
    public ExchangeDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    public ExchangeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local observable slots: 0 for the getDetail() LiveData and 1 for the
        // getItems() LiveData, matching the ids dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.lihang.ShadowLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tag each expression-bound view carried from the inflated layout once
        // its reference has been captured.
        this.ivWares.setTag(null);
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.tvRightAction = (android.widget.TextView) bindings[10];
        this.tvRightAction.setTag(null);
        this.tvLeftAction = (android.widget.TextView) bindings[11];
        this.tvLeftAction.setTag(null);
        this.tvDeliveryHint = (android.widget.TextView) bindings[12];
        this.tvDeliveryHint.setTag(null);
        this.dividerView = (android.view.View) bindings[13];
        this.dividerView.setTag(null);
        this.tvLuckyScore = (android.widget.TextView) bindings[3];
        this.tvLuckyScore.setTag(null);
        this.tvDeliveryStatus = (android.widget.TextView) bindings[4];
        this.tvDeliveryStatus.setTag(null);
        this.ivWaresImage = (android.widget.ImageView) bindings[9];
        this.ivWaresImage.setTag(null);
        this.ivEdit.setTag(null);
        this.tvAddress.setTag(null);
        this.tvWaresName.setTag(null);
        this.tvContacts.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the views keep their layout defaults until some
        // input changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 lies inside every mask tested in executeBindings
                // (0xf, 0xe, 0xd), so every view group is rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, including the initial -1L, has not yet been consumed by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable handled; any other id changes nothing and returns false.
        if (2 == variableId) {
            setViewModel((TabViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabViewModel ViewModel) {
        // Bit 0x4 makes the next pass re-read both LiveData sources, which moves the registrations
        // from the old view model's LiveData to the new one's.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot the observable was registered under: 0 for getDetail(), 1
        // for getItems(). Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onRecordChanged((ObservableValue<UserInfo.Address2>) object, fieldId);
            case 1 :
                return onAddressChanged((ObservableValue<ExchangeProductBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onRecordChanged(ObservableValue<UserInfo.Address2> LiveRecord, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 0x1. Returning true tells the
        // base class a rebind is needed; false leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onAddressChanged(ObservableValue<ExchangeProductBean> LiveAddress, int fieldId) {
        // Same contract as onRecordChanged, for the getItems() value, marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock. A change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabViewModel viewModel = this.viewModel;
        long detailDirty = dirtyFlags & 0xfL;
        UserInfo.Address2 record;
        String recordDetail;
        boolean hasRecord;
        boolean noRecord;
        boolean recordPhoneNull;
        boolean recordDetailNull;
        String leftActionText;
        String rightActionText;
        LiveData liveAddress;
        ExchangeProductBean product;
        String waresName;
        String luckyScoreText;
        String firstWaresImage;
        int deliveryStatusVisibility;
        int deliveredVisibility;
        String recordPhone;
        int luckyScoreVisibility;
        boolean delivered;
        String deliveryStatusText;
        if (detailDirty != 0L) {
            LiveData liveDetail;
            if (viewModel != null) {
                liveDetail = viewModel.getDetail();
            } else {
                liveDetail = null;
            }
            // Re-registering on each pass keeps the observer on whatever LiveData the current view
            // model returns. A null view model registers null for slot 0.
            updateLiveDataRegistration(0, liveDetail);
            if (liveDetail != null) {
                record = (UserInfo.Address2) liveDetail.getValue();
            } else {
                record = null;
            }
            if (record != null) {
                recordPhone = record.getPhone();
                recordDetail = record.getDetail();
            } else {
                recordPhone = null;
                recordDetail = null;
            }
            hasRecord = record != null;
            noRecord = record == null;
            if (detailDirty != 0L) {
                // Branch bits record which side each test took; for example, no record sets
                // 0x10000000, 0x800 and 0x20000|0x200000. Later steps use these bits as masks to
                // decide which fallback values they must read.
                dirtyFlags |= hasRecord ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= noRecord ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= noRecord ? 0x20000L | 0x200000L : 0x10000L | 0x100000L;
            }
            recordPhoneNull = recordPhone == null;
            recordDetailNull = recordDetail == null;
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= recordPhoneNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= recordDetailNull ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // With no record the buttons read edit_exchange_address and
                // select_delevery_address; once a record exists they read sure_to_modify and
                // sure_to_exchange. Mask 0xd excludes the product bit, so a product-only change
                // keeps the current texts.
                leftActionText = tvLeftAction.getResources()
                        .getString(noRecord ? R.string.edit_exchange_address : R.string.sure_to_modify);
                rightActionText = tvRightAction.getResources()
                        .getString(noRecord ? R.string.select_delevery_address : R.string.sure_to_exchange);
            } else {
                leftActionText = null;
                rightActionText = null;
            }
            long productDirty = dirtyFlags & 0xeL;
            // This block is nested inside the detail block. That is sound because 0xe is a subset
            // of 0xf, so whenever product inputs are dirty the outer test has passed too.
            if (productDirty != 0L) {
                if (viewModel != null) {
                    liveAddress = viewModel.getItems();
                } else {
                    liveAddress = null;
                }
                updateLiveDataRegistration(1, liveAddress);
                if (liveAddress != null) {
                    product = (ExchangeProductBean) liveAddress.getValue();
                } else {
                    product = null;
                }
                int luckyScoreNum;
                List<String> waresImgageArr;
                int statusType;
                if (product != null) {
                    luckyScoreNum = product.getLuckyScoreNum();
                    waresImgageArr = product.getWaresImgageArr();
                    waresName = product.getWaresName();
                    statusType = product.getStatusType();
                } else {
                    waresImgageArr = null;
                    waresName = null;
                    statusType = 0;
                    luckyScoreNum = 0;
                }
                luckyScoreText = String.format(
                        tvLuckyScore.getResources().getString(R.string.exchange_product_e_num_format),
                        Integer.valueOf(luckyScoreNum));
                // statusType 0 is pending and 2 is delivered. Any other value, for example 1, is
                // neither: the score is hidden, the status line shows still_not_delivery, and the
                // delivered hint stays GONE.
                boolean statusPending = statusType == 0;
                boolean notDelivered = statusType != 2;
                delivered = statusType == 2;
                if (productDirty != 0L) {
                    dirtyFlags |= statusPending ? 0x800000L | 0x8000000L : 0x400000L | 0x4000000L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= notDelivered ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= delivered ? 0x20L | 0x8000L | 0x80000000L : 0x10L | 0x4000L | 0x40000000L;
                }
                // getFromList returns null instead of throwing when the list is empty, so a
                // product without images passes a null image to the image adapter.
                firstWaresImage = waresImgageArr != null ? ViewDataBinding.getFromList(waresImgageArr, 0) : null;
                luckyScoreVisibility = statusPending ? View.VISIBLE : View.GONE;
                deliveryStatusVisibility = statusPending ? View.GONE : View.VISIBLE;
                deliveryStatusText = tvDeliveryStatus.getResources()
                        .getString(notDelivered ? R.string.still_not_delivery : R.string.delivered);
                deliveredVisibility = delivered ? View.VISIBLE : View.GONE;
            } else {
                deliveryStatusText = null;
                luckyScoreText = null;
                liveAddress = null;
                product = null;
                firstWaresImage = null;
                waresName = null;
                luckyScoreVisibility = 0;
                deliveryStatusVisibility = 0;
                deliveredVisibility = 0;
                delivered = false;
            }
        } else {
            deliveryStatusText = null;
            luckyScoreText = null;
            leftActionText = null;
            rightActionText = null;
            record = null;
            liveAddress = null;
            product = null;
            firstWaresImage = null;
            waresName = null;
            recordDetail = null;
            recordPhone = null;
            luckyScoreVisibility = 0;
            deliveryStatusVisibility = 0;
            deliveredVisibility = 0;
            recordPhoneNull = false;
            hasRecord = false;
            noRecord = false;
            recordDetailNull = false;
            delivered = false;
        }
        // Bit 0x400 is set only when a record exists, so contacts are read from the record in that
        // case alone.
        String recordContacts = (dirtyFlags & 0x400L) != 0L && record != null ? record.getContacts() : null;
        int editAddressVisibility;
        int rightActionVisibility;
        String productPhone;
        String productContacts;
        String productAddress;
        // the product's own address fields are only read when the record lacks them
        if ((dirtyFlags & 0x10084890L) != 0L) {
            // getItems() is fetched again because, when only bit 0x1 is dirty, the product block
            // above was skipped and product is still null. The not-delivered bits 0x10 and 0x4000
            // also enter here, because button visibility needs the product address.
            if (viewModel != null) {
                liveAddress = viewModel.getItems();
            }
            updateLiveDataRegistration(1, liveAddress);
            if (liveAddress != null) {
                product = (ExchangeProductBean) liveAddress.getValue();
            }
            if ((dirtyFlags & 0x10084010L) != 0L) {
                if (product != null) {
                    productAddress = product.getAddress();
                } else {
                    productAddress = null;
                }
                if ((dirtyFlags & 0x10004010L) != 0L) {
                    // An empty product address drives two visibilities. If status is not 2 and the
                    // address is non-empty, tvRightAction is GONE. If there is no record or status
                    // is not 2, and the address is empty, the edit visibility is GONE.
                    boolean addressEmpty = TextUtils.isEmpty(productAddress);
                    if ((dirtyFlags & 0x10004000L) != 0L) {
                        dirtyFlags |= addressEmpty ? 0x2000L : 0x1000L;
                    }
                    if ((dirtyFlags & 0x10L) != 0L) {
                        dirtyFlags |= addressEmpty ? 0x2000000L : 0x1000000L;
                    }
                    // Example: no record and a product address of "" give bit 0x10000000 and
                    // addressEmpty, so editAddressVisibility is GONE. ivEdit then stays hidden,
                    // because editVisibility takes this value whenever hasRecord is false.
                    if ((dirtyFlags & 0x10004000L) != 0L && addressEmpty) {
                        editAddressVisibility = View.GONE;
                    } else {
                        editAddressVisibility = View.VISIBLE;
                    }
                    rightActionVisibility = (dirtyFlags & 0x10L) != 0L && !addressEmpty ? View.GONE : View.VISIBLE;
                } else {
                    rightActionVisibility = 0;
                    editAddressVisibility = 0;
                }
            } else {
                productAddress = null;
                rightActionVisibility = 0;
                editAddressVisibility = 0;
            }
            // The product phone is read only when the record phone is null (0x80); product
            // contacts are read only when there is no record (0x800).
            productPhone = (dirtyFlags & 0x80L) != 0L && product != null ? product.getPhone() : null;
            productContacts = (dirtyFlags & 0x800L) != 0L && product != null ? product.getContacts() : null;
        } else {
            productAddress = null;
            productContacts = null;
            productPhone = null;
            rightActionVisibility = 0;
            editAddressVisibility = 0;
        }
        // A delivered product (statusType 2) hides both action buttons whatever the address;
        // otherwise the left button follows editAddressVisibility.
        long productDirty = dirtyFlags & 0xeL;
        int leftActionVisibility;
        if (productDirty != 0L) {
            if (delivered) {
                rightActionVisibility = View.GONE;
            }
            leftActionVisibility = delivered ? View.GONE : editAddressVisibility;
        } else {
            leftActionVisibility = 0;
            rightActionVisibility = 0;
        }
        long allDirty = dirtyFlags & 0xfL;
        String contactsText;
        String phoneText;
        String addressText;
        int editVisibility;
        if (allDirty != 0L) {
            // Contacts switch as a whole on whether a record exists, while address and phone fall
            // back field by field. For example, a record whose phone is null but a product phone
            // of "123" shows "123" in tvPhone.
            contactsText = noRecord ? productContacts : recordContacts;
            addressText = !recordDetailNull ? recordDetail : productAddress;
            phoneText = recordPhoneNull ? productPhone : recordPhone;
            editVisibility = hasRecord ? View.VISIBLE : editAddressVisibility;
        } else {
            addressText = null;
            contactsText = null;
            phoneText = null;
            editVisibility = 0;
        }
        if (productDirty != 0L) {
            // ivWares receives the first product image. ivWaresImage only follows the
            // lucky-score visibility.
            ImageBindingAdapters.bindCroppedImage(this.ivWares, firstWaresImage, 8);
            this.tvRightAction.setVisibility(rightActionVisibility);
            this.tvLeftAction.setVisibility(leftActionVisibility);
            // tvDeliveryHint and dividerView share deliveredVisibility, so both appear only for
            // statusType 2.
            this.tvDeliveryHint.setVisibility(deliveredVisibility);
            this.dividerView.setVisibility(deliveredVisibility);
            TextViewBindingAdapter.setText(this.tvLuckyScore, luckyScoreText);
            this.tvLuckyScore.setVisibility(luckyScoreVisibility);
            TextViewBindingAdapter.setText(this.tvDeliveryStatus, deliveryStatusText);
            this.tvDeliveryStatus.setVisibility(deliveryStatusVisibility);
            this.ivWaresImage.setVisibility(luckyScoreVisibility);
            TextViewBindingAdapter.setText(this.tvWaresName, waresName);
        }
        // Action texts are written only under 0xd, so a product-only change leaves them alone;
        // their visibility is set in the product group above.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvRightAction, rightActionText);
            TextViewBindingAdapter.setText(this.tvLeftAction, leftActionText);
        }
        // The address group is written on any input bit, because either the record or the product
        // can supply its values.
        if (allDirty != 0L) {
            this.ivEdit.setVisibility(editVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, addressText);
            TextViewBindingAdapter.setText(this.tvContacts, contactsText);
            TextViewBindingAdapter.setText(this.tvPhone, phoneText);
        }
    }
}
