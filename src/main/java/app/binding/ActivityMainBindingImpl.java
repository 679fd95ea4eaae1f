/*
 * Keeps an arrow image in the main screen's layout in step with the red packet data of a
 * MainViewModel. setRedPacketViewModel stores the model and asks for a rebind. executeBindings
 * then observes the model's current LiveData in slot 0 and shows the arrow only when the UserInfo
 * it holds has a red packet id above zero. Later changes to that LiveData reach onFieldChange,
 * which sets a dirty bit so the next pass reads the value again. All dirty bits live in
 * mDirtyFlags, which is read and cleared under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding2.ImageBindingAdapters;
import app.model.UserInfo;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;
import com.luckyeee.android.R;
import app.livedata.ObservableValue;

public class ActivityMainBindingImpl extends BaseRedPacketBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
    }
    /**
     * Bit 0x1 means the observed LiveData changed, 0x2 a new view model and 0x10 a full
     * invalidation; the -1 start reads as all bits set until the constructor's invalidateAll
     * replaces it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rlRoot;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the arrow and the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData slots; slot 0 is the only one executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (com.bellalor.reward.ui.view.BottomLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find the arrow and the root.
        this.ivArrow.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // General Methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, which lies inside the 0x13 mask checked by executeBindings, so a full
            // rebind re-reads the red packet data.
            mDirtyFlags = 16;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the three accepted variable ids and false for any other.
        switch (variableId) {
            case 8: {
                setRedPacketViewModel((MainViewModel) variable);
                return true;
            }
            case 9: {
                setUserInfo((LoginViewModel) variable);
                return true;
            }
            case 5: {
                setImageLoader((ImageBindingAdapters) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setRedPacketViewModel(@Nullable MainViewModel RedPacketViewModel) {
        this.viewModel = RedPacketViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x13 mask, so the next pass moves slot 0 to the new model's
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setUserInfo(@Nullable LoginViewModel userInfo) {
    }
    public void setImageLoader(@Nullable ImageBindingAdapters imageLoader) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData that executeBindings registers with
                // updateLiveDataRegistration(0, ...).
                return onRedPacketDataChanged((ObservableValue<UserInfo>) object, fieldId);
        }
        return false;
    }
    public final boolean onRedPacketDataChanged(ObservableValue<UserInfo> ObservableValue, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the data dirty; other ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    // Methods
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel redPacketViewModel = viewModel;
        int ivArrowVisibility = 0;

        if ((dirtyFlags & 0x13L) != 0) {
            UserInfo redPacketViewModelData = null;
            LiveData redPacketViewModelDataLive;
            if (redPacketViewModel != null) {
                redPacketViewModelDataLive = redPacketViewModel.current;
            } else {
                redPacketViewModelDataLive = null;
            }
            // Moves the slot 0 observer to the current LiveData, or to none when the model is
            // null, so later value changes call onFieldChange.
            updateLiveDataRegistration(0, redPacketViewModelDataLive);
            if (redPacketViewModelDataLive != null) {
                redPacketViewModelData = (UserInfo) redPacketViewModelDataLive.getValue();
            }
            // read redPacketViewModel.current.redPacketId > 0
            boolean hasRedPacket = (redPacketViewModelData != null ? redPacketViewModelData.getRedPacketId() : 0) > 0;
            if ((dirtyFlags & 0x13L) != 0) {
                if (hasRedPacket) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: redPacketId 3 leaves visibility at 0 (VISIBLE). A null model, a null value
            // or an id of 0 gives INVISIBLE, which keeps the arrow's space in the layout.
            if (!hasRedPacket) {
                ivArrowVisibility = View.INVISIBLE;
            }
        }
        // Visibility is written only when bit 0x1, 0x2 or 0x10 was set, so other rebinds leave the
        // view alone.
        if ((dirtyFlags & 0x13L) != 0) {
            this.ivArrow.setVisibility(ivArrowVisibility);
        }
    }
}
