/*
 * Abstract base for the refresh screen binding. The constructor takes the refresh header, link
 * view, gallery, refresh layout, loading/error view and content layout, but passes only component,
 * root and observed-field count to ViewDataBinding and stores none of them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.MainLoopGallery;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.bellalor.reward.ui.view.SpreadLinkView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshBinding extends ViewDataBinding {

    public BaseRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClassicsHeader classHeader, SpreadLinkView flSpeardLink, MainLoopGallery gallery,
        SmartRefreshLayout refreshLayout, RewardLoadingAndErrorView rewardLoadingAndError,
        RelativeLayout rlContent) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
