/*
 * A small holder that inflates a winner icon layout and loads a thumbnail into it from a URL.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.luckyeee.android.R;

import app.device.ImageUtils;

public class WinnerGroupView extends FrameLayout {

    public final Context context;
    public ImageView iconView;

    public WinnerGroupView(Context context) {
        this(context, null);
    }

    public WinnerGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Inflating with this as root adds the layout as a child, so iconView is found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_winner_group_ui, this);
        this.iconView = view.findViewById(R.id.iv_winner_icon);
    }

    public void setIcon(String url) {
        // A null URL leaves the current image as it is. Any other value is passed to
        // ImageUtils.loadThumbnailImage.
        if (url != null) {
            ImageUtils.loadThumbnailImage(getContext(), url, iconView);
        }
    }
}
