/*
 * Abstract binding base for a video player overlay with a close icon and a loading and error view;
 * its constructor passes only the component, root and field count upward.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.VideoLoadingAndErrorView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public VideoPlayerBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
            VideoLoadingAndErrorView videoLoadingView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
