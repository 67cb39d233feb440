package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;

/**
 *
 * This fragment lets users select Target Score based on the DomainConfig configuration values
 * and passes it on through the profile wizard callback.  The 'Profile' object is checked when
 * this fragment loads for an existing value, falling back to the default score for that domain.
 */
public class ProfileWizardTargetScore extends BaseFragment
{

    @BindView(R.id.target_score_seekbar)
    public SeekBar seekbar;

    @BindView(R.id.target_score_textview)
    public TextView txtValue;

    int scoreMin;
    int scoreStep;
    private int defaultScore;

    ProfileWizardCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_profile_wizard_targetscore, container, false);
        ButterKnife.bind(this, view);

        callback = (ProfileWizardActivity) getActivity();

        // These three values are read before applySavedScore, which uses them to position the
        // seekbar.
        scoreStep = DomainConfig.getScoreStep();
        scoreMin = DomainConfig.getMinScore();
        defaultScore = DomainConfig.getScoreScale();

        // Runs before the listener is attached, so setProgress here does not overwrite the exact
        // saved score shown in txtValue.
        applySavedScore();

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // After seekbar stopped, save the value
            public void onStopTrackingTouch(SeekBar seekBar) {

                String strValue = txtValue.getText().toString();
                try {
                    // The score is parsed from the displayed text. Text that is not a number is
                    // logged and nothing is sent.
                    int intScore = Integer.valueOf(txtValue.getText().toString());
                    callback.setTargetScore(intScore);
                } catch (Exception err) {
                    Log.e("ValreVan", err.getMessage());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, with scoreMin 200 and scoreStep 10, progress 5 shows 250.
                int intScoreValue = scoreMin + (progress * scoreStep);

                txtValue.setText(String.valueOf(intScoreValue));

            }
        });

        return view;
    }


    // If a score was saved, fill it in, else fill in the default
    private void applySavedScore()
    {
        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if (profile != null) {
            int targetScore = profile.getTargetScore();
            // 0 means no score is saved, so the default is used.
            if (targetScore==0) {
                targetScore = defaultScore;
            }
            txtValue.setText(String.valueOf(targetScore));
            // Integer division truncates. With min 200 and step 10, a score of 255 puts the thumb
            // at progress 5.
            seekbar.setProgress((targetScore-scoreMin)/scoreStep);
            // Sent at once, so the wizard has a score even if the user never moves the seekbar.
            callback.setTargetScore(targetScore);
        }

    }

}
