/*
 * Lists ExchangeProductBean items in a data-binding row layout, passing each item to the generated
 * binding's item variable. A missing binding leaves the row untouched.
 */
package app.reward.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.luckyeee.android.R;

import app.binding.ExchangeItemBinding;
import app.exchange.model.ExchangeProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HatchEggAdapter extends BaseQuickAdapter<ExchangeProductBean, BaseDataBindingHolder<ExchangeItemBinding>> {
    public HatchEggAdapter() {
        super(R.layout.item_hatch_egg);
    }

    @Override
    public void convert(BaseDataBindingHolder<ExchangeItemBinding> holder, ExchangeProductBean item) {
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
