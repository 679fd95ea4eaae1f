/*
 * Shows a bottom sheet with a prize's title and image, plus the delivery state and receiver
 * details from the current user's winner entry. The constructor stores the prize. onCreate sets
 * the layout and then calls fillViews, so the prize must be non-null before the dialog is first
 * shown. The edit-address button stays visible only while the user's entry has status 1; tapping
 * it opens the address page for the prize id and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.luckyeee.android.R;

import app.adconfig.UserManager;
import app.device.ImageUtils;
import app.device.IntentNavigator;
import app.model.UserInfo;
import app.prize.model.PrizeList;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class CheckAddressDialog extends Dialog {
    /**
     * Set by the two-argument constructor and read by fillViews and by the edit-address click
     * handler.
     */
    public PrizeList.PrizeDetail prize;

    public CheckAddressDialog(Context context, PrizeList.PrizeDetail prize) {
        // Theme id 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
        this.prize = prize;
    }

    public final void fillViews() {
        ImageView ivImg = findViewById(R.id.iv_img);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvDeliveryState = findViewById(R.id.tv_delivery_state);
        View slEditAddress = findViewById(R.id.sl_edit_address);
        TextView tvReceiverName = findViewById(R.id.tv_receiver_name);
        TextView tvReceiverPhone = findViewById(R.id.tv_receiver_phone);
        TextView tvAddress = findViewById(R.id.tv_address);

        tvName.setText(prize.getTitle());
        List<PrizeList.PrizeDetail.Winner> winners = prize.getWinners();
        PrizeList.PrizeDetail.Winner winner = null;
        if (winners != null && winners.size() != 0) {
            // Stays 0 when no user info is available, so then only a winner entry whose user id is
            // 0 can match.
            int user_id = 0;
            UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
            if (userInfo != null) user_id = userInfo.getUserId();

            // The first winner entry that belongs to the current user
            for (PrizeList.PrizeDetail.Winner value : winners) {
                if (value.getUserId() == user_id) {
                    winner = value;
                    break;
                }
            }
        }
        if (winner != null) {
            // Status 1 shows the not-delivered text and the edit button, and status 2 shows the
            // delivered text and hides the button. Any other value leaves both as the layout
            // defines them.
            int statusType = winner.getStatusType();
            if (statusType == 1) {
                tvDeliveryState.setText(R.string.still_not_delivery);
                slEditAddress.setVisibility(View.VISIBLE);
            } else if (statusType == 2) {
                tvDeliveryState.setText(R.string.delivered);
                slEditAddress.setVisibility(View.GONE);
            }

            // Each null field becomes an empty string, so every text view is given a String.
            tvAddress.setText(winner.getAddress() == null ? "" : winner.getAddress());
            tvReceiverName.setText(winner.getContacts() == null ? "" : winner.getContacts());
            tvReceiverPhone.setText(winner.getPhone() == null ? "" : winner.getPhone());
        } else {
            // With no matching entry, for example winners for users 5 and 7 while the current user
            // is 9, the edit button is hidden and the state and receiver texts stay unset.
            slEditAddress.setVisibility(View.GONE);
        }

        // Prefer the share image, fall back to the first product image
        String url = "";
        List<String> shareImage = prize.getShareImages();
        if (shareImage != null && shareImage.size() > 0) {
            url = shareImage.get(0);
        } else {
            List<String> imags = prize.getImages();
            if (imags != null && imags.size() > 0) {
                url = imags.get(0);
            }
        }
        // With neither a share image nor a product image, the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadRoundedImage(ivImg.getContext(), url, ivImg, 8);
        }

        slEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prize != null) {
                    IntentNavigator.startAddressPage(prize.getPrizeId());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before fillViews runs, because its findViewById calls search this
        // content.
        setContentView(R.layout.dialog_edit_check_address);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        fillViews();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            // The sheet spans the full app-screen width with content height, sits at the bottom
            // and uses the bottom-in animation.
            getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.Dialog_bottom_in);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible, and
            // the screen behind is dimmed by 0.8.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }
    }

    public CheckAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
