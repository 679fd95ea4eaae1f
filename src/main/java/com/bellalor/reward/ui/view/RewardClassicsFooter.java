package com.bellalor.reward.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.luckyeee.android.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import g.d0.a.b.a.a_2;
import g.d0.a.b.b.a.c_2;
import g.d0.a.b.b.a.f_2;
import g.d0.a.b.b.b.b_2;

/**
 * 经典刷新尾巴
 */
public class RewardClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements c_2 {

    /**
     * Process-wide overrides for the footer texts. When one is non-null it replaces the string
     * resource for footers built afterwards, but an explicit XML attribute still takes precedence.
     */
    public static String defaultPulling = null;
    public static String defaultRelease = null;
    public static String defaultLoading = null;
    public static String defaultRefreshing = null;
    public static String defaultFinish = null;
    public static String defaultFailed = null;
    public static String defaultNothing = null;

    public View lineLeft;
    public View lineRight;
    public String pullingText;
    public String loadingText;
    public String releaseText;
    public String refreshingText;
    public String finishText;
    public String failedText;
    public String nothingText;
    // true once there is no more data to load
    public boolean loading = false;

    //<editor-fold desc="构造方法">

    public RewardClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * Builds the footer from srl_classics_footer. Every value taken from the TypedArray must be
     * read before the recycle call further down.
     */
    public RewardClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.srl_classics_footer, this);
        // The arrow and progress images are also stored in the inherited fields e and f, because
        // the later callbacks cast e back to ImageView.
        ImageView arrowView = (ImageView) findViewById(R.id.srl_classics_arrow); this.e = arrowView;
        ImageView progressView = (ImageView) findViewById(R.id.srl_classics_progress); this.f = progressView;
        this.lineLeft = (View) findViewById(R.id.view_line_left);
        this.lineRight = (View) findViewById(R.id.view_line_right);
        this.d = (TextView) findViewById(R.id.srl_classics_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.bellalor.reward.R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpArrowProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // Both images share one right margin, with c(20.0F) as the fallback when the attribute is
        // absent.
        lpArrow.rightMargin = lpArrowProgress.rightMargin = ta.getDimensionPixelSize(4, g.d0.a.b.b.e.b_2.c(20.0F));
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(6, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(6, lpArrowProgress.height);
        // Index 7 is read after 3 and 6. When it is set, it overrides the sizes of both images.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(7, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(7, lpArrowProgress.height);

        this.m = ta.getInt(8, m);
        // The stored int is used directly as an index into c_2.i, so it must lie within that
        // array. The fallback is the current b's own a value.
        this.b = g.d0.a.b.b.b.c_2.i[ta.getInt(1, this.b.a)];

        // An explicit drawable attribute wins. Otherwise a drawable already set by the layout is
        // kept, and only a missing one gets the generated 0xff666666 default.
        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else if (arrowView.getDrawable() == null) {
            h = new a_2();
            h.a(0xff666666);
            arrowView.setImageDrawable(h);
        }
        if (ta.hasValue(5)) {
            progressView.setImageDrawable(ta.getDrawable(5));
        } else if (progressView.getDrawable() == null) {
            i = new g.d0.a.a.b_2();
            i.a(0xff666666);
            progressView.setImageDrawable(i);
        }

        // The size is applied in raw pixels because getDimensionPixelSize has already converted
        // it.
        if (ta.hasValue(17)) {
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, g.d0.a.b.b.e.b_2.c(16.0F)));
        }
        if (ta.hasValue(9)) {
            super.v(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.l(ta.getColor(0, 0));
        }
        // Each text follows the same precedence: the XML attribute, then the static default, then
        // the string resource.
        if (ta.hasValue(14)) {
            this.pullingText = ta.getString(14);
        } else {
            this.pullingText = defaultPulling != null?defaultPulling:context.getString(R.string.srl_footer_pulling);
        }
        if (ta.hasValue(16)) {
            this.releaseText = ta.getString(16);
        } else {
            this.releaseText = defaultRelease != null?defaultRelease:context.getString(R.string.srl_footer_release);
        }
        if (ta.hasValue(12)) {
            this.loadingText = ta.getString(12);
        } else {
            this.loadingText = defaultLoading != null?defaultLoading:context.getString(R.string.srl_footer_loading);
        }
        if (ta.hasValue(15)) {
            this.refreshingText = ta.getString(15);
        } else {
            this.refreshingText = defaultRefreshing != null?defaultRefreshing:context.getString(R.string.srl_footer_refreshing);
        }
        if (ta.hasValue(11)) {
            this.finishText = ta.getString(11);
        } else {
            this.finishText = defaultFinish != null?defaultFinish:context.getString(R.string.srl_footer_finish);
        }
        if (ta.hasValue(10)) {
            this.failedText = ta.getString(10);
        } else {
            this.failedText = defaultFailed != null?defaultFailed:context.getString(R.string.srl_footer_failed);
        }
        if (ta.hasValue(13)) {
            this.nothingText = ta.getString(13);
        } else {
            this.nothingText = defaultNothing != null?defaultNothing:context.getString(R.string.srl_footer_nothing);
        }
        // The TypedArray must not be touched after this point.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // The editor preview shows the loading state with the spinner. At runtime the footer
        // starts in the pulling state with the progress image hidden.
        d.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()){
            arrowView.setVisibility(GONE);
        }else {
            progressView.setVisibility(GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshFooter">

    @Override
    public boolean c(boolean noMoreData) {
        // The views change only when the flag changes, so a repeated call keeps the current text.
        // The result is true either way.
        if (loading != noMoreData) {
            loading = noMoreData;
            ImageView arrowView = (ImageView) this.e;
            // With no more data, the arrow is removed and the side lines frame the nothing text.
            // On leaving, INVISIBLE keeps the lines' space reserved.
            if (noMoreData) {
                d.setText(nothingText);
                arrowView.setVisibility(GONE);
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
            } else {
                d.setText(pullingText);
                arrowView.setVisibility(View.VISIBLE);
                lineLeft.setVisibility(View.INVISIBLE);
                lineRight.setVisibility(View.INVISIBLE);
            }
        }
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="RefreshFooter">
    @Override
    public int o(@NonNull f_2 layout, boolean success) {
        // The superclass runs first. In the no-more-data state the finish or failed text is not
        // shown, and 0 is returned instead of m.
        super.o(layout, success);
        if(!loading){
            if (success) {
                d.setText(finishText);
            } else {
                d.setText(failedText);
            }
            return m;
        }else {
            return 0;
        }
    }

    @Override
    public void r(@NonNull f_2 refreshLayout, @NonNull b_2 oldState, @NonNull b_2 newState) {
        ImageView arrowView = (ImageView) this.e;
        // While no more data is flagged, state changes leave the nothing text and the lines as
        // they are.
        if(loading){
            return;
        }
        switch (newState) {
            // There is no break here. None makes the arrow visible again, then falls through to
            // set the pulling text and turn the arrow to 180 degrees.
            case None:
                arrowView.setVisibility(View.VISIBLE);
            case PullUpToLoad:
                d.setText(pullingText);
                arrowView.animate().rotation(180);
                break;
            // The arrow hidden here and under Refreshing becomes visible again only on None.
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(View.GONE);
                d.setText(loadingText);
                break;
            case ReleaseToLoad:
                d.setText(releaseText);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                d.setText(refreshingText);
                arrowView.setVisibility(View.GONE);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshInternal">

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The colors are applied only when b is c_2.f; otherwise the call does nothing.
        if (b == g.d0.a.b.b.b.c_2.f) {
            super.setPrimaryColors(colors);
        }
    }
    //</editor-fold>
}
