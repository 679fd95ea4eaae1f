package app.reward.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.luckyeee.android.R;

import app.binding.ExchangeItemBinding;
import app.exchange.model.ExchangeProductBean;
import g.n.a.a.a.b_2;

public final class HatchEggAdapter extends b_2<ExchangeProductBean, BaseDataBindingHolder<ExchangeItemBinding>> {
    public HatchEggAdapter() {
        super(R.layout.item_hatch_egg, null, 2, null);
    }

    @Override
    public void n(BaseDataBindingHolder<ExchangeItemBinding> holder, ExchangeProductBean item) {
        ExchangeItemBinding dataBinding = holder.getDataBinding();
        if (dataBinding != null) {
            dataBinding.setItem(item);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
