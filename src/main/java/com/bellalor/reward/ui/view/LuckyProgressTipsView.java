/*
 * Relative layout that inflates the progress tips layout into itself and shows an integer progress
 * value as plain decimal text.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luckyeee.android.R;

public class LuckyProgressTipsView extends RelativeLayout {

  public Context context;
  public TextView progressText;

  public LuckyProgressTipsView(Context context) {
    this(context, null);
  }

  public LuckyProgressTipsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * Runs from the constructor, so progressText is filled in before setProgress can be called.
   */
  public final void initView() {
    final View view =
        LayoutInflater.from(context).inflate(R.layout.view_lucky_progress_tips, this);
    progressText = view.findViewById(R.id.tv_progress);
  }

  /**
   * The number is written without any formatting, so a progress of 7 is shown as "7".
   */
  public void setProgress(int progress) {
    this.progressText.setText(String.valueOf(progress));
  }
}
