/*
 * Shows the last welcome page, using the final entries of WelcomeContent's title and subtitle
 * arrays plus the final button text, and clears the application's first-launch flag when created.
 * Get Started dismisses the enclosing blur dialog. For a profile with no parent email and a user
 * whose login source is nonzero, it then asks the base activity to handle the "parent_info"
 * action. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.valrevan.satup.tutorials.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

/**
 * the last page of welcome page
 */
public class WelcomeFinalPageFragment extends BaseFragment {
    WelcomeContent content;

    @BindView(R.id.textViewTitle)
    TextView txtTitle;

    @BindView(R.id.textViewSubtitle)
    TextView txtSubtitle;

    @BindView(R.id.buttonGetStarted)
    SBButton btnGetStarted;


    public WelcomeFinalPageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reaching this page marks first launch as done, even if Get Started is never tapped.
        SBApplication.getInstance().setFirstLaunch(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_final, container, false);
        content = new WelcomeContent();

        // Taking the last array entry keeps this page in step with however many titles the
        // resource holds.
        String title = content.getTitles()[content.getTitles().length - 1];
        String subTitle = content.getSubtitles()[content.getSubtitles().length - 1];
        String buttonText = content.getFinalButtonText();

        unbinder = ButterKnife.bind(this, rootView);

        txtTitle.setText(title);
        txtSubtitle.setText(subTitle);
        btnGetStarted.setText(buttonText);

        analytics.logEvent("FWNU Final Page");

        return rootView;
    }


    /**
     * Dismisses the enclosing dialog before checking the profile; the parent fragment must be an
     * AbstractBlurDialog for the cast to succeed.
     */
    @OnClick(R.id.buttonGetStarted)
    void getStartedClicked() {
        ((AbstractBlurDialog)getParentFragment()).dismiss();
        Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
        if ( profile != null &&
                (profile.getParentEmail() == null ||
                        profile.getParentEmail().equals(""))) {

            User user = this.getBaseActivity().getCurrentUser() ;

            // A missing user or a login source of 0 returns without requesting parent info.
            if (user == null || user.getLoginSource() == 0 ) {
                return;
            }


            getBaseActivity().handleAction(new SBAction("parent_info"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
