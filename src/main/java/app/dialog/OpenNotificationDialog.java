/*
 * Centred, non-cancellable dialog offering to open the app's notification settings or to decline.
 * The open button starts an activity through an intent whose action and extra keys are decoded
 * strings; it carries the package name and the app uid twice, under separate keys. If that start
 * throws, it starts a second intent whose data is a Uri built from the package name. Every
 * dismissal stores a boolean flag through SPUtils.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.luckyeee.android.R;

import g.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class OpenNotificationDialog extends Dialog {
    public Context context;

    /**
     * Theme 0 gives the context's default dialog theme.
     */
    public OpenNotificationDialog(Context context) {
        this(context, 0);
    }

    public OpenNotificationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_notification);
        // Neither back nor an outside tap closes it, so inside the dialog the cancel button is the
        // only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View cancel = findViewById(R.id.sl_no);
        View open = findViewById(R.id.sl_open);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open tap leaves the dialog showing; only cancel dismisses it.
                try {
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(new byte[]{}, ""));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
                    intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getApplicationInfo().uid);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
                    intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getApplicationInfo().uid);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(new byte[]{}, ""));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, ""), context.getPackageName(), null));
                    context.startActivity(intent);
                }
            }
        });
        // Runs on every dismissal, so the flag is set however the dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), true);
            }
        });

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            // Width is the screen width minus 48dp on each side: at density 3, 1080 px gives 1080
            // - 144 * 2 = 792 px.
            getWindow().setLayout(screenWidth - SizeUtils.dp2px(48)
 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        // The transparent background and the 0.5 dim are applied after the window is shown.
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.5f);
        }
    }
}
