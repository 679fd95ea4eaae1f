/*
 * Lists prize winners, binding each Winner's icon into the ImageView of the item_adapter_winner
 * layout through the head-image loader in ImageUtils.
 */
package app.reward.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.luckyeee.android.R;

import app.prize.model.PrizeList;
import app.device.ImageUtils;

import java.util.List;

public class WinnerAdapter extends BaseRecyclerAdapter<PrizeList.PrizeDetail.Winner> {
    public WinnerAdapter(Context context, List<PrizeList.PrizeDetail.Winner> datas) {
        super(context, datas, R.layout.item_adapter_winner);
    }

    // 绑定中奖者头像
    @Override
    public void bind(RecyclerHolder holder, PrizeList.PrizeDetail.Winner winner) {
        String icon = winner.getIcon();
        // The view is cast, so iv_winner_icon must be an ImageView in the item layout, or a
        // ClassCastException follows.
        ImageView imageView = (ImageView) holder.getView(R.id.iv_winner_icon);
        ImageUtils.loadHeadImage(imageView.getContext(), icon, imageView);
    }
}
