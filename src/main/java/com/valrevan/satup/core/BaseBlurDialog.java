/*
 * Base dialog fragment for blur dialogs. onCreate retains the instance and fetches the cards
 * manager and analytics. onCreateView inflates the subclass's layout, binds it with ButterKnife
 * and lets the subclass populateContent. onStart reports the screen name when one is given. A
 * DialogLifecycleHelper receives the view-created, start and dismiss events. Taps on the backdrop
 * dismiss the dialog, while taps on the card are swallowed.
 */
package com.valrevan.satup.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.utils.dialog.DialogLifecycleHelper;

/**
 * base class for blur dialogs
 */
public abstract class BaseBlurDialog extends AppCompatDialogFragment
{
    protected CardViewFactory cardAdapter;
    public AnalyticsTracker analytics;
    public Startable dismissListener;
    private Unbinder unbinder;
    private DialogLifecycleHelper lifecycleHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The fragment instance survives configuration changes, so fields such as dismissListener
        // stay set across them.
        setRetainInstance(true);

        cardAdapter = SBApplication.getCoreComponent().getCardsManager();
        analytics = SBApplication.getCoreComponent().getAnalytics();

        lifecycleHelper = new DialogLifecycleHelper(this);
        lifecycleHelper.setup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Runs after binding so subclasses can fill bound containers; anything set up in onCreate
        // is already available here.
        populateContent();

        return rootView;
    }

    @OnClick(R.id.main_layout)
    @Optional
    public void cancel() {

        dismiss();
    }

    @OnClick(R.id.card_view)
    @Optional
    void nothing(){
        // consume clicks on the card so the dialog stays open
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        lifecycleHelper.onStart();

        // track screen with subclass-supplied screen name
        String screenName = getScreenName();
        // Subclasses opt into screen tracking by overriding getScreenName; the default null sends
        // no event.
        if(screenName != null)
            analytics.trackScreen(screenName);
    }

    public String getScreenName() { return null; }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The helper is notified before the framework's own dismiss handling runs.
        lifecycleHelper.onDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    /**
     * abstract method to be implemented by child classes
     */
    public abstract void populateContent();

    /**
     * abstract method to be implemented by child classes
     */
    public abstract int getLayoutId();

    @Override
    public void dismiss()
    {
        // dismissAllowingStateLoss avoids the exception thrown for a commit after state was saved.
        // When not visible, nothing is dismissed, but the listener below still fires.
        if (isVisible())
        {
            super.dismissAllowingStateLoss();
        }
        // Clearing the listener after startTimer makes it fire at most once per assignment, so
        // repeated dismiss calls do not restart it.
        if(dismissListener != null)
        {
            dismissListener.startTimer();
            dismissListener = null;
        }
    }

    // the activity calling this dialog is always the base activity
    public BaseActivity getBaseActivity()
    {
        return (BaseActivity)getActivity();
    }

    public void dismissDelayed(int duration)
    {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; duration is in milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                dismiss();
            }
        }, duration);
    }
}
