/*
 * A load-more footer for the SmartRefresh layout that shows an arrow, a progress image, a title
 * line and two side lines, and changes their text and visibility as the layout reports state
 * changes. The constructor inflates the layout and reads sizes, drawables, colors and seven texts
 * from styled attributes. For each text it falls back to the static default strings and then to
 * string resources. setNoMoreData sets the shared loading flag, which onStateChanged and onFinish
 * both check first: while it is true, state changes are ignored and finishing shows no text. Each
 * callback reaches the arrow through the inherited mArrowView, cast back to ImageView.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.luckyeee.android.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 经典刷新尾巴
 */
public class RewardClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    /**
     * Process-wide overrides for the footer texts. When one is non-null it replaces the string
     * resource for every footer built afterwards whose attributes give no text. They are read only
     * in the constructor, so changing one later does not affect footers already built.
     */
    public static String defaultPulling = null;
    public static String defaultRelease = null;
    public static String defaultLoading = null;
    public static String defaultRefreshing = null;
    public static String defaultFinish = null;
    public static String defaultFailed = null;
    public static String defaultNothing = null;

    /**
     * The side lines are shown only in the no-more-data state. They must exist in the inflated
     * layout, because setNoMoreData uses them without a null check.
     */
    public View lineLeft;
    public View lineRight;
    /**
     * Text for each state, fixed in the constructor from the attribute, then the static default,
     * then the resource, in that order of preference.
     */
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

    public RewardClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this as root attaches the layout's children to the footer, which the
        // findViewById calls below depend on.
        View.inflate(context, R.layout.srl_classics_footer, this);
        // The arrow and progress images are also stored in the inherited fields mArrowView and
        // mProgressView, because the later callbacks cast mArrowView back to ImageView.
        ImageView arrowView = findViewById(R.id.srl_classics_arrow); this.mArrowView = arrowView;
        ImageView progressView = findViewById(R.id.srl_classics_progress); this.mProgressView = progressView;
        this.lineLeft = findViewById(R.id.view_line_left);
        this.lineRight = findViewById(R.id.view_line_right);
        this.mTitleText = findViewById(R.id.srl_classics_title);

        // Values are read by position in the styleable array, so each index must follow that
        // array's order. ta is recycled after the last text read.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.bellalor.reward.R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpArrowProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // Both images share one right margin, with dp2px(20.0F) as the fallback when the attribute is
        // absent.
        lpArrow.rightMargin = lpArrowProgress.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20.0F));
        // Later reads win. A value at index 7 replaces the width and height taken from index 3 for
        // the arrow and from index 6 for the progress image. Each read keeps the current size when
        // its index is absent.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(6, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(6, lpArrowProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(7, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(7, lpArrowProgress.height);

        // mFinishDuration keeps its inherited value unless the attribute gives one. onFinish
        // returns it as the delay while not in the no-more-data state.
        this.mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored int is used directly as an index into SpinnerStyle.values, so it must lie
        // within that array. The fallback is the current style's own ordinal.
        this.mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, this.mSpinnerStyle.ordinal)];

        // An attribute drawable wins. Otherwise a drawable already set by the layout is kept, and
        // only when there is none is a new ArrowDrawable created, colored and kept in
        // mArrowDrawable.
        if (ta.hasValue(2)) {
            arrowView.setImageDrawable(ta.getDrawable(2));
        } else if (arrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        // The progress image follows the same order: attribute, then layout drawable, then a new
        // ProgressDrawable kept in mProgressDrawable.
        if (ta.hasValue(5)) {
            progressView.setImageDrawable(ta.getDrawable(5));
        } else if (progressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }

        // The text size changes only when the attribute is present, so otherwise the layout's own
        // size stays.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, SmartUtil.dp2px(16.0F)));
        }
        // Colors go straight to the superclass setters, not through the setPrimaryColors override
        // below.
        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }
        // Each text takes the attribute first, then the matching static default, then the
        // srl_footer string. For example, with no attribute and defaultPulling set, pullingText
        // becomes defaultPulling.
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
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // The editor preview shows the loading look, with the loading text and the arrow hidden.
        // At runtime the footer starts in the pulling look with the progress image hidden.
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()){
            arrowView.setVisibility(GONE);
        }else {
            progressView.setVisibility(GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshFooter">

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are updated only when the flag really changes, so repeat calls with the same value
        // do nothing. True is returned either way.
        if (loading != noMoreData) {
            loading = noMoreData;
            ImageView arrowView = (ImageView) this.mArrowView;
            // For no more data, the nothing text replaces the state text, the arrow is hidden and
            // the side lines appear. False restores the pulling look and sets the lines INVISIBLE,
            // so they keep their space.
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
            } else {
                mTitleText.setText(pullingText);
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
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The superclass runs first. In the no-more-data state the finish or failed text is not
        // shown, and 0 is returned instead of mFinishDuration.
        super.onFinish(layout, success);
        if(!loading){
            if (success) {
                mTitleText.setText(finishText);
            } else {
                mTitleText.setText(failedText);
            }
            return mFinishDuration;
        }else {
            return 0;
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The cast relies on mArrowView holding the ImageView stored in the constructor.
        ImageView arrowView = (ImageView) this.mArrowView;
        // While the flag is set, the nothing text and hidden arrow from setNoMoreData stay in
        // place whatever state arrives.
        if(loading){
            return;
        }
        switch (newState) {
            // None has no break, so it makes the arrow visible and then also runs the PullUpToLoad
            // steps: the pulling text and an arrow rotated to 180.
            case None:
                arrowView.setVisibility(View.VISIBLE);
            case PullUpToLoad:
                mTitleText.setText(pullingText);
                arrowView.animate().rotation(180);
                break;
            // Both loading states hide the arrow. It becomes visible again only through None or
            // setNoMoreData(false).
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(View.GONE);
                mTitleText.setText(loadingText);
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);
                // Rotation 0 here and 180 for pulling flip the arrow between the two states,
                // animating from its current angle.
                arrowView.animate().rotation(0);
                break;
            // Any state without a case leaves the views unchanged.
            case Refreshing:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(View.GONE);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshInternal">

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The colors are applied only in the FixedBehind style; otherwise the call does nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
    //</editor-fold>
}
