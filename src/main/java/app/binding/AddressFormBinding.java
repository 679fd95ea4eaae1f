/*
 * Runs two-way binding between four text fields of an address form and four String LiveData fields
 * of an AddressFormViewModel: etInput with area, etReceiver with name, etPhone with phone and
 * etAddress with detail. executeBindings registers each LiveData in its own observer slot and
 * copies its value into the field. On a full invalidation it also attaches the four inverse
 * listeners. Typing fires a listener that writes the text back into the matching LiveData; that
 * change returns through onFieldChange as a dirty bit, and the next pass sets the text again.
 * mDirtyFlags, read and cleared under the instance lock, records which value or the model itself
 * changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.AddressFormViewModel;
import app.viewmodel.CheckStateViewModel;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

public class AddressFormBinding extends BaseAddressFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_receiver, 5);
        sViewsWithIds.put(R.id.view_receiver, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.view_phone, 8);
        sViewsWithIds.put(R.id.tv_area, 9);
        sViewsWithIds.put(R.id.view_area, 10);
        sViewsWithIds.put(R.id.tv_address, 11);
        sViewsWithIds.put(R.id.view_address, 12);
        sViewsWithIds.put(R.id.fl_submit, 13);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener areaWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.area
            String formViewModelArea = TextViewBindingAdapter.getTextString(etInput);
            // formViewModel.area != null?
            boolean formViewModelAreaNotNull = false;
            AddressFormViewModel viewModel = formViewModel;

            formViewModelAreaNotNull = ((viewModel) != (null));
            // When the model or its area LiveData is null, the typed text is dropped.
            if (formViewModelAreaNotNull) {
                MutableLiveData<String> area = viewModel.area;
                formViewModelAreaNotNull = ((area) != (null));
                if (formViewModelAreaNotNull) {
                    // The new value notifies slot 3's observer, which sets bit 0x8. In the rebind,
                    // setText sees the same text and leaves the field alone, so the edit does not
                    // loop.
                    area.setValue(formViewModelArea);
                }
            }
        }
    };
    /**
     * Same pattern as areaWatcher, from etReceiver into formViewModel.name, which observer slot 1
     * watches.
     */
    public InverseBindingListener receiverWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.name
            String formViewModelReceiver = TextViewBindingAdapter.getTextString(etReceiver);
            // formViewModel.name != null?
            boolean formViewModelReceiverNotNull = false;
            AddressFormViewModel viewModel = formViewModel;

            formViewModelReceiverNotNull = ((viewModel) != (null));
            if (formViewModelReceiverNotNull) {
                MutableLiveData<String> receiver = viewModel.name;
                formViewModelReceiverNotNull = ((receiver) != (null));
                if (formViewModelReceiverNotNull) {
                    receiver.setValue(formViewModelReceiver);
                }
            }
        }
    };
    /**
     * Same pattern, from etPhone into formViewModel.phone, watched by slot 2.
     */
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.phone
            String formViewModelPhone = TextViewBindingAdapter.getTextString(etPhone);
            // formViewModel.phone != null?
            boolean formViewModelPhoneNotNull = false;
            AddressFormViewModel viewModel = formViewModel;

            formViewModelPhoneNotNull = ((viewModel) != (null));
            if (formViewModelPhoneNotNull) {
                MutableLiveData<String> phone = viewModel.phone;
                formViewModelPhoneNotNull = ((phone) != (null));
                if (formViewModelPhoneNotNull) {
                    phone.setValue(formViewModelPhone);
                }
            }
        }
    };
    /**
     * Same pattern, from etAddress into formViewModel.detail, watched by slot 0.
     */
    public InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.detail
            String formViewModelAddress = TextViewBindingAdapter.getTextString(etAddress);
            // formViewModel.detail != null?
            boolean formViewModelAddressNotNull = false;
            AddressFormViewModel viewModel = formViewModel;

            formViewModelAddressNotNull = ((viewModel) != (null));
            if (formViewModelAddressNotNull) {
                MutableLiveData<String> address = viewModel.detail;
                formViewModelAddressNotNull = ((address) != (null));
                if (formViewModelAddressNotNull) {
                    address.setValue(formViewModelAddress);
                }
            }
        }
    };

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark a change in detail, name, phone and area (slots 0 to 3);
     * 0x10 marks a new form model and 0x40 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ShadowLayout slRoot;
    @NonNull
    public final EditText etReceiver;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etAddress;

    public AddressFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AddressFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, one per LiveData field.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[3]
            , (com.lihang.ShadowLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find the tagged views.
        this.etInput.setTag(null);
        this.slRoot = (com.lihang.ShadowLayout) bindings[0];
        this.slRoot.setTag(null);
        this.etReceiver = (android.widget.EditText) bindings[1];
        this.etReceiver.setTag(null);
        this.etPhone = (android.widget.EditText) bindings[2];
        this.etPhone.setTag(null);
        this.etAddress = (android.widget.EditText) bindings[4];
        this.etAddress.setTag(null);
        setRootTag(root);
        // Sets 0x40, the only bit that attaches the text watchers, so construction is what wires
        // up user input.
        invalidateAll();
    }

    // General Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, which lies inside every mask in executeBindings, so a full pass rewrites
            // all four fields and reattaches the watchers.
            mDirtyFlags = 64;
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
        // Returns true for the two accepted ids and false for any other.
        switch (variableId) {
            case 1: {
                setFormViewModel((AddressFormViewModel) variable);
                return true;
            }
            case 9: {
                setAddressInfo((CheckStateViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setFormViewModel(@Nullable AddressFormViewModel FormViewModel) {
        this.formViewModel = FormViewModel;
        synchronized(this) {
            // 0x10 lies in all four field masks (0x51, 0x52, 0x54, 0x58), so a new model
            // re-registers all four slots and refreshes every field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setAddressInfo(@Nullable CheckStateViewModel addressInfo) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots that executeBindings registers: 0 detail, 1 name, 2
        // phone, 3 area.
        switch (localFieldId) {
            case 0 :
                return onAddressDataChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onReceiverDataChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onPhoneDataChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onAreaDataChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onAddressDataChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the value; the receiver, phone and area handlers follow the
            // same rule with bits 0x2, 0x4 and 0x8.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    public final boolean onReceiverDataChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    public final boolean onPhoneDataChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }
    public final boolean onAreaDataChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Snapshot and clear under the lock, so changes made while binding, including those
            // from the watchers, set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressFormViewModel formViewModel = this.formViewModel;
        String formViewModelAddressValue;
        String formViewModelReceiverValue;
        String formViewModelPhoneValue;
        String formViewModelAreaValue;

        // 0x5f covers every bit that can require reading values. When none of them is set, all
        // four values stay null, and no setText below runs because each call has its own mask.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Each field is read only when its own bit, the model bit 0x10 or the full bit 0x40 is
            // set. Example: typing a phone number sets 0x4. 0x4 & 0x54 is non-zero, but 0x4 &
            // 0x51, 0x52 and 0x58 are all zero, so only the phone slot is re-read and only etPhone
            // is set.
            if ((dirtyFlags & 0x51L) != 0) {
                MutableLiveData<String> formViewModelAddress;
                if (formViewModel != null) {
                    formViewModelAddress = formViewModel.detail;
                } else {
                    formViewModelAddress = null;
                }
                // Moves slot 0's observer to the current detail LiveData, or drops it when the
                // model is null, so later changes reach onAddressDataChanged.
                updateLiveDataRegistration(0, formViewModelAddress);
                if (formViewModelAddress != null) {
                    formViewModelAddressValue = formViewModelAddress.getValue();
                } else {
                    // A null model or LiveData yields a null value, which setText below shows as
                    // an empty field.
                    formViewModelAddressValue = null;
                }
            } else {
                formViewModelAddressValue = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                MutableLiveData<String> formViewModelReceiver;
                if (formViewModel != null) {
                    formViewModelReceiver = formViewModel.name;
                } else {
                    formViewModelReceiver = null;
                }
                updateLiveDataRegistration(1, formViewModelReceiver);
                if (formViewModelReceiver != null) {
                    formViewModelReceiverValue = formViewModelReceiver.getValue();
                } else {
                    formViewModelReceiverValue = null;
                }
            } else {
                formViewModelReceiverValue = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                MutableLiveData<String> formViewModelPhone;
                if (formViewModel != null) {
                    formViewModelPhone = formViewModel.phone;
                } else {
                    formViewModelPhone = null;
                }
                updateLiveDataRegistration(2, formViewModelPhone);
                if (formViewModelPhone != null) {
                    formViewModelPhoneValue = formViewModelPhone.getValue();
                } else {
                    formViewModelPhoneValue = null;
                }
            } else {
                formViewModelPhoneValue = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                MutableLiveData<String> formViewModelArea;
                if (formViewModel != null) {
                    formViewModelArea = formViewModel.area;
                } else {
                    formViewModelArea = null;
                }
                updateLiveDataRegistration(3, formViewModelArea);
                if (formViewModelArea != null) {
                    formViewModelAreaValue = formViewModelArea.getValue();
                } else {
                    formViewModelAreaValue = null;
                }
            } else {
                formViewModelAreaValue = null;
            }
        } else {
            formViewModelAreaValue = null;
            formViewModelAddressValue = null;
            formViewModelReceiverValue = null;
            formViewModelPhoneValue = null;
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.etInput, formViewModelAreaValue);
        }
        // The watchers are attached only on a full invalidation, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, areaWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReceiver, null, null, null, receiverWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, null, null, null, addressWatcher);
        }
        // Each field is written under the same mask that decided whether its value was read, so a
        // null here always reflects a real read.
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.etReceiver, formViewModelReceiverValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, formViewModelPhoneValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.etAddress, formViewModelAddressValue);
        }
    }
}
