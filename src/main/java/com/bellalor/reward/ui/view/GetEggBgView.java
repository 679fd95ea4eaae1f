/*
 * Compound view that inflates its background layout into itself and keeps the child with id
 * view_egg_total, handed out by getViewEggTotal as a plain View for callers to cast. The lookup
 * happens once, in the constructor.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.luckyeee.android.R;

public class GetEggBgView extends RelativeLayout {

    public Context context;
    public View eggTotalView;

    public GetEggBgView(Context context) {
        this(context, null);
    }

    public GetEggBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_get_egg_bg, this);
        eggTotalView = findViewById(R.id.view_egg_total);
    }

    public View getViewEggTotal() {
        return eggTotalView;
    }
}
