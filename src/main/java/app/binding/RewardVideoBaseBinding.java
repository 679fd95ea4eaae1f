/*
 * Abstract data binding base for a reward video layout. It takes close and countdown text, buffer
 * and voice icons and a video player view, and keeps only the root RelativeLayout, as the public
 * field root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.EmptyControlVideo;

public abstract class RewardVideoBaseBinding extends ViewDataBinding {

    public RewardVideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root
        , ImageView rewardVideoBuffer
        , ImageView rewardVideoVoice
        , TextView tvClose
        , TextView tvCountdownHint
        , EmptyControlVideo videoPlayer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field must be non-null, because RewardVideoBinding calls setTag on it next.
        this.root = root;
    }
    // views
    @NonNull
    public final RelativeLayout root;
}
