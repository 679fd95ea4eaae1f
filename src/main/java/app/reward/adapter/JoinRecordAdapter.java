/*
 * Renders a user's prize-draw participation history. For each PrizeDetail, the row gets the title,
 * the price and the first available image. A state is then derived: ongoing until the current time
 * passes the end time, otherwise won or lost depending on whether the logged-in user's id appears
 * among the winners. That state, plus a winner's confirmation flag and delivery status, decides
 * the badge, date caption, delivery text and address button. updateAddressAction sets the address
 * button from a small code.
 */
package app.reward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import java.util.Iterator;
import java.util.List;

import app.adconfig.UserManager;
import app.device.DateUtil;
import app.device.ImageUtils;
import app.model.UserInfo;
import app.prize.model.PrizeList;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class JoinRecordAdapter extends BaseQuickAdapter<PrizeList.PrizeDetail, BaseViewHolder> {
    /**
     * Used for strings and colours. It is supplied by the caller and kept for the adapter's
     * lifetime.
     */
    public Context context;

    public JoinRecordAdapter(List<PrizeList.PrizeDetail> data, Context context) {
        super(R.layout.item_fragment_join_record, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, PrizeList.PrizeDetail item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_price, item.getPriceString());
        // 显示图片
        String url;
        // Share images take priority over regular images. If neither list is non-empty, the url
        // stays empty.
        List<String> shareImages = item.getShareImages();
        if (shareImages != null && shareImages.size() > 0) {
            url = shareImages.get(0);
        } else {
            List<String> images = item.getImages();
            if (images != null && images.size() > 0) {
                url = images.get(0);
            } else {
                url = "";
            }
        }
        // An empty url skips loading, leaving the view's current image in place.
        if (!TextUtils.isEmpty(url)) {
            ImageView iv_img = holder.getView(R.id.iv_img);
            ImageUtils.loadRoundedImage(iv_img.getContext(), url, iv_img, 8);
        }

        int state;// 1 进行中，2未中奖，0已中奖
        // The draw counts as finished only once the current time is strictly past the end time.
        // Because the comparison is against System.currentTimeMillis, the end time is treated as
        // epoch milliseconds.
        boolean done = System.currentTimeMillis() > item.getEndTime();
        PrizeList.PrizeDetail.Winner matchedWinner  = null;
        if (done) {
            // 已结束
            List<PrizeList.PrizeDetail.Winner> winners = item.getWinners();
            if (winners == null || winners.size() == 0) {
                state = 2;// 未传数据默认未中奖
            } else {
                int currentUserId;
                // With no logged-in user, the id falls back to 0, which then matches any winner
                // whose user id is 0.
                UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                if (userInfo != null) {
                    currentUserId = userInfo.getUserId();
                } else {
                    currentUserId = 0;
                }

                boolean win = false;
                // The loop stops at the first winner with the current user's id and keeps that
                // winner for the delivery display below.
                for (Iterator<PrizeList.PrizeDetail.Winner> iterator = winners.iterator(); iterator.hasNext(); ) {
                    PrizeList.PrizeDetail.Winner winner = iterator.next();
                    if (winner.getUserId() != currentUserId) {
                        continue;
                    }
                    win = true;
                    matchedWinner  = winner;
                    break;
                }
                if (win) {
                    state = 0;
                } else {
                    state = 2;
                }
            }
        } else {
            // 未结束
            state = 1;
        }

        ShadowLayout stateLayout = holder.getView(R.id.fl_state);
        ImageView winIcon = holder.getView(R.id.iv_win);
        TextView deliveryState = (TextView) holder.getView(R.id.tv_delivery_state);
        View addressActionLayout = holder.getView(R.id.sl_address_action);
        TextView addressActionText = (TextView) holder.getView(R.id.tv_address_action);
        // 页面状态设置
        if (state == 0) {
            // 中奖
            holder.setText(R.id.tv_state, context.getString(R.string.has_get));
            stateLayout.setLayoutBackground(context.getResources().getColor(R.color.color_80000000));
            stateLayout.setVisibility(View.VISIBLE);
            winIcon.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_date, DateUtil.formatDateTime(item.getEndTime()) + " " + context.getString(R.string.result_announced));
            deliveryState.setVisibility(View.VISIBLE);
            // A confirmed winner sees delivery progress. Status type 1 offers the edit-address
            // action and type 2 the check-address action. Any other status type sets neither the
            // delivery text nor the action.
            if (matchedWinner != null) {
                if (matchedWinner.isConfirm()) {
                    if (matchedWinner.getStatusType() == 1) {
                        deliveryState.setText(R.string.still_not_delivery);
                        deliveryState.setTextColor(context.getResources().getColor(R.color.color_ff8739));
                        updateAddressAction(addressActionLayout, addressActionText, 1);
                    } else if (matchedWinner.getStatusType() == 2) {
                        deliveryState.setText(R.string.delivered);
                        deliveryState.setTextColor(context.getResources().getColor(R.color.color_ff8739));
                        updateAddressAction(addressActionLayout, addressActionText, 2);
                    }
                } else {
                    // A winner who has not confirmed is prompted to confirm the address, in a
                    // different text colour, and gets no action button.
                    deliveryState.setText(R.string.still_not_confirm_address);
                    deliveryState.setTextColor(context.getResources().getColor(R.color.color_FFF94239));
                    updateAddressAction(addressActionLayout, addressActionText, 0);
                }
            } else {
                deliveryState.setText("");
                updateAddressAction(addressActionLayout, addressActionText, 0);
            }
        } else if (state == 1) {
            // 进行中
            stateLayout.setVisibility(View.GONE);
            // Ongoing and lost rows both hide the badge, the win icon, the delivery text and the
            // action. They differ only in the date caption's suffix.
            winIcon.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_date, DateUtil.formatDateTime(item.getEndTime()) + " " + context.getString(R.string.with_the_announcement));
            deliveryState.setVisibility(View.INVISIBLE);
            updateAddressAction(addressActionLayout, addressActionText, 0);
        } else if (state == 2) {
            // 未中奖
            stateLayout.setVisibility(View.GONE);
            winIcon.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_date, DateUtil.formatDateTime(item.getEndTime()) + " " + context.getString(R.string.result_announced));
            deliveryState.setVisibility(View.INVISIBLE);
            updateAddressAction(addressActionLayout, addressActionText, 0);
        }
    }

    /**
     * Maps an action code to the address button: 0 hides it, 1 shows it labelled for editing, and
     * 2 shows it labelled for viewing. Any other code changes nothing.
     */
    public final void updateAddressAction(View sl_action, TextView tv_action, int state) {
        if (state == 0) {
            // 不显示
            sl_action.setVisibility(View.GONE);
        } else if (state == 1) {
            // 填写地址
            sl_action.setVisibility(View.VISIBLE);
            tv_action.setText(R.string.edit_address);
        } else if (state == 2) {
            // 查看地址
            sl_action.setVisibility(View.VISIBLE);
            tv_action.setText(R.string.check_address);
        }
    }
}
