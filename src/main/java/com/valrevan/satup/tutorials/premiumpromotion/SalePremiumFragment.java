/*
 * Shows the premium upgrade screen and runs Google Play in-app billing for a recurring
 * subscription and a one-time lifetime product. onCreate builds the billing helper and starts its
 * asynchronous setup. When setup succeeds, the inventory listener stores any owned subscription
 * and lifetime purchases in fields that the restore link reads later. The two purchase buttons
 * launch a purchase flow; its result returns through onActivityResult to the helper and then to
 * purchaseListener, which shows a progress dialog and calls verifyPurchase2. verifyPurchase2 sends
 * the purchase token to the server and, on success, calls finishPurchase, which updates premium
 * status or reloads the host activity. onDestroy disposes the helper and sets it to null, and each
 * billing listener checks for null before doing anything.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.apptentive.android.sdk.Apptentive;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.billing.util.IabHelper;
import com.valrevan.satup.billing.util.IabResult;
import com.valrevan.satup.billing.util.Inventory;
import com.valrevan.satup.billing.util.OnIabSetupFinishedListener;
import com.valrevan.satup.billing.util.PurchaseFinishedListener;
import com.valrevan.satup.billing.util.QueryInventoryListener;
import com.valrevan.satup.billing.util.Purchase;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.quota.Quota;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses BaseFragment for the analytics tracker, the unbinder field and getBaseActivity(). The host
 * must be a BaseActivity, and a host other than MainActivity must be a GoPremiumActivity when a
 * subscription purchase finishes.
 */
public class SalePremiumFragment extends BaseFragment {
    private static final String TAG = "GooglePlaySubscription";

    PromotionContent component = null;

    @BindView(R.id.buttonSubscribe)
    View btnSubscribe;

    @BindView(R.id.buttonLifeTimePurchase)
    View btnLifeTimePurchase;

    @BindView(R.id.textViewRestoreSubscribe)
    TextView txtRestoreSubscribe;

    @BindView(R.id.premium_account_benefits_title_textview)
    View txtPremiumBenefitsTitle;

    @BindView(R.id.premium_account_benefits_list_textview)
    TextView txtPremiumBenefits;

    @BindView(R.id.subscription_layout)
    View subscriptionLayout;

    @BindView(R.id.new_sat_more_info_layout)
    View newSATMoreInfoLayout;

    @BindView(R.id.current_or_new_textview)
    View txtCurrentOrNewSAT;

    @BindView(R.id.line_view_life_time_purchase)
    View lifeTimePurchaseLine;

    @BindView(R.id.life_time_purchase_layout)
    View lifeTimePurchaseLayout;

    @BindView(R.id.subscription_title_textview)
    View txtSubscriptionTitle;

    @BindView(R.id.life_time_purchase_title_textview)
    View txtLifeTimePurchaseTitle;

    @BindView(R.id.top_icon)
    ImageView imgTopIcon;


    /**
     * Set to null in onDestroy; the setup, inventory and purchase listeners check for null so that
     * results arriving after that are ignored.
     */
    IabHelper billingHelper;
    private String billingKey;
    /**
     * Set from the session quota in onCreate and read only in onCreateView to choose which
     * sections to show; onCreate runs before onCreateView, so the value is ready in time.
     */
    private boolean isSubscribed;

    /**
     * Filled only by the inventory query. Until that query finishes both stay null, so a restore
     * tapped too early finds no previous purchase.
     */
    Purchase subscriptionPurchase, lifetimePurchase;
    /**
     * Resolved once, when the class is loaded. Used as the subscription SKU, as its developer
     * payload, and as the key purchaseListener matches against.
     */
    static final String subscriptionSku = DomainConfig.getSubscriptionSku();

    /**
     * Shared by the purchase, restore and verify paths. Each new dialog replaces the reference, so
     * dismissProgressDialog only closes the most recently created one.
     */
    MaterialDialog progressDialog;

