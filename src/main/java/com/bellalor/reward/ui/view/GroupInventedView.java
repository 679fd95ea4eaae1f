/*
 * Compound view that inflates a layout holding an icon and a text view and fills both through
 * setData.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luckyeee.android.R;

import app.device.ImageUtils;

public class GroupInventedView extends FrameLayout {
    public final Context context;
    public ImageView iconView;
    public TextView textView;

    public GroupInventedView(Context context) {
        this(context, null);
    }

    public GroupInventedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_group_invented_ui, this);
        iconView = contentView.findViewById(R.id.civ_icon);
        textView = contentView.findViewById(R.id.tv_text);
    }

    /**
     * A non-null url goes to ImageUtils.loadThumbnailImage with the icon view; a null url leaves
     * the icon as it is. A null text is shown as an empty string, so the text view is updated on
     * every call.
     */
    public void setData(String url, String text) {
        if (url != null) {
            ImageUtils.loadThumbnailImage(getContext(), url, iconView);
        }
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }
}
