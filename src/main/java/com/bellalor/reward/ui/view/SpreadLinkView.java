/*
 * A tappable banner that shows a spread item's thumbnail and name and opens its URL in a web page
 * on release. Touches never reach the children: onInterceptTouchEvent claims every event and
 * dispatchTouchEvent always reports it handled, so the whole view acts as one button. A tap does
 * nothing until setData has stored spreadInfo.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.luckyeee.android.R;

import app.device.ImageUtils;
import app.device.IntentNavigator;
import app.prize.model.PrizeList;

public class SpreadLinkView extends FrameLayout {

    public final Context context;
    public ImageView iconView;
    public MarqueTextView nameView;
    public PrizeList.PrizeDetail.SpreadInfo spreadInfo;

    public SpreadLinkView(Context context) {
        this(context, null);
    }

    public SpreadLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every event to this view's onTouchEvent instead of to the icon or
        // name views.
        return true;
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_spread_link, this);
        this.iconView = view.findViewById(R.id.iv_img);
        this.nameView = view.findViewById(R.id.tv_name);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result of the normal dispatch is ignored and true is returned, so the parent treats
        // each gesture as consumed and keeps sending its later events here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP opens the page. Down and move events are consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (spreadInfo != null) {
                String title = spreadInfo.getSpreadName();
                // A null name is passed as an empty title. The URL is passed as given.
                IntentNavigator.startWebPage(title == null ? "" : title, true, spreadInfo.getSpreadUrl());
            }
        }
        return true;
    }

    public void setData(PrizeList.PrizeDetail.SpreadInfo spreadInfo) {
        // spreadInfo must not be null here. It is stored last, after the image and name are set.
        ImageUtils.loadThumbnailImage(getContext(), spreadInfo.getSpreadImageUrl(), iconView);
        String spreadName = spreadInfo.getSpreadName();
        nameView.setText(spreadName == null ? "" : spreadName);
        this.spreadInfo = spreadInfo;
    }
}
