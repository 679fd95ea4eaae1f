/*
 * Binds the about-screen layout. On construction, mapBindings walks the root view and fills a
 * nine-slot array, which the constructor casts and passes to BaseInfoBinding in that class's
 * parameter order. No view is ever updated from data: setItem ignores its argument, onFieldChange
 * returns false, and executeBindings only clears mDirtyFlags. So one pass after invalidateAll
 * leaves hasPendingBindings false until something sets a flag again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

public class AboutBinding extends BaseInfoBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so ids
     * start at 1, and the size 9 passed to mapBindings covers slots 0 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.sl_new_version, 5);
        sViewsWithIds.put(R.id.tv_new_version, 6);
        sViewsWithIds.put(R.id.tv_copyright, 7);
        sViewsWithIds.put(R.id.tv_companyName, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow BaseInfoBinding's parameter order, not slot
        // order: slot 2 (iv_icon) comes first as ivIcon, and slot 8 (tv_companyName) arrives as
        // tvCompanyName.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ShadowLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll narrows this to 0x2 and
        // requests the first rebind.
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
            setItem((app.viewmodel.BaseContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.viewmodel.BaseContentViewModel Item) {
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
