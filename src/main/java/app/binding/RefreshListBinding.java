/*
 * Binds a refresh-list layout whose root is itself the SmartRefreshLayout. Slot 0 of a five-slot
 * array fills the base refreshLayout field, and the header, RecyclerView, loading/error view and
 * footer come from id-mapped slots 1–4. Two variables are accepted, a HomeViewModel under id 9 and
 * a MainViewModel under id 7, and both are dropped. As a result, executeBindings only clears the
 * pending flag that invalidateAll set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class RefreshListBinding extends RefreshListBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the three-argument constructor; for example, rv at
        // slot 2 becomes the RecyclerView argument.
        sViewsWithIds.put(R.id.class_header, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.reward_loading_and_error, 3);
        sViewsWithIds.put(R.id.class_footer, 4);
    }

    public RefreshListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root refresh layout at 0 plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: footer (4), header (1),
        // refresh layout (0), loading/error view (3), list (2).
        super(bindingComponent, root, 0
            , (com.bellalor.reward.ui.view.RewardClassicsFooter) bindings[4]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.bellalor.reward.ui.view.RewardLoadingAndErrorView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // This uses the field the base constructor just set, so the root refresh layout's tag is
        // cleared before setRootTag attaches this binding to root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces the all-ones initial value, and only its being nonzero matters.
                mDirtyFlags = 0x4L;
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
            setViewModel((app.viewmodel.HomeViewModel) variable);
        }
        else if (7 == variableId) {
            setRefreshState((app.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel.HomeViewModel ViewModel) {
        // not bound by this layout
    }
    public void setRefreshState(@Nullable app.viewmodel.MainViewModel RefreshState) {
        // not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass just marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
