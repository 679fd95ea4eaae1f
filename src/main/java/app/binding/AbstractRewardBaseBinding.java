/*
 * Base binding for a screen built from a reward title, a slogan image, six shadow panels and
 * several text views; the constructor forwards only the binding component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.RewardTitle;
import com.lihang.ShadowLayout;

public abstract class AbstractRewardBaseBinding extends ViewDataBinding {
    public AbstractRewardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivSlogan, RewardTitle rewardTitle, ShadowLayout slPart1, ShadowLayout slPart2, ShadowLayout slPart3, ShadowLayout slPart4, ShadowLayout slPart5, ShadowLayout slPart6, TextView tvFeedback, TextView tvGroupJoinDesc, TextView tvJoinWant, TextView tvPhoneNum) {
        super(bindingComponent, root, localFieldCount);
    }
}
