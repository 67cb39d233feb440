package com.valrevan.satup.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time picker of ReminderTimeDialog: hands the chosen time of day to its listener.
 */
public class ReminderTimePickerDialog extends TimePickerDialog {
    public ReminderTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
