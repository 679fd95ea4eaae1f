/*
 * Data binding for a layout with a list and a confirm button but no binding expressions. The
 * constructor maps the inflated tree into three slots (0 the root LinearLayout, 1 the
 * RecyclerView, 2 the ShadowLayout), hands slots 2 and 1 to the base class, then tags the root and
 * schedules a rebind. Since nothing is bound, executeBindings only clears the dirty flags, and the
 * list view model is just stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.viewmodel.CheckStateViewModel;

/** Binding of the address list (fragment_choose_address): the list and the confirm button; no expressions. */
public class FragmentChooseAddressBinding extends BaseShadowListBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id listed here gets a fixed slot in the array mapBindings returns, and the
        // constructor casts by these indexes.
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.rl_sure, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentChooseAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentChooseAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then stores this binding
        // on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 9 is the only one accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setListViewModel((CheckStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListViewModel(@Nullable CheckStateViewModel listViewModel) {
        this.listViewModel = listViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
