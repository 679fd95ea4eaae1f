/*
 * Binds a page layout whose root RelativeLayout wraps a SmartRefreshLayout, a header, a
 * RecyclerView and a loading/error view. The four inner views are found through ids mapped to
 * slots 1–4 and handed to the base class, which keeps none of them, so only rootLayout is exposed
 * here. A RegisterViewModel can be set under id 9 but is not stored, which leaves executeBindings
 * only clearing the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class RefreshPageBinding extends LoadingListBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout needs an id entry here because, unlike in RefreshListBinding, it is
        // not the root and so cannot use slot 0.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.class_header, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.reward_loading_and_error, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public RefreshPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root RelativeLayout at 0 and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RefreshPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base order: header (2), refresh layout (1), loading/error view (4),
        // list (3).
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.bellalor.reward.ui.view.RewardLoadingAndErrorView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer set the flags to all ones; it narrows them to 0x2
        // and schedules the first pass.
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
            // A non-null value that is not a RegisterViewModel throws ClassCastException from this
            // cast. Ids other than 9 return false.
            setPageState((app.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageState(@Nullable app.viewmodel.RegisterViewModel PageState) {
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
