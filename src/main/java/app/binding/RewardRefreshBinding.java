/*
 * Binds a pull-to-refresh list layout with no bound expressions: mapBindings finds the root and
 * five views by id, the base constructor receives the views, and executeBindings only resets the
 * dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.viewmodel.HomeViewModel;

public class RewardRefreshBinding extends AbstractRewardListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 5; slot 0 is the root LinearLayout, giving the 6 passed to mapBindings.
        viewIdMap.put(R.id.refreshLayout, 1);
        viewIdMap.put(R.id.class_header, 2);
        viewIdMap.put(R.id.rv, 3);
        viewIdMap.put(R.id.reward_loading_and_error, 4);
        viewIdMap.put(R.id.class_footer, 5);
    }

    /**
     * Only bit 0x2 is used; starting at -1 makes hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public RewardRefreshBinding(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 6, includes, viewIdMap));
    }

    public RewardRefreshBinding(DataBindingComponent context,
                                View root, Object[] bindings) {
        // Zero observed fields: no LiveData is registered, and onFieldChange returns false.
        super(context, root, 0
                , (RewardClassicsFooter) bindings[5]
                , (ClassicsHeader) bindings[2]
                , (SmartRefreshLayout) bindings[1]
                , (RewardLoadingAndErrorView) bindings[4]
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag after lookup; setRootTag then links the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, since 0x2 is the only state bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A HomeViewModel under BR id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setRefreshModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Setters
    public void setRefreshModel(@Nullable HomeViewModel RefreshModel) {
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, leaving hasPendingBindings false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
