/*
 * Abstract data binding base for a pull-to-refresh list layout with a footer, a header, a
 * loading/error view and a RecyclerView. Of these views it keeps only the SmartRefreshLayout, as a
 * public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {

    public RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RewardClassicsFooter classFooter
        , ClassicsHeader classHeader
        , SmartRefreshLayout refreshLayout
        , RewardLoadingAndErrorView rewardLoadingAndError
        , RecyclerView rv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The other four views are dropped. The refresh layout must be non-null, because
        // RefreshListBinding calls setTag on this field right after the constructor returns.
        this.refreshLayout = refreshLayout;
    }
    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
}
