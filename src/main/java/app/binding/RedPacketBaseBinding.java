/*
 * Abstract data binding base for a red packet layout. It takes the layout's progress views, title
 * and back images, countdown row, shadowed panels and text views as constructor arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.LuckyProgressTipsView;
import com.bellalor.reward.ui.view.RedPacketProgressView;
import com.lihang.ShadowLayout;

public abstract class RedPacketBaseBinding extends ViewDataBinding {

    /**
     * Subclasses cast and pass the eighteen views in this fixed order. None is stored here, and
     * just the binding component, the root and the observable-field count go to ViewDataBinding.
     */
    public RedPacketBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RedPacketProgressView flProgressCurr
        , ImageView ivBack
        , ImageView ivLuckyTitle
        , ImageView ivNetImg
        , LinearLayout llCountdown
        , LuckyProgressTipsView progressTips
        , RelativeLayout rlTitle
        , ShadowLayout slActivityRule
        , ShadowLayout slButton
        , ShadowLayout slContent
        , ShadowLayout slProgress
        , ShadowLayout slTotalProgress
        , TextView tvBtnText
        , TextView tvLuckyNum
        , TextView tvNetTitle
        , TextView tvTimeCountdown
        , TextView tvTotalCount
        , View viewTotalProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
