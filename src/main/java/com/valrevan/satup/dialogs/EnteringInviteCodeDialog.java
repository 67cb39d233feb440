/*
 * Blur dialog that collects an invitation code. populateContent uses the inherited cardAdapter to
 * build an invite-code view inside linearLayout and wires its button. An empty code shows a
 * prompt. Any other code is sent with updateProfile as the invite_code field, together with the
 * saved user's security token and id. A successful response records analytics, posts
 * ProfileUpdatedEvent on the bus and dismisses; an error response is logged and dismisses; a
 * network failure is only logged, and the dialog stays open.
 */
package com.valrevan.satup.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.cards.views.SBActionInviteCodeView;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class EnteringInviteCodeDialog extends BaseBlurDialog {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Set in populateContent and read by the button's click listener to get the typed code.
     */
    SBActionInviteCodeView inviteCodeView;

    public static EnteringInviteCodeDialog newInstance() {
        return new EnteringInviteCodeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blur_base;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.sb_activity_horizontal_margin),0,0);
    }
    @Override
    public void populateContent() {
        // The invite view is added to linearLayout, so that binding must already have run when
        // this is called.
        inviteCodeView = cardAdapter.createInviteCodeAction(linearLayout);

        inviteCodeView.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inviteCode = inviteCodeView.edtTxtInviteCode.getText().toString();
                //check if the invitation code is not empty
                if (inviteCode == null || inviteCode.isEmpty()) {
                    new MaterialDialog.Builder(getActivity())
                            .content("Please enter a valid invitation code")
                            .positiveText("Got it")
                            .theme(Theme.LIGHT)
                            .show();
                } else {
                    submitInviteCode(inviteCode);

                }
            }
        });
    }



    /**
     * The request body is a map with the single key invite_code, so only that profile field is
     * sent.
     */
    private void submitInviteCode(final String inviteCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("invite_code", inviteCode);
        User savedUser = SBApplication.getCoreComponent().getUser();

        // With no saved user there is no token or id to send, so no request is made and the dialog
        // stays open.
        if (savedUser != null) {

            // The host activity must be a BaseActivity, because it supplies the API service and
            // the auth header.
            Call<ResponseBody> call = ((BaseActivity) getActivity()).getApiService().updateProfile(
                    ((BaseActivity) getActivity()).getAuthHeader(),
                    savedUser.getSecurityToken(),
                    savedUser.getUserId(),
                    map);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {

                        // Log event for analytics
                        try {
                            // Both analytics calls carry the code. A JSONException is caught here,
                            // so the bus event and dismiss still run.
                            JSONObject props = new JSONObject().put("code", inviteCode);
                            analytics.trackProfileUpdate(props);
                            analytics.trackEvent("Invitation Code Entered", new JSONObject().put("code", inviteCode), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BusHolder.getBus().post(new ProfileUpdatedEvent());
                        dismiss();
                    } else {
                        // Server errors are reported under the name UpdateProfile, and the dialog
                        // closes without posting ProfileUpdatedEvent.
                        WebServiceErrorReporter.logWebServiceError("UpdateProfile",response);
                        dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only logs the failure without dismissing, so the user can press the button
                    // again.
                    io.fabric.sdk.android.Fabric.getLogger().e(getClass().getSimpleName(), "updateProfile", t);
                }
            });
        }
    }
}
