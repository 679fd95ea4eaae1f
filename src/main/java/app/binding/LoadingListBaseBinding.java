/*
 * Abstract data binding base for a layout that holds a refresh header, a SmartRefreshLayout, a
 * loading/error view and a RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LoadingListBaseBinding extends ViewDataBinding {

    /**
     * The four view arguments are accepted but not kept in fields. Only the binding component, the
     * root and the observable count reach ViewDataBinding.
     */
    public LoadingListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClassicsHeader classHeader
        , SmartRefreshLayout refreshLayout
        , RewardLoadingAndErrorView rewardLoadingAndError
        , RecyclerView rv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
