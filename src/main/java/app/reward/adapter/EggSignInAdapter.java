/*
 * Binds one day cell of a sign-in calendar from a SignDayItem. Three separate branches pick the
 * circle colour, the date text colour and the shadow layout's fill and stroke. Each branch is
 * keyed first on whether the day is signed and then on whether it is today. Unsigned days are also
 * split on isAfterTomorrow, but only for the date colour.
 */
package app.reward.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.widget.ImageView;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.view.NoClickShadowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import java.util.List;

import app.StringDecoder;
import app.ui.model.SignDayItem;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EggSignInAdapter extends BaseQuickAdapter<SignDayItem, BaseViewHolder> {
    public EggSignInAdapter(List<SignDayItem> data) {
        super(R.layout.item_get_egg_signin, data);
    }

    @SuppressLint("ResourceType")
    @Override
    public void convert(BaseViewHolder holder, SignDayItem item) {
        // The circle image is given a colour resource id rather than a drawable, which is why the
        // method suppresses the ResourceType lint check. Signed-today, signed-earlier and unsigned
        // days each get their own colour.
        int colorRes;
        if (item.isSign()) {
            if (item.isToday()) {
                colorRes = R.color.color_80FFFFFF;
            } else {
                colorRes = R.color.color_33FF8E40;
            }
        } else {
            colorRes = R.color.color_ebebeb;
        }
        ImageView civ = holder.getView(R.id.civ);
        civ.setImageResource(colorRes);

        if (item.isSign()) {
            holder.setImageResource(R.id.iv_state, R.drawable.ic_get_egg_true);
        } else {
            holder.setImageResource(R.id.iv_state, R.drawable.ic_getegg_wrong);
        }
        // The state icon and the egg count are mutually exclusive. When isShowEggNum is true the
        // count shows and the icon is gone; otherwise the icon shows and the count is gone.
        holder.setGone(R.id.iv_state, item.isShowEggNum());
        // The egg count is appended to a prefix produced by StringDecoder.
        holder.setText(R.id.tv_egg_num, StringDecoder.decode(new byte[]{78}, "") + item.getEggNum());
        holder.setGone(R.id.tv_egg_num, !item.isShowEggNum());
        holder.setText(R.id.tv_date, item.getDateText());

        int color;
        if (item.isSign()) {
            if (item.isToday()) {
                color = R.color.color_white;
            } else {
                color = R.color.color_ff8739;
            }
        } else {
            if (item.isAfterTomorrow()) {
                color = R.color.color_666666;
            } else {
                color = R.color.color_bbb;
            }
        }
        // The chosen colour id is resolved through the application context, as in the other
        // branches.
        holder.setTextColor(R.id.tv_date, RewardApplication.getContext().getResources().getColor(color));

        NoClickShadowLayout layout = holder.getView(R.id.sl_root);

        Resources res = RewardApplication.getContext().getResources();

        // Only a signed day that is today keeps the shadow, gets a gradient and has no stroke.
        // Other signed days hide the shadow and get a flat tint with a 1dp stroke. Unsigned days
        // hide the shadow and get a flat fill with no stroke.
        if (item.isSign()) {
            if (item.isToday()) {
                layout.setGradientBackground(res.getColor(R.color.color_FFB968),
                        -101, res.getColor(R.color.color_FF8A3C), true);
                layout.setStrokeWidth(SizeUtils.dp2px(0f));
            } else {
                layout.setShadowVisible(false);
                layout.setLayoutBackground(res.getColor(R.color.color_33FF9B4C));
                layout.setStrokeWidth(SizeUtils.dp2px(1f));
                layout.setStrokeColor(res.getColor(R.color.color_FF8B3D));
            }
        } else {
            layout.setShadowVisible(false);
            layout.setLayoutBackground(res.getColor(R.color.color_FFF8F8F8));
            layout.setStrokeWidth(SizeUtils.dp2px(0f));
        }
    }
}
