/*
 * Binds message rows to item_message_adapter through BaseQuickAdapter. A full bind sets the unread
 * marker, title, content and date, while a payload bind refreshes only the date text. Both compute
 * the date from the current clock and the message's creation time, so notifying items with the
 * date payload updates their relative times without rebinding the rest of the row.
 */
package app.reward.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luckyeee.android.R;

import app.StringDecoder;
import app.message.model.MessageList;
import app.device.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageList.MessageDetail, BaseViewHolder> {

    public MessageAdapter(List<MessageList.MessageDetail> dataList) {
        super(R.layout.item_message_adapter, dataList);
    }

    // 绑定条目数据
    @Override
    public void convert(BaseViewHolder baseViewHolder, MessageList.MessageDetail messageDetail) {
        // The icon is visible only while the message is not yet read.
        baseViewHolder.setVisible(R.id.civ_icon, !messageDetail.isReading());
        baseViewHolder.setVisible(R.id.iv_more, true);
        baseViewHolder.setText(R.id.tv_title, messageDetail.getTitle());
        baseViewHolder.setText(R.id.tv_content, messageDetail.getContent());
        // The relative text is computed at bind time, so it changes only when the row is bound
        // again.
        baseViewHolder.setText(R.id.tv_date, DateUtil.formatRelativeTime(System.currentTimeMillis(), messageDetail.getCreateTime()));
    }

    // 按payload局部刷新，只更新日期
    @Override
    public void convert(BaseViewHolder baseViewHolder, MessageList.MessageDetail messageDetail, List<?> payloads) {
        super.convert(baseViewHolder, messageDetail, payloads);
        // Only a String payload equal, ignoring case, to the decoded key rewrites the date. Other
        // payloads cause no change here beyond the superclass call.
        for (Object payload : payloads)
            if (payload instanceof String && ((String) payload).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, ""))) {
                baseViewHolder.setText(R.id.tv_date, DateUtil.formatRelativeTime(System.currentTimeMillis(), messageDetail.getCreateTime()));
            }
    }
}
