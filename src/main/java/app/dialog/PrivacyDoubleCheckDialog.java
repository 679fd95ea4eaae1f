/*
 * Second privacy consent prompt, shown when the user taps exit in PrivacyDialog. It builds the
 * same linked policy sentence from the same string, split around a decoded separator, but inflates
 * its own layout. Agree works as in the first dialog: dismiss, commit the flag through SPUtils,
 * then call onFinished on the shared callback. Exit here ends the app through AppUtils.exitApp
 * instead of offering another prompt.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.reward.ui.page.LoadingActivity;
import com.bellalor.reward.ui.page.PrivacyActivity;
import com.luckyeee.android.R;

import g.StringDecoder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class PrivacyDoubleCheckDialog extends Dialog {
    public Context context;
    public LoadingActivity.SplashCallback listener;
    /**
     * The listener comes from PrivacyDialog and may be null; agree then only stores the flag.
     */
    public PrivacyDoubleCheckDialog(Context context, LoadingActivity.SplashCallback listener) {
        this(context, 0);
        this.listener = listener;
    }

    public PrivacyDoubleCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pric_double_check);
        // Not cancellable by back or by an outside tap, so the user must either agree or exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View btnAgree = findViewById(R.id.btn_agree);
        View btnExit = findViewById(R.id.btn_exit);
        TextView link = findViewById(R.id.tv_link);
        String str = context.getString(R.string.u_can_read_priv_policy_know_infomation);
        // As in PrivacyDialog, the link is inserted only when the sentence splits into exactly two
        // parts; otherwise tv_link keeps the text from its layout.
        String[] strings = str.split( StringDecoder.decode(new byte[]{}, ""));
        if (strings.length == 2) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(strings[0]);
            SpannableString string = new SpannableString(context.getString(R.string.privacy_policy));
            string.setSpan(new PrivacyDoubleCheckLinkSpan(context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, PrivacyActivity.class));
                }
            }), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed for taps on the span to reach its onClick; the transparent highlight hides
            // the tap background.
            link.setMovementMethod(LinkMovementMethod.getInstance());
            link.setHighlightColor(context.getResources().getColor(R.color.transparent));
            builder.append(string);
            builder.append(strings[1]);
            link.setText(builder);
        }
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first and committing the flag synchronously means the flag is written
                // before onFinished runs, just as in the first dialog.
                dismiss();
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true,true);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the app without dismissing the dialog and without writing the flag.
                AppUtils.exitApp();
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            // Screen width minus 48dp on each side, centred, with the top-to-bottom animation.
            getWindow().setLayout(screenWidth - SizeUtils.dp2px(48)
 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.AnimTopToBottom);
        }
    }
    @Override
    public void show() {
        // The transparent background and the 0.5 dim are applied after super.show().
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Inner, non-static class, so each instance also holds a reference to the enclosing dialog;
     * its behaviour matches PrivacyLinkSpan.
     */
    public class PrivacyDoubleCheckLinkSpan extends ClickableSpan {

        public View.OnClickListener listener;

        public Context context;
        public int colorRes;

        public PrivacyDoubleCheckLinkSpan(Context context, View.OnClickListener listener) {
            this(context, listener, R.color.colorPrimary);
        }

        public PrivacyDoubleCheckLinkSpan(Context context, View.OnClickListener listener, int colorRes) {
            this.listener = listener;
            this.context = context;
            this.colorRes = colorRes;
        }


        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }

        /**
         * Draws the link in the resource colour with no underline, overriding the ClickableSpan
         * default.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(colorRes));
            ds.setUnderlineText(false);
        }
    }
}
