/*
 * Shows a centred dialog that collects an account string, prefilled from a stored preference, and
 * submits a withdrawal for one prize. onCreate sets the layout, binds the views and their click
 * handlers, and then fetches the RedeemService, which is in place before any click can arrive.
 * Confirming an empty field only shows a toast. Otherwise the confirm view is disabled and
 * applyWithdraw is called with prizeId and the text. A failure or a message re-enables the view,
 * while success passes the returned RedPacketInfo to the listener and dismisses the dialog.
 * Neither an outside tap nor back closes it.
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
import android.widget.EditText;

import com.luckyeee.android.R;

import app.api.ApiRegistry;
import app.api.RedeemService;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.redpacket.model.RedPacketInfo;
import core.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import io.reactivex.disposables.CompositeDisposable;

public class WechatNumberDialog extends Dialog {
    public EditText inputEdit;
    public View cancelView;
    public View sureView;
    public Context context;
    /**
     * Supplied by the caller and passed to each request observer; nothing in this class clears it.
     */
    public CompositeDisposable disposables;
    /**
     * Sent unchanged as the first argument of every withdrawal request.
     */
    public long prizeId;
    public RedeemService wechatLogic;

    public WechatNumberDialog(Context context, CompositeDisposable disposables, long prizeId) {
        this(context, 0);
        this.context = context;
        this.disposables = disposables;
        this.prizeId = prizeId;
    }

    public ResultListener getListener() {
        return listener;
    }

    public final void bindViews() {
        inputEdit = findViewById(R.id.et);
        // The prefill is read through SPUtils and defaults to an empty string when nothing is
        // stored.
        String referralCode = SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getString(StringDecoder.decode(new byte[]{}, ""), "");
        inputEdit.setText(referralCode);
        cancelView = findViewById(R.id.fl_cancel);
        sureView = findViewById(R.id.fl_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = inputEdit.getText().toString();
                if(TextUtils.isEmpty(userId)){
                    ToastUtils.show(context.getString(R.string.wechat_can_not_empty));
                    return;
                }

                // Disabling the confirm view stops a second tap from sending another request while
                // one is pending.
                sureView.setEnabled(false);
                wechatLogic.applyWithdraw(prizeId, userId, new BaseObserver<ApiResponse<RedPacketInfo>>(disposables) {
                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        sureView.setEnabled(true);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {
                        sureView.setEnabled(true);
                        ToastUtils.show(apiResponse.message);
                    }

                    @Override
                    public void onSuccess(ApiResponse<RedPacketInfo> apiResponse) {
                        // With no listener the result is dropped. The dialog closes either way,
                        // and the confirm view stays disabled.
                        if (listener != null) {
                            listener.onResult(apiResponse.data);
                        }
                        dismiss();
                    }
                });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Optional and settable at any time; it is read only when a request succeeds.
     */
    public ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // inputEdit was assigned by bindViews during onCreate, which Dialog runs before the window
        // is attached.
        inputEdit.requestFocus();
        inputEdit.setFocusableInTouchMode(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_lucky_red_packet_wechat_number);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();

        wechatLogic = (RedeemService) ApiRegistry.getApi(RedeemService.class);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // Leaves 40 dp on each side: on a 1080 px screen at density 3 this gives 1080 − 120 ×
            // 2 = 840 px.
            int width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40.0F) * 2;
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent window background, with the screen behind dimmed by half.
            getWindow().setDimAmount(0.5f);
        }
    }

    public WechatNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the RedPacketInfo returned by a successful withdrawal.
     */
    public interface ResultListener {
        void onResult(RedPacketInfo info);
    }
}
