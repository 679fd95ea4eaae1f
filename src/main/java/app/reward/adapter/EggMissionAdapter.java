/*
 * Binds mission rows for an egg-earning list: title, total count, egg reward, progress text and a
 * state button. The button's colours, stroke and label come from the mission's current state.
 * States 1 and 2 are named cases, and every other value is drawn as unfinished. Strings and
 * colours are resolved through the application context's resources rather than the row view.
 */
package app.reward.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.view.NoClickShadowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import app.ui.model.MissionInfo;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EggMissionAdapter extends BaseQuickAdapter<MissionInfo, BaseViewHolder> {
    public EggMissionAdapter() {
        super(R.layout.item_get_egg_mission);
    }

    @Override
    public void convert(BaseViewHolder holder, MissionInfo item) {
        Context context = RewardApplication.getContext();
        Resources resources = context.getResources();

        holder.setText(R.id.tv_title, item.getTitle());
        // Prefixing an empty string turns the int into text. That makes setText take the
        // CharSequence overload instead of treating the number as a resource id.
        holder.setText(R.id.tv_mission_num, "" + item.getTotalMissionNum());
        holder.setText(R.id.tv_egg_num, "+" + item.getMissionEggNum() + resources.getString(R.string.egg));
        // Progress reads as the localized prefix followed by completed/total; for example, 3 done
        // out of 5 yields the prefix plus "3/5".
        holder.setText(R.id.tv_progress, resources.getString(R.string.has_complete) + item.getCurrCompleteNum() + "/" + item.getTotalMissionNum());

        NoClickShadowLayout layout = (NoClickShadowLayout) holder.getView(R.id.sl_state);

        String stateText;
        switch (item.getCurrState()) {
            case 1:// 可领取
                // The claimable and claimed cases both clear the stroke and paint a gradient on a
                // white base. Only the two gradient end colours and the label differ.
                holder.setTextColor(R.id.tv_state, resources.getColor(R.color.color_white));
                layout.setStrokeWidth(0);
                layout.setLayoutBackground(resources.getColor(R.color.color_white));
                layout.setGradientBackground(resources.getColor(R.color.color_FFBC6B), -101, resources.getColor(R.color.color_ff8739), true);
                stateText = resources.getString(R.string.go_get);
                break;
            case 2:// 已领取
                holder.setTextColor(R.id.tv_state, resources.getColor(R.color.color_white));
                layout.setStrokeWidth(0);
                layout.setLayoutBackground(resources.getColor(R.color.color_white));
                layout.setGradientBackground(resources.getColor(R.color.color_FFDBB2), -101, resources.getColor(R.color.color_FFB380), true);
                stateText = resources.getString(R.string.has_go_get);
                break;
            default:// 未完成
                // Any state other than 1 or 2 lands here, including unknown values. It draws a 1dp
                // outlined white button with orange text instead of a gradient.
                holder.setTextColor(R.id.tv_state, resources.getColor(R.color.color_ff8e3f));
                layout.setStrokeWidth(SizeUtils.dp2px(1f));
                layout.setStrokeColor(resources.getColor(R.color.color_ff8739));
                layout.setLayoutBackground(resources.getColor(R.color.color_white));
                stateText = resources.getString(R.string.not_finish);
                break;
        }
        holder.setText(R.id.tv_state, stateText);
    }
}
