/*
 * Shows game result cards in a full-screen dialog whose toolbar back arrow dismisses the dialog
 * and finishes the host activity. onCreateView inflates the layout and binds the progress bar.
 * onResume registers with the shared event bus and onPause unregisters, so a CardsEvent is handled
 * only while the fragment is resumed. Handling one replaces the container's content with views
 * built by the activity's card view factory and hides the progress bar. The host activity must be
 * a BaseActivity, since analytics and the card factory are reached through that cast.
 */
package com.valrevan.satup.practice.synonymGame;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;

/**
 * Game Result Page Fragment
 *
 */
public class SynonymResultFragment extends DialogFragment {


    protected Toolbar toolbar;

    private View rootView;
    @BindView(R.id.progressBar)View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_word_dna, container, false);
        ButterKnife.bind(this, rootView);

        //Toolbar
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Game Result");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SynonymResultFragment.this.dismiss();
                SynonymResultFragment.this.getActivity().finish();
            }
        });

        getBaseActivity().analytics.trackScreen("Session Results - Vocab Matching Game");

        return rootView;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    //Card Renderer

    public CardViewFactory getCardRenderer() {
        return ((BaseActivity)getActivity()).getCardViewFactory();
    }

    // Event bus

    @Override
    public void onResume() {
        super.onResume();
        // Registration errors are printed and swallowed, so a failed register leaves the fragment
        // without events rather than crashing it.
        try {
            BusHolder.getBus().register(this);
        }
        catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusHolder.getBus().unregister(this);
        }
        catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onReceived(CardsEvent e) {

        LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.container_layout);
        // Clearing first means a repeated event shows only the newest cards instead of appending
        // them to the old ones.
        mainLayout.removeAllViews();

        getCardRenderer().addCards(mainLayout, e.cards, this.getBaseActivity());

        progressBar.setVisibility(View.GONE);

    }
}
