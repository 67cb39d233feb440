/*
 * Card screen with a toolbar and a back arrow, created through newInstance with either a ready
 * list of cards or an action that fetches cards. onCreateView reads the arguments. onStart then
 * shows the passed cards if there are any; otherwise it sends the action's API request and takes
 * the action's title. A GET request through the app's REST adapter fills the screen on success and
 * hides the progress indicator in every outcome. Methods marked @Subscribe re-send the request
 * after a login event and remove the fragment when a dismissal event arrives.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.DismissCardDetailEvent;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.SBApi;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;

public class CardDetailFragment extends BaseCardFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    String title;
    SBAction action;
    Card[] cards;

    /**
     * Any of the three values may be null; onStart decides what to show based on which ones are
     * set.
     */
    public static CardDetailFragment newInstance(SBAction action, Card[] cards, String title) {
        CardDetailFragment fragment = new CardDetailFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("cardlist", cards);
        args.putString("title", title);
        args.putParcelable("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The bundle returns a Parcelable[], which cannot be cast straight to Card[];
        // Arrays.copyOf builds a real Card[] of the same length.
        Parcelable[] cardArray = getArguments().getParcelableArray("cardlist");
        if (cardArray != null)
            cards = Arrays.copyOf(cardArray, cardArray.length, Card[].class);
        title = args.getString("title");
        action = args.getParcelable("action");

        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow pops the back stack, returning to the screen this fragment was
                // added over.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen redraws the cards or repeats the
        // request.
        if (cards != null) {
            showCards(cards);
        } else if (action != null) {
            // Replaces the title argument, so the action's title is the one shown when cards are
            // fetched.
            title = action.getTitle();
            requestAction(action);
        }
        if (title != null) {
            toolbar.setTitle(title);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_card_with_toolbar;
    }

    @Override
    public int getLayoutResId() {
        return R.string.card_detail_screen_title;
    }

    @Subscribe
    public void onUpdateScreenReceived(LoginCompletedEvent loginCompletedEvent) {
        // Re-sends the action request, which now uses the user who has just logged in.
        if (action != null) {
            requestAction(action);
        }
    }

    @Subscribe
    public void onDismissCardDetailEventReceived(DismissCardDetailEvent dismissCardDetailEvent) {
        if (getActivity() != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where a plain commit would throw.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }


    public void requestAction(SBAction sbAction) {

        SBApi api = sbAction.getApi();
        if (api != null) {
            String method = api.getMethod();
            String domainName = (getBaseActivity()).getDomainName();
            User user = (getBaseActivity()).getCurrentUser();
            // Only GET is handled; any other method sends no request and leaves the progress
            // indicator as it is.
            if (method.equals("GET")) {
                (getBaseActivity()).setProgressVisibility(View.VISIBLE);
                // Sends the domain, the path, the current user's security token and the parameters
                // asynchronously. Retrofit delivers the callbacks on Android's main thread, so
                // they can update views directly.
                SBApplication.getCoreComponent().getRestAdapterV2().genericGet(domainName, api.getPath(), user.getSecurityToken(), api.getParameters()).enqueue(new Callback<SBNewCardCallBackResult>() {
                    @Override
                    public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
                        // An unsuccessful HTTP status only hides the loader and leaves the current
                        // cards in place.
                        if (response.isSuccessful()) {
                            showCards(response.body().getCardList());
                            hideLoading();
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
                        hideLoading();
                        // Network or conversion failures are logged through Fabric's logger,
                        // tagged with the fragment's class name.
                        Fabric.getLogger().e(getClass().getSimpleName(), "sendApiRequest", t);
                    }
                });
            }
        }
    }

    /**
     * Checks for an activity because a response can arrive after the fragment has left its
     * activity.
     */
    final void hideLoading() {
        if (getBaseActivity() != null) {
            (getBaseActivity()).setProgressVisibility(View.INVISIBLE);
        }
    }


}
