/*
 * Binds a CheckStateViewModel to a layout. The view model's message LiveData sets the text of
 * valueText. tvTitle is shown only when loading is false and expanded is true, and is made
 * invisible otherwise. Three observables are watched in local field slots 0 (message), 1 (loading)
 * and 2 (expanded); each change ORs its bit into mDirtyFlags. executeBindings later snapshots and
 * clears the flags, re-reads only the values whose bits are set, and updates the affected views.
 * Bits 5–8 of the flag mapping are only ever set in the local copy during a pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class VisibilityTextBinding extends BaseTitleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only fl_content gets an id mapping; mapBindings fills slots 0–2 without an entry in this
        // table.
        sViewsWithIds.put(R.id.fl_content, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueText;

    public VisibilityTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root (0), valueText (1), the TextView passed to the base (2) and fl_content
        // (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VisibilityTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers: message, loading and
        // expanded. The base receives the FrameLayout from slot 3 and the TextView from slot 2.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        // Tags are cleared on each bound view before setRootTag attaches this binding to root;
        // tvTitle is declared in the base class.
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This sets the flags to 0x10 (flag 4), which falls inside the 0x1f, 0x19 and 0x1e masks.
        // The first pass therefore reads all three values even with no view model: the message is
        // null, loading is false, expanded is false, and tvTitle ends INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 means "everything is stale" and replaces the all-ones value set by the
                // field initializer.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((app.viewmodel.CheckStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel.CheckStateViewModel ViewModel) {
        // The reference is stored before flag 3 (0x8) is raised. 0x8 is in both the 0x19 and 0x1e
        // masks, so swapping the view model re-reads message, loading and expanded from the new
        // instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners on this binding for property id 9 are notified, and then a pass is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration and updateRegistration calls in
        // executeBindings. An unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelMessage, int fieldId) {
        // Only field id 0 marks the binding dirty, and other ids return false; the same rule
        // applies in the two handlers below. Returning true tells ViewDataBinding that a rebind is
        // needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0 lies only in the 0x19 group, so just the message is re-read and
                        // the text reset.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean mViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 1 lies in the 0x1e group, so tvTitle's visibility is recomputed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean mViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 2 is also in the 0x1e group. Loading is re-read first, because
                        // expanded is consulted only when loading is false.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock. Changes arriving during the pass set fresh
        // bits and schedule another pass rather than being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        boolean viewModelLoading = false;
        int viewModelVisibleViewVISIBLEViewINVISIBLE = 0;
        int viewModelLoadingViewINVISIBLEViewModelVisible = 0;
        boolean viewModelVisible = false;
        app.viewmodel.CheckStateViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageGetValue = null;
        androidx.databinding.ObservableBoolean viewModelLoadingField = null;
        androidx.databinding.ObservableBoolean viewModelVisibleField = null;

        // 0x1f covers flags 0–4, so any observed change, a new view model or a full invalidation
        // enters here.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the message changed, the view model changed, or everything
            // is invalid.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // Registration runs even when the LiveData is null. This replaces any observer
                    // left on slot 0 by an earlier view model.
                    updateLiveDataRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
            }
            // 0x1e is flags 1–4. A change to expanded alone also lands here, so that loading
            // decides whether expanded matters.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingField = viewModel.loading;
                    }
                    // Slot 1 is re-pointed to the current view model's loading field, or cleared
                    // when there is none.
                    updateRegistration(1, viewModelLoadingField);


                if (viewModelLoadingField != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingField.get();
                }
            // The branch is chosen in local bits only: loading true sets 0x40, which skips
            // expanded, and false sets 0x20, which reads it. A null view model or field leaves
            // loading false.
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            }
        }
        // viewModel.expanded is only read while viewModel.loading is false
        if ((dirtyFlags & 0x20L) != 0) {

                // When loading is true this block is skipped. Slot 2 then keeps its earlier
                // registration and expanded stays false here.
                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelVisibleField = viewModel.expanded;
                }
                // Slot 2 now tracks the current expanded field, so onVisibleChanged fires for this
                // view model's instance.
                updateRegistration(2, viewModelVisibleField);


            if (viewModelVisibleField != null) {
                // read viewModel.expanded.get()
                viewModelVisible = viewModelVisibleField.get();
            }
        if((dirtyFlags & 0x20L) != 0) {
            if(viewModelVisible) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


            // read viewModel.expanded ? View.VISIBLE : View.INVISIBLE
            viewModelVisibleViewVISIBLEViewINVISIBLE = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Worked case: loading false and expanded true give VISIBLE, loading false and expanded
        // false give INVISIBLE, and loading true gives INVISIBLE without looking at expanded.
        if ((dirtyFlags & 0x1eL) != 0) {

            // read viewModel.loading ? View.INVISIBLE : (viewModel.expanded ? View.VISIBLE : View.INVISIBLE)
            viewModelLoadingViewINVISIBLEViewModelVisible = ((viewModelLoading) ? (android.view.View.INVISIBLE) : (viewModelVisibleViewVISIBLEViewINVISIBLE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // When the view model, its LiveData or the LiveData's value is missing, null is passed
            // to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Only INVISIBLE or VISIBLE is ever applied, never GONE, so tvTitle keeps its space in
            // the layout.
            this.tvTitle.setVisibility(viewModelLoadingViewINVISIBLEViewModelVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.expanded
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading ? View.INVISIBLE : viewModel.expanded ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.loading ? View.INVISIBLE : viewModel.expanded ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.expanded ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.expanded ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
