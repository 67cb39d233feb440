package com.valrevan.satup.dialogs;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * date is startDate or endDate itself, so every change here applies to the fragment's field.
 */
class SessionSchedulingFragment$3 implements TimePickerDialog.OnTimeSetListener {
            final SessionSchedulingFragment fragment;

            final Date date;

            final boolean isEnd;

            final TextView timeView;

            SessionSchedulingFragment$3(SessionSchedulingFragment fragment, Date date, boolean isEnd, TextView timeView) {
                this.fragment = fragment;
                this.date = date;
                this.isEnd = isEnd;
                this.timeView = timeView;
            }

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                this.date.setHours(hour);
                this.date.setMinutes(minute);
                // Adds a minute before the comparisons, e.g. 14:30 is checked as 14:31.
                this.date.setTime(this.date.getTime() + 60000L);
                Calendar calendar = Calendar.getInstance();
                if (this.isEnd) {
                    if (this.fragment.startDate != null) {
                        // With no start set, the end is compared against now.
                        calendar.setTime(this.fragment.startDate);
                    }

                    // On success, hours and minutes are set again to remove the extra minute, and
                    // seconds are zeroed: 14:31 goes back to 14:30:00.
                    if (this.date.compareTo(calendar.getTime()) >= 0) {
                        this.date.setHours(hour);
                        this.date.setMinutes(minute);
                        this.date.setSeconds(0);
                        String fmtDate = this.fragment.displayFormat.format(this.date);
                        this.timeView.setText(fmtDate);
                    } else {
                        // Reopens the time picker on the same date object, which still holds the
                        // extra minute.
                        this.fragment.pickTime(this.timeView, this.date, true);
                        Toast.makeText(this.fragment.getActivity(), "Please select a date after start time", 1).show();
                    }
                } else if (this.fragment.endDate != null && this.date.compareTo(this.fragment.endDate) >= 0) {
                    this.fragment.selectStartDate();
                    if (this.fragment.endDate != null && this.date.compareTo(this.fragment.endDate) >= 0) {
                        Toast.makeText(this.fragment.getActivity(), "Please select a date before end time", 1).show();
                    }
                } else {
                    // Resetting hours and minutes removes the extra minute, and seconds are zeroed
                    // as for the end.
                    this.date.setHours(hour);
                    this.date.setMinutes(minute);
                    this.date.setSeconds(0);
                    String fmtDate = this.fragment.displayFormat.format(this.date);
                    this.timeView.setText(fmtDate);
                }

            }
        }
