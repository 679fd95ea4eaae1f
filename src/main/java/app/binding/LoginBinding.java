/*
 * Binds a login form layout to a FormViewModel by mapping six observables to views. name feeds the
 * phone EditText, checked the send-code text colour, visible its enabled state, enabled the
 * EditText background, phone the send-code text, and email both agreement TextViews. Callbacks and
 * setViewModel only OR bits into mDirtyFlags and request a rebind; executeBindings consumes the
 * bits and rewrites only the tied views. inputChangeListener copies typed text back into name and
 * is attached on the first full bind.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.luckyeee.android.R;

import app.viewmodel.FormViewModel;

public class LoginBinding extends LoginBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Views without a bound expression take slots 5 to 18; the expression-bound views occupy
        // slots 0 to 4.
        viewIdMap.put(R.id.view_bg, 5);
        viewIdMap.put(R.id.ll_top_bg, 6);
        viewIdMap.put(R.id.iv_img_top1, 7);
        viewIdMap.put(R.id.iv_img_top2, 8);
        viewIdMap.put(R.id.tv_welcome, 9);
        viewIdMap.put(R.id.iv_e, 10);
        viewIdMap.put(R.id.shadow_layout, 11);
        viewIdMap.put(R.id.rl_login, 12);
        viewIdMap.put(R.id.ll_code, 13);
        viewIdMap.put(R.id.auth_code_view, 14);
        viewIdMap.put(R.id.cb_priv, 15);
        viewIdMap.put(R.id.tv_checkbox_desc, 16);
        viewIdMap.put(R.id.rl_invent, 17);
        viewIdMap.put(R.id.auth_invent_code_view, 18);
    }
    // writes the edited phone text back into the view model
    public InverseBindingListener inputChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read at call time, so the listener follows a view-model
            // replacement without being re-attached. If the view model or its name LiveData is
            // null, the edit is dropped. Setting name triggers a rebind whose setText leaves
            // etPhone alone when the text is unchanged, which stops the two-way binding from
            // looping.
            java.lang.String inputChangeListenerGetTextString = TextViewBindingAdapter.getTextString(etPhone);
            FormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPhone = viewModel.name;
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(inputChangeListenerGetTextString);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20 mark the six observables (name, checked, visible, enabled, phone, email),
     * 0x40 a new view model and 0x80 a full invalidation. Bits 0x100 to 0x800 record branch
     * results. The initial -1L marks everything dirty until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView tvSendCode;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 19 views into an array indexed by binding slot for the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves six local observable slots, numbered 0 to 5 as dispatched in onFieldChange.
        // Slot 0 of the array is passed as rlCodeContainer.
        super(bindingComponent, root, 6
            , (com.bellalor.reward.thirdparty.verificationcodeview.VerificationCodeView) bindings[14]
            , (com.bellalor.reward.thirdparty.verificationcodeview.VerificationCodeView) bindings[18]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.etPhone.setTag(null);
        this.tvSendCode = (android.widget.TextView) bindings[2];
        this.tvSendCode.setTag(null);
        this.rlCodeContainer.setTag(null);
        this.tvAgreementLeft.setTag(null);
        this.tvAgreementRight.setTag(null);
        setRootTag(root);
        // Schedules the first bind. That pass is also the only one that attaches the text watcher
        // to etPhone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every group mask in executeBindings includes 0x80, so this rewrites every view.
                // 0x80 alone also gates the text watcher.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, including the initial -1L, is still unconsumed.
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
        // Id 9 is the only variable handled; other ids change nothing and return false.
        if (9 == variableId) {
            setViewModel((FormViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FormViewModel ViewModel) {
        // Bit 0x40 is in every group mask, so switching view models re-reads all six observables
        // and moves each registration. It does not re-attach the watcher, which needs 0x80.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is name, 1 checked, 2 visible, 3 enabled, 4 phone and 5 email, matching the
        // registration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSendEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCodeEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onErrorStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveName, int fieldId) {
        // Each handler marks its bit only for field id 0, meaning the whole value changed, and
        // returns true to request a rebind. Any other id returns false.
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
    public final boolean onSendEnabledChanged(androidx.databinding.ObservableBoolean ObservableChecked, int fieldId) {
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
    public final boolean onCodeEnabledChanged(androidx.databinding.ObservableBoolean ObservableEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onErrorStateChanged(androidx.databinding.ObservableBoolean ObservableVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveError, int fieldId) {
        // Receives viewModel.phone, registered in slot 4, whatever the parameter name says.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveHint, int fieldId) {
        // Receives viewModel.email, registered in slot 5, whatever the parameter name says.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so changes during this pass set new
        // bits and cause another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormViewModel viewModel = mViewModel;
        java.lang.String ViewModelName;
        int ViewModelVisibleTvSendCodeAndroidColorColorCcc;
        boolean ViewModelVisible;
        Drawable edEtPhoneAndroidDrawableEdtTextBg;
        java.lang.String ViewModelHint;
        java.lang.String ViewModelCode;

        // 0xff covers every input bit, so this test fails only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is the name bit plus the view-model and invalidate bits. Each group below
            // follows the same pattern with its own input bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelPhone;
                if (viewModel != null) {
                    viewModelPhone = viewModel.name;
                } else {
                    viewModelPhone = null;
                }
                updateLiveDataRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    ViewModelName = (String) viewModelPhone.getValue();
                } else {
                    ViewModelName = null;
                }
            } else {
                ViewModelName = null;
            }
            long sendDirty = dirtyFlags & 0xc2L;
            if (sendDirty != 0) {
                ObservableBoolean viewModelSendEnabled;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.checked;
                } else {
                    viewModelSendEnabled = null;
                }
                // ObservableBoolean fields go through updateRegistration, while the String
                // LiveData fields go through updateLiveDataRegistration.
                updateRegistration(1, viewModelSendEnabled);
                boolean ViewModelChecked;
                if (viewModelSendEnabled != null) {
                    ViewModelChecked = viewModelSendEnabled.get();
                } else {
                    ViewModelChecked = false;
                }
                if (sendDirty != 0) {
                    dirtyFlags |= ViewModelChecked ? 0x200L : 0x100L;
                }
                // checked true selects R.color.color_ccc and false selects R.color.color_ff8739. A
                // null view model or field counts as false.
                ViewModelVisibleTvSendCodeAndroidColorColorCcc = ViewDataBinding.getColorFromResource(this.tvSendCode,
                        ViewModelChecked ? R.color.color_ccc : R.color.color_ff8739);
            } else {
                ViewModelVisibleTvSendCodeAndroidColorColorCcc = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean viewModelCodeEnabled;
                if (viewModel != null) {
                    viewModelCodeEnabled = viewModel.visible;
                } else {
                    viewModelCodeEnabled = null;
                }
                updateRegistration(2, viewModelCodeEnabled);
                // A null view model or field yields false, which disables tvSendCode.
                if (viewModelCodeEnabled != null) {
                    ViewModelVisible = viewModelCodeEnabled.get();
                } else {
                    ViewModelVisible = false;
                }
            } else {
                ViewModelVisible = false;
            }
            long errorDirty = dirtyFlags & 0xc8L;
            if (errorDirty != 0) {
                ObservableBoolean viewModelErrorState;
                if (viewModel != null) {
                    viewModelErrorState = viewModel.enabled;
                } else {
                    viewModelErrorState = null;
                }
                updateRegistration(3, viewModelErrorState);
                boolean ViewModelError;
                if (viewModelErrorState != null) {
                    ViewModelError = viewModelErrorState.get();
                } else {
                    ViewModelError = false;
                }
                if (errorDirty != 0) {
                    dirtyFlags |= ViewModelError ? 0x800L : 0x400L;
                }
                // enabled true selects the error background and false the normal one, resolved
                // through AppCompatResources with etPhone's context.
                edEtPhoneAndroidDrawableEdtTextBg = AppCompatResources.getDrawable(etPhone.getContext(),
                        ViewModelError ? R.drawable.shape_edit_unlineline_error : R.drawable.shape_edit_unlineline_normal);
            } else {
                edEtPhoneAndroidDrawableEdtTextBg = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelHint;
                if (viewModel != null) {
                    viewModelHint = viewModel.phone;
                } else {
                    viewModelHint = null;
                }
                updateLiveDataRegistration(4, viewModelHint);
                if (viewModelHint != null) {
                    ViewModelHint = (String) viewModelHint.getValue();
                } else {
                    ViewModelHint = null;
                }
            } else {
                ViewModelHint = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelCode;
                if (viewModel != null) {
                    viewModelCode = viewModel.email;
                } else {
                    viewModelCode = null;
                }
                updateLiveDataRegistration(5, viewModelCode);
                if (viewModelCode != null) {
                    ViewModelCode = (String) viewModelCode.getValue();
                } else {
                    ViewModelCode = null;
                }
            } else {
                ViewModelCode = null;
            }
        } else {
            ViewModelCode = null;
            ViewModelName = null;
            ViewModelHint = null;
            edEtPhoneAndroidDrawableEdtTextBg = null;
            ViewModelVisibleTvSendCodeAndroidColorColorCcc = 0;
            ViewModelVisible = false;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapter.setBackground(this.etPhone, edEtPhoneAndroidDrawableEdtTextBg);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // On the first pass the text is set before the watcher is attached below, so the
            // initial value does not pass through inputChangeListener.
            TextViewBindingAdapter.setText(this.etPhone, ViewModelName);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only when 0x80 is set, that is after invalidateAll, so later rebinds do not
            // attach the watcher again.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.tvSendCode.setEnabled(ViewModelVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendCode, ViewModelHint);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Colour and enabled state are written under separate masks, so a change to checked
            // does not touch the enabled state, and the reverse.
            this.tvSendCode.setTextColor(ViewModelVisibleTvSendCodeAndroidColorColorCcc);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Both agreement TextViews receive the same email value.
            TextViewBindingAdapter.setText(this.tvAgreementLeft, ViewModelCode);
            TextViewBindingAdapter.setText(this.tvAgreementRight, ViewModelCode);
        }
    }
}
