// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: up to three linked wheels (NumberPickers) in a dialog.
package com.bigkoo.pickerview.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private final LinearLayout wheels;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        final Paint dividerPaint = new Paint();
        dividerPaint.setColor(builder.dividerColor);
        // the lines above and below the selected row (a wheel's own 48dp band), across all wheels, in the divider colour
        wheels = new LinearLayout(builder.context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                float half = 24 * getResources().getDisplayMetrics().density;
                float center = getHeight() / 2f;
                canvas.drawLine(0, center - half, getWidth(), center - half, dividerPaint);
                canvas.drawLine(0, center + half, getWidth(), center + half, dividerPaint);
            }
        };
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillLinked());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        addWheel(wheel1);
        if (options2 != null) {
            addWheel(wheel2);
        }
        if (options3 != null) {
            addWheel(wheel3);
        }
        fill(wheel1, options1);
        fillLinked();
    }

    /**
     * Calling this before setPicker loses the choice in this stub, because the first wheel's range
     * is still 0 to 0 and NumberPicker clamps the value to 0. The library's OptionsPickerView
     * keeps the option and applies it once setPicker runs.
     */
    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
        fillLinked();
    }

    public void show() {
        PickerDialog.create(builder.context, wheels, builder.dialog, builder.outSideCancelable, builder.titleBgColor,
                builder.cancelColor, builder.submitColor,
                v -> builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v)).show();
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setSelectionDividerHeight(0);
        wheel.setTextColor(builder.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                builder.context.getResources().getDisplayMetrics()));
        return wheel;
    }

    private void addWheel(NumberPicker wheel) {
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void fillLinked() {
        if (options2 != null) {
            fill(wheel2, wheel1.getValue() < options2.size() ? options2.get(wheel1.getValue()) : Collections.emptyList());
        }
        fillThird();
    }

    private void fillThird() {
        if (options3 != null) {
            List<List<T>> byFirst = wheel1.getValue() < options3.size() ? options3.get(wheel1.getValue()) : Collections.emptyList();
            fill(wheel3, wheel2.getValue() < byFirst.size() ? byFirst.get(wheel2.getValue()) : Collections.emptyList());
        }
    }

    private void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(wheel.getValue(), texts.length - 1));
    }
}