    /**
     * Starts billing setup when the fragment is created, so the inventory is often known before a
     * button is tapped. The quota check must also run here, before onCreateView reads
     * isSubscribed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = new PromotionContent();
        getBaseActivity().attachFragment(this);

        Log.d(TAG, "Creating IAB helper.");
        billingKey = DomainConfig.getBillingPublicKey();
        billingHelper = new IabHelper(getActivity(), billingKey);

        // Debug logging stays off.
        billingHelper.enableDebugLogging(false);
        Log.d(TAG, "Starting setup.");

        isSubscribed = false;
        // A null quota leaves isSubscribed false, so the purchase options are shown.
        Quota quota = SBApplication.getCoreComponent().getSession().getQuota();
        if(quota != null && quota.isSubscribed())
            isSubscribed = true;

        // Setup completes asynchronously, possibly after onDestroy. That is why the callback
        // checks billingHelper for null before querying inventory.
        billingHelper.startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    reportError("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper != null) {
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    billingHelper.queryInventoryAsync(inventoryListener);
                }
            }
        });
    }

    /**
     * Chooses one of three arrangements. With the subscription-only flag, the subscription block
     * and lifetime title are shown and the lifetime layout, subscription title and new-format info
     * are hidden. An existing subscriber sees only the new-format info and a different top icon.
     * Everyone else sees both purchase options.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_go_premium, container, false);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, root);
        // getLayoutResId returns a string resource here, and passing it to setTitle shows the
        // premium screen title.
        getActivity().setTitle(getLayoutResId());

        // When the config supplies no text, the layout's default benefits text stays.
        if(DomainConfig.getPremiumBenefitsText() != null)
        {
            txtPremiumBenefits.setText(DomainConfig.getPremiumBenefitsText());
        }

        // This flag is checked first, so a subscribed user still sees the purchase view when it is
        // set.
        if(DomainConfig.isSubscriptionOnly())
        {
            // hide new sat
            txtPremiumBenefitsTitle.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.VISIBLE);

            lifeTimePurchaseLine.setVisibility(View.VISIBLE);
            txtLifeTimePurchaseTitle.setVisibility(View.VISIBLE);
            newSATMoreInfoLayout.setVisibility(View.GONE);
            txtCurrentOrNewSAT.setVisibility(View.GONE);
            lifeTimePurchaseLayout.setVisibility(View.GONE);
            txtSubscriptionTitle.setVisibility(View.GONE);
        }
        else if(isSubscribed)
        {

            txtPremiumBenefitsTitle.setVisibility(View.GONE);
            // In the subscriber branch lifeTimePurchaseLayout is not touched and keeps whatever
            // visibility the layout file gives it.
            subscriptionLayout.setVisibility(View.GONE);
            lifeTimePurchaseLine.setVisibility(View.GONE);
            txtLifeTimePurchaseTitle.setVisibility(View.GONE);

            newSATMoreInfoLayout.setVisibility(View.VISIBLE);
            txtCurrentOrNewSAT.setVisibility(View.VISIBLE);
            imgTopIcon.setImageResource(R.drawable.newsaticon);
        }
        else
        {
            txtPremiumBenefitsTitle.setVisibility(View.VISIBLE);
            subscriptionLayout.setVisibility(View.VISIBLE);
            lifeTimePurchaseLine.setVisibility(View.VISIBLE);
            txtLifeTimePurchaseTitle.setVisibility(View.VISIBLE);
            newSATMoreInfoLayout.setVisibility(View.GONE);
            txtCurrentOrNewSAT.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public int getLayoutResId() {
        return R.string.premium_screen_title;
    }


    /**
     * Releases the ButterKnife bindings; the BindView fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.buttonSubscribe)
    public void gotoSubscribeScreen(){
        purchaseSubscription();
    }

    /**
     * This button starts the one-time lifetime purchase, not a subscription.
     */
    @OnClick(R.id.buttonLifeTimePurchase)
    public void gotoNewSubscribeScreen(){
        purchaseLifetime();
    }


