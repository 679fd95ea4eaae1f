/*
 * A fixed-size share bar. It inflates view_bottom_share into itself and wires five icons to the
 * matching methods of one OnIconClickListener. Each click reads the listener at click time, so it
 * can be set or replaced after construction. While it is null, clicks do nothing. Outside the
 * layout editor, measuring always reports full screen width and a 108 dp height, whatever the
 * parent offers.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class BottomShareView extends LinearLayout {
  public Context context;
  public OnIconClickListener onIconClickListener;

  public BottomShareView(Context context) {
    this(context, null);
  }

  public BottomShareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public final void initViews() {
    // With a non-null root, inflate returns the root, so view is this layout itself.
    View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_share, this);
    view.findViewById(R.id.iv_wechat).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnIconClickListener() != null) {
          getOnIconClickListener().onWechatClick();
        }
      }
    });
    view.findViewById(R.id.iv_moments).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnIconClickListener() != null) {
          getOnIconClickListener().onMomentsClick();
        }
      }
    });
    view.findViewById(R.id.iv_qq).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnIconClickListener() != null) {
          getOnIconClickListener().onQqClick();
        }
      }
    });
    view.findViewById(R.id.iv_copylink).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnIconClickListener() != null) {
          getOnIconClickListener().onCopyLinkClick();
        }
      }
    });
    view.findViewById(R.id.iv_download).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getOnIconClickListener() != null) {
          getOnIconClickListener().onDownloadClick();
        }
      }
    });
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Runs the normal measure first so children are measured before the bar's own size is
    // overridden.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // In the layout editor the size computed by super is kept as is.
    if (!isInEditMode()) {
      // Width comes from the screen, not the parent. For example, 108 dp is 324 px at density 3.0.
      setMeasuredDimension(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(108.0F));
    }
  }

  public OnIconClickListener getOnIconClickListener() {
    return onIconClickListener;
  }

  public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
    this.onIconClickListener = onIconClickListener;
  }

  public interface OnIconClickListener {
    void onWechatClick();

    void onMomentsClick();

    void onQqClick();

    void onCopyLinkClick();

    void onDownloadClick();
  }
}
