/*
 * Shows a blurred dialog with a seek bar for choosing a target score, and saves the chosen score
 * to the profile. A seek bar position maps to a score as progress times the domain score step plus
 * the domain minimum score. The label updates on every change, and the button saves the mapped
 * value. saveTargetScore sends it under the domain's target score key; on success it records
 * analytics, posts ProfileUpdatedEvent and dismisses, and on failure it only logs.
 */
package com.valrevan.satup.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.views.SBActionTargetScoreView;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingTargetScoreBlurDialog extends BaseBlurDialog{

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * The starting score from the arguments, 0 when none was given. It is handed to
     * createTargetScoreAction to set up the view.
     */
    private int targetScore;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Both values are read from DomainConfig in populateContent before the listeners are attached,
     * so the label and the save use the same mapping.
     */
    int scoreMultiplier;
    int scoreOffset;

    public static SettingTargetScoreBlurDialog newInstance(int targetScore) {
        SettingTargetScoreBlurDialog dialog = new SettingTargetScoreBlurDialog();
        Bundle args = new Bundle();
        args.putInt("TargetScore", targetScore);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetScore = getArguments().getInt("TargetScore", 0);
        }
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.sb_activity_horizontal_margin),0,0);
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_blur_base;
    }

    @Override
    public void populateContent(){
        final SBActionTargetScoreView targetView = cardAdapter.createTargetScoreAction(linearLayout, targetScore);

        scoreMultiplier = DomainConfig.getScoreStep();
        scoreOffset = DomainConfig.getMinScore();

        targetView.seekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // For example, with a step of 10 and a minimum of 400, progress 25 shows
                        // 25*10+400 = 650.
                        targetView.txtValue.setText(String.valueOf((progress*scoreMultiplier)+scoreOffset));
                    }
                });

        targetView.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same formula as the label, so the saved score always matches the one
                // displayed.
                saveTargetScore(targetView.seekbar.getProgress() * scoreMultiplier + scoreOffset);
            }
        });

    }

    /**
     * Requires an attached BaseActivity with a non-null current user, because user is dereferenced
     * without a check. The score is sent as an int under the key from DomainConfig.
     */
    final void saveTargetScore(final int score) {
        final User user = ((BaseActivity)getActivity()).getCurrentUser();
        String targetScoreKey = DomainConfig.getTargetScoreKey();
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put(targetScoreKey,score);
        ((BaseActivity)getActivity()).getApiService().updateProfile(((BaseActivity)getActivity()).getAppKey(), user.getSecurityToken(), user.getUserId(), userInfo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response updates analytics, notifies the bus and closes the
                // dialog. An error response is reported and leaves the dialog open.
                if(response.isSuccessful()) {
                    try {
                        analytics.setUserProperties(new JSONObject().put("Target Score", score));
                        analytics.trackEvent("Update_Target_Score", new JSONObject().put("score", score).put("user_id", user.getUserId()), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BusHolder.getBus().post(new ProfileUpdatedEvent());
                    dismiss();
                }else{
                    WebServiceErrorReporter.logWebServiceError("UpdateProfile",response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged, and the dialog stays open.
                Fabric.getLogger().e(getClass().getSimpleName(), "setTargetScore", t);
            }
        });

    }
}
