/*
 * Opens a date picker set to the current day and, when a date is chosen, writes it into the given
 * EditText as zero-padded year, month and day joined by hyphens.
 */
package com.raltetix.news.hzdeputies.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and writes it into an EditText as yyyy-MM-dd. The picker opens on today.
 */
public class DatePickDialog implements DatePickerDialog.OnDateSetListener {
    private final Activity activity;
    private final EditText editText;

    public DatePickDialog(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void showDialog() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added and month 0 is written as 01; Locale.US
        // keeps the digits ASCII whatever the device locale.
        editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
