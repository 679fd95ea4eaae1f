/*
 * Abstract base for the profile screen binding, holding the bindable MainViewModel and the three
 * views that ProfileBinding updates from it. Of the fourteen views its constructor receives, only
 * the avatar, tvName and tvVersion are kept, as avatarImage, nameText and versionText. The rest go
 * no further than this constructor.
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

import app.viewmodel.MainViewModel;
import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseProfileBinding extends ViewDataBinding {

    /**
     * Set by ProfileBinding.setProfile and read at the start of each executeBindings pass.
     */
    @Bindable
    public MainViewModel mBindingData;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView versionText;

    public BaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, CircleImageView avatarImage, RewardClassicsFooter classFooter,
        ShadowLayout flEdit, ImageView ivEgg, LinearLayout llEgg, SmartRefreshLayout refreshLayout,
        RelativeLayout rlInfo, RelativeLayout rlTitle, RecyclerView rv, TextView tvName,
        TextView tvVersion, TextView tvTextJoinRecord, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = tvName;
        this.versionText = tvVersion;
    }
}
