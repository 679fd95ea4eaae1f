/*
 * Binds the refresh screen layout. mapBindings fills seven slots; the constructor casts six of
 * them into BaseRefreshBinding and keeps the root RelativeLayout. setVariable accepts three
 * variable ids, but setLoadState, setGalleryState and setProfile discard their arguments.
 * onFieldChange returns false, and executeBindings only clears mDirtyFlags. So invalidateAll
 * setting 0x8 and a requested rebind make up the whole binding cycle, and no view is changed by
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ImageBindingAdapters;
import com.bellalor.reward.ui.view.MainLoopGallery;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.bellalor.reward.ui.view.SpreadLinkView;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshBinding extends BaseRefreshBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root and the ids fill slots 1 to 6, matching the size 7 given to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.class_header, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.gallery, 4);
        sViewsWithIds.put(R.id.reward_loading_and_error, 5);
        sViewsWithIds.put(R.id.fl_speard_link, 6);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public RefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public RefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. Arguments follow the base parameter order, for example class_header
        // from slot 2 first and rl_content from slot 3 last.
        super(bindingComponent, root, 0
            , (ClassicsHeader) bindings[2]
            , (SpreadLinkView) bindings[6]
            , (MainLoopGallery) bindings[4]
            , (SmartRefreshLayout) bindings[1]
            , (RewardLoadingAndErrorView) bindings[5]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Unlike the other simple bindings here, the full-refresh bit is 0x8;
                // executeBindings clears it without testing it.
                mDirtyFlags = 0x8L;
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
            setLoadState((app.viewmodel.LoginViewModel) variable);
        }
        else if (5 == variableId) {
            setGalleryState((ImageBindingAdapters) variable);
        }
        else if (8 == variableId) {
            setProfile((app.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadState(@Nullable app.viewmodel.LoginViewModel LoadState) {
    }
    public void setGalleryState(@Nullable ImageBindingAdapters GalleryState) {
    }
    public void setProfile(@Nullable app.viewmodel.MainViewModel Profile) {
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
