/*
 * Binds the signed-in user's data from a MainViewModel into the home header views. Setting the
 * model, or a change to its current LiveData, sets a bit in dirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags under a lock, re-registers the LiveData observer
 * and writes the avatar, invite code, formatted lucky score and nickname. Views are located once
 * by mapBindings and handed to the base class constructor.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.binding2.ImageBindingAdapters;
import app.livedata.ObservableValue;
import app.model.UserInfo;
import app.viewmodel.MainViewModel;
import app.viewmodel.WalletViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragmentBinding extends AbstractHatchEggBinding {

    /**
     * No included layouts, so mapBindings resolves nothing through includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 6 to 31 of the bindings array; slot 0 is the root and slots 1 to 5
     * are the bound views, found by their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 6);
        viewIdMap.put(R.id.rl_info, 7);
        viewIdMap.put(R.id.fl_edit, 8);
        viewIdMap.put(R.id.iv_egg, 9);
        viewIdMap.put(R.id.ll_egg, 10);
        viewIdMap.put(R.id.iv_copy_inventcode, 11);
        viewIdMap.put(R.id.rl_hatch_egg, 12);
        viewIdMap.put(R.id.sl_hatch_egg_new, 13);
        viewIdMap.put(R.id.rl_lucky_turntable, 14);
        viewIdMap.put(R.id.rl_last_one_join, 15);
        viewIdMap.put(R.id.tv_last_one_join, 16);
        viewIdMap.put(R.id.tv_all_join, 17);
        viewIdMap.put(R.id.rl_last_join, 18);
        viewIdMap.put(R.id.tv_last_join, 19);
        viewIdMap.put(R.id.iv_none, 20);
        viewIdMap.put(R.id.tv_no_record, 21);
        viewIdMap.put(R.id.tv_join_immediately, 22);
        viewIdMap.put(R.id.sl_address, 23);
        viewIdMap.put(R.id.sl_desire, 24);
        viewIdMap.put(R.id.sl_mydesire_new, 25);
        viewIdMap.put(R.id.sl_suggest, 26);
        viewIdMap.put(R.id.sl_setting, 27);
        viewIdMap.put(R.id.sl_setting_new, 28);
        viewIdMap.put(R.id.sl_business, 29);
        viewIdMap.put(R.id.sl_business_new, 30);
        viewIdMap.put(R.id.sl_nothing, 31);
    }

    /**
     * Pending work bits: 0x1 the current LiveData changed, 0x4 a new MainViewModel was set, 0x8
     * full invalidation. Starting at -1 keeps every bit pending until the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public HomeFragmentBinding(@Nullable DataBindingComponent context, @NonNull View root) {
        // 32 slots: the root plus 31 views, matching the highest index 31 in viewIdMap.
        this(context, root, mapBindings(context, root, 32, includes, viewIdMap));
    }

    public HomeFragmentBinding(DataBindingComponent context,
                               View root, Object[] bindings) {
        // A localFieldCount of 1 covers the single observed LiveData. The kept views come from
        // slot 1 (avatar), slot 5 (slInfo), slot 4 (tvId → titleView), slot 3 (tvScore →
        // scoreView) and slot 2 (tvNickname → nicknameView).
        super(context, root, 1
                , (AppBarLayout) bindings[6]
                , (CircleImageView) bindings[1]
                , (ShadowLayout) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[14]
                , (ShadowLayout) bindings[23]
                , (ShadowLayout) bindings[29]
                , (ShadowLayout) bindings[30]
                , (ShadowLayout) bindings[24]
                , (ShadowLayout) bindings[13]
                , (ShadowLayout) bindings[5]
                , (ShadowLayout) bindings[25]
                , (ShadowLayout) bindings[31]
                , (ShadowLayout) bindings[27]
                , (ShadowLayout) bindings[28]
                , (ShadowLayout) bindings[26]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[22]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[21]
        );
        // Clears the binding tags mapBindings used to find these views.
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shadowContainer.setTag(null);
        this.titleView.setTag(null);
        this.scoreView.setTag(null);
        this.nicknameView.setTag(null);
        // Links this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x8 alone is enough because every check in
            // executeBindings uses mask 0xd, which includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are generated BR constants; an unknown id returns false so the caller knows this
        // layout does not declare that variable.
        if (9 == variableId) {
            setEggViewModel((WalletViewModel) variable);
        } else if (7 == variableId) {
            setUserViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; no other id is tracked.
        switch (localFieldId) {
            case 0:
                return onInviteChanged((ObservableValue<UserInfo>) object, fieldId);
        }
        return false;
    }

    public final boolean onInviteChanged(ObservableValue<UserInfo> Invite, int fieldId) {
        // fieldId 0 is BR._all, the id used when the LiveData value itself changes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Setters
    public void setEggViewModel(@Nullable WalletViewModel EggViewModel) {
    }

    public void setUserViewModel(@Nullable MainViewModel UserViewModel) {
        // Stores the model, marks bit 0x4, notifies listeners of property 7 and schedules a
        // rebind; null is allowed and makes executeBindings unregister the LiveData.
        this.viewModel = UserViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MainViewModel userViewModel = this.viewModel;
        String userNickname = null;
        String scoreViewResourcesGetStringEXNum = null;
        String titleViewString = null;
        String userIcon = null;
        int userLuckyScore = 0;

        LiveData<UserInfo> invite = null;

        // 0xd covers 0x1, 0x4 and 0x8. Example: setUserViewModel sets 0x4, and 0x4 & 0xd is 0x4,
        // so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
            invite = (userViewModel != null) ? userViewModel.current : null;
            // Moves observer slot 0 onto the model's current LiveData, dropping any earlier one;
            // changes then arrive in onFieldChange. LiveData is only observed once the binding has
            // a lifecycle owner.
            updateLiveDataRegistration(0, invite);

            if (invite != null) {
                UserInfo user = invite.getValue();
                if (user != null) {
                    userNickname = user.getNickname();
                    userLuckyScore = user.getLuckyScore();
                    titleViewString = user.getInviteCode();
                    userIcon = user.getIcon();
                }
            }
            // With no user the score stays 0, so the e_x_num text still shows a number.
            scoreViewResourcesGetStringEXNum = String.format(
                    scoreView.getResources().getString(R.string.e_x_num), Integer.valueOf(userLuckyScore));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The invite code goes to titleView, the score text to scoreView and the nickname
            // to nicknameView. All of them are null when no user is loaded, apart from the score
            // text.
            ImageBindingAdapters.bindHeadImage(avatar, userIcon);

            TextViewBindingAdapter.setText(titleView, titleViewString);
            TextViewBindingAdapter.setText(scoreView, scoreViewResourcesGetStringEXNum);
            TextViewBindingAdapter.setText(nicknameView, userNickname);
        }
    }

}
