/*
 * Keeps the profile header in step with the user data held by a MainViewModel. setProfile stores
 * the view model and marks bit 0x4. executeBindings then reads its current
 * ObservableValue<UserInfo> and registers it in observed slot 0. It pushes the icon, the formatted
 * lucky score and the nickname into avatarImage, nameText and versionText. Later changes to that
 * value come back through onFieldChange and onDataChanged, which set bit 0x1 so the next pass
 * reads the new UserInfo.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ImageBindingAdapters;
import app.model.UserInfo;
import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.livedata.ObservableValue;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends BaseProfileBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 3 hold the avatar, tvVersion and tvName, the views that receive bound values, and
     * they are not in this id map. So the ids start at 4, and mapBindings allocates 15 slots for 0
     * to 14.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.rl_info, 8);
        sViewsWithIds.put(R.id.fl_edit, 9);
        sViewsWithIds.put(R.id.iv_egg, 10);
        sViewsWithIds.put(R.id.ll_egg, 11);
        sViewsWithIds.put(R.id.tv_text_join_record, 12);
        sViewsWithIds.put(R.id.rv, 13);
        sViewsWithIds.put(R.id.class_footer, 14);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, later used for profile.current. Slot 3 becomes tvName
        // (nameText) and slot 2 becomes tvVersion (versionText).
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (CircleImageView) bindings[1]
            , (RewardClassicsFooter) bindings[14]
            , (ShadowLayout) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (SmartRefreshLayout) bindings[6]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        // The three bound views and the root have their layout tags cleared once they have been
        // mapped into the array.
        this.avatarImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh. It lies inside the 0xd mask that executeBindings
                // tests, so the first pass after construction rebinds all three views.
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
            setQuery((app.viewmodel.WalletViewModel) variable);
        }
        else if (7 == variableId) {
            setProfile((app.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuery(@Nullable app.viewmodel.WalletViewModel Query) {
    }
    public void setProfile(@Nullable app.viewmodel.MainViewModel Profile) {
        // Stores the view model in the base field that executeBindings reads, then marks bit 0x4
        // under the same lock executeBindings uses to take and clear the flags.
        this.mBindingData = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 7 matches the id setVariable routes here; observers hear the change before
        // the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((ObservableValue<UserInfo>) object, fieldId);
        }
        return false;
    }
    public final boolean onDataChanged(ObservableValue<UserInfo> Data, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1 and returns true to report it. Other
        // field ids return false and leave the flags alone.
        switch (fieldId) {
            // 0 stands for a change of the whole object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String tvNameAndroidStringE_x_num = null;
        String userInfoNickname = null;
        app.viewmodel.MainViewModel profile = mBindingData;
        int dataGetLuckyScore = 0;
        ObservableValue<UserInfo> data = null;
        app.model.UserInfo dataGetValue = null;
        java.lang.String dataGetIcon = null;

        // Takes and clears the flags in one locked step, so a flag set while the views are being
        // written is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0xd combines 0x1 (data changed), 0x4 (profile set) and 0x8 (invalidateAll). For
        // example, after setProfile alone the flags are 0x4, 0x4 & 0xd is nonzero, and the whole
        // chain below is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (profile != null) {
                    // read profile.data
                    data = profile.current;
                }
                // Re-registers slot 0 on every pass, so the observer follows whichever
                // ObservableValue profile.current now holds; data is still null here when profile
                // or profile.current is null.
                updateLiveDataRegistration(0, data);


                if (data != null) {
                    // read profile.data.value
                    dataGetValue = data.getValue();
                }


                // With no UserInfo, the nickname and icon stay null and the score stays 0, so the
                // name text still gets the e_x_num template formatted with 0. A luckyScore of 25
                // would be passed to String.format with that template instead.
                if (dataGetValue != null) {
                    // read profile.data.value.nickname
                    userInfoNickname = dataGetValue.getNickname();
                    // read profile.data.value.luckyScore
                    dataGetLuckyScore = dataGetValue.getLuckyScore();
                    // read profile.data.value.icon
                    dataGetIcon = dataGetValue.getIcon();
                }


                // read @string/e_x_num
                tvNameAndroidStringE_x_num = String.format(nameText.getResources().getString(R.string.e_x_num), dataGetLuckyScore);
        }
        // Same mask as above, so the views are written only on passes that recomputed these
        // values. nameText receives the formatted score, versionText the nickname, and the avatar
        // goes through ImageBindingAdapters.bindHeadImage.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapters.bindHeadImage(this.avatarImage, dataGetIcon);
            TextViewBindingAdapter.setText(this.nameText, tvNameAndroidStringE_x_num);
            TextViewBindingAdapter.setText(this.versionText, userInfoNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
