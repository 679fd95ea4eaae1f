/*
 * Binds a list screen layout that holds a title, a pull-to-refresh layout with header and footer,
 * a RecyclerView and a loading/error view. Each of these views is passed to the refresh base
 * binding, and the root LinearLayout is kept here. The layout has no data expressions, so setting
 * the list variable changes nothing. executeBindings merely clears the dirty flags that
 * invalidateAll set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luckyeee.android.R;

import app.viewmodel.HomeViewModel;

public class ActivityHatchEggBindingImpl extends RefreshBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings fills; with the root in slot 0 and six ids
        // in slots 1 to 6, the array size is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_title, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.class_header, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.reward_loading_and_error, 5);
        sViewsWithIds.put(R.id.class_footer, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityHatchEggBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityHatchEggBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter order: footer, header,
        // title, refresh layout, loading view, list; field count 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.bellalor.reward.ui.view.RewardClassicsFooter) bindings[6]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[3]
            , (com.bellalor.reward.ui.view.RewardTitle) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.bellalor.reward.ui.view.RewardLoadingAndErrorView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs; this replaces the all-ones initial
        // mDirtyFlags, because field initialization ran just before this constructor body.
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
            // Any set bit, including the invalidate-all bit 0x2, counts as pending until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled and goes to setListInfo; the return value tells the caller whether
        // the id belongs to this layout.
        if (9 == variableId) {
            setListInfo((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListInfo(@Nullable HomeViewModel ListInfo) {
        // no expression in the layout reads this variable
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields there is never a change that needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
