/*
 * Frame layout that inflates view_join_state into itself and shows one text label. setText is the
 * only way it is updated, and it writes null as an empty string.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class JoinStateView extends FrameLayout {

  public TextView contentText;
  public final Context context;

  public JoinStateView(Context context) {
    this(context, null);
  }

  public JoinStateView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * Runs from the constructor and attaches the inflated children to this view.
   */
  public final void initView() {
    final View view = LayoutInflater.from(context).inflate(R.layout.view_join_state, this);
    contentText = view.findViewById(R.id.tv_content);
  }

  /**
   * The null check on the label skips the update when the layout has no tv_content.
   */
  public void setText(String content) {
    if (contentText != null) {
      contentText.setText(content == null ? "" : content);
    }
  }
}
