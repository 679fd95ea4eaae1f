// Stand-in for FlycoTabLayout's SlidingTabLayout2 (ViewPager2 fork), which no registry serves: a row of titles with a drawn indicator, tied to a ViewPager2.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.luckyeee.android.R;

import java.util.List;

public class SlidingTabLayout2 extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager2 viewPager;
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    private float textSizeSp = 14;
    private int textBold;
    private float indicatorWidth = -1;
    private float indicatorHeight = 2;
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    /**
     * No XML attributes are read, so tabs get only these defaults and values set in code; the
     * library reads its tl_ attributes and defaults to white text and a white indicator.
     */
    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.BLACK);
    }

    public void setViewPager(ViewPager2 viewPager, List<String> titles) {
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setId(R.id.tv_tab_title);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public void setTextsize(float sp) {
        textSizeSp = sp;
        updateTabs();
    }

    /** 0: no title bold, 1: the selected one, 2: all of them. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    public void setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorCornerRadius(float dp) {
        indicatorCornerRadius = dp;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** The indicator sits at the bottom, so the top margin has no effect. */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        indicatorMarginLeft = left;
        indicatorMarginRight = right;
        indicatorMarginBottom = bottom;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setTypeface(null, textBold == 2 || (textBold == 1 && selected) ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float width = indicatorWidth >= 0 ? dp(indicatorWidth) : tab.getWidth() - dp(indicatorMarginLeft + indicatorMarginRight);
        float left = tab.getLeft() + (tab.getWidth() - width) / 2 + dp(indicatorMarginLeft - indicatorMarginRight) / 2;
        float bottom = getHeight() - dp(indicatorMarginBottom);
        indicatorRect.set(left, bottom - dp(indicatorHeight), left + width, bottom);
        float radius = dp(indicatorCornerRadius);
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }
}
