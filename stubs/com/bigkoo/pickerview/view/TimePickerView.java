// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a DatePicker in a dialog.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;
    private final DatePicker datePicker;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The dialog always sits at the bottom and closes on an outside touch. This stub builder has
     * no isDialog or setOutSideCancelable, which the library's TimePickerBuilder offers.
     */
    public void show() {
        PickerDialog.create(builder.context, datePicker, false, true, 0xFFF5F5F5, builder.cancelColor,
                builder.submitColor, v -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    builder.listener.onTimeSelect(picked.getTime(), v);
                }).show();
    }
}
