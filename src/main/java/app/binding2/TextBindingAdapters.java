/*
 * Builds a TextView's text from a format string split around a marker, drawing the inserted value
 * in its own colour.
 */
package app.binding2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextBindingAdapters {
    @BindingAdapter(value = {"textFormat", "textValue", "formatColor", "splitValue"})
    public static void bindFormattedText(TextView textView, String textFormat, String textValue, int textColor, String splitValue) {
        if (textFormat == null) {
            return;
        }
        // splitValue is a regular expression and trailing empty pieces are dropped. So "Earn #
        // coins" with "#" gives "Earn ", the value, then " coins", while "Earn #" yields one piece
        // and the text is cleared.
        String[] tokens = textFormat.split(splitValue);
        if (tokens.length == 2) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(tokens[0]);
            SpannableString spannableString = new SpannableString(textValue);
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0,
                    textValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            stringBuilder.append(tokens[1]);
            textView.setText(stringBuilder);
        } else {
            textView.setText("");
        }
    }
}
