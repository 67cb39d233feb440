/*
 * Shows the Word DNA cards for one keyword in a dialog with its own toolbar and a progress bar.
 * onCreateView binds the views, starts an asynchronous web request for the keyword, and wires the
 * back arrow to dismiss. A successful, non-empty response is posted as a WordDNACardsEvent on the
 * Otto bus. The fragment, registered between onResume and onPause, receives that event, renders
 * the cards into the container layout and hides the progress bar.
 */
package com.valrevan.satup.practice.flashCard;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.squareup.otto.Subscribe;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordDNAFragment extends DialogFragment {
    private String keyword;
    private View rootView;
    @BindView(R.id.progressBar) View progressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // set dialog animation
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    public WordDNAFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The keyword comes from the "keyword" argument; without arguments it stays null and
            // is still sent with the request.
            keyword = getArguments().getString("keyword");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_word_dna, container, false);

        // Binding must come before any use of progressBar, which the card handler hides later.
        ButterKnife.bind(this, rootView);

        // The request starts here, before onResume registers the fragment on the bus, so the
        // response event only renders if the fragment is registered by the time it is posted.
        fetchWordDNA(keyword);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Word DNA");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        getBaseActivity().analytics.trackScreen("wDNA");

        return rootView;
    }

    private void fetchWordDNA(String keyword) {
        User user = getBaseActivity().getCurrentUser();
        // Sends the client info, the current user's security token, the keyword, the user id and a
        // true flag; the callbacks run when the request completes.
        getBaseActivity().getWebService().getDNAForWord(getBaseActivity().getClientInfo(),
                user.getSecurityToken(),
                keyword,
                user.getUserId(),
                true).enqueue(new Callback<SBNewCardCallBackResult>() {
            @Override
            public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
                if (response.isSuccessful()) {
                    Card[] cards = response.body().getCardList();

                    // A null or empty card list posts nothing, which leaves the progress bar
                    // visible.
                    if (cards != null && cards.length > 0) {
                        BusHolder.getBus().post(new WordDNACardsEvent(cards));
                    }
                } else {
                    // Non-success HTTP responses are reported through WebServiceErrorReporter
                    // under the tag WordDNA; network failures go to the Fabric logger below.
                    WebServiceErrorReporter.logWebServiceError("WordDNA", response);
                }
            }

            @Override
            public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
                Fabric.getLogger().e(getClass().getSimpleName(), "getDNAForWord", t);
            }
        });
    }

    protected Toolbar toolbar;

    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    public CardViewFactory getCardRenderer() {
        return ((BaseActivity) getActivity()).getCardViewFactory();
    }

    @Override
    public void onResume() {
        super.onResume();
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

    @Subscribe
    public void onWordDNAReceived(WordDNACardsEvent event) {

        // The activity's CardViewFactory lays the cards out in container_layout, after which the
        // spinner is hidden.
        LinearLayout cardContainerLayout = (LinearLayout) rootView.findViewById(R.id.container_layout);

        getCardRenderer().addCards(cardContainerLayout, event.cards, getBaseActivity());

        progressBar.setVisibility(View.GONE);

    }
}
