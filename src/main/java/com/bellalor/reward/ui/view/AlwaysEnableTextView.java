/*
 * A text view that, each time it is attached to a window, turns enabled off and back on and then
 * makes itself selectable, focusable, clickable and long-clickable. Its setText override drops
 * calls whose characters already match the current text.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysEnableTextView extends AppCompatTextView {

    public AlwaysEnableTextView(@NonNull Context context) {
        super(context);
    }

    public AlwaysEnableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The false-then-true pair makes both calls real state changes, even when the view was
        // already enabled before attach.
        setEnabled(false);
        setEnabled(true);
        setTextIsSelectable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setLongClickable(true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text with the same characters is skipped unless the current buffer lacks the requested
        // BufferType, so new spans on equal text are not applied.
        if (text != null && (type == BufferType.NORMAL
                || (type == BufferType.SPANNABLE ? getText() instanceof Spannable : getText() instanceof Editable))
                && getText().toString().equals(text.toString())) {
            return;
        }
        super.setText(text, type);
    }
}
