/*
 * Binds a member profile layout to a MainViewModel, so the avatar, a score line and a nickname
 * line follow the model's current-user LiveData. setUserInfo stores the model and flags it.
 * executeBindings then reads userInfo.current, registers it as observed slot 0 and pulls the icon,
 * nickname and lucky score from its value. When that LiveData later changes, onFieldChange sets
 * the change bit and the base class schedules another pass, so the views refresh without another
 * setter call. The WalletViewModel variable is accepted but not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.luckyeee.android.R;

import app.livedata.ObservableValue;
import app.model.UserInfo;
import app.binding2.ImageBindingAdapters;
import app.viewmodel.MainViewModel;
import app.viewmodel.WalletViewModel;

public class EggRewardBinding extends AbstractMemberBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 4 to 13, after the three expression-bound views found by their layout
        // tags in slots 1 to 3; with the root in slot 0 the array needs the 14 entries used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.rl_info, 6);
        sViewsWithIds.put(R.id.fl_edit, 7);
        sViewsWithIds.put(R.id.iv_egg, 8);
        sViewsWithIds.put(R.id.ll_egg, 9);
        sViewsWithIds.put(R.id.tv_text_join_record, 10);
        sViewsWithIds.put(R.id.rv, 11);
        sViewsWithIds.put(R.id.reward_loading_and_error, 12);
        sViewsWithIds.put(R.id.class_footer, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public EggRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public EggRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observed slot 0 for the user LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.bellalor.reward.ui.view.RewardClassicsFooter) bindings[13]
            , (com.lihang.ShadowLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.bellalor.reward.ui.view.RewardLoadingAndErrorView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // These views were located by their layout tags; the tags are cleared once mapping is
        // done, here and for nameView and descView below.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means invalidate all, 0x1 marks a LiveData change and 0x2 a new view
                // model; all three fall inside the 0xb mask that executeBindings tests.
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
        // Id 7 goes to setUserInfo and id 9 to setEggRecord; a value of the wrong class fails its
        // cast, and unknown ids return false.
        if (7 == variableId) {
            setUserInfo((MainViewModel) variable);
        }
        else if (9 == variableId) {
            setEggRecord((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable MainViewModel userInfo) {
        // Stores the model in the base field read by executeBindings, flags bit 0x2, notifies
        // property 7 and schedules a pass; a null model leaves the icon and nickname null and the
        // score 0 on that pass.
        this.viewModel = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEggRecord(@Nullable WalletViewModel EggRecord) {
        // no expression in the layout reads this variable
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and its changes go to onLiveDataChanged.
                return onLiveDataChanged((ObservableValue<UserInfo>) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveDataChanged(ObservableValue<UserInfo> LiveDataCurrent, int fieldId) {
        // Field id 0 means the whole value changed; setting 0x1 and returning true lets the base
        // class schedule a rebind, while other ids are ignored.
        switch (fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<UserInfo> userInfoCurrent0 = null;
        java.lang.String userInfoGetNicknameUserInfoJavaLangString2 = null;
        int userInfoGetLuckyScore1 = 0;
        java.lang.String stringFormatNameViewLuckyScore = null;
        java.lang.String userInfoGetIcon4 = null;
        MainViewModel userInfo = viewModel;
        UserInfo userInfoCurrentGetValue3 = null;

        // Mask 0xb covers bits 0x1, 0x2 and 0x8: a LiveData change, a new view model, or
        // invalidate-all.
        if ((dirtyFlags & 0xbL) != 0) {

                if (userInfo != null) {
                    // read userInfo.current
                    userInfoCurrent0 = userInfo.current;
                }
                // Registering on every pass moves the observer to whichever LiveData the current
                // model holds; passing null drops the old registration when the model is null.
                updateLiveDataRegistration(0, userInfoCurrent0);


                if (userInfoCurrent0 != null) {
                    // read userInfo.current.getValue()
                    userInfoCurrentGetValue3 = userInfoCurrent0.getValue();
                }


                // A missing model, LiveData or value leaves the icon and nickname null and the
                // score 0.
                if (userInfoCurrentGetValue3 != null) {
                    // read userInfo.current.getValue().getNickname()
                    userInfoGetNicknameUserInfoJavaLangString2 = userInfoCurrentGetValue3.getNickname();
                    // read userInfo.current.getValue().getLuckyScore()
                    userInfoGetLuckyScore1 = userInfoCurrentGetValue3.getLuckyScore();
                    // read userInfo.current.getValue().getIcon()
                    userInfoGetIcon4 = userInfoCurrentGetValue3.getIcon();
                }
                // read String.format(nameView.getResources().getString(R.string.e_x_num), userInfo.current.getValue().getLuckyScore())
                stringFormatNameViewLuckyScore = java.lang.String.format(nameView.getResources().getString(R.string.e_x_num), userInfoGetLuckyScore1);
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // The formatted score goes to nameView and the nickname to descView; for example, a
            // lucky score of 25 fills the e_x_num format with 25, and no user fills it with 0.
            ImageBindingAdapters.bindHeadImage(this.avatar, userInfoGetIcon4);
            TextViewBindingAdapter.setText(this.nameView, stringFormatNameViewLuckyScore);
            TextViewBindingAdapter.setText(this.descView, userInfoGetNicknameUserInfoJavaLangString2);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
