/*
 * Compound view that shows a sign-in hint and a horizontally scrolling row of seven day items,
 * filled with fixed sample values. The constructor inflates the layout and wires the list (a
 * one-span horizontal GridLayoutManager, the adapter and an edge spacing decoration) before
 * bindData, which needs both the hint view and the adapter. bindData builds the hint by splitting
 * a string resource into three parts and inserting the numbers 2 and 3, then hands seven generated
 * items to the adapter.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luckyeee.android.R;

import app.StringDecoder;
import app.reward.adapter.EggSignInAdapter;
import app.ui.model.SignDayItem;
import app.decoration.EdgeHalfSpacingDecoration;
import app.effects.SizedTextSpan;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GetEggSignIn extends RelativeLayout {

    public Context context;
    public TextView hintView;
    public RecyclerView signInList;
    public EggSignInAdapter adapter;

    public GetEggSignIn(Context context) {
        this(context, null);
    }

    public GetEggSignIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        bindData();
    }

    public final void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_get_egg_sign_in, this);
        hintView = findViewById(R.id.tv_signin_hint);

        signInList = findViewById(R.id.rv_signin);
        signInList.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new EggSignInAdapter(null);
        signInList.setAdapter(adapter);
        signInList.addItemDecoration(new EdgeHalfSpacingDecoration());
    }

    public final void bindData(){

        String str = context.getString(R.string.has_continue_sign_in_x_days_tomor_sign_in_get_x_egg);
        String[] strings = str.split(StringDecoder.decode(new byte[]{}, ""));

        // The hint is set only when the split yields exactly three parts; otherwise hintView is
        // left untouched.
        if (strings != null && strings.length == 3){

            SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();

            spanStringBuilder.append(strings[0]);

            // The day count is colored and sized to 16 dp through both AbsoluteSizeSpan and
            // SizedTextSpan, while the second number is appended without styling.
            SpannableString dayNumStr = new SpannableString(String.valueOf(2));
            dayNumStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8739)), 0, dayNumStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayNumStr.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 16)), 0, dayNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayNumStr.setSpan(new SizedTextSpan(16, getResources().getColor(R.color.color_ff8739)),
                    0, dayNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStringBuilder.append(dayNumStr);

            spanStringBuilder.append(strings[1]);

            spanStringBuilder.append(String.valueOf(3));
            spanStringBuilder.append(strings[2]);

            hintView.setText(spanStringBuilder);
        }

        List<SignDayItem> signList = new ArrayList<>();

        // Indices 1 and 2 are signed, 2 is today, and 3 to 6 are after tomorrow and show the egg
        // count of 5; the date text is a fixed prefix plus the index.
        for (int i = 0; i < 7; i++){
            SignDayItem item = new SignDayItem();
            item.setToday(i == 2);
            item.setAfterTomorrow(i >= 3);
            item.setEggNum(5);
            item.setShowEggNum(i >= 3);
            item.setSign(i == 1 || i == 2);
            item.setDateText(StringDecoder.decode(new byte[]{}, "") + i);

            signList.add(item);
        }

        adapter.setList(signList);
    }
}
