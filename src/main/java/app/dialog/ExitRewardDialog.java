/*
 * Modal dialog with quit and continue buttons, each forwarding its tap to a single listener. It
 * cannot be dismissed by tapping outside or pressing back, so leaving it depends on the listener's
 * actions.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.SizeUtils;

public class ExitRewardDialog extends Dialog {

    /**
     * May be null, in which case both buttons do nothing.
     */
    public ExitDialogListener listener;

    public ExitRewardDialog(Context context) {
        // Theme 0 makes Dialog use the default dialog theme.
        this(context, 0);
    }

    public ExitRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ExitDialogListener getListener() {
        return listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_reward);
        // Together with setCancelable(false), only the two buttons remain as ways to act.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onQuit();
                }
            }
        });
        findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onContinue();
                }
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // Fixed size of 264 by 152 dp, converted to pixels for the current density.
            getWindow().setLayout(SizeUtils.dp2px(264.0f), SizeUtils.dp2px(152.0f));
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Clears the window background to transparent so only the layout's own shape shows,
            // and dims the screen behind to half.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.5f);
        }
    }

    public void setOnClickListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    public interface ExitDialogListener {
        void onQuit();

        void onContinue();
    }
}
