/*
 * Shows a closing tutorial page built from the last entry of each TutorialData array, with the
 * last subtitle used as the button label. It reads that data from the hosting TutorialActivity, so
 * it only works inside that activity. It clears the first-launch flag as soon as it is created,
 * and its button opens FirstScreen and finishes the activity.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.login.FirstScreen;

public class TutorialFinalPageFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView img;

    @BindView(R.id.textViewTitle)
    TextView txtTitle;

    @BindView(R.id.buttonGetStarted)
    SBButton btnGetStarted;

    TutorialData tutorialData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs at creation, so merely reaching this page marks the tutorial as seen, even if
        // the button is never tapped.
        SBApplication.getInstance().setFirstLaunch(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_tutorial_final, container, false);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        TutorialActivity tutorialActivity = (TutorialActivity) getActivity();
        tutorialData = tutorialActivity.getTutorialData();

        // Each value uses its own array's last index. For example, with four images and five
        // titles it shows image 3 and title 4. An empty array would throw here.
        int img_src = tutorialData.getImages()[tutorialData.getImages().length - 1];
        String title = tutorialData.getTitles()[tutorialData.getTitles().length - 1];
        String subtitle = tutorialData.getSubtitles()[tutorialData.getSubtitles().length - 1];

        // Binding has to come before the setText calls below, because the view fields stay null
        // until then.
        unbinder = ButterKnife.bind(this, fragmentView);

        txtTitle.setText(title);

        img.setImageResource(img_src);

        btnGetStarted.setText(subtitle);

        return fragmentView;
    }

    @OnClick(R.id.buttonGetStarted)
    void getStartedClicked(){
        // Finishing the host activity afterwards means Back from the login screen does not return
        // to the tutorial.
        Intent loginIntent = new Intent(getActivity(), FirstScreen.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Release the ButterKnife bindings
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
