/*
 * Abstract base for refresh-list bindings; its constructor takes the footer, header, title,
 * refresh layout, loading/error view and RecyclerView, and forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshBaseBinding extends ViewDataBinding {

    public RefreshBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.bellalor.reward.ui.view.RewardClassicsFooter classFooter
        , com.scwang.smart.refresh.header.ClassicsHeader classHeader
        , com.bellalor.reward.ui.view.RewardTitle customTitle
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.bellalor.reward.ui.view.RewardLoadingAndErrorView rewardLoadingAndError
        , androidx.recyclerview.widget.RecyclerView rv
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
