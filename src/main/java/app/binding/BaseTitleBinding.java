/*
 * Abstract base for a title bar binding that exposes a bindable CheckStateViewModel and keeps the
 * title TextView; the root FrameLayout argument is accepted but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CheckStateViewModel;

public abstract class BaseTitleBinding extends ViewDataBinding {

    @Bindable
    public CheckStateViewModel mViewModel;

    @NonNull
    public final TextView tvTitle;

    public BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
