/*
 * Compound view that inflates a counter layout and shows a number by counting up from 0 to it over
 * one second, each frame left-padded to the final digit count. setNum picks a text size from the
 * digit count before starting; a new count cancels the running one, as does detaching. Clicks on
 * the one-key child go to an OnOneKeyClickListener.
 */
package com.bellalor.reward.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luckyeee.android.R;

import app.StringDecoder;

public class EggTotalView extends RelativeLayout {

    public Context context;
    public TextView numberView;
    public StringBuilder textBuilder;
    public View oneKeyView;
    public ValueAnimator countAnimator;
    public OnOneKeyClickListener clickListener = null;

    public EggTotalView(Context context) {
        this(context, null);
    }

    public EggTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * digit comes from the final amount so every frame has the same length; cancelling first keeps
     * two animators from writing the text at once.
     */
    private void setTextAnimation(final int amount){

        cancelCountAnimation();

        final int digit = String.valueOf(amount).length();

        countAnimator = ValueAnimator.ofInt(0, amount);
        countAnimator.setDuration(1000);

        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int value = (int) animation.getAnimatedValue();

                numberView.setText(padNumber(value, digit));
            }
        });

        countAnimator.start();
    }

    public final void cancelCountAnimation(){
        if(countAnimator != null && countAnimator.isRunning()){
            countAnimator.cancel();
        }
    }

    // 左侧补足到指定位数
    public final String padNumber(int number, int digit){

        // Prepends one fixed filler string per missing digit: 7 with digit 3 gives two fillers
        // then 7. Numbers already digit characters long return as plain text.
        int wid = digit - String.valueOf(number).length();
        if (wid > 0){
            textBuilder = new StringBuilder();
            for (int i = 0; i < wid; ++i){
                textBuilder.append(StringDecoder.decode(new byte[]{4}, ""));
            }
            textBuilder.append(number);

            return textBuilder.toString();
        }
        return String.valueOf(number);
    }

    public final void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_egg_total,this);
        numberView = findViewById(R.id.tv_num);
        oneKeyView = findViewById(R.id.view_one_key);

        oneKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null){
                    clickListener.onOneKeyClick();
                }
            }
        });
    }

    /**
     * Stops the count so its update listener no longer sets text on a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countAnimator != null) {
            countAnimator.cancel();
        }
    }

    /**
     * Six or more characters get 28dp, five get 30dp, fewer get 36dp; 12345 gets 30dp.
     */
    public void setNum(int num){
        String numStr = String.valueOf(num);

        if (numStr.length() >= 6){
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        } else if (numStr.length() >= 5){
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        } else {
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        }

        setTextAnimation(num);
    }

    /**
     * An overload, not an override, of View.setOnClickListener: its listener fires only for clicks
     * on the one-key child.
     */
    public void setOnClickListener(OnOneKeyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnOneKeyClickListener{
        void onOneKeyClick();
    }
}
