/*
 * Turns incentive and card actions into Android intents: store pages, social pages and shares,
 * email and SMS composers, web views, a tutor dialog and app invites. executeIncentive picks a
 * private helper from the incentive's type string and then reports the type back to the activity.
 * Some helpers build an SBAction and pass it to the activity's handleAction instead of starting
 * anything here. Every intent is started from the shared application context, which is not an
 * Activity, so each one sets FLAG_ACTIVITY_NEW_TASK before startActivity.
 */
package com.valrevan.satup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import com.google.android.gms.plus.PlusShare;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.dialogs.TutorRequestDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.quota.IncentiveAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

public class IncentiveActionHandler implements ActionHandler {
    /**
     * Application-wide context shared by every method for package lookups, resources and
     * startActivity; because it is not an Activity, each launched intent needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context = SBApplication.getInstance();

    @Override
    public void executeIncentive(IncentiveAction incentive, BaseActivity baseActivity) {
        // A type that matches no case starts nothing but still reaches the callback below; both
        // rating types call executeAction(null), which falls back to the app's own store id.
        switch (incentive.getType()) {
            case "earn_share_on_googleplus":
                shareOnGooglePlus();
                break;
            case "earn_invite_friend":
                inviteFriendByEmail(baseActivity);
                break;
            case "earn_family_email":
                sendParentInfo(baseActivity);
                break;
            case "earn_twitter_follow":
                followOnTwitter();
                break;
            case "earn_facebook_like":
                openFacebookPage();
                break;
            case "earn_facebook_post":
                shareOnFacebookPost();
                break;
            case "earn_app_rate":
                executeAction(null);
                break;
            case "earn_app_review_":
                executeAction(null);
                break;
        }
        // Runs after the switch for every type, unknown ones included, as long as the chosen
        // helper did not throw.
        baseActivity.onIncentiveActionHandled(incentive.getType());
    }

    private void inviteFriendByEmail(BaseActivity baseActivity) {
        // Builds an "email" SBAction and hands it back to the activity, so the activity's own
        // action handling decides how the mail is sent.
        SBAction sbAction = new SBAction("email");
        sbAction.setSubject("Get SAT Up");
        sbAction.setText("Great SAT prep on Android. Grab it while you can. http://link.example/get-app");
        baseActivity.handleAction(sbAction);
    }


    private void followOnTwitter() {
        Intent twitterShareIntent;
        try {
            // getPackageInfo throws NameNotFoundException when the Twitter app is absent, which
            // sends control to the catch and the web profile; the catch also covers a failed
            // launch of the app URI.
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitterShareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=TWITTER_USER_ID"));
            twitterShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(twitterShareIntent);
        } catch (Exception e) {
            twitterShareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp"));
            twitterShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(twitterShareIntent);
        }
    }

    private void sendParentInfo(BaseActivity baseActivity) {
        SBAction sbAction = new SBAction("parent_info");
        baseActivity.handleAction(sbAction);
    }

    private void openFacebookPage() {
        // The web page is the starting value, so if the Facebook app is missing this URI stays in
        // place and opens in whatever handles it.
        String facebookUrl = "https://www.facebook.com/exampleapp";
        Uri uri = Uri.parse(facebookUrl);
        try {
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            // The installed Facebook app's version code picks the link form: at or above this code
            // the facewebmodal link wraps the web URL, below it a page-id link is used.
            if (versionCode >= 3002850) {
                String urlToLoad = "fb://facewebmodal/f?" + "href=" + facebookUrl;
                uri = Uri.parse(urlToLoad);
            } else {
                String graphUrl = "fb://page/" + "FACEBOOK_PAGE_ID";
                uri = Uri.parse(graphUrl);

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (uri != null) {
            try {
                Intent facebookShareIntent = new Intent(Intent.ACTION_VIEW, uri);
                facebookShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(facebookShareIntent);
            } catch (ActivityNotFoundException e) {
                com.crashlytics.android.Crashlytics.logException(e);
            }
        }
    }

    private void shareOnFacebookPost() {

    }

    private void shareOnGooglePlus() {
        // PlusShare builds a plain-text share carrying the string resource as text and the store
        // listing as content URL.
        Intent shareIntent = new PlusShare.Builder(context)
                .setType("text/plain")
                .setText((CharSequence) context.getString(R.string.gplus_share_text))
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                .getIntent();
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed activity can take the share intent.
            Toast.makeText(context, "You haven't installed google+ on your device", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void executeAction(SBAction action) {
        // Default store id, replaced only when the action carries a non-null, non-empty app id;
        // executeAction(null) therefore opens this app's own listing.
        String appId = "com.example.app";
        if (action != null && action.getAppID() != null && !action.getAppID().isEmpty()) {
            appId = action.getAppID();
        }
        // Tries the market scheme first so an installed store app handles it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        }
    }

    @Override
    public void cancelAction(SBAction action) {
        // Opens a plain-text share chooser with the action's text as subject and its URL as body;
        // action must be non-null.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, action.getText());
        sendIntent.putExtra(Intent.EXTRA_TEXT, action.getUrl());
        Intent chooser = Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_using));
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void completeAction(SBAction action) {
        // Composes an email from the action; getRecepient is used as the recipient only when
        // getRecipient returns null.
        String emailText = action.getText();
        String emailRecipient = action.getRecipient();
        String[] emailCCRecipient = action.getCcEmail();
        if (emailRecipient == null) {
            emailRecipient = action.getRecepient();
        }
        User user = SBApplication.getCoreComponent().getUser();
        // A logged-in user is required, because the support case below needs the user id; without
        // one a toast is shown and no email opens.
        if (user == null) {
            Toast.makeText(SBApplication.getInstance(), "You need to login for this action.", Toast.LENGTH_SHORT).show();
            return;
        }

        // For the fixed support recipient, the user id is appended after two blank lines; a null
        // body becomes just that user-id line.
        if (emailRecipient != null && emailRecipient.equals("support@company.example")) {
            String userText = "\n\n" + "User ID : " + user.getUserId() + " ( SAT Up Android App )";
            if (emailText != null) {
                emailText = emailText + userText;
            } else {
                emailText = userText;
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both recipient getters may return null, in which case this array holds a single null
        // entry.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailRecipient});
        if (emailCCRecipient != null) {
            intent.putExtra(Intent.EXTRA_CC, emailCCRecipient);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, action.getSubject());
        // HTML is parsed through Html.fromHtml only when the action is flagged HTML and there is
        // text; otherwise the raw string, possibly null, is sent.
        if (action.isHTML() && emailText != null) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, emailText);
        }
        // The message/rfc822 type limits the chooser to email clients.
        intent.setType("message/rfc822");
        Intent chooser = Intent.createChooser(intent, "Choose an email client");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void showMessage(String message, boolean isInternal) {
        Intent browserIntent;
        // Internal messages load as a URL in the in-app WebViewActivity through the "url" extra;
        // others go to the system VIEW handler for that URI.
        if (isInternal) {
            browserIntent = new Intent(context, WebViewActivity.class);
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.putExtra("url", message);
        } else {
            browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setData(Uri.parse(message));
        }
        context.startActivity(browserIntent);
    }

    @Override
    public void failAction(SBAction action) {
        PackageManager manager = context.getPackageManager();
        // If device does not have telephone capabilities.
        if (!manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Toast.makeText(context, "Your device can't send SMS", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any exception while launching is only printed, so the user gets no feedback.
        try {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            smsIntent.putExtra("sms_body", action.getBody());
            // The mms-sms directory type with the sms_body extra opens the messaging app prefilled
            // with the action's body.
            smsIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(smsIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindActivity(BaseActivity baseActivity) {
        // Shows the tutor request dialog through the activity's dialog-fragment helper.
        TutorRequestDialog tutorRequestDialog = new TutorRequestDialog();
        baseActivity.showDialogFragment(tutorRequestDialog);
    }

    @Override
    public void unbindActivity(BaseActivity baseActivity) {
        // Builds an app-invite intent that uses the subject string as both title and message; the
        // result returns to the activity's onActivityResult.
        Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder(baseActivity.getString(R.string.invitation_subject))
                .setMessage(baseActivity.getString(R.string.invitation_subject))
                .setCustomImage(Uri.parse("http://www.company.example/static/img/system.png"))
                .setCallToActionText(baseActivity.getString(R.string.invitation_cta))
                .setDeepLink(Uri.parse("http://www.company.example/open_app"))
                .build();

        // request code for the app invite result
        baseActivity.startActivityForResult(intent, 5012);
        // The analytics event is logged after the invite screen has been launched, with a value of
        // 1.
        baseActivity.analytics.trackEvent("AppInvite Clicked", null, 1);

    }
}
