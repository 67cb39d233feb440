package com.valrevan.satup.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog for choosing a session's start and end date-time and sending them. The listeners in this
 * package write startDate and endDate directly, so these fields are not private.
 */
public class SessionSchedulingFragment extends BaseBlurDialog {

    /**
     * Both stay null until picked. sendDates refuses to submit while either is null.
     */
    Date startDate = null, endDate = null;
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
     * Parses the session date that comes with the action. displayFormat builds all text shown in
     * txtStart and txtEnd.
     */
    private SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat displayFormat = new SimpleDateFormat("MMM d, yyyy h:mm a");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_session_scheduling;
    }

    @Override
    public void populateContent() {
        // Only the start is pre-filled. If parsing fails, startDate stays null and txtStart keeps
        // its layout text.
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

    public static SessionSchedulingFragment newInstance(SBAction action) {
        SessionSchedulingFragment fragment = new SessionSchedulingFragment();
        Bundle args = new Bundle();
        args.putParcelable("Action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // populateContent and sendDates use action with no null check, so the fragment has to be
        // created through newInstance.
        if (getArguments() != null) {
            action = getArguments().getParcelable("Action");
        }
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.textViewStartDate)
    public void selectStartDate() {
        Calendar cal = Calendar.getInstance();

        // The picker opens on the current start, or on now when no start is set.
        if (startDate != null) {
            cal.setTime(startDate);
        }

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        DatePickerDialog datePickerDialog = new DatePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new SessionSchedulingFragment$1(this, cal), year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.textViewEndDate)
    public void selectEndDate() {
        Calendar cal = Calendar.getInstance();

        // The end picker also opens on startDate, not endDate, so it starts on the start day.
        if (startDate != null) {
            cal.setTime(startDate);
        }

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        DatePickerDialog datePickerDialog = new DatePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new SessionSchedulingFragment$2(this, cal), year, month, day);
        datePickerDialog.show();
    }

    /**
     * Edits date in place. Callers pass startDate or endDate itself, so the listener's changes
     * land in the fragment's fields. isEnd chooses which bound is checked.
     */
    final void pickTime(final TextView timeView, final Date date, final boolean isEnd) {

        final Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), DomainConfig.getAppThemeId());
        TimePickerDialog timePickerDialog = new TimePickerDialog(contextThemeWrapper,
                R.style.MyAlertDialogStyle, new SessionSchedulingFragment$3(this, date, isEnd, timeView),
                hour, minute, false);

        timePickerDialog.show();
    }

    @OnClick(R.id.sendButton)
    public void sendDates() {

        if (startDate == null) {
            Toast.makeText(getActivity(), "Please set the start time", Toast.LENGTH_LONG).show();
        } else if (endDate == null) {
            Toast.makeText(getActivity(), "Please set the end time", Toast.LENGTH_LONG).show();
        } else if (!endDate.after(startDate)) {
            Toast.makeText(getActivity(), "Please set the start time before end time", Toast.LENGTH_LONG).show();
        } else {
            Map<String, Object> sessionRequest = new HashMap<>();
            // Sent as whole Unix seconds with the milliseconds dropped, e.g. 1500000000999 ms
            // becomes 1500000000.
            sessionRequest.put("start_time", startDate.getTime() / 1000);
            sessionRequest.put("end_time", endDate.getTime() / 1000);
            sessionRequest.put("student_id", getBaseActivity().getCurrentUser().getUserId());

            // session_id is sent only when the action already carries one.
            if (action.getSessionID() != null) {
                sessionRequest.put("session_id", action.getSessionID());
            }

            submitSession(sessionRequest);
        }
    }

    private void submitSession(Map<String, Object> request) {
        // Hiding the button while the request runs stops a second tap from submitting again.
        AnimationFactory.hideView(sendButton);
        AnimationFactory.showView(progressBar);

        SBApplication.getCoreComponent().getTutorOpsRestAdapter().sessionRequest("valrevan", request)
                .enqueue(new SessionSchedulingFragment$4(this));
    }
}
