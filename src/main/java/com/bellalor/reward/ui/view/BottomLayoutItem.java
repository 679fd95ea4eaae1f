/*
 * One tab cell. On construction it inflates item_bottom_layout into itself and keeps the image,
 * text and unread-badge views found there. It exposes them through getters for the owning bar.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luckyeee.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BottomLayoutItem extends LinearLayout {
  public ImageView ivImage;
  public TextView tvText;
  public CircleImageView civUnread;

  public BottomLayoutItem(Context context) {
    this(context, null);
  }

  public BottomLayoutItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Final because the constructor calls it, so a subclass override cannot run before its own
   * fields are set. Passing this as root attaches the inflated views here, so the lookups find
   * them.
   */
  public final void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_layout, this);
    ivImage = findViewById(R.id.iv_image);
    tvText = findViewById(R.id.tv_text);
    civUnread = findViewById(R.id.civ_unread);
  }

  public CircleImageView getCiv() {
    return civUnread;
  }

  public ImageView getIv_image() {
    return ivImage;
  }

  public TextView getTv_text() {
    return tvText;
  }
}
