/*
 * Screen that loads a synonym matching game from the web service, lets the user start it, submits
 * the result and shows the scored cards. onCreate loads a workout game when the extras carry
 * workout and quest ids; either load posts a VocabularyGameHolder on the Otto bus, which
 * onReceived turns into the ready state. submitResult sends the score, then refreshStats fetches
 * cards into cardList and showFinalScore adds the fragment tagged "synonym_final_score", which
 * onBackPressed and refreshStats check. The @Produce methods give later subscribers the current
 * game and cards.
 */
package com.valrevan.satup.practice.synonymGame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.core.PracticeBaseActivity;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.utils.EventTracker;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.valrevan.satup.webservice.datamodel.vocabularygame.SBVocabularyGameCallBackResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.SBVocabularyGameQuestCallBackResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameModel;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameModelWrapper;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameResult;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameSpecModel;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Purpose: Synonym matching game screen
 */

public class SynonymGameActivity extends PracticeBaseActivity {
    /**
     * Cards from the last stats refresh; null until refreshStats succeeds, and showFinalScore does
     * nothing while it is null.
     */
    public Card[] cardList;
    /**
     * Game model from whichever load ran; the free submit and refreshStats read its id, so it must
     * be set before they run.
     */
    VocabularyGameModel vocabularyGame;
    User user;
    @BindView(R.id.buttonCancel)
    Button btnCancel;
    @BindView(R.id.buttonStart)
    Button btnStart;
    @BindView(R.id.flashCardGameLayout)
    LinearLayout layout;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.tvInfoText)
    TextView txtInfoText;
    @BindView(R.id.imageViewDone)
    ImageView imgDone;
    /**
     * True only when the extras carried both a workout id and a quest id; it selects the submit
     * endpoint in submitResult.
     */
    private boolean isWorkout;

    /**
     * Either "workout" or "free", fixed at the end of onCreate and passed to the tracking calls.
     */
    String engagementType;

    /**
     * Chooses and loads the type of game: workout game or free game
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        user = getCurrentUser();

        // Without a user there is no token or id for any request, so the error is recorded and the
        // screen closes before loading anything.
        if (user == null) {
            SBApplication.getCoreComponent().getAnalytics().trackEvent("No_User_Error", null, 1);
            finish();
            return;
        }

        txtInfoText.setText(R.string.preparing_vocabulary_game);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            testData.subjectName = bundle.getString(WorkoutKeys.workoutIdKey);
            testData.topicName = bundle.getString(WorkoutKeys.questIdKey);
            testData.questionCount = bundle.getInt(WorkoutKeys.totalQuestNumberKey);
            testData.questIndex = bundle.getInt(WorkoutKeys.questIndexKey);

            // Both ids must be present for a workout load; the count and index read above are used
            // later to detect the first and the last quest.
            if (testData.subjectName != null && testData.topicName != null) {
                loadWorkoutGame(testData.subjectName, testData.topicName);
                isWorkout = true;
            }
        } else
            loadVocabularyGame();

        if(isWorkout)
            engagementType = "workout";
        else
            engagementType = "free";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_synonym_card_game;
    }

    @Override
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

        // Toolbar back goes through onBackPressed, so it too leaves the screen directly once the
        // result fragment is shown.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void onActionReceived(SBAction action) {

    }

    /**
     * Purpose - Loading the Synonym game for workout from the server
     * If call failed then track the failure
     */

    private void loadWorkoutGame(String workoutId, String questId) {
        // Paired with trackTestLoadTiming in the success branch below.
        startTestTimer();
        final Call<SBVocabularyGameQuestCallBackResult> call =
                getWebService().getWorkoutVocabularyGame(getApiKey(),
                        user.getSecurityToken(),
                        workoutId,
                        questId,
                        user.getUserId());

        call.enqueue(new Callback<SBVocabularyGameQuestCallBackResult>() {
            @Override
            public void onResponse(Call<SBVocabularyGameQuestCallBackResult> call, Response<SBVocabularyGameQuestCallBackResult> response) {

                // Each empty level (body, result wrapper, game model) is reported with its own
                // message, so a failure record shows which one was null.
                if (response.isSuccessful()) {
                    trackTestLoadTiming("vocab game");
                    if (response.body() != null) {
                        VocabularyGameModelWrapper wrapper = response.body().getResult();
                        if (wrapper != null) {
                            vocabularyGame = wrapper.getGameModel();
                            if (vocabularyGame != null) {
                                // Only the first quest of a workout, index 0, counts as the
                                // workout starting.
                                if (testData.questIndex == 0)
                                    trackWorkoutStarted();
                                // onReceived in this class subscribes to this event and switches
                                // the screen to its ready state.
                                BusHolder.getBus().post(new VocabularyGameHolder(vocabularyGame));
                            } else
                                trackTestLoadFailed("vocab game", "Get Game - Game model is null");
                        } else
                            trackTestLoadFailed("vocab game", "Get Game - Result is null");
                    } else
                        trackTestLoadFailed("vocab game", "Get Game - call back is null");
                } else
                    trackTestLoadFailed("vocab game", "Get Game - " +
                            WebServiceErrorReporter.logWebServiceError("WorkoutVocab", response));
            }

            @Override
            public void onFailure(Call<SBVocabularyGameQuestCallBackResult> call, Throwable t) {

                Fabric.getLogger().e(getClass().getSimpleName(), "getWorkoutVocabularyGame", t);
                trackTestLoadFailed("vocab game", "Get Game - " + t.getMessage());
            }
        });
    }

    /**
     * Purpose - Loading the Synonym game for free-play from the server
     * If call failed or it's null then track the failure
     */

    private void loadVocabularyGame() {
        startTestTimer();
        final Call<SBVocabularyGameCallBackResult> call =
                getWebService().getVocabularyGame(getApiKey(),
                        user.getSecurityToken(),
                        user.getUserId(),
                        new VocabularyGameSpecModel());

        call.enqueue(new Callback<SBVocabularyGameCallBackResult>() {
            @Override
            public void onResponse(Call<SBVocabularyGameCallBackResult> call, Response<SBVocabularyGameCallBackResult> response) {
                if (response.isSuccessful()) {
                    trackTestLoadTiming("vocab game");
                    if (response.body() != null) {
                        // The free game comes straight from the body, with no wrapper level as in
                        // the workout response.
                        vocabularyGame = response.body().getVocabularyGame();
                        if (vocabularyGame != null)
                            BusHolder.getBus().post(new VocabularyGameHolder(vocabularyGame));
                        else
                            trackTestLoadFailed("vocab game", "Create Game - Game model is null");
                    } else
                        trackTestLoadFailed("vocab game", "Create Game - Call back is null");

                } else
                    trackTestLoadFailed("vocab game", "Create Game - " +
                            WebServiceErrorReporter.logWebServiceError("Vocabulary", response));

            }

            @Override
            public void onFailure(Call<SBVocabularyGameCallBackResult> call, Throwable t) {

                Fabric.getLogger().e(getClass().getSimpleName(), "getPracticeCardList", t);
            }
        });
    }

    /*
    * PURPOSE: Submit the results of the vocab game to the server. And Load the new game stats
    * */

    public void submitResult(final VocabularyGameResult result) {

        // Workout and free games post to different endpoints: the workout one is keyed by workout
        // and quest ids, the free one by the loaded game's id.
        if (isWorkout) {
            // Per-item results are dropped before the workout submit, and the result is wrapped
            // under the key "results" in the request body map.
            result.setResults(null);

            HashMap<String, Object> callBackParameter = new HashMap<>();
            callBackParameter.put("results", result);

            getWebService().sendVocabularyGameQuestResult(getApiKey(),
                    user.getSecurityToken(),
                    testData.subjectName,
                    testData.topicName,
                    user.getUserId(),
                    callBackParameter).
                    enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // Only the last quest completes the workout: with questionCount 3
                                // the indices run 0 to 2, so index 2 triggers it.
                                if (testData.questIndex == testData.questionCount - 1)
                                    trackWorkoutCompleted();

                                trackEffortPerformed("workout", "matching game", 2, user.getUserId());
                                trackPracticeFinished("workout", result.getScore(), result.getTotalTime());

                                // The follow-up bus event and stats request are skipped if the
                                // screen became inactive while the submit was in flight.
                                if (isActivityActive()) {
                                    BusHolder.getBus().post(new LoginCompletedEvent());
                                    refreshStats();
                                }
                            } else {
                                trackEngagementLoadFailed(engagementType, "matching game",
                                        WebServiceErrorReporter.logWebServiceError("VocabularyGameQuestResult", response));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                            Fabric.getLogger().e(getClass().getSimpleName(), "sendVocabularyGameResult", t);
                        }
                    });
        } else {

            // The free submit needs the loaded game's id; with no game a failure is tracked and
            // nothing is sent.
            if (vocabularyGame != null)
                getWebService().sendVocabularyGameResult(getApiKey(),
                        user.getSecurityToken(),
                        vocabularyGame.getId(),
                        user.getUserId(),
                        result).
                        enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {

                                    trackEffortPerformed(engagementType, "matching game", 2, user.getUserId());
                                    trackPracticeFinished(engagementType, result.getScore(), result.getTotalTime());

                                    // Posted before the stats request; refreshStats itself ignores
                                    // its response once the activity is inactive.
                                    BusHolder.getBus().post(new LoginCompletedEvent());
                                    refreshStats();

                                } else {
                                    trackEngagementLoadFailed(engagementType, "matching game",
                                            WebServiceErrorReporter.logWebServiceError("VocabularyGameQuestResult", response));

                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                Fabric.getLogger().e(getClass().getSimpleName(), "sendVocabularyGameResult", t);
                            }
                        });
            else
                trackEngagementLoadFailed(engagementType, "matching game", "VocabularyGameModel is null");

        }

    }

    /**
     * Purpose:  Loading Vocab stats after posting the result of game
     * So that we would get recent stats of Vocab game
     */

    final void refreshStats() {
        // Uses vocabularyGame's id, so a game must have been loaded before this runs.
        final Call<SBNewCardCallBackResult> call =
                getWebService().getVocabGameStat(getApiKey(),
                        user.getSecurityToken(),
                        vocabularyGame.getId(),
                        user.getUserId(),
                        true);

        call.enqueue(new Callback<SBNewCardCallBackResult>() {
            @Override
            public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
                // Responses arriving after the activity is inactive are dropped entirely, error
                // tracking included.
                if (isActivityActive()) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Card[] cardArray = response.body().getCardList();
                            if (cardArray != null) {
                                cardList = cardArray;
                                // The new card list triggers showFinalScore only while no fragment
                                // tagged "synonym_final_score" is present yet.
                                if (getSupportFragmentManager().findFragmentByTag("synonym_final_score") == null) {
                                    showFinalScore();
                                }
                            } else
                                trackStatLoadFailed(engagementType, "matching game", "Card list is null");
                        } else
                            trackStatLoadFailed(engagementType, "matching game", "Call back is null");

                    } else {
                        trackStatLoadFailed(engagementType, "matching game",
                                WebServiceErrorReporter.logWebServiceError("VocabGameStat", response));
                    }
                }
            }

            @Override
            public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {

                Fabric.getLogger().e(getClass().getSimpleName(), "getGameResult", t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result fragment sits on the back stack, so the default handling would pop it and
        // reveal the finished game; finishing the screen avoids that.
        if (getSupportFragmentManager().findFragmentByTag("synonym_final_score") != null) {
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Purpose: To track synonym game practice session finished
     */

    private void trackPracticeFinished(String engagementType, int score, int totalTime) {

        // JSONObject.put declares JSONException; with a string and two ints it is not expected,
        // and any that occurs is only printed.
        try {
            EventTracker.trackEvent("Practice Finished - SMG", new JSONObject()
                    .put("Engagement Type", engagementType)
                    .put("session score", score)
                    .put("session duration", totalTime), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonCancel)
    public void cancelClicked(View v) {
        finish();
    }

    @OnClick(R.id.buttonStart)
    public void startClicked(View v) {
        // The game fragment gets no back-stack entry, so back during play falls to
        // super.onBackPressed and, with nothing to pop, leaves the screen.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        layout.setVisibility(View.GONE);

        ft.add(R.id.fragment_container, new SynonymGameFragment(),
                "Synonym Game Fragment");
        ft.commit();
    }

    /**
     * Purpose: A bus event for showing the loaded Synonym game details
     */

    @Subscribe
    public void onReceived(VocabularyGameHolder event) {
        // The model is stored even when null; a holder produced before any load finished carries
        // null and leaves the screen unchanged.
        vocabularyGame = event.model;
        if (event.model != null) {
            // After a fixed 2000 ms delay the loading state gives way to the start button; the
            // active check keeps this from touching views of a closed screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isActivityActive()) {
                        btnCancel.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        imgDone.setVisibility(View.VISIBLE);
                        btnStart.setVisibility(View.VISIBLE);
                        txtInfoText.setText(getString(R.string.vocabulary_practice_is_ready));
                    }
                }
            }, 2000);
        }
    }

    /*
    * PURPOSE: Produce the result cards and the loaded Synonym game for subscribers
    * */
    @Produce
    public CardsEvent produceSynonymResultCardsGame() {
        // cardList may still be null here, before the first stats refresh.
        return new CardsEvent(cardList);
    }

    @Produce
    public VocabularyGameHolder produceVocabularyGame() {
        // Wraps the current model, possibly null, so a subscriber registering after the load still
        // gets the game.
        return new VocabularyGameHolder(vocabularyGame);
    }

    public void showFinalScore() {
        // Without cards there is nothing to score, so no fragment is added.
        if (cardList != null) {
            produceSynonymResultCardsGame();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // refreshStats and onBackPressed look up this tag; the back-stack entry added next is
            // why onBackPressed finishes explicitly.
            ft.add(R.id.fragment_container, new SynonymResultFragment(), "synonym_final_score");
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
