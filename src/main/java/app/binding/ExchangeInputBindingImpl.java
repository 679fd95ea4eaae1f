/*
 * Concrete binding for the exchange input layout, rooted in a LinearLayout. The static table maps
 * three view ids to slots in a bindings array. The two-argument constructor has mapBindings fill a
 * four-slot array from the root, then the three-argument constructor casts those slots and
 * schedules a first pass. setVariable routes id 9 to setInputModel. executeBindings writes nothing
 * to the views and only resets the flag word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HomeViewModel;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

public class ExchangeInputBindingImpl extends ExchangeInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Slot 0 is the root; the ids here take slots 1 to 3, which match the casts in the
        // constructor below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_exchange, 1);
        viewsWithIds.put(R.id.et, 2);
        viewsWithIds.put(R.id.sl_exchange, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public ExchangeInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public ExchangeInputBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2],
                (ShadowLayout) bindings[3], (TextView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after rootLayout and the root tag are set, so the requested pass sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) is the only flag used here; any nonzero value makes
            // hasPendingBindings return true.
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
        // Any id other than 9 returns false, which tells the caller this layout does not declare
        // that variable.
        if (9 == variableId) {
            setInputModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInputModel(@Nullable HomeViewModel inputModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets under the same lock that invalidateAll writes with, so hasPendingBindings reports
        // false until the next invalidation.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
