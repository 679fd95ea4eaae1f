/*
 * Concrete binding for a ConstraintLayout that holds an icon image and a frame container.
 * mapBindings fills a three-slot array from the root using the two mapped ids, and the constructor
 * casts slots 2 and 1 for the base class. setVariable accepts id 9 as a RewardViewModel through
 * setIconModel. executeBindings writes no views, so each pass only clears the flags set by
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RewardViewModel;

import com.luckyeee.android.R;

public class IconContainerBindingImpl extends IconContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Slot 0 is the root ConstraintLayout; the icon image takes slot 1 and the container takes
        // slot 2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_icon_e, 1);
        viewsWithIds.put(R.id.fl_container, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Begins at -1 so the binding reads as pending until the constructor's invalidateAll narrows
     * it to 2.
     */
    public long dirtyFlags = -1L;

    public IconContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public IconContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after rootLayout is assigned and the root is tagged, so the requested pass
        // sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces whatever was pending with the single bit this
            // binding uses.
            dirtyFlags = 2L;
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
        // Other layouts here give id 9 their own model types; a value of any other type than
        // RewardViewModel fails the cast with ClassCastException.
        if (9 == variableId) {
            setIconModel((RewardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIconModel(@Nullable RewardViewModel iconModel) {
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
