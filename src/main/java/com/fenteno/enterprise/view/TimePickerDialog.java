package com.fenteno.enterprise.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker limited to [startDate, endDate] and opened at selectedDate. The chosen day goes to
 * onSelect as a Date and as "yyyy-MM-dd" text. Later rules on the time (e.g. two hours ahead) are
 * the caller's.
 */
public abstract class TimePickerDialog {

    private DatePickerDialog mDatePickerDialog;

    public TimePickerDialog(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        mDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                onSelect(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        mDatePickerDialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
    }

    public void show() {
        mDatePickerDialog.show();
    }

    public abstract void onSelect(Date date, String format);
}
