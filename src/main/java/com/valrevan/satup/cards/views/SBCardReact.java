/*
 * Hosts a React Native component named "SBRNCard" inside a card, feeding it the card's React data
 * plus a few fixed keys. bindContent checks the shared ReactNativeManager, its instance manager
 * and the bundle path in turn, and if one is missing it logs, reports to analytics and, where the
 * manager exists, asks it to download the bundle. Once started, the card is registered with the
 * manager, and onLayoutChanged and onAction let the JS side resize the root view and send actions.
 * Both hop onto the UI thread through the Activity passed to the two-argument constructor.
 */
package com.valrevan.satup.cards.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.react.ReactNativeManager;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import java.util.HashMap;
import java.util.Random;

public class SBCardReact extends SBCardView {
    @BindView(R.id.react_view)
    public ReactRootView reactRootView;
    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    // we are interested only in certains layout height changes.
    private int lastLayoutHeight = 0;
    /**
     * Random id in 0 to Integer.MAX_VALUE - 1, set only by the Activity constructor; it is passed
     * to the JS side and used in logs to tell card instances apart, and stays 0 with the
     * one-argument constructor.
     */
    int cardIndex = 0;

    private Activity activity;

    public SBCardReact(Context context) {
        super(context);
    }

    public SBCardReact(Context context, Activity activity) {
        super(context);
        cardIndex = new Random().nextInt(Integer.MAX_VALUE);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_react;
    }

    @Override
    public void bindContent(final Card card) {
        // The three nested checks run from outermost to innermost, so the else branches below
        // report the first missing piece: no bundle path, then no instance manager, then no
        // manager at all.
        ReactNativeManager reactManager = ReactNativeManager.getInstance(SBApplication.getInstance());
        if(reactManager!= null) {
            if (reactManager.getReactInstanceManager() != null) {
                if (reactManager.resolveBundlePath() != null) {
                    HashMap<String, Object> map = card.getReactData();
                    if (map != null) {
                        Bundle b = new Bundle();
                        // These keys are written into the map returned by getReactData before it
                        // is wrapped, so they override any values with the same names; a HashMap
                        // is Serializable, which lets putSerializable carry it.
                        map.put("domain", "newsat");
                        map.put("isTablet", false);
                        map.put("cardIndex", cardIndex);

                        b.putSerializable("card", map);

                        Log.d("SBReact", "Starting React Application index : " + cardIndex);

                        // Registered before startReactApplication so the manager already knows
                        // this view when the JS side begins calling back.
                        reactManager.addCard(this);

                        reactRootView.startReactApplication(
                                reactManager.getReactInstanceManager(),
                                "SBRNCard",
                                b);

                        final ReactInstanceManager instanceManager = reactManager.getReactInstanceManager();
                        // A listener is attached only while no React context exists yet; it
                        // removes itself on the first initialization, so it logs once and does not
                        // pile up across cards.
                        if (instanceManager.getCurrentReactContext() == null) {
                            instanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                                @Override
                                public void onReactContextInitialized(ReactContext context) {
                                    Log.d("SBReact", "React Context Initialized index : " + cardIndex);
                                    instanceManager.removeReactInstanceEventListener(this);
                                }
                            });
                        }
                    }
                }
                else {
                    Log.e("SBReact", "React JS file not ready");
                    AnalyticsTracker.getInstance().trackWithFlags("CX - ReactJs file not ready", null, 1);
                    // Unlike the outermost branch, a manager exists here, so a bundle download can
                    // be requested for later binds.
                    reactManager.downloadBundle();
                }
            }
            else {
                Log.e("SBReact", "React Instance Manager not ready");
                AnalyticsTracker.getInstance().trackWithFlags("CX - ReactJs Instance Manager not ready", null, 1);
                reactManager.downloadBundle();
            }
        }
        else {
            Log.e("SBReact", "SB React Instance Manager not ready");
            AnalyticsTracker.getInstance().trackWithFlags("CX - SB ReactJs Instance Manager not ready", null, 1);
        }
    }

    /**
     * Resizes the React root view to the height reported by the JS side, given in dp. For example,
     * reports of 120 and then 120 again post only one resize; a later 150 posts another, converted
     * to pixels by dpToPx.
     */
    public void onLayoutChanged(int width, final int height) {
        Log.d("SBReact", "layoutChanged of index : " + cardIndex + " width : " + width + " height : " + height);

        if (lastLayoutHeight != height) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CardViewHelper.dpToPx(height, getContext()));
                    reactRootView.setLayoutParams(layoutParams);
                }
            });
        }

        // Updated on the calling thread right after posting, so the comparison uses the latest
        // height even before the posted resize has run.
        lastLayoutHeight = height;
    }

    /**
     * Actions arriving from the JS side are moved onto the UI thread before being handed to the
     * cards manager.
     */
    public void onAction(final SBAction action) {
        Log.d("SBReact", "Action received index : " + cardIndex + " type " + action.getType());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SBApplication.getCoreComponent().getCardsManager().dispatchAction(action);
            }
        });
    }

    public int getCardIndex() {
        return cardIndex;
    }
}
