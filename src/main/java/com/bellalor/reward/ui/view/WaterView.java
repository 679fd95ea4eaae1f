/*
 * Puts one round, labelled TextView per ItemInfo into a seven-column grid, each view tagged with
 * its item. Collecting removes a view and passes its tagged item to the StatusListener, whether
 * from a tap or from collectAll.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.luckyeee.android.R;

import java.util.List;

import app.heart.model.ItemInfo;

/**
 * The water drops of the get-egg page: one round drop with its label per item. A tap collects one
 * drop, collectAll every drop still shown; a collected drop leaves the view and the listener is told.
 */
public class WaterView extends GridLayout {

    public StatusListener statusListener;

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven drops per row, so 10 items fill one row of 7 and put 3 in the next.
        setColumnCount(7);
    }

    public void setWaters(List<ItemInfo> waters) {
        // Each call replaces all earlier drops; a null list throws NullPointerException in the
        // loop.
        removeAllViews();
        // Each drop is a 44 dp square.
        int size = SizeUtils.dp2px(44);
        for (ItemInfo item : waters) {
            GradientDrawable drop = new GradientDrawable();
            drop.setShape(GradientDrawable.OVAL);
            drop.setColor(getResources().getColor(R.color.color_FF8739));
            TextView waterView = new TextView(getContext());
            waterView.setBackground(drop);
            waterView.setGravity(Gravity.CENTER);
            waterView.setTextColor(getResources().getColor(R.color.color_333333));
            waterView.setText(item.getLabel());
            // The tag carries the item that collect later reports to the listener.
            waterView.setTag(item);
            waterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collect(v);
                }
            });
            addView(waterView, size, size);
        }
    }

    public void collectAll() {
        // Child 0 is removed each turn until none remain. Each removal shifts the rest down, so
        // every drop is collected once, in grid order.
        while (getChildCount() > 0) {
            collect(getChildAt(0));
        }
    }

    public final void collect(View waterView) {
        removeView(waterView);
        // The view is removed even without a listener, and its item is then reported to no one.
        if (statusListener != null) {
            statusListener.onCollected((ItemInfo) waterView.getTag());
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface StatusListener {
        void onCollected(ItemInfo item);
    }
}
