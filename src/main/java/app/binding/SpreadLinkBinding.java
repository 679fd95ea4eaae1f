/*
 * Binds the spread-link layout. A four-slot array holds the root RelativeLayout at 0, kept as
 * rootLayout, and the title bar, gallery and spread-link view at id-mapped slots 1–3. A
 * ProfileViewModel can be set under id 9 but is neither stored nor bound, so executeBindings only
 * clears the flag that invalidateAll sets.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class SpreadLinkBinding extends SpreadLinkBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must match the constructor casts: rl_title is 1, gallery is 2, fl_speard_link is
        // 3.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.gallery, 2);
        sViewsWithIds.put(R.id.fl_speard_link, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public SpreadLinkBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SpreadLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is spread-link view (3), gallery (2), title bar (1), which is the reverse
        // of slot order.
        super(bindingComponent, root, 0
            , (com.bellalor.reward.ui.view.SpreadLinkView) bindings[3]
            , (com.bellalor.reward.ui.view.MainLoopGallery) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initialization to all ones has already run at this point, so this sets the flags
        // to 0x2 and schedules the first pass.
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
        if (9 == variableId) {
            // Id 9 is the only accepted id. Other ids return false, and a non-null value of
            // another type throws ClassCastException.
            setSpreadLinkData((app.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpreadLinkData(@Nullable app.viewmodel.ProfileViewModel SpreadLinkData) {
        // not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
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
