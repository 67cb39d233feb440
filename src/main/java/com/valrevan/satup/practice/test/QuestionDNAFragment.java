/*
 * Shows a full-screen dialog that loads and lists the cards the web service returns for one test
 * question. newInstance puts the test id and question into the arguments, and onCreate reads them
 * back. onCreateView inflates the layout, binds the progress bar, sets up a toolbar whose back
 * arrow dismisses the dialog, and starts the request. The async callback stores the returned cards
 * and calls showCards, which hands them to the shared cards manager and hides the spinner. The
 * fragment is registered on the event bus only between onResume and onPause.
 */
package com.valrevan.satup.practice.test;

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
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.test.Answer;
import com.valrevan.satup.webservice.datamodel.test.QDNARequest;
import com.valrevan.satup.webservice.datamodel.test.Question;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionDNAFragment extends DialogFragment {
    protected Toolbar toolbar;

    private String testId;
    private Question question;
    @BindView(R.id.progressBar) View progressBar;
    private View rootView;

    /**
     * Passes the inputs through the arguments Bundle so they can be restored when the fragment is
     * recreated; the keys must match the ones read in onCreate.
     */
    public static QuestionDNAFragment newInstance(String testId, Question question){
        QuestionDNAFragment dnaFragment = new QuestionDNAFragment();
        Bundle args = new Bundle();
        args.putString("testID", testId);
        args.putParcelable("question", question);
        dnaFragment.setArguments(args);
        return dnaFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window already exist at this point in the lifecycle, so the enter and
        // exit animation style can be set on the window attributes here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, testId and question stay null, and loadQuestionDna will then fail
        // when it reads the question's answers.
        if(getArguments() != null){
            testId = getArguments().getString("testID");
            question = getArguments().getParcelable("question");
        }
        // setStyle takes effect only if it is called before the dialog is built, which is why it
        // runs in onCreate; no title is shown, and the Holo theme fills the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_word_dna, container, false);
        ButterKnife.bind(this, rootView);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Question DNA");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDNAFragment.this.dismiss();
            }
        });
        // The request starts only after binding, because its callback reaches rootView and
        // progressBar through showCards; each new view sends a new request.
        loadQuestionDna();
        return rootView;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override public void onResume() {
        super.onResume();
        try {
            BusHolder.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onPause() {
        super.onPause();
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the answer ids in the order the question lists them; a question with no answers
     * gives an empty list.
     */
    private ArrayList<String> getAnswerIds(){
        ArrayList<String> answerIds = new ArrayList<>();
        for (Answer ans: question.getAnswers()) {
            answerIds.add(ans.getId());
        }
        return answerIds;
    }

    /**
     * Holds the last non-empty card array from the response; showCards reads it, so it must be set
     * before that call.
     */
    Card[] cards;
    public void loadQuestionDna(){
        QDNARequest request = new QDNARequest();
        request.setAnswers(getAnswerIds());
        request.setTest_id(testId);
        User user = getBaseActivity().getCurrentUser();
        // The request body carries the answer ids and the test id, while the question id, user id,
        // token and API version travel as call parameters; enqueue runs the call asynchronously
        // and returns at once.
        getBaseActivity().getWebService().getQDNA(getBaseActivity().getApiVersion(), user.getSecurityToken(), question.getId(), user.getUserId(), request, true)
                .enqueue(new Callback<SBNewCardCallBackResult>() {
            @Override
            public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        cards = response.body().getCardList();
                        // When the card list is null or empty, nothing is drawn and the progress
                        // bar stays visible.
                        if(cards != null && cards.length > 0){
                            showCards();
                        }
                    }
                } else {
                    // A response outside the 2xx range is logged under the "QuestionDNA" tag, and
                    // the view is left unchanged.
                    WebServiceErrorReporter.logWebServiceError("QuestionDNA", response);
                }
            }

            @Override public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
                // Network or conversion failures are only logged, so the spinner keeps showing.
                Fabric.getLogger().e(getClass().getSimpleName(), "getQDNA", t);
            }
        });
    }

    /**
     * Adds the cards to the container through the app's cards manager, which needs the activity as
     * a context, and hides the progress bar only after they are added.
     */
    public void showCards(){
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container_layout);
        SBApplication.getCoreComponent().getCardsManager().addCards(container, cards, getBaseActivity());
        progressBar.setVisibility(View.GONE);
    }
}
