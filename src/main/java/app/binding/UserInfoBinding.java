/*
 * Binds a user profile screen: avatar, nickname, gender and birthday come from a MainViewModel's
 * current LiveData, and the signature line from a TitleViewModel's title LiveData. Each setter or
 * LiveData change sets its own bit in dirtyFlags and requests a rebind; executeBindings clears the
 * flags, re-registers the two observers and updates only the views whose mask matches, turning
 * gender codes and empty birthdays into string resources.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.luckyeee.android.R;

import app.binding2.ImageBindingAdapters;
import app.livedata.ObservableValue;
import app.model.UserInfo;
import app.viewmodel.MainViewModel;
import app.viewmodel.TitleViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoBinding extends RewardStateBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Only the back button and nickname row are found by id; slots 1 to 5 are the bound views
        // found by tags and slot 0 is the root, giving 8 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 6);
        viewIdMap.put(R.id.ll_nickName, 7);
    }

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView birthday;
    @NonNull
    public final TextView gender;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView signature;
    /**
     * Bits: 0x1 user LiveData changed, 0x2 signature LiveData changed, 0x4 user model set, 0x8
     * signature model set, 0x10 invalidateAll. Higher bits go only into the local copy in
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public UserInfoBinding(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 8, includes, viewIdMap));
    }

    public UserInfoBinding(DataBindingComponent context,
                           View root, Object[] bindings) {
        // Two observed fields: slot 0 for the user LiveData and slot 1 for the signature LiveData.
        super(context, root, 2
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each bound view is cast from its tag slot, then its tag is cleared.
        this.avatar = (CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        this.signature = (TextView) bindings[3];
        this.signature.setTag(null);
        this.gender = (TextView) bindings[4];
        this.gender.setTag(null);
        this.birthday = (TextView) bindings[5];
        this.birthday.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks 0x15 and 0x1a, so one invalidation refreshes every view.
            dirtyFlags = 0x10L;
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
        // BR id 7 takes the user model and 4 the signature model; other ids return false.
        if (7 == variableId) {
            setUserViewModel((MainViewModel) variable);
        } else if (4 == variableId) {
            setInfoViewModel((TitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for the user, 1 for the
        // signature.
        switch (localFieldId) {
            case 0:
                return onUserChanged((ObservableValue<UserInfo>) object, fieldId);
            case 1:
                return onSignatureChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onSignatureChanged(MutableLiveData<String> Signature, int fieldId) {
        // fieldId 0 is BR._all, sent when the LiveData value changes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUserChanged(ObservableValue<UserInfo> User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Setters
    public void setInfoViewModel(@Nullable TitleViewModel SignatureViewModel) {
        // The TitleViewModel is kept in mRefreshState; bit 0x8 limits the rebind to the signature
        // view.
        this.mRefreshState = SignatureViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setUserViewModel(@Nullable MainViewModel UserViewModel) {
        // The MainViewModel is kept in mProgressState; bit 0x4 rebinds avatar, nickname, gender
        // and birthday.
        this.mProgressState = UserViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass are not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String userNickname = null;
        String birthdayText = null;
        String genderText = null;

        MainViewModel userViewModel = this.mProgressState;
        String userBirthday = null;
        String signatureString = null;
        String userIcon = null;

        TitleViewModel signatureViewModel = this.mRefreshState;
        boolean userGenderNotSet = false;
        MutableLiveData<String> signatureData = null;

        LiveData<UserInfo> user = null;
        String stringGenderResources = null;

        int userGender = 0;
        boolean userGenderMan = false;
        boolean userBirthdayEmpty = false;
        // 0x15 is 0x1 | 0x4 | 0x10: a user LiveData change, a new user model or full invalidation.
        if ((dirtyFlags & 0x15L) != 0) {

            user = (userViewModel != null) ? userViewModel.current : null;
            // Moves slot 0 onto the current LiveData, or unregisters it when the model is null.
            updateLiveDataRegistration(0, user);

            if (user != null) {
                UserInfo user1 = user.getValue();
                if (user1 != null) {
                    userNickname = user1.getNickname();
                    userGender = user1.getGender();
                    userBirthday = user1.getBirthday();
                    userIcon = user1.getIcon();
                }
            }
            // gender 0 means the user has not set it
            userGenderNotSet = (userGender == 0);
            // TextUtils.isEmpty treats null and "" alike, so a missing user also counts as having
            // no birthday.
            userBirthdayEmpty = TextUtils.isEmpty(userBirthday);
            if ((dirtyFlags & 0x15L) != 0) {
                if (userGenderNotSet) {
                    // 0x400 marks gender not set; 0x200 means a gender label must be chosen below.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (userBirthdayEmpty) {
                    // 0x100 marks an empty birthday, 0x80 a birthday shown as stored.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x1a is 0x2 | 0x8 | 0x10: a signature LiveData change, a new TitleViewModel or full
        // invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

            signatureData = (signatureViewModel != null) ? signatureViewModel.title : null;
            updateLiveDataRegistration(1, signatureData);

            if (signatureData != null) {
                signatureString = signatureData.getValue();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            birthdayText = ((userBirthdayEmpty) ? birthday.getResources().getString(R.string.not_set) : userBirthday);
        }
        // Runs only for a set gender. Example: gender 1 sets 0x40 and picks R.string.man; gender
        // 2, or any other non-zero value, sets 0x20 and picks R.string.women.
        if ((dirtyFlags & 0x200L) != 0) {
            userGenderMan = (userGender == 1);
            if (userGenderMan) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            stringGenderResources = gender.getResources().getString(userGenderMan ? R.string.man : R.string.women);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // Example: gender 0 shows the not_set string, and stringGenderResources stays null.
            genderText = ((userGenderNotSet) ? gender.getResources().getString(R.string.not_set) : stringGenderResources);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ImageBindingAdapters.bindImage(avatar, userIcon);

            TextViewBindingAdapter.setText(nickname, userNickname);
            TextViewBindingAdapter.setText(gender, genderText);
            TextViewBindingAdapter.setText(birthday, birthdayText);
        }
        // The signature is updated on its own mask, so a user change does not rewrite it.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(signature, signatureString);
        }
    }

}
