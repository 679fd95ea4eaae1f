/*
 * Binds the edit-list layout by letting mapBindings collect six view slots from the root, then
 * casting them into BaseEditListBinding's parameters. No view is updated from data: setItem
 * discards the NoticeViewModel, onFieldChange returns false and executeBindings only zeroes
 * mDirtyFlags. Its dirty-flag cycle is therefore just invalidateAll setting 0x2, a requested
 * rebind, and executeBindings clearing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.luckyeee.android.R;

public class EditListBinding extends BaseEditListBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root RelativeLayout and the ids take slots 1 to 5, which is why mapBindings is
     * asked for 6 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_enter, 3);
        sViewsWithIds.put(R.id.tv_curr_text_num, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public EditListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public EditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Views are passed in the base constructor's order, so et_enter from
        // slot 3 leads and tv_title from slot 2 comes last.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        if (9 == variableId) {
            setItem((app.viewmodel.NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.viewmodel.NoticeViewModel Item) {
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
