/*
 * Shows the settings screen: the signed-in account, a subscribe or unsubscribe entry, sign-out,
 * and rows that open sharing, email, web pages, FAQs and store actions. ButterKnife wires the
 * views and clicks through SettingsFragment_ViewBinding when onCreateView calls ButterKnife.bind,
 * so the bound fields are null before that call. Most rows build an SBAction with a type string
 * and hand it to the cards manager to carry out. Sign-out runs from the row click to a
 * confirmation dialog and then to signOut, which clears the session and restarts at FirstScreen.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.helpshift.support.Support;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.signed_in_as_textview)
    public TextView txtSignedInAs;
    @BindView(R.id.setting_subscribe_wrapper_layout)
    public View subscribeLayout;
    @BindView(R.id.setting_unsubscribe_wrapper_layout)
    public View unsubscribeLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Binding must come before the next lines, which read txtSignedInAs and the two wrapper
        // layouts.
        ButterKnife.bind(this, rootView);

        String username = getBaseActivity().getCurrentUser().getUsername();
        // For username "sam" the label reads "Currently signed in as sam".
        txtSignedInAs.setText("Currently signed in as " + username);

        // Only one of the two wrappers is ever visible: a subscribed user sees the unsubscribe
        // entry, and anyone else sees the subscribe entry.
        if (SBApplication.getCoreComponent().getSession().getUser().isSubscribed()) {
            subscribeLayout.setVisibility(View.GONE);
            unsubscribeLayout.setVisibility(View.VISIBLE);
        }
        else {
            subscribeLayout.setVisibility(View.VISIBLE);
            unsubscribeLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @OnClick(R.id.setting_signout_layout)
    public void signoutButtonPressed(View v) {
        Dialog dialog = createSignOutDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Called by the dialog's Yes button. If the social logout fails, the error is printed and
     * reported to Crashlytics. The finally block still clears the session user, turns DomainConfig
     * off if it was on, and leaves the screen, so the local sign-out happens whatever the logout
     * did.
     */
    public void signOut() {
        try {
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
        finally {
            SBApplication.getCoreComponent().getSession().setUser(null, null);

            if (DomainConfig.isEnabled()) {
                DomainConfig.setEnabled(false, false);
            }

            navigateToFirstScreen();
        }
    }

    private void navigateToFirstScreen() {
        // CLEAR_TOP removes activities above an existing FirstScreen, and finishing the current
        // activity keeps Back from returning here after sign-out.
        Intent intent = new Intent(getActivity(), FirstScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    public Dialog createSignOutDialog() {
        // Only Yes triggers signOut; Cancel's listener is empty, so that button just closes the
        // dialog, as AlertDialog buttons do by default.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Signing out");
        builder.setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        signOut();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Create the AlertDialog
        return builder.create();
    }

    @Override
    public int getLayoutResId() {
        return R.string.settings_screen_title;
    }

    @OnClick(R.id.setting_spreed_the_word_layout)
    public void spreedTheWord() {
        // The share action carries both the message text and a link; the cards manager decides how
        // to share them.
        SBAction sbAction = new SBAction("share");
        sbAction.setText("Great SAT prep on Android. Grab it while you can.");
        sbAction.setUrl("http://share.example/app");
        getCardsManager().dispatchAction(sbAction);
    }

    @OnClick(R.id.setting_send_comment_layout)
    public void sendComment() {
        // Builds an email action with a recipient and subject but no body.
        SBAction sbAction = new SBAction("email");
        sbAction.setRecipient("support@company.example");
        sbAction.setSubject("I have a comment about SAT Up");
        getCardsManager().dispatchAction(sbAction);
    }
    
    @OnClick(R.id.setting_science_behind_layout)
    public void openScienceBehind() {
        SBAction sbAction = new SBAction("innerurl");
        sbAction.setUrl("http://www.company.example/apps/mktg/science/science.htm");
        getCardsManager().dispatchAction(sbAction);
    }
    
    @OnClick(R.id.setting_faq_layout)
    public void openFAQ() {
        // FAQs open directly through the support library, not through an SBAction.
        Support.showFAQs(getBaseActivity());
    }

    @OnClick(R.id.setting_privacy_layout)
    public void openPrivacyPolicy() {
        SBAction sbAction = new SBAction("innerurl");
        sbAction.setUrl("http://www.company.example/apps/legal/privacypolicy.html");
        getCardsManager().dispatchAction(sbAction);
    }

    @OnClick(R.id.setting_copyright_layout)
    public void openCopyright() {
        SBAction sbAction = new SBAction("innerurl");
        sbAction.setUrl("http://www.company.example/apps/legal/copyrightpolicy.html");
        getCardsManager().dispatchAction(sbAction);
    }

    @OnClick(R.id.setting_user_agreement_layout)
    public void openUserAgreement() {
        SBAction sbAction = new SBAction("innerurl");
        sbAction.setUrl("http://www.company.example/apps/legal/useragreement.html");
        getCardsManager().dispatchAction(sbAction);
    }
    
    @OnClick(R.id.setting_end_user_license_agreement_layout)
    public void openEndUserLicense() {
        SBAction sbAction = new SBAction("innerurl");
        sbAction.setUrl("http://www.company.example/apps/legal/enduserlicenseagreement.html");
        getCardsManager().dispatchAction(sbAction);
    }
    
    @OnClick(R.id.setting_subscribe_layout)
    public void subscribe() {
        // Reached from the subscribe row inside the wrapper that onCreateView shows only to users
        // who are not subscribed.
        SBAction sbAction = new SBAction("subscribe");
        getCardsManager().dispatchAction(sbAction);
    }

    @OnClick(R.id.setting_unsubscribe_layout)
    public void unsubscribe() {
        // Unsubscribing dispatches a "gotoappstore" action instead of changing the subscription
        // here.
        SBAction sbAction = new SBAction("gotoappstore");
        getCardsManager().dispatchAction(sbAction);
    }

    @Override
    public String getTitle() {
        return "Settings";
    }
}
