/*
 * Shows a blurred dialog where the student enters a parent's email, name and, when enabled, phone,
 * and validates them when the action button is tapped. It then posts a parent invitation and, if a
 * phone was given and could be formatted, adds that phone to the profile. Both requests run as
 * separate asynchronous Retrofit calls. Each successful response fires analytics and conversion
 * tracking and sets phoneAdded, which onDismiss reads to decide whether to post a
 * ProfileUpdatedEvent. A contact button opens the system contact picker through the host activity,
 * so the picker's result is delivered to that activity and not to this dialog.
 */
package com.valrevan.satup.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.views.SBActionParentInfoView;
import com.valrevan.satup.config.CatchStrings;
import com.valrevan.satup.config.ConversionLabels;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.TextFormatUtils;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingParentInfoDialog extends BaseBlurDialog {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Copied from the action in newInstance and passed to createParentInfoAction. When false, the
     * phone field is ignored on submit even if it holds text.
     */
    boolean pickPhone = false;
    SBActionParentInfoView parentInfoView;
    /**
     * Restored from the arguments in onCreate. addParentPhone and startContactForParentNumber both
     * check it for null before reading it.
     */
    private SBAction action = null;

    /**
     * Stores the action and its pickPhone flag in the arguments bundle so they survive fragment
     * recreation. The action must be non-null here because isPickPhone is called on it.
     */
    public static SettingParentInfoDialog newInstance(SBAction action) {
        SettingParentInfoDialog dialog = new SettingParentInfoDialog();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        args.putBoolean("pickPhone", action.isPickPhone());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the dialog must be created through
        // newInstance.
        this.pickPhone = getArguments().getBoolean("pickPhone");
        action = (SBAction) getArguments().getParcelable("action");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.sb_activity_horizontal_margin),0,0);
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_blur_base;
    }

    /**
     * Set to true by a successful invitation or a successful phone request. onDismiss posts a
     * ProfileUpdatedEvent only when it is true, so closing without any successful call posts
     * nothing.
     */
    boolean phoneAdded = false;

    @Override
    public void populateContent() {
        //Pull existing Parent E-mail from profile if possible
        parentInfoView = cardAdapter.createParentInfoAction(linearLayout, pickPhone);
        parentInfoView.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = parentInfoView.edtTxtParentEmail.getText().toString();
                String name = parentInfoView.edtTxtParentName.getText().toString();
                String phone = parentInfoView.edtTxtParentPhone.getText().toString();
                String errMsg = null;
                String formattedPhone = null;
                // Checks run in order: email format, then the email must differ from the current
                // user's own, then the phone, but only when pickPhone is set and the phone is
                // non-empty. Only the first failure is reported, so an invalid email together with
                // a bad phone shows only the email message.
                if(!TextFormatUtils.isValidEmail(email)){
                    errMsg = getResources().getString(R.string.enter_valid_email);
                }else{
                    User user = ((BaseActivity)getActivity()).getCurrentUser();
                    // When there is no current user, the same-email check is skipped.
                    if(user != null && email.equals(user.getEmail())) {
                        errMsg = getResources().getString(R.string.same_email_error);
                    } else if (pickPhone && phone != null && !phone.isEmpty()) {
                        // A null result means the number could not be formatted. An empty phone
                        // leaves formattedPhone null, so no phone request is made.
                        formattedPhone = TextFormatUtils.formatPhone(getActivity(), phone);
                        if(formattedPhone == null){
                            errMsg = getResources().getString(R.string.enter_valid_phonenumber);
                        }
                    }
                }
                // Any validation error shows an alert and returns before either network request is
                // sent.
                if(errMsg != null) {
                    new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setTitle("Missing or Invalid Information")
                            .setMessage(errMsg)
                            .setPositiveButton("Got it", null)
                            .show();

                    return;
                }
                // Both requests are started without waiting for each other. The phone is added
                // only when it was formatted successfully.
                sendParentInvitation(email, name);
                if(formattedPhone != null){
                    addParentPhone(formattedPhone);
                }
            }
        });
        // Prefills the email field only when the session profile exists and holds a non-empty
        // parent email; otherwise the field keeps whatever the view started with.
        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if(profile != null) {
            String parentEmail = profile.getParentEmail();
            if(parentEmail != null && !parentEmail.equals("")){
                parentInfoView.edtTxtParentEmail.setText(parentEmail);
            }
        }
        parentInfoView.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContactForParentNumber();
            }
        });
    }

    private void addParentPhone(final String phone) {
        // Sends nothing when there is no logged-in user. The request body marks the phone as a
        // parent number from this picker, and copies the action's source and phone type only when
        // they are present.
        User user = SBApplication.getCoreComponent().getUser();
        if(user != null){
            HashMap<String, Object> userInfo = new HashMap<>();
            userInfo.put("phone", phone);
            userInfo.put("source","droid_pick_phone");
            userInfo.put("type", "parent");
            if(action != null){
                if(action.getSource() != null){
                    userInfo.put("phone_source",action.getSource());
                }
                if(action.getPhoneType() != null){
                    userInfo.put("phone_type", action.getPhoneType());
                }
            }
            SBApplication.getCoreComponent().getRestAdapterV2().addPhone(((BaseActivity)getActivity()).getAppKey(), user.getSecurityToken(), user.getUserId(), userInfo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The activity check skips tracking and leaves phoneAdded unchanged if the
                    // response arrives after the dialog has detached.
                    if(response.isSuccessful() && getActivity() != null) {
                        Adjust.trackEvent(new AdjustEvent(CatchStrings.valueEight));
                        AdWordsConversionReporter.reportWithConversionId(getActivity().getApplicationContext(), "YOUR_CONVERSION_ID", ConversionLabels.keyEight, "0.00", true);
                        phoneAdded = true;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure is only logged. The dialog stays open, and phoneAdded is
                    // unchanged by this call.
                    Fabric.getLogger().e(getClass().getSimpleName(), "addPhoneToProfile", t);
                }
            });
        }
    }

    /**
     * Posts an invitation that the host activity builds for this email, and is skipped when no
     * user is logged in. getActivity is cast to BaseActivity and used right away, so the dialog
     * must be attached to one.
     */
    final void sendParentInvitation(final String parentEmail, final String parentName) {
        User user = SBApplication.getCoreComponent().getUser();
        if (user != null) {
            final BaseActivity activity = (BaseActivity) getActivity();
            activity.getApiService().postInvitation(user.getSecurityToken(),user.getUserId(),activity.buildInvitation(user, parentEmail)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // This line is logged for every response, whether it succeeded or not.
                    Log.d("PrepApp", "s2p Referral connection established");
                    // Once detached, the dialog ignores the response entirely, including error
                    // reporting.
                    if(getActivity() != null) {
                        if (response.isSuccessful()) {
                            try {
                                // If building any of these JSON payloads throws, the remaining
                                // tracking calls in this block are skipped, but the delayed
                                // dismiss below still runs.
                                analytics.setUserProperties(new JSONObject().put("Parent Email", parentEmail).put("Parent Name", parentName));
                                analytics.trackEvent("Update_Parent_Info", new JSONObject().put("parent_email", parentEmail).put("parent_name", parentName).put("source", "incentive"), 1);
                                Adjust.trackEvent(new AdjustEvent(CatchStrings.valueSeven));
                                AdWordsConversionReporter.reportWithConversionId(getActivity().getApplicationContext(), "YOUR_CONVERSION_ID", ConversionLabels.keySeven, "0.00", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Closes the dialog 2000 ms after a successful invitation. The Handler
                            // is created on the callback's thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            }, 2000);
                            // Because the flag is also set here, a successful invitation alone,
                            // with no phone, makes onDismiss post ProfileUpdatedEvent.
                            phoneAdded = true;
                        } else {
                            WebServiceErrorReporter.logWebServiceError("UpdateProfile",response);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("PrepApp", "s2p Referral connection failed : " + t.toString());
                }
            });
        }
    }

    /**
     * Starts the picker through the activity's startActivityForResult, so the result goes to the
     * activity's onActivityResult with request code 321 and not to this fragment. When an action
     * is present, it is recorded after the picker is launched.
     */
    public void startContactForParentNumber() {
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // request code of the contact picker result
        getActivity().startActivityForResult(intent, 321);
        if(action != null){
            ((BaseActivity)getActivity()).recordAction(action);
        }
    }

    /**
     * Runs on every dismissal, including the delayed one after a successful invitation.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(phoneAdded){
            BusHolder.getBus().post(new ProfileUpdatedEvent());
        }
    }
}
