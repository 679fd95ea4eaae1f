/*
 * Abstract binding base for an icon container layout; its constructor forwards only the component,
 * root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconContainerBinding extends ViewDataBinding {
    public IconContainerBinding(
            Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer,
            ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
