/*
 * Concrete binding for the video player layout: a RelativeLayout root holding a loading view and a
 * close icon, both found by id. The constructor resolves three slots through mapBindings, casts
 * slots 2 and 1 for the base class, and ends with invalidateAll. setVariable accepts id 9 as a
 * HomeViewModel through setVideoModel. executeBindings writes to no views and only clears the flag
 * word.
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

import app.viewmodel.HomeViewModel;

import com.bellalor.reward.ui.view.VideoLoadingAndErrorView;
import com.luckyeee.android.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The loading view takes slot 1 and the close icon takes slot 2; slot 0 is the root.
        viewsWithIds.put(R.id.video_loading_view, 1);
        viewsWithIds.put(R.id.iv_close, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (VideoLoadingAndErrorView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout is assigned and the root is tagged, so the first pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces whatever was pending with the single full-rebind
            // bit.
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
        // Returns false for every id except 9, letting callers detect variables this layout does
        // not declare.
        if (9 == variableId) {
            setVideoModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoModel(@Nullable HomeViewModel videoModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the instance lock, so hasPendingBindings reads false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
