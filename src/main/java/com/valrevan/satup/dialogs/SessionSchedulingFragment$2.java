package com.valrevan.satup.dialogs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Handles the end-day choice. It checks only against the picker's starting point, which is
 * startDate when set, so an end day before the start is refused here.
 */
class SessionSchedulingFragment$2 implements DatePickerDialog.OnDateSetListener {
    final SessionSchedulingFragment fragment;
    final Calendar calendar;

    SessionSchedulingFragment$2(SessionSchedulingFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        System.out.println("year = [" + year + "], monthOfYear = [" + monthOfYear + "], dayOfMonth = [" + dayOfMonth + "]");
        int hour = this.calendar.get(11);
        int minute = this.calendar.get(12);
        GregorianCalendar dateToPick = new GregorianCalendar(year, monthOfYear, dayOfMonth, hour, minute);
        Date suggestedDate = dateToPick.getTime();
        // One minute of slack, as in the start-day listener.
        suggestedDate.setTime(suggestedDate.getTime() + 60000L);
        if (suggestedDate.compareTo(this.calendar.getTime()) < 0) {
            this.fragment.selectEndDate();
            Toast.makeText(this.fragment.getActivity(), "Please select a future date", 1).show();
        } else {
            // endDate keeps now's time of day and seconds until pickTime sets hours and minutes.
            this.fragment.endDate = new Date();
            this.fragment.endDate.setDate(1);
            this.fragment.endDate.setYear(year - 1900);
            this.fragment.endDate.setMonth(monthOfYear);
            this.fragment.endDate.setDate(dayOfMonth);
            String fmtDate = this.fragment.displayFormat.format(suggestedDate);
            this.fragment.txtEnd.setText(fmtDate);
            this.fragment.pickTime(this.fragment.txtEnd, this.fragment.endDate, true);
        }

    }

}
