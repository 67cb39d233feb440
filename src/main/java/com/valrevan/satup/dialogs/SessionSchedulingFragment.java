/*
 * Lets the user pick a session's start and end through chained date and time pickers, then posts
 * both times through the REST adapter. Tapping a date field opens a DatePickerDialog, and its
 * listener checks the chosen day, writes startDate or endDate and then calls pickTime. pickTime's
 * TimeListener sets the hour and minute on that same Date object and refreshes the label. The
 * fields startDate, endDate, txtStart, txtEnd and displayFormat are shared state that the nested
 * listeners read and write. sendDates checks both values and their order before submitSession
 * enqueues the request, and ScheduleCallback restores the UI afterwards.
 */
package com.valrevan.satup.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.utils.AnimationFactory;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionSchedulingFragment extends BaseBlurDialog {

    /**
     * Both stay null until chosen, though populateContent may prefill startDate. The pickers
     * change these Date objects in place, so TimeListener's edits land in these fields directly.
     */
    Date startDate = null, endDate = null;
    /**
     * Read from the arguments in onCreate; populateContent and sendDates call methods on it.
     */
    private SBAction action;

    @BindView(R.id.textViewStartDate)
    TextView txtStart;
    @BindView(R.id.textViewEndDate)
    TextView txtEnd;
    @BindView(R.id.sendButton)
    Button sendButton;
    @BindView(R.id.sendResult)
    TextView sendResult;
    @BindView(R.id.sendProgressButton)
    ProgressBar progressBar;

    /**
     * Pattern of the session date string carried by the action, used only for parsing in
     * populateContent.
     */
    private SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Package-private so the nested listeners can format their picks as month abbreviation, day,
     * year and 12-hour time with AM/PM.
     */
    SimpleDateFormat displayFormat = new SimpleDateFormat("MMM d, yyyy h:mm a");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_session_scheduling;
    }

    @Override
    public void populateContent() {
        // Only the start field is prefilled. On a parse error the stack trace is printed and
        // startDate stays null, so the user must pick a start. endDate is never prefilled.
        if (action.getSessionDate() != null) {
            try {
                startDate = apiFormat.parse(action.getSessionDate());
                String fmtDate = displayFormat.format(startDate);
                txtStart.setText(fmtDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The "Action" key must match the one onCreate reads back.
     */
    public static SessionSchedulingFragment newInstance(SBAction action) {
        SessionSchedulingFragment fragment = new SessionSchedulingFragment();
        Bundle args = new Bundle();
        args.putParcelable("Action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When no arguments were set, action stays null.
        if (getArguments() != null) {
            action = getArguments().getParcelable("Action");
        }
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.textViewStartDate)
    public void selectStartDate() {
        // Seeds the picker with the current start, or with now if there is none. The same Calendar
        // goes to StartDateListener as its time-of-day source and its lower bound.
        Calendar cal = Calendar.getInstance();

        if (startDate != null) {
            cal.setTime(startDate);
        }

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        DatePickerDialog datePickerDialog = new DatePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new StartDateListener(this, cal), year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.textViewEndDate)
    public void selectEndDate() {
        // The end picker also opens on the start (or now), and EndDateListener treats this
        // Calendar as the earliest allowed end.
        Calendar cal = Calendar.getInstance();

        if (startDate != null) {
            cal.setTime(startDate);
        }

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        DatePickerDialog datePickerDialog = new DatePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new EndDateListener(this, cal), year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens on date's current hour and minute. date is one of the fragment's own Date objects, so
     * TimeListener edits it in place, and isEnd chooses which bound it checks.
     */
    final void pickTime(final TextView timeView, final Date date, final boolean isEnd) {

        final Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        // The final false asks for a 12-hour clock, matching the h:mm a display pattern.
        TimePickerDialog timePickerDialog = new TimePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new TimeListener(this, date, isEnd, timeView),
                hour, minute, false);

        timePickerDialog.show();
    }

    @OnClick(R.id.sendButton)
    public void sendDates() {

        // Checks run in order: start set, end set, then end strictly after start, so equal times
        // are rejected as well.
        if (startDate == null) {
            Toast.makeText(getActivity(), "Please set the start time", Toast.LENGTH_LONG).show();
        } else if (endDate == null) {
            Toast.makeText(getActivity(), "Please set the end time", Toast.LENGTH_LONG).show();
        } else if (!endDate.after(startDate)) {
            Toast.makeText(getActivity(), "Please set the start time before end time", Toast.LENGTH_LONG).show();
        } else {
            Map<String, Object> sessionRequest = new HashMap<>();
            // Times are sent as epoch seconds; for example, 1700000000123 ms becomes 1700000000
            // after integer division.
            sessionRequest.put("start_time", startDate.getTime() / 1000);
            sessionRequest.put("end_time", endDate.getTime() / 1000);
            sessionRequest.put("student_id", getBaseActivity().getCurrentUser().getUserId());

            // Added only when the action carries a session id.
            if (action.getSessionID() != null) {
                sessionRequest.put("session_id", action.getSessionID());
            }

            submitSession(sessionRequest);
        }
    }

    private void submitSession(Map<String, Object> request) {
        // Hiding the button while the request is in flight blocks a second send. ScheduleCallback
        // shows it again on an error or failure.
        AnimationFactory.hideView(sendButton);
        AnimationFactory.showView(progressBar);

        SBApplication.getCoreComponent().getTutorOpsRestAdapter().sessionRequest("valrevan", request)
                .enqueue(new ScheduleCallback(this));
    }

    /**
     * Checks a picked start day against the opening Calendar and endDate, then hands off to
     * pickTime.
     */
    static class StartDateListener implements DatePickerDialog.OnDateSetListener {
        final SessionSchedulingFragment fragment;

        final Calendar calendar;

        StartDateListener(SessionSchedulingFragment fragment, Calendar calendar) {
            this.fragment = fragment;
            this.calendar = calendar;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("year = [" + year + "], monthOfYear = [" + monthOfYear + "], dayOfMonth = [" + dayOfMonth + "]");
            // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the candidate keeps the
            // seed's time of day with zero seconds.
            int hour = this.calendar.get(11);
            int minute = this.calendar.get(12);
            GregorianCalendar dateToPick = new GregorianCalendar(year, monthOfYear, dayOfMonth, hour, minute);
            Date suggestedDate = dateToPick.getTime();
            // One minute is added before comparing. For example, with the picker opened at
            // 14:05:37 and today chosen, 14:05:00 becomes 14:06:00, which is not before the seed,
            // so it is accepted.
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
                // Starts from now to keep the current time of day. The day is set to 1 before the
                // year and month so that a day such as 31 can't roll into the following month when
                // the target month is shorter; the picked day is applied last.
                this.fragment.startDate = new Date();
                this.fragment.startDate.setDate(1);
                this.fragment.startDate.setYear(year - 1900);
                this.fragment.startDate.setMonth(monthOfYear);
                this.fragment.startDate.setDate(dayOfMonth);
                // The label shows the candidate, one minute later, until TimeListener rewrites it.
                String fmtDate = this.fragment.displayFormat.format(suggestedDate);
                this.fragment.txtStart.setText(fmtDate);
                this.fragment.pickTime(this.fragment.txtStart, this.fragment.startDate, false);
            }

        }

    }

    /**
     * Its only bound is the Calendar from selectEndDate, which holds startDate or the moment the
     * picker opened. It does not compare against endDate.
     */
    static class EndDateListener implements DatePickerDialog.OnDateSetListener {
        final SessionSchedulingFragment fragment;
        final Calendar calendar;

        EndDateListener(SessionSchedulingFragment fragment, Calendar calendar) {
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
            suggestedDate.setTime(suggestedDate.getTime() + 60000L);
            // Because of the added minute, the start's own day passes. For example, a start at
            // 09:30:00 gives a candidate of 09:31:00, which is not before it.
            if (suggestedDate.compareTo(this.calendar.getTime()) < 0) {
                this.fragment.selectEndDate();
                Toast.makeText(this.fragment.getActivity(), "Please select a future date", 1).show();
            } else {
                // Built the same way as startDate: current time of day, with the day reset to 1
                // before the year and month to avoid month rollover.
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

    /**
     * Applies the picked time to the shared Date and checks it against the other bound. A rejected
     * time reopens a picker; an accepted one has its minute restored and is written to the label.
     */
    static class TimeListener implements TimePickerDialog.OnTimeSetListener {
        final SessionSchedulingFragment fragment;

        final Date date;

        final boolean isEnd;

        final TextView timeView;

        TimeListener(SessionSchedulingFragment fragment, Date date, boolean isEnd, TextView timeView) {
            this.fragment = fragment;
            this.date = date;
            this.isEnd = isEnd;
            this.timeView = timeView;
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // This changes the fragment's startDate or endDate itself. The extra minute mirrors
            // the date listeners' comparison.
            this.date.setHours(hour);
            this.date.setMinutes(minute);
            this.date.setTime(this.date.getTime() + 60000L);
            Calendar calendar = Calendar.getInstance();
            // For an end time, the bound is startDate, or now when there is no start. An end that
            // is at least the bound after the extra minute is kept.
            if (this.isEnd) {
                if (this.fragment.startDate != null) {
                    calendar.setTime(this.fragment.startDate);
                }

                if (this.date.compareTo(calendar.getTime()) >= 0) {
                    this.date.setHours(hour);
                    this.date.setMinutes(minute);
                    this.date.setSeconds(0);
                    String fmtDate = this.fragment.displayFormat.format(this.date);
                    this.timeView.setText(fmtDate);
                } else {
                    // Only the time picker is reopened. date keeps the added minute and the label
                    // is left unchanged.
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

    /**
     * Retrofit calls onResponse for any HTTP reply, error codes included, so only a successful reply
     * shows sendResult. An error code or a failure shows a toast, hides the progress bar and shows
     * the button again, so the user can retry.
     */
    static class ScheduleCallback implements Callback<ResponseBody> {
        final SessionSchedulingFragment fragment;

        ScheduleCallback(SessionSchedulingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            AnimationFactory.hideView(this.fragment.progressBar);
            if (!response.isSuccessful()) {
                Toast.makeText(this.fragment.getActivity(), "Something went wrong", 1).show();
                AnimationFactory.showView(this.fragment.sendButton);
                return;
            }
            // On success the send button stays hidden, so the same dates can't be sent again from
            // this dialog.
            AnimationFactory.showView(this.fragment.sendResult);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            AnimationFactory.hideView(this.fragment.progressBar);
            Toast.makeText(this.fragment.getActivity(), "Something went wrong", 1).show();
            AnimationFactory.showView(this.fragment.sendButton);
        }
    }
}
