/*
 * Shows a centred, undimmed notice with two texts, each with one highlighted part, and closes
 * itself shortly after it appears. fillTexts runs in onCreate after the layout is set. It splits
 * each string resource on a decoded delimiter and rebuilds it with a decoded value, coloured
 * color_ff8739, between the two halves. It relies on context, which is set only by the
 * one-argument constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.luckyeee.android.R;

import core.StringDecoder;

public class SignInDialog extends Dialog {
    /**
     * Set only by the one-argument constructor, and fillTexts dereferences it to read resources
     * and strings.
     */
    public Context context;

    public SignInDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public final void fillTexts() {
        TextView tvDay = findViewById(R.id.tv_day);
        TextView tvEgg = findViewById(R.id.tv_egg);
        Resources resources = context.getResources();

        // Split the text around its placeholder and insert a highlighted value there
        String tvDayStr = context.getString(R.string.continue_sign_x_day);
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // parts, so a delimiter at the very end yields one part.
        String[] split = tvDayStr.split(StringDecoder.decode(new byte[]{73}, ""));
        // Any result other than exactly two parts leaves the text view with its layout text.
        if (split.length == 2) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(split[0]);

            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{87}, ""));
            // The span covers the whole inserted value, from 0 to its length, and its exclusive
            // ends keep text appended beside it uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.color_ff8739)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            stringBuilder.append(split[1]);

            tvDay.setText(stringBuilder);
        }

        String tvEggStr = context.getString(R.string.get_x_egg);
        String[] splitEgg = tvEggStr.split(StringDecoder.decode(new byte[]{64}, ""));
        // Same rule as above: the egg text is rewritten only when the split gives exactly two
        // parts.
        if (splitEgg.length == 2) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(splitEgg[0]);

            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{4}, ""));
            spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.color_ff8739)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            stringBuilder.append(splitEgg[1]);

            tvEgg.setText(stringBuilder);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        fillTexts();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dim 0 leaves the screen behind unchanged. The dismiss runnable is posted to the
            // decor view, so it runs on the UI thread once for each call to show.
            getWindow().setDimAmount(0f);
            // Close on its own after three seconds
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3000);
        }
    }

    public SignInDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
