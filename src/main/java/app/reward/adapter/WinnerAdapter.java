package app.reward.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.luckyeee.android.R;

import app.prize.model.PrizeList;
import app.device.ImageUtils;
import g.z.a.a.a_2;
import g.z.a.a.c_2;

import java.util.List;

public class WinnerAdapter extends a_2<PrizeList.PrizeDetail.Winner> {
    public WinnerAdapter(Context context, List<PrizeList.PrizeDetail.Winner> datas) {
        super(context, datas, R.layout.item_adapter_winner);
    }

    // 绑定中奖者头像
    @Override
    public void b(c_2 holder, PrizeList.PrizeDetail.Winner winner) {
        String icon = winner.getIcon();
        ImageView imageView = (ImageView) holder.getView(R.id.iv_winner_icon);
        ImageUtils.loadHeadImage(imageView.getContext(), icon, imageView);
    }
}
