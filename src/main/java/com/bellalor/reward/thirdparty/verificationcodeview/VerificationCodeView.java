/*
 * Shows a numeric code as a row of boxes, while a hidden EditText laid over them takes the typing.
 * Each text change is moved from the field into the content buffer and the field is emptied, so
 * the buffer holds the code, not the field. A delete caught on the input connection removes the
 * buffer's last character. After every change, showContent redraws the boxes and tells the
 * listener, which also hears completion when the buffer reaches CODE_LENGTH.
 */
package com.bellalor.reward.thirdparty.verificationcodeview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luckyeee.android.R;

import app.ui.input.ListenableInputConnection;

/**
 * A row of boxes for a numeric code, one digit each. Typing fills the next box, delete empties the last one; the
 * listener hears each change and, once every box is filled, that the input is complete.
 */
public class VerificationCodeView extends RelativeLayout {
    /**
     * This is the number of boxes, the most characters content can hold, and the length filter on
     * the hidden field.
     */
    public static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputChanged();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    /**
     * Holds the code typed so far and never grows past CODE_LENGTH; box i shows its character at
     * index i.
     */
    private final StringBuilder content = new StringBuilder();
    private final EditText input;
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // Box height is 48 dp in pixels. At density 3 that is 144 px, with margins of 18 px on
        // each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setBackgroundResource(R.drawable.shape_edit_unlineline_normal);
            // Width 0 with weight 1 splits the row's width equally between the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMarginStart(size / 8);
            params.setMarginEnd(size / 8);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context) {
            @Override
            public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
                // The interceptor runs deleteLast on the buffer. The field itself is emptied after
                // every change, so a delete has no text of its own to remove.
                ListenableInputConnection connection = new ListenableInputConnection(super.onCreateInputConnection(outAttrs), true);
                connection.setInterceptor(() -> {
                    deleteLast();
                    return true;
                });
                return connection;
            }
        };
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setBackground(null);
        input.setCursorVisible(false);
        // Transparent text, no cursor and no background keep the field unseen over the boxes while
        // it still takes focus and input.
        input.setTextColor(Color.TRANSPARENT);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.clear() below fires this watcher again with empty text, and this return ends
                // that second call.
                if (s.length() == 0) {
                    return;
                }
                String typed = s.toString();
                s.clear();
                // Characters past the free places are dropped. With "12" in the buffer and "345"
                // arriving, only "34" is appended.
                for (int i = 0; i < typed.length() && content.length() < CODE_LENGTH; i++) {
                    content.append(typed.charAt(i));
                }
                showContent();
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getInputContent() {
        return content.toString();
    }

    /** Empties the boxes. */
    public void clear() {
        content.setLength(0);
        showContent();
    }

    /** Empties the boxes and takes input again. */
    public void reset() {
        clear();
        setEnable(true);
    }

    /** Takes no more input until setEnable(true). */
    public void lock() {
        setEnable(false);
    }

    /**
     * Turns off both the hidden field, which stops input, and this layout.
     */
    public void setEnable(boolean enable) {
        input.setEnabled(enable);
        setEnabled(enable);
    }

    /** Puts the focus into the boxes and opens the keyboard. */
    public void focus() {
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * On an empty buffer nothing happens, so neither the boxes nor the listener are updated.
     */
    private void deleteLast() {
        if (content.length() > 0) {
            content.setLength(content.length() - 1);
            showContent();
        }
    }

    /**
     * The listener hears onInputChanged on every redraw, including from clear(). It also hears
     * onInputComplete whenever the buffer is full, so a key typed while already full reports
     * completion again.
     */
    private void showContent() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        if (inputCompleteListener != null) {
            inputCompleteListener.onInputChanged();
            if (content.length() == CODE_LENGTH) {
                inputCompleteListener.onInputComplete();
            }
        }
    }
}
