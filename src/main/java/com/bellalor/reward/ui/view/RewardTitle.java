/*
 * A fixed-size title bar with a back button, a title, a right icon and an optional right text, all
 * set from styled attributes. The constructor reads the attributes, then initLayout inflates the
 * layout, sets the size, reads the attributes again and binds the values to the views. Outside the
 * editor the bar is sized to the screen width and a 52 dp height, both when built and on every
 * measure. The back button finishes the host activity when the context is an Activity.
 */
package com.bellalor.reward.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class RewardTitle extends RelativeLayout {

    public final Context context;
    public ImageView backImage;
    public TextView titleText;
    public ImageView rightImage;
    public View titleBar;
    public TextView rightTextView;


    /**
     * Raw attribute values. A resource id of 0 or a null string means not set, and bindViews skips
     * or blanks those.
     */
    public String title;
    public int rightIconRes;
    public int titleBarColorRes;
    public int titleTextColorRes;
    public int backIconRes;
    public String rightTextValue;


    public RewardTitle(Context context) {
        this(context, null);
    }

    public RewardTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // readAttributes runs here and again inside initLayout. Both reads use the same context
        // and attrs, so they give the same values.
        readAttributes(context, attrs);
        initLayout(attrs);
    }

    public final void initLayout(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_title, this);
        // Sizing is skipped in the editor preview. At runtime the width comes from ScreenUtils.getAppScreenWidth() and the
        // height from SizeUtils.dp2px(52.0F), and a missing LayoutParams is built from attrs when they are given.
        if (!view.isInEditMode()) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                // With attrs the params are built from the layout attributes, without them from
                // the fixed size. Either way the width and height are overwritten just below.
                lp = attrs != null ? new RelativeLayout.LayoutParams(context, attrs)
                        : new RelativeLayout.LayoutParams(ScreenUtils.getAppScreenWidth(), SizeUtils.dp2px(52.0F));
            }
            lp.width = ScreenUtils.getAppScreenWidth();
            lp.height = SizeUtils.dp2px(52.0F);
            setLayoutParams(lp);
        }
        readAttributes(context, attrs);
        bindViews(view);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into the styleable array, so the indices must follow its order.
        // getResourceId returns 0 when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.bellalor.reward.R.styleable.view_title);
        title = typedArray.getString(1);
        rightIconRes = typedArray.getResourceId(4, 0);
        titleBarColorRes = typedArray.getResourceId(0, 0);
        titleTextColorRes = typedArray.getResourceId(2, 0);
        backIconRes = typedArray.getResourceId(3, 0);
        rightTextValue = typedArray.getString(5);
        typedArray.recycle();
    }

    public final void bindViews(View view) {
        backImage = view.findViewById(R.id.iv_back);
        titleText = view.findViewById(R.id.tv_title);
        rightImage = view.findViewById(R.id.iv_right);
        titleBar = view.findViewById(R.id.rl_title);
        rightTextView = view.findViewById(R.id.tv_right);
        // Resources.getColor takes a color resource id, so titleBarColorRes must name a color
        // resource, not hold a color value. The same holds for titleTextColorRes.
        if (titleBarColorRes != 0) {
            titleBar.setBackgroundColor(getResources().getColor(titleBarColorRes));
        }
        if (rightIconRes != 0) {
            rightImage.setImageResource(rightIconRes);
        }
        // A missing title shows as empty text.
        titleText.setText(title != null ? title : "");
        if (titleTextColorRes != 0) {
            titleText.setTextColor(getResources().getColor(titleTextColorRes));
        }
        if (backIconRes != 0) {
            backImage.setImageResource(backIconRes);
        }
        rightTextView.setText(rightTextValue != null ? rightTextValue : "");
        // The right text view is hidden when its text is null or empty and shown otherwise.
        rightTextView.setVisibility(TextUtils.isEmpty(rightTextValue) ? View.GONE : View.VISIBLE);
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished. With any other context the click does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public TextView getTvRight() {
        return this.rightTextView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure, the size is forced to ScreenUtils.getScreenWidth() by SizeUtils.dp2px(52.0F) outside the
        // editor, so the parent's constraints and the XML size have no effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isInEditMode()) {
            // The measured width comes from ScreenUtils.getScreenWidth(), not from the
            // getAppScreenWidth() used for the layout params.
            setMeasuredDimension(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(52.0F));
        }
    }
}
