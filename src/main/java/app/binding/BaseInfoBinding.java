/*
 * Abstract base for the about binding. The constructor receives the icon, the new-version panel
 * and six text views, yet forwards only component, root and field count to ViewDataBinding,
 * keeping none.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class BaseInfoBinding extends ViewDataBinding {

    public BaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, ShadowLayout slNewVersion, TextView tvCompanyName, TextView tvCopyright,
        TextView tvName, TextView tvNewVersion, TextView tvTitle, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
