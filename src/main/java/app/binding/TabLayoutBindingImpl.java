/*
 * Concrete binding for the tab screen layout rooted in a RelativeLayout. mapBindings fills five
 * slots from the root and the four mapped ids, and the constructor casts them in the order the
 * base class expects. setVariable recognizes two ids: 9 for a HomeViewModel and 7 for a
 * MainViewModel. executeBindings writes to no views, so each pass only clears the flag word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.HomeViewModel;
import app.viewmodel.MainViewModel;

import com.flyco.tablayout.SlidingTabLayout2;
import com.luckyeee.android.R;

public class TabLayoutBindingImpl extends TabLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // The tab bar container, tab strip, back icon and pager take slots 1 to 4; slot 0 is the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_tablayout, 1);
        viewsWithIds.put(R.id.tablayout, 2);
        viewsWithIds.put(R.id.iv_back, 3);
        viewsWithIds.put(R.id.vp, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * -1 marks the binding as pending until invalidateAll, called last in the constructor, sets
     * bit 2.
     */
    public long dirtyFlags = -1L;

    public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 first, then slots
        // 1, 2 and 4.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (SlidingTabLayout2) bindings[2],
                (ViewPager2) bindings[4]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 (value 4); any nonzero value is still reported as pending by
            // hasPendingBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Checks 9 before 7; any other id returns false, and a model of the wrong type fails the
        // cast.
        if (9 == variableId) {
            setPageModel((HomeViewModel) variable);
        } else if (7 == variableId) {
            setTabModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabModel(@Nullable MainViewModel tabModel) {
    }

    public void setPageModel(@Nullable HomeViewModel pageModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock ends the pending state started by invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
