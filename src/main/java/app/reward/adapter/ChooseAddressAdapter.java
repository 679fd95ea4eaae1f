/*
 * Renders Address2 entries as rows showing the contact name and phone, plus the province, city,
 * locality and detail strings joined with no separator.
 */
package app.reward.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import java.util.List;

import app.model.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChooseAddressAdapter extends BaseQuickAdapter<UserInfo.Address2, BaseViewHolder> {
    public boolean selectMode;// 是否是选择模式

    public ChooseAddressAdapter(List<UserInfo.Address2> list, boolean selectMode) {
        super(R.layout.item_adapter_choose_address, list);
        this.selectMode = selectMode;
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfo.Address2 item) {
        holder.setText(R.id.tv_name_phone, item.getContacts() + "   " + item.getPhone());
        holder.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getLocality() + item.getDetail());
        // In select mode the check icon is removed and a placeholder view is shown. Otherwise the
        // check icon follows each item's isSelect flag and the placeholder is removed.
        if (selectMode) {
            holder.setGone(R.id.iv_select, true);
            holder.setVisible(R.id.view_nothing, true);
        } else {
            holder.setVisible(R.id.iv_select, item.isSelect());
            holder.setGone(R.id.view_nothing, true);
        }
    }
}
