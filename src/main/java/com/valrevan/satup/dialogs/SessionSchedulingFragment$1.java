package com.valrevan.satup.dialogs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Handles the start-day choice. calendar is the one the picker opened on, and its hour and minute
 * carry over to the chosen day.
 */
class SessionSchedulingFragment$1 implements DatePickerDialog.OnDateSetListener {
    final SessionSchedulingFragment fragment;

    final Calendar calendar;

    SessionSchedulingFragment$1(SessionSchedulingFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        System.out.println("year = [" + year + "], monthOfYear = [" + monthOfYear + "], dayOfMonth = [" + dayOfMonth + "]");
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
        int hour = this.calendar.get(11);
        int minute = this.calendar.get(12);
        GregorianCalendar dateToPick = new GregorianCalendar(year, monthOfYear, dayOfMonth, hour, minute);
        Date suggestedDate = dateToPick.getTime();
        // One minute of slack, because suggestedDate has zero seconds. Choosing the opening day at
        // 10:00 gives 10:01, which is not before 10:00:37.
        suggestedDate.setTime(suggestedDate.getTime() + 60000L);
        // Refuses a day before the picker's starting point or now, whichever is earlier, or one
        // at or after endDate, and reopens the picker.
        if (suggestedDate.getTime() < Math.min(this.calendar.getTimeInMillis(), System.currentTimeMillis()) || this.fragment.endDate != null && suggestedDate.compareTo(this.fragment.endDate) >= 0) {
            this.fragment.selectStartDate();
            if (this.fragment.endDate != null && suggestedDate.compareTo(this.fragment.endDate) >= 0) {
                Toast.makeText(this.fragment.getActivity(), "Please select a date before end date", 1).show();
            } else {
                Toast.makeText(this.fragment.getActivity(), "Please select a future date", 1).show();
            }
        } else {
            // Rebuilt from now with the chosen day. The time of day and seconds stay the clock's
            // until pickTime sets hours and minutes.
            this.fragment.startDate = new Date();
            this.fragment.startDate.setDate(1);
            this.fragment.startDate.setYear(year - 1900);
            this.fragment.startDate.setMonth(monthOfYear);
            this.fragment.startDate.setDate(dayOfMonth);
            String fmtDate = this.fragment.displayFormat.format(suggestedDate);
            this.fragment.txtStart.setText(fmtDate);
            this.fragment.pickTime(this.fragment.txtStart, this.fragment.startDate, false);
        }

    }

}
