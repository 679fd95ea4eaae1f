/*
 * Base binding for a member screen with a refreshable RecyclerView: the constructor keeps the
 * avatar, name and nickname views, and the bindable MainViewModel field holds the model for
 * subclasses.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.viewmodel.MainViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractMemberBinding extends ViewDataBinding {
    public AbstractMemberBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, CircleImageView civHead, RewardClassicsFooter classFooter, ShadowLayout clLevelDetail, ImageView ivFilter, LinearLayout llLevelDetail, SmartRefreshLayout refreshLayout, RewardLoadingAndErrorView rewardLoadingAndError, RelativeLayout rlMember, RecyclerView rv, TextView tvName, TextView tvNickname, TextView tvNum) {
        super(bindingComponent, root, localFieldCount);
        // civHead is kept as avatar and tvNickname as descView, so code using this class must go
        // through these field names rather than the layout ids.
        this.avatar = civHead;
        this.nameView = tvName;
        this.descView = tvNickname;
    }
    /**
     * Starts null until a caller or subclass assigns it.
     */
    @Bindable
    public MainViewModel viewModel;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView descView;
    @NonNull
    public final TextView nameView;
}
