/*
 * Binds the account-cancel dialog layout: the constructor maps the layout's views into an array,
 * passes them to its base class and keeps the root. No layout expression reads data, so the
 * dirty-flag cycle never touches a view. In that cycle invalidateAll sets a bit, requestRebind
 * schedules executeBindings, and executeBindings clears the bit. The one accepted variable is
 * received and dropped.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TaskViewModel;
import com.luckyeee.android.R;

public class AccountCancelBinding extends AbstractRewardDialogBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; the root takes slot 0, so the ids
        // take slots 1 to 5 and the array given to mapBindings has 6 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_row1, 3);
        sViewsWithIds.put(R.id.sl_new_version, 4);
        sViewsWithIds.put(R.id.cancel_account, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AccountCancelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AccountCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has done its job of locating the view and is cleared; setRootTag
        // then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; no variable bit is ever set here because
                // setVersionInfo leaves the flags alone.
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
        // Any other id returns false so the caller knows this binding ignored it; a
        // non-TaskViewModel value for id 9 fails the cast with ClassCastException.
        if (9 == variableId) {
            setVersionInfo((TaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersionInfo(@Nullable TaskViewModel VersionInfo) {
        // no expression in the layout reads this variable
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 was passed as the field count), so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there is nothing to write to the views, but clearing makes
            // hasPendingBindings report false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
