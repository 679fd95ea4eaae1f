/*
 * A horizontal tab bar built from a list of LabeledRange items. setData creates one equal-width
 * BottomLayoutItem per item. A click on a child moves the selection, notifies the listener and
 * swaps icon and text color between the old and new child. The selected tab shows the item's start
 * image in primary color, and the others show the end image in gray. currPosition and prevPosition
 * hold the selection state. setCurrentPosition goes through performClick, so code-driven and touch
 * selection share one path.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.luckyeee.android.R;

import app.effects.model.LabeledRange;

import java.util.List;

public class BottomLayout extends LinearLayout {
  public BottomLayoutListener listener;
  /**
   * Resolved once per instance during field initialization, before the constructor body runs.
   */
  public int primaryColor = getResources().getColor(R.color.colorPrimary);
  public int grayColor = getResources().getColor(R.color.color_bbb);
  public List<LabeledRange> items;

  public int prevPosition;
  public int currPosition;

  public BottomLayout(Context context) {
    this(context, null);
  }

  public BottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public BottomLayoutListener getBottomLayoutListener() {
    return listener;
  }

  public int getCurrPosition() {
    return currPosition;
  }

  public void setBottomLayoutListener(BottomLayoutListener listener) {
    this.listener = listener;
  }

  /**
   * Out-of-range indices and the already selected index are ignored. Otherwise the child's click
   * listener does all the updating.
   */
  public void setCurrentPosition(int position){
    if (position < 0 || position >= getChildCount()) {
      return;
    }
    if (currPosition == position) {
      return;
    }
    getChildAt(position).performClick();
  }

  public void setData(List<LabeledRange> items) {
    this.items = items;
    // Old tabs are removed before the null check, so setData(null) leaves an empty bar with
    // currPosition untouched.
    removeAllViews();
    if (items == null) {
      return;
    }
    // A new list always starts with the first tab selected. -1 marks that no tab was selected
    // before.
    currPosition = 0;
    prevPosition = -1;
    for (int i=0; i<items.size(); i++) {
      LabeledRange item = items.get(i);
      BottomLayoutItem ble = new BottomLayoutItem(getContext());
      ble.getTv_text().setText(item.getLabel());
      if (i == 0) {
        ble.getIv_image().setImageResource(item.getStart());
        ble.getTv_text().setTextColor(primaryColor);
      } else {
        ble.getIv_image().setImageResource(item.getEnd());
        ble.getTv_text().setTextColor(grayColor);
      }
      // Every tab gets the same weight of 1, so the tabs split the bar's width evenly.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT, 1);
      ble.setLayoutParams(lp);
      ble.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          int pos = -1;
          // Finds the clicked tab's index by identity. It stays -1 if the view is not a current
          // child.
          for (int i=0; i<getChildCount(); i++) {
            if (getChildAt(i) == v) {
              pos = i;
              break;
            }
          }

          if (pos == currPosition) {
            return;
          }

          prevPosition = currPosition;
          currPosition = pos;

          // The listener is told about the new index before the tabs' icons and colors change.
          if (getBottomLayoutListener() != null) {
            getBottomLayoutListener().onPositionSelected(currPosition);
          }
          BottomLayoutItem prevItem = (BottomLayoutItem) getChildAt(prevPosition);
          // getChildAt returns null for an index with no child, so this check skips restyling when
          // there is no valid previous tab.
          if (prevItem != null) {
            prevItem.getTv_text().setTextColor(grayColor);
            // Child indices match list indices because setData adds tabs in list order.
            prevItem.getIv_image().setImageResource(BottomLayout.this.items.get(prevPosition).getEnd());
          }
          BottomLayoutItem currItem = (BottomLayoutItem) v;
          currItem.getIv_image().setImageResource(BottomLayout.this.items.get(currPosition).getStart());
          currItem.getTv_text().setTextColor(primaryColor);
        }
      });
      addView(ble);
    }
  }

  public interface BottomLayoutListener {
    void onPositionSelected(int position);
  }
}
