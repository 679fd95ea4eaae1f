package app.reward.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import app.exchange.model.ExchangeProductBean;
import app.binding.ExchangeRecordBaseBinding;
import g.n.a.a.a.b_2;

public final class ExchangeRecordAdapter extends b_2<ExchangeProductBean, BaseViewHolder> {
    public ExchangeRecordAdapter() {
        super(R.layout.item_exchange_record_adapter, null, 2, null);
    }

    @Override
    public void N(BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    public void n(BaseViewHolder holder, ExchangeProductBean item) {
        ExchangeRecordBaseBinding binding = holder.getBinding();
        if (binding != null) {
            binding.setItem(item);
        }
    }
}
