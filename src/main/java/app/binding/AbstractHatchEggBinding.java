/*
 * Base binding for a screen that shows a user's avatar, score, nickname and code. A subclass maps
 * the layout's views into the long constructor argument list, this class keeps the views that
 * later receive user data, and subclasses read the bindable MainViewModel field when they rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;

import app.viewmodel.MainViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractHatchEggBinding extends ViewDataBinding {
    /**
     * Of the views passed in, only five are kept: avatar, slInfo as shadowContainer, tvId as
     * titleView, tvScore as scoreView and tvNickname as nicknameView.
     */
    public AbstractHatchEggBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, CircleImageView avatar, ShadowLayout flEdit, ImageView ivCopyInventcode, ImageView ivEgg, ImageView ivNone, LinearLayout llEgg, RelativeLayout rlHatchEgg, RelativeLayout rlInfo, RelativeLayout rlLastJoin, RelativeLayout rlLastOneJoin, RelativeLayout rlLuckyTurntable, ShadowLayout slAddress, ShadowLayout slBusiness, ShadowLayout slBusinessNew, ShadowLayout slDesire, ShadowLayout slHatchEggNew, ShadowLayout slInfo, ShadowLayout slMydesireNew, ShadowLayout slNothing, ShadowLayout slSetting, ShadowLayout slSettingNew, ShadowLayout slSuggest, TextView tvAllJoin, TextView tvId, TextView tvJoinImmediately, TextView tvLastJoin, TextView tvLastOneJoin, TextView tvScore, TextView tvNickname, TextView tvNoRecord) {
        // localFieldCount sizes the array of observers ViewDataBinding keeps for LiveData or
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.shadowContainer = slInfo;
        this.titleView = tvId;
        this.scoreView = tvScore;
        this.nicknameView = tvNickname;
    }
    /**
     * null is allowed; HomeFragmentBinding then binds no user values.
     */
    @Bindable
    public MainViewModel viewModel;
    /**
     * Each view field is final and assigned once in the constructor, so a subclass can use it as
     * soon as super returns.
     */
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ShadowLayout shadowContainer;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView nicknameView;
}
