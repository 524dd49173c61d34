// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date dialog within the builder's range; the chosen day goes to the listener.
 */
public class TimePickerView {

    private final TimePickerBuilder mBuilder;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
    }

    public void show() {
        Calendar date = mBuilder.date != null ? mBuilder.date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mBuilder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // Only year, month and day are set, so the Date keeps the current time of day; the
                // library builds it from its wheels instead.
                selected.set(year, month, dayOfMonth);
                // The DatePicker is passed as the view, whereas the library passes the tapped
                // submit button.
                mBuilder.listener.onTimeSelect(selected.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (mBuilder.startDate != null) {
            dialog.getDatePicker().setMinDate(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null) {
            dialog.getDatePicker().setMaxDate(mBuilder.endDate.getTimeInMillis());
        }
        // The dialog is its own button listener; only the texts change.
        if (mBuilder.submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mBuilder.submitText, dialog);
        }
        if (mBuilder.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mBuilder.cancelText, dialog);
        }
        dialog.show();
        if (mBuilder.submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mBuilder.submitColor);
        }
        if (mBuilder.cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mBuilder.cancelColor);
        }
    }
}
