/*
 * One-button notice whose text is built from a formatted string resource with the given message
 * inserted. It is centred and spans the screen width minus 40 dp on each side. Its only button
 * dismisses it, since back and outside taps are disabled.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class WithdrawDialog extends Dialog {
    public Context context;
    public String message;

    /**
     * context and message are set only by this constructor, and initViews reads both.
     */
    public WithdrawDialog(Context context, String message) {
        this(context, 0);
        this.context = context;
        this.message = message;
    }

    public WithdrawDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void initViews() {
        findViewById(R.id.fl_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (message == null) {
            // Ensures the formatted text gets an empty string instead of null.
            message = "";
        }
        // The message is inserted into the localized template through String.format.
        String content = String.format(context.getString(R.string.has_with_draw_x_please_checkout_wechat), message);
        ((TextView) findViewById(R.id.tv_center_text)).setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_draw_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must follow setContentView, since initViews looks up views in the layout.
        initViews();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // For example, a 1080 px wide screen at density 3 gives 1080 - 120 * 2 = 840 px, while
            // the height wraps the content.
            int width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40.0f) * 2;
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Transparent window background and half dimming behind, applied on every show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.5f);
        }
    }
}