    // Listener that's called when we finish querying the items and subscriptions we own
    QueryInventoryListener inventoryListener = new QueryInventoryListener() {
        // Only records which purchases are owned. Neither the UI nor the premium status changes
        // here, so a purchase found this way takes effect only when the user taps restore.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                reportError("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the subscription ?
            subscriptionPurchase = inventory.getPurchase(subscriptionSku);

            // A null result means this inventory holds no purchase of the subscription SKU; the
            // two branches differ only in what they log.
            if(subscriptionPurchase != null)
            {
                Log.d(TAG, "DeveloperPayload : " + subscriptionPurchase.getDeveloperPayload());
                Log.d(TAG, "Token : <redacted>");
                Log.d(TAG, "ItemType : " + subscriptionPurchase.getItemType());
                Log.d(TAG, "OrderID : " + subscriptionPurchase.getOrderId());
                Log.d(TAG, "OriginalJson : <redacted>");
                Log.d(TAG, "PackageName : " + subscriptionPurchase.getPackageName());
                Log.d(TAG, "Signature : " + subscriptionPurchase.getSignature());
                Log.d(TAG, "SKU : " + subscriptionPurchase.getSku());
                Log.d(TAG, "PurchaseState : " + subscriptionPurchase.getPurchaseState());
                Log.d(TAG, "PurchaseTime : " + subscriptionPurchase.getPurchaseTime());
            }
            else
            {
                Log.d(TAG, "Monthly Subscription not found for " + subscriptionSku);
            }

            // The lifetime product is looked up by its fixed SKU string, the same one used in
            // purchaseLifetime, purchaseListener and restore.
            lifetimePurchase = inventory.getPurchase("com.valrevan.satup.subscription.premium.lifetime");

            if(lifetimePurchase != null)
            {
                Log.d(TAG, "DeveloperPayload : " + lifetimePurchase.getDeveloperPayload());
                Log.d(TAG, "Token : <redacted>");
                Log.d(TAG, "ItemType : " + lifetimePurchase.getItemType());
                Log.d(TAG, "OrderID : " + lifetimePurchase.getOrderId());
                Log.d(TAG, "OriginalJson : <redacted>");
                Log.d(TAG, "PackageName : " + lifetimePurchase.getPackageName());
                Log.d(TAG, "Signature : " + lifetimePurchase.getSignature());
                Log.d(TAG, "SKU : " + lifetimePurchase.getSku());
                Log.d(TAG, "PurchaseState : " + lifetimePurchase.getPurchaseState());
                Log.d(TAG, "PurchaseTime : " + lifetimePurchase.getPurchaseTime());
            }
            else
            {
                Log.d(TAG, "In-App payment not found for com.valrevan.satup.subscription.premium.lifetime");
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Called by the helper after launchPurchaseFlow, once onActivityResult has passed it the Play
     * Store result.
     */
    PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished");

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                reportError("Error purchasing: " + result);
                return;
            }

            // A successful result without a purchase object ends here without any dialog or
            // message.
            if(purchase == null)
                return;

            Log.d(TAG, "Purchase finished: token " + result + ", payload : "
                    + purchase.getDeveloperPayload());

            if (!consumePurchase(purchase)) {
                reportError("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // Both known SKUs show the same dialog and are verified with isUpgrade true. A
            // purchase with any other SKU gets no dialog and no verification.
            if(purchase.getSku().equals(subscriptionSku))
            {
                progressDialog = new MaterialDialog.Builder(getActivity())
                        .title("Verifying")
                        .content("Please wait. We are communicating with our server to verify your purchase")
                        .progress(true, 0)
                        .theme(Theme.LIGHT)
                        .show();
                verifyPurchase2(purchase, true);
            }
            else if(purchase.getSku().equals("com.valrevan.satup.subscription.premium.lifetime"))
            {
                progressDialog = new MaterialDialog.Builder(getActivity())
                        .title("Verifying")
                        .content("Please wait. We are communicating with our server to verify your purchase")
                        .progress(true, 0)
                        .theme(Theme.LIGHT)
                        .show();
                verifyPurchase2(purchase, true);
            }
        }
    };

    /**
     * Logs the message, shows a modal alert and sends an analytics event. It needs an attached
     * activity, because showAlert builds its dialog on getActivity().
     */
    void reportError(String message) {
        Log.e(TAG, "**** Subscription Error: " + message);
        showAlert("Error: " + message);

        // If building the JSON payload throws, the stack trace is printed and no event is sent.
        try
        {
            analytics.track("Subscription_Error", new JSONObject().put("error", message), 1);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The OK button has a null listener, so tapping it only dismisses the dialog.
     */
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    // Accepts every purchase; the server check happens in verifyPurchase2().
    boolean consumePurchase(Purchase p)
    {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Records the attempt with three analytics services before any check, so attempts are counted
     * even when the flow never starts.
     */
    public void purchaseSubscription()
    {
        analytics.track("Upgrade_Attempted",null,1);
        Apptentive.engage(getBaseActivity(), "Upgrade Attempted");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Attempted"));

        // Only the subscription path checks whether subscriptions are supported; purchaseLifetime
        // does not.
        if (!billingHelper.isSubscriptionsSupported()) {
            reportError("Subscriptions not supported on your device yet. Sorry!");
            return;
        }
        // The SKU is also sent as the developer payload.
        String payload = subscriptionSku;

        Log.d(TAG, "Launching purchase flow for subscription.");
        // Called before the check below, so that check sees the helper's async state after this
        // call.
        billingHelper.flagEndAsync();
        if(billingHelper.isSetupDone() && !billingHelper.isAsyncInProgress())
        {
            // Both purchase methods use request code 10001 and the same purchaseListener; the
            // result comes back through onActivityResult.
            billingHelper.launchPurchaseFlow(getActivity(),
                    subscriptionSku, "subs",
                    10001, purchaseListener, payload);
        }
        else
        {
            // The reason is sent only to analytics. The user sees no message when the flow cannot
            // start.
            if(!billingHelper.isSetupDone())
            {
                try{analytics.track("Upgrade_Failed",new JSONObject().put("error","Setup not done yet"),1);} catch (JSONException e){e.printStackTrace();}
            }
            else
            {
                try{analytics.track("Upgrade_Failed",new JSONObject().put("error","Async In Progress"),1);} catch (JSONException e){e.printStackTrace();}
            }
            com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Failed"));
        }
    }

    /**
     * Same flow as purchaseSubscription, but for the one-time "inapp" product. Its SKU is used as
     * the payload, and no subscription-support check is made.
     */
    public void purchaseLifetime()
    {
        analytics.track("Upgrade_Attempted",null,1);
        Apptentive.engage(getBaseActivity(), "Upgrade Attempted");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Attempted"));

        String payload = "com.valrevan.satup.subscription.premium.lifetime";

        Log.d(TAG, "Launching purchase flow for subscription.");
        billingHelper.flagEndAsync();
        if(billingHelper.isSetupDone() && !billingHelper.isAsyncInProgress())
        {
            billingHelper.launchPurchaseFlow(getActivity(),
                    "com.valrevan.satup.subscription.premium.lifetime", "inapp",
                    10001, purchaseListener, payload);
        }
        else
        {
            // As in purchaseSubscription, an unfinished setup is reported ahead of an async
            // operation in progress when both apply.
            if(!billingHelper.isSetupDone())
            {
                try{analytics.track("Upgrade_Failed",new JSONObject().put("error","Setup not done yet"),1);} catch (JSONException e){e.printStackTrace();}
            }
            else
            {
                try{analytics.track("Upgrade_Failed",new JSONObject().put("error","Async In Progress"),1);} catch (JSONException e){e.printStackTrace();}
            }
            com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Failed"));
        }
    }

    /**
     * Prefers the lifetime purchase when both are owned. It verifies with isUpgrade false, so
     * restore analytics are sent instead of upgrade analytics and the funnel-completed event is
     * skipped.
     */
    @OnClick(R.id.textViewRestoreSubscribe)
    public void restoreSubscription() {
        analytics.track("Restore_Subscription_Attempted", null, 1);
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Restore Subscription Attempted"));

        if(lifetimePurchase != null)
        {
            progressDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                    .title("Restoring")
                    .content("Please wait. We are communicating with our server to verify your previous purchase")
                    .progress(true, 0)
                    .theme(Theme.LIGHT)
                    .show();
            verifyPurchase2(lifetimePurchase, false);
        }
        else if(subscriptionPurchase != null)
        {
            progressDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                    .title("Restoring")
                    .content("Please wait. We are communicating with our server to verify your previous purchase")
                    .progress(true, 0)
                    .theme(Theme.LIGHT)
                    .show();
            verifyPurchase2(subscriptionPurchase, false);
        }
        else
        {
            // Reached when the inventory query has not finished, has failed, or found neither
            // purchase.
            try{analytics.track("Restore_Subscription_Failed", new JSONObject().put("Error Description", "Subscription object is null"), 1);} catch (JSONException e){e.printStackTrace();}
            // The failure notice is stored in progressDialog so that the delayed
            // dismissProgressDialog below closes it after 3000 ms.
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .title("Restoring Failed")
                    .content("Couldn't find any previous purchase associated with your account")
                    .theme(Theme.LIGHT)
                    .show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 3000);
            com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Restore Subscription Failed"));
        }
    }

    /**
     * The isShowing check means repeated calls, from delayed runnables and from onDestroy, do
     * nothing once the dialog is already closed.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the token, SKU and purchase kind to the server's verify endpoint with the API key and
     * the current user's token and id. isUpgrade only selects the analytics events and whether the
     * funnel-completed event is sent after the dialog closes.
     */
    public void verifyPurchase2(final Purchase purchase, final boolean isUpgrade)
    {

        HashMap<String,String> map = new HashMap<>();
        map.put("type","android");
        map.put("token",purchase.getToken());
        map.put("subscriptionId",purchase.getSku());
        // Item type "inapp" marks the lifetime product. Every other type, such as "subs", gets the
        // second purchasetype string exactly as written below.
        if(purchase.getItemType().equals("inapp"))
            map.put("purchasetype","lifetime");
        else
            map.put("purchasetype","subcsription");

        // Built before the call so that analytics in both response branches carry the token, SKU
        // and purchase time. It is null if building the JSON failed.
        final JSONObject paymentObject = buildPurchaseJson(purchase);

        final User user = getBaseActivity().getCurrentUser();

        Call<ResponseBody> call = SBApplication.getCoreComponent().getRestAdapterV2().verifyPurchase(getBaseActivity().getApiKey(),
                user.getSecurityToken(), user.getUserId(), map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx response goes to the failure branch, even though Play has already
                // charged the user.
                if (response.isSuccessful()) {
                    if(isUpgrade)
                        trackUpgradeCompleted();
                    else
                    {
                        analytics.track("Restore_Subscription_Completed", paymentObject, 1);
                        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Restore Subscription Completed"));
                    }

                    // The funnel-completed event is sent inside the delayed dismiss, so it is sent
                    // only when a progress dialog exists.
                    if(progressDialog != null)
                    {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();

                                if(isUpgrade)
                                {
                                    analytics.track("Upgrade_Funnel_Completed", paymentObject, 1);
                                    com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Funnel Completed"));
                                }
                            }
                        }, 3000);
                    }

                    // Runs immediately, without waiting for the 3000 ms dismiss above.
                    finishPurchase(purchase);
                }
                else {
                    WebServiceErrorReporter.logWebServiceError("Purchase", response);

                    if(isUpgrade)
                    {
                        analytics.track("Upgrade_Failed", paymentObject, 1);
                        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Failed"));
                    }
                    else
                    {
                        analytics.track("Restore_Subscription_Failed", paymentObject, 1);
                        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Restore Subscription Failed"));
                    }

                    // The failure dialog appears only after the 3000 ms delay, once the progress
                    // dialog has been closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showUpgradeFailedDialog();
                        }
                    }, 3000);
                }
            }

            // A network failure is only logged; no dialog is dismissed or shown on this path.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                io.fabric.sdk.android.Fabric.getLogger().e(getClass().getSimpleName(), "verifyPurchase", e);
            }
        });
    }

    /**
     * Reports a completed upgrade to the attribution and analytics services with a fixed revenue
     * of 9.99 USD, whichever product was bought.
     */
    final void trackUpgradeCompleted() {
        analytics.track("Upgrade_Completed", null, 1);
        AdjustEvent adjust = new AdjustEvent(ShortStrings.upgradeEventToken);
        adjust.setRevenue(9.99, "USD");
        Adjust.trackEvent(adjust);
        AdWordsConversionReporter.reportWithConversionId(getActivity().getApplicationContext(), "YOUR_CONVERSION_ID", ConstantStrings.upgradeConversionLabel, "9.99", true);
        Apptentive.engage(getBaseActivity(), "Upgrade Completed");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Upgrade Completed"));


    }


    /**
     * Returns null if any put throws, and callers pass that result to analytics.track unchanged.
     */
    private JSONObject buildPurchaseJson(Purchase purchase){
        JSONObject paymentObj = null;

        try
        {
            paymentObj = new JSONObject().put("Token", purchase.getToken())
                    .put("SKU", purchase.getSku())
                    .put("PurchaseTime", purchase.getPurchaseTime());
        }
        catch(JSONException ex)
        {
            ex.printStackTrace();
        }

        return paymentObj;
    }

    /**
     * For the "inapp" lifetime product, only the stored premium status changes and the screen
     * stays as it is. For a subscription, the host is reloaded: MainActivity is recreated with
     * FreshUser set to false in its intent, and any other host is cast to GoPremiumActivity and
     * finished with a result.
     */
    final void finishPurchase(Purchase subscriptionPurchase) {

        if(subscriptionPurchase.getItemType().equals("inapp"))
            DomainConfig.updatePremiumStatus(true, true);
        else
        {
            if(getActivity() instanceof MainActivity)
            {
                // The extra is put on the existing intent because recreate() rebuilds the activity
                // with that same intent.
                getActivity().getIntent().putExtra("FreshUser", false);
                getActivity().recreate();
            }
            else
                ((GoPremiumActivity)getBaseActivity()).finishWithResult();
        }
    }

    /**
     * Runs from a delayed runnable, when the fragment may already be detached; a null activity
     * skips the dialog.
     */
    final void showUpgradeFailedDialog() {
        FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
        .setMessage("We couldn't complete the transaction with Google Play Store.\n\nYou can try again to upgrade.\n\nIf you think you have already paid, you can use the \"Restore Previous Purchase\" link on the Upgrade screen to restore your premium membership.")
        .setTitle("Upgrade Failed").setPositiveButton("Ok", null).create().show();
    }


    /**
     * Closes any open progress dialog and disposes the helper. Setting billingHelper to null makes
     * listeners that fire later return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();

        // Dispose of the billing helper.
        Log.d(TAG, "Destroying helper.");
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    /**
     * The billing helper gets the first chance at each result, and results it does not handle go
     * to the superclass. When the helper is already null, nothing is forwarded, not even to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!(billingHelper == null)) {
            if (!billingHelper.handleActivityResult(requestCode, resultCode,
                    data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override
    public String getTitle() {
        return "FPU-short";
    }

    /**
     * Passes an "innerurl" action to the host activity, which decides how to open the article
     * page.
     */
    @OnClick(R.id.new_sat_info_details_textview)
    public void openBlogPost(){
        SBAction action = new SBAction("innerurl");
        action.setUrl("http://blog.satprep.example/2015/09/03/new-sat-vs-current-sat-which-one-you-should-take/");

        getBaseActivity().handleAction(action);
    }

}
