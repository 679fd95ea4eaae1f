/*
 * Abstract data binding base for a layout with a title bar, a looping gallery and a spread-link
 * view. The three views are taken as arguments but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.MainLoopGallery;
import com.bellalor.reward.ui.view.SpreadLinkView;

public abstract class SpreadLinkBaseBinding extends ViewDataBinding {

    public SpreadLinkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SpreadLinkView flSpeardLink
        , MainLoopGallery gallery
        , RelativeLayout rlTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
