/*
 * Base binding for a refreshable list layout made of a SmartRefreshLayout with header and footer,
 * a RecyclerView and a loading-and-error view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRewardListBinding extends ViewDataBinding {
    public AbstractRewardListBinding(Object bindingComponent, View root, int localFieldCount, RewardClassicsFooter classFooter, ClassicsHeader classHeader, SmartRefreshLayout refreshLayout, RewardLoadingAndErrorView rewardLoadingAndError, RecyclerView rv) {
        // localFieldCount tells ViewDataBinding how many observable values the subclass will
        // track.
        super(bindingComponent, root, localFieldCount);
    }
}
