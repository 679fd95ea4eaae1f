/*
 * Base for a refresh list layout binding. The constructor hands the binding component, root and
 * observed slot count to ViewDataBinding and keeps none of the views it receives, so it exposes no
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshListBinding extends ViewDataBinding {

    public BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, SmartRefreshLayout refreshLayout
        , RewardLoadingAndErrorView rewardLoadingAndError, RelativeLayout rlTitle
        , RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
