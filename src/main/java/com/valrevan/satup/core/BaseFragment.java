/*
 * Gives app fragments an injected analytics tracker and card view factory, a slot for a
 * view-binding Unbinder, and membership on the shared event bus between onResume and onPause.
 * onCreate injects the fragment and then calls init on the hosting activity. onDestroy hands the
 * fragment to the watcher that SBApplication returns for its activity.
 */
package com.valrevan.satup.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;

/**
 * Base class for application fragments. Injects dependencies and registers with the event bus while resumed.
 */
public abstract class BaseFragment extends Fragment {

    public AnalyticsTracker analytics;
    CardViewFactory cardsManager;

    /**
     * Subclasses that bind views set this field; this class never reads or clears it.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before init, so analytics and cardsManager are set by the time init
        // runs. getBaseActivity's cast throws ClassCastException if the host is any other kind of
        // activity.
        SBApplication.getCoreComponent().injectFragment(this);
        getBaseActivity().init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the bus is printed and swallowed, so a failed registration does not
        // break the lifecycle callback.
        try {
            BusHolder.getBus().register(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with the register call in onResume. A failure here is also printed and
            // ignored.
            BusHolder.getBus().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SBApplication.watcherFrom(getActivity()).watch(this);
    }

    /**
     * Returns null by default; subclasses that have a title override it.
     */
    public String getTitle() {
        return null;
    }

    /**
     * Returns the hosting activity as a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Layout resource of the subclass, or -1 if none.
     */
    public int getLayoutResId() {
        return -1;
    }
    public CardViewFactory getCardsManager() {
        return cardsManager;
    }
}
