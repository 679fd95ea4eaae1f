/*
 * Shows exchange records through data binding. Each row view is bound once when its holder is
 * created. Every later bind just hands the ExchangeProductBean to that binding, so the layout's
 * expressions fill the row.
 */
package app.reward.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import app.exchange.model.ExchangeProductBean;
import app.binding.ExchangeRecordBaseBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeProductBean, BaseViewHolder> {
    public ExchangeRecordAdapter() {
        super(R.layout.item_exchange_record_adapter);
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binding here, at holder creation, is what lets getBinding in convert find a binding for
        // the row.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    public void convert(BaseViewHolder holder, ExchangeProductBean item) {
        ExchangeRecordBaseBinding binding = holder.getBinding();
        // A null binding leaves the row unchanged instead of failing.
        if (binding != null) {
            binding.setExchangeRecord(item);
        }
    }
}
