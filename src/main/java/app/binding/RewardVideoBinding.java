/*
 * Binds the reward video layout. Slot 0 of a six-slot array is the root RelativeLayout, held by
 * the base field root, and slots 1–5 hold the player, buffer icon, countdown hint, voice icon and
 * close text. A HomeViewModel under id 9 is accepted and dropped, so the binding only tracks
 * whether a pass is pending.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class RewardVideoBinding extends RewardVideoBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.reward_video_buffer, 2);
        sViewsWithIds.put(R.id.tv_countdown_hint, 3);
        sViewsWithIds.put(R.id.reward_video_voice, 4);
        sViewsWithIds.put(R.id.tv_close, 5);
    }

    public RewardVideoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RewardVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: root (0), buffer (2), voice (4), close (5),
        // countdown hint (3), player (1).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.bellalor.reward.ui.view.EmptyControlVideo) bindings[1]
            );
        // Two different things are named root here. this.root is the base field holding the
        // RelativeLayout from slot 0, while the bare root is the constructor parameter passed to
        // setRootTag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pass as pending, and executeBindings clears it without
                // reading any bit.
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
        // Only id 9 returns true. A value of another type throws ClassCastException.
        if (9 == variableId) {
            setViewModel((app.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel.HomeViewModel ViewModel) {
        // not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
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
