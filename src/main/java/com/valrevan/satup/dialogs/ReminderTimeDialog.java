/*
 * Lets the user pick a reminder time and saves it to their server profile. onCreateDialog opens a
 * picker preset to the current local time. onTimeSet turns the choice into minutes past midnight
 * and calls saveReminder, which sends an asynchronous profile update. On success it tracks an
 * analytics event, posts ProfileUpdatedEvent and dismisses; on an error response or failure the
 * dialog stays open.
 */
package com.valrevan.satup.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReminderTimeDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Calendar.getInstance() uses the device's default time zone, so the preset is local time.
		Calendar calendar = Calendar.getInstance();
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		return new ReminderTimePickerDialog(getActivity(), this, hourOfDay, minute, false);
	}

    @Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Reminder is stored as minutes past midnight
		int minutesOfDay = hourOfDay * 60 + minute;

		saveReminder(minutesOfDay);
	}

	/**
	 * The settings map holds only the "reminder" key, e.g. 8:30 PM gives 20*60+30 = 1230. The host
	 * activity must be a BaseActivity, or the casts throw ClassCastException.
	 */
	private void saveReminder(final int minutes) {
		HashMap<String, Object> settings = new HashMap<>();
		settings.put("reminder", minutes);

		User user = ((BaseActivity)getActivity()).getCurrentUser();

		final AnalyticsTracker tracker = SBApplication.getCoreComponent().getAnalytics();

		Call<ResponseBody> call = ((BaseActivity)getActivity()).getWebService().updateProfile(
				((BaseActivity)getActivity()).getAccessToken(), user.getSecurityToken(),
				user.getUserId(), settings
		);

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
					try {
						tracker.trackWithFlags("Set_Reminder", new JSONObject().put("pretty_time", timeOfDayLabel(minutes)), 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}

                    BusHolder.getBus().post(new ProfileUpdatedEvent());

					dismiss();
				} else {
					// A non-success response is only logged and the dialog is not dismissed.
					WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				/// Exception was thrown for an update profile request.
                Fabric.getLogger().e(getClass().getSimpleName(), "updateProfile", t);
			}
		});
	}

	/**
	 * Integer division drops the minutes. Hours 0-11 give "Morning", 12-17 "Mid Day", and 18 or
	 * later "Evening"; for 1230, hour is 20, so "Evening".
	 */
	final String timeOfDayLabel(int minutes) {
		int hour = minutes / 60;
		return hour < 12 ? "Morning" : hour < 18 ? "Mid Day" : "Evening";
	}
}
