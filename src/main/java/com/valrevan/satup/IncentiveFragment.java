/*
 * Dialog that lists the user's incentive actions as text cards, each with its bonus or a thank-you
 * line. The quota comes from the "Quota" argument, or else from the session. buildCards turns each
 * incentive into one card, and renderCards replaces the container's content through the host
 * activity's CardViewFactory. While resumed, the fragment is registered on the bus, so a QuotaCard
 * event rebuilds the list. The host activity must be a BaseActivity, because several methods cast
 * to it.
 */
package com.valrevan.satup;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.QuotaCard;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.webservice.datamodel.cards.Bottom;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.SBText;
import com.valrevan.satup.webservice.datamodel.quota.IncentiveAction;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

public class IncentiveFragment extends DialogFragment {
    private View rootView;
    private Quota quota;

    @BindView(R.id.container_layout)
    LinearLayout containerLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist only after the fragment's dialog has been created, so
        // the animation style is set here rather than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quota = getArguments().getParcelable("Quota");
        } else {
            quota = SBApplication.getCoreComponent().getSession().getQuota();

        }


        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_card_with_toolbar, container, false);
        ButterKnife.bind(this, rootView);
        // Null when there is no quota or no incentive list. In that case the inflated layout is
        // left as it is.
        final Card[] cards = buildCards();
        if (cards != null) {
            renderCards(cards);
        }
        toolbar.setTitle("Earn More");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Depends on the host being a BaseActivity that exposes an analytics field.
        getBaseActivity().analytics.trackScreen("Earn More");
        return rootView;
    }


    @com.squareup.otto.Subscribe
    public void onQuotaUpdated(QuotaCard quotaCard) {
        // Reached only between onResume and onPause, while this fragment is registered on the bus.
        quota = quotaCard.quota;
        final Card[] cards = buildCards();
        if (cards != null) {
            renderCards(cards);
        }
    }

    public void renderCards(final Card[] cards) {
        // An empty array leaves the old cards in place. For example, a quota with zero incentives
        // builds a zero-length array, and nothing is cleared.
        if (cards != null && cards.length > 0) {
            containerLayout.removeAllViews();
            getCardRenderer().addCards(containerLayout, cards, getBaseActivity());
        }
    }

    private Card[] buildCards() {
        Card[] cards = null;
        if (quota != null && quota.getIncentives() != null) {
            int len = quota.getIncentives().length;
            // One card per incentive, in the same order.
            cards = new Card[len];
            for (int i = 0; i < len; i++) {
                cards[i] = toCard(quota.getIncentives()[i]);
            }
        }
        return cards;
    }

    private Card toCard(IncentiveAction incentiveAction) {
        Card card = new Card();
        card.setType("text");
        fillCardText(card, incentiveAction);
        // A completed incentive gets no action, so its card carries only the text and bottom line
        // from fillCardText.
        if (!incentiveAction.isCompleted()) {
            SBAction action = new SBAction(incentiveAction.getType());
            action.setInc(incentiveAction);
            card.setAction(action);
            card.setBottom(new Bottom("+ " + incentiveAction.getBonus() + " Question Bonus"));

        }
        return card;
    }

    private void fillCardText(Card card, IncentiveAction incentiveAction) {
        String text = "";
        String bottom = getResources().getString(R.string.thanks_for_spreading);
        // An unrecognised type leaves the text empty, but the card is still built.
        switch (incentiveAction.getType()) {
            case "earn_app_rate":
                text = getResources().getString(R.string.rate_app);
                break;

            case "earn_app_review_":
                text = getResources().getString(R.string.review_app);
                break;


            case "earn_facebook_like":
                text = getResources().getString(R.string.like_facebook);
                break;

            case "earn_facebook_post":
                text = getResources().getString(R.string.share_facebook);
                break;

            case "earn_invite_friend":
                text = getResources().getString(R.string.invite_friend);
                break;

            case "earn_twitter_follow":
                text = getResources().getString(R.string.follow_twitter);
                break;

            case "earn_share_on_googleplus":
                text = getResources().getString(R.string.share_on_gplus);
                break;


            // Only this type changes the thank-you line shown once the incentive is completed.
            case "earn_family_email":
                text = getResources().getString(R.string.invite_your_parents);
                bottom = getResources().getString(R.string.thanks_for_inviting_parents);
                break;

        }
        SBText incText = new SBText();
        incText.setText(text);
        // Completed incentives show green text and keep the thank-you line. Others show the bonus,
        // for example a bonus of 5 gives "+ 5 Question Bonus".
        if (incentiveAction.isCompleted()) {
            incText.setColor("#29b664");
        } else {
            bottom = "+ " + incentiveAction.getBonus() + " Question Bonus";
        }
        card.setText(incText);
        card.setBottom(new Bottom(bottom));
    }



    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public CardViewFactory getCardRenderer() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        return baseActivity.getCardViewFactory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here, paired with unregistration in onPause, limits quota events to the
        // time the dialog is visible. Failures are only logged.
        try {
            BusHolder.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
